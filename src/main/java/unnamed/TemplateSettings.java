/*
 * Read-only accessors for template configuration: a loader config, a settings source, flags,
 * numeric limits and a FreeMarker Version.
 */
package unnamed;

import freemarker.template.Version;

public interface TemplateSettings {
	TemplateLoaderConfig getLoader();

	SettingsSource getSettings();

	boolean isDebug();

	int getLevel();

	int getMode();

	boolean isEnabled();

	int getTimeout();

	int getMaxDepth();

	boolean isStrict();

	int getLimit();

	Version getVersion();

}
