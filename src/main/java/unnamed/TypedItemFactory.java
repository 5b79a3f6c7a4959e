package unnamed;

/** Makes typed items; TypedItem.DEFAULT is the default one. */
public interface TypedItemFactory {
}
