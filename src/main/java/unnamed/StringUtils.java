package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's text functions as the compiled callers name them (the default-argument forms). */
public final class StringUtils {

    private StringUtils() {
    }

    /** StringsKt.contains with its defaults: mask and marker come from the caller's default arguments. */
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return text != null && StringsKt.contains(text, other, ignoreCase);
    }

    /** String.format in the user's locale. */
    public static String format(String format, Object... args) {
        return String.format(java.util.Locale.getDefault(), format, args);
    }
}
