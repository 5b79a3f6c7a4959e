/*
 * Holds one shared FlagOwner, created when the class loads, in a deprecated static field.
 */
package unnamed;

public class Singletons {

    @Deprecated
    public static final FlagOwner helper = new FlagOwner();
}
