package unnamed;

/** Counts as the lists show them: another name of {@link ListUtils#formatCount(long)}. */
public final class NumberFormatUtils {

    private NumberFormatUtils() {
    }

    public static String format(long count) {
        return ListUtils.formatCount(count);
    }
}
