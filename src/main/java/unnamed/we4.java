package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's string functions (kotlin.text.StringsKt) under a short name. */
public final class we4 {

    private we4() {
    }

    /** startsWith with its default arguments: bit 2 of the mask leaves ignoreCase false. */
    public static boolean K1(String s, String prefix, boolean ignoreCase, int mask, Object unused) {
        return StringsKt.startsWith(s, prefix, (mask & 2) == 0 && ignoreCase);
    }
}
