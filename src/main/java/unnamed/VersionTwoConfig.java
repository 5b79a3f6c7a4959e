/*
 * Reports the fixed version string "2.0" in place of VersionConfig's getVersion.
 */
package unnamed;

public class VersionTwoConfig extends VersionConfig {

    @Override
    public String getVersion() {
        return "2.0";
    }
}
