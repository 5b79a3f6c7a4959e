package unnamed;

import android.text.TextUtils;

import java.util.Locale;

/**
 * String.format in the app's language ({@link AppState#language}, or the system's when it is
 * "auto"), so that numbers are written as the user reads them. formatLocale takes the locale
 * explicitly, e.g. Locale.US for ASCII digits.
 */
public class StringFormatter {

    public static String format(String format, Object... args) {
        return formatLocale(appLocale(), format, args);
    }

    public static String formatLocale(Locale locale, String format, Object... args) {
        if (format == null) {
            return "";
        }
        return String.format(locale, format, args);
    }

    /** The locale of the app's language tag, e.g. "ar-EG". */
    public static Locale appLocale() {
        String tag = AppState.language;
        if (TextUtils.isEmpty(tag) || "auto".equals(tag)) {
            return Locale.getDefault();
        }
        return Locale.forLanguageTag(tag);
    }
}
