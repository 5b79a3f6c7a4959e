package unnamed;

/** Null checks of boxed values. */
public final class NullUtils {

    private NullUtils() {
    }

    public static boolean isNull(Object value) {
        return value == null;
    }
}
