package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's string functions (kotlin.text.StringsKt) under a short name. */
public final class xe4 {

    private xe4() {
    }

    /** contains with its default arguments: bit 2 of the mask leaves ignoreCase false. */
    public static boolean j2(CharSequence s, CharSequence other, boolean ignoreCase, int mask, Object unused) {
        return StringsKt.contains(s, other, (mask & 2) == 0 && ignoreCase);
    }
}
