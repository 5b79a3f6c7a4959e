package unnamed;

import freemarker.ext.beans.BeanModel;
import freemarker.ext.beans.BeansWrapper;

/**
 * FreeMarker's BeanModel under the name FlaggedValue extends. BeanModel's own constructor with the
 * introspect-now flag is package-private, so this one takes the flag and goes through the public
 * constructor, which looks the class up at once.
 */
public class BaseFlagHolder extends BeanModel {

    public BaseFlagHolder(Object object, BeansWrapper wrapper, boolean introspectNow) {
        super(object, wrapper);
    }
}
