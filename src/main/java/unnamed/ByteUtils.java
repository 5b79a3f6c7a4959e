/*
 * A null-safe check of whether a byte array is empty: null and length zero both count as empty.
 */
package unnamed;

public final class ByteUtils {

    private ByteUtils() {
    }

    public static boolean isEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }
}
