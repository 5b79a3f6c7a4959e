package unnamed;

/** The default TypedItemFactory. */
public class DefaultTypedItem implements TypedItemFactory {
}
