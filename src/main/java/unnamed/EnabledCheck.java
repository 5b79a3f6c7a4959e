package unnamed;

import freemarker.template.TemplateBooleanModel;

/** FreeMarker's TemplateBooleanModel, whose value FlaggedValue gives as isEnabled. */
public interface EnabledCheck extends TemplateBooleanModel {

    boolean isEnabled();

    @Override
    default boolean getAsBoolean() {
        return isEnabled();
    }
}
