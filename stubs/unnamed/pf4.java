/*
 * Stand-in for kotlin-stdlib 1.4's unit conversion of a Double duration, as TimeUnitConversionsKt
 * calls it: today's stdlib takes its own DurationUnit there, no longer a TimeUnit.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class pf4 {

    private pf4() {
    }

    /** The value in sourceUnit, given in targetUnit. */
    public static double b(double value, TimeUnit sourceUnit, TimeUnit targetUnit) {
        return value * sourceUnit.toNanos(1) / targetUnit.toNanos(1);
    }
}
