/*
 * Stand-in for kotlin-stdlib 1.4's Duration as TimeUnitConversionsKt calls it (its Metadata names
 * kotlin-stdlib): a Double of the storage unit, nanoseconds. Today's stdlib keeps a Long and names
 * these members with a dash, so Java can't call them there.
 */
package unnamed;

public final class lf4 {

    private lf4() {
    }

    /** A duration of this many nanoseconds. */
    public static double f(double nanoseconds) {
        return nanoseconds;
    }

    /** The duration times a Double scale. */
    public static double U(double duration, double scale) {
        return duration * scale;
    }

    /** The duration times an Int scale. */
    public static double W(double duration, int scale) {
        return duration * scale;
    }
}
