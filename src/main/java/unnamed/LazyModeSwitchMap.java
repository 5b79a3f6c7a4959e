/*
 * Maps each LazyThreadSafetyMode ordinal to a switch case number (SYNCHRONIZED 1, PUBLICATION 2,
 * NONE 3), filled once when the class loads.
 */
package unnamed;

import kotlin.LazyThreadSafetyMode;

@KotlinMetadata(d1 = {}, d2 = {}, k = 3, bv = {1, 0, 3}, mv = {1, 4, 0})
public final class LazyModeSwitchMap {
    public static final int[] $SwitchMap$kotlin$LazyThreadSafetyMode = new int[LazyThreadSafetyMode.values().length];

    static {
        $SwitchMap$kotlin$LazyThreadSafetyMode[LazyThreadSafetyMode.SYNCHRONIZED.ordinal()] = 1;
        $SwitchMap$kotlin$LazyThreadSafetyMode[LazyThreadSafetyMode.PUBLICATION.ordinal()] = 2;
        $SwitchMap$kotlin$LazyThreadSafetyMode[LazyThreadSafetyMode.NONE.ordinal()] = 3;
    }
}
