package unnamed;

import freemarker.ext.beans.BeansWrapper;

/** FreeMarker's BeansWrapper, under the name the template classes use. */
public class FlagOwner extends BeansWrapper {

    @SuppressWarnings("deprecation")
    public FlagOwner() {
        super();
    }

    /** Turns BigDecimal arguments into the number types the method's parameters declare. */
    public static void convertArgs(Class<?>[] formalTypes, Object[] args) {
        coerceBigDecimals(formalTypes, args);
    }
}
