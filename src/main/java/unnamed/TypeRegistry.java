/*
 * Maps a numeric type code to a Java class: 60 and 61 both give ZegoStreamObject, and any other
 * code gives null.
 */
package unnamed;

public class TypeRegistry
{
    public static final int TYPE_CODE_60 = 60;
    public static final int TYPE_CODE_61 = 61;

    public static final Class getClassForType(final int n) {
        switch (n) {
            default: {
                return null;
            }
            case 60:
            case 61: {
                return ZegoStreamObject.class;
            }
        }
    }
}
