/*
 * Items exposing a name, an integer value and a string form, with shared CODE and DEFAULT
 * constants.
 */
package unnamed;

public interface TypedItem {

    static int codeValue() {
        return 71;
    }

    static int CODE = codeValue();

    String getName();

    @Override
    String toString();

    int getValue();

    TypedItemFactory DEFAULT = new DefaultTypedItem();
}
