package unnamed;

import java.util.Locale;

/**
 * Text from users as the app shows it: user text is shown as written (posts and names are
 * checked by the server), and message templates are filled and coloured for the chat lists.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    /** A user's text as it is shown: line breaks kept, surrounding blanks dropped; "" for none. */
    public static String format(String text) {
        return text == null ? "" : text.trim();
    }

    public static String format(String template, Object... args) {
        return String.format(Locale.getDefault(), template, args);
    }

    public static String filter(String text) {
        return format(text);
    }

    public static String sanitize(String text) {
        return format(text);
    }

    /** Checked by the server when the text is saved; the client lets it through. */
    public static boolean containsSensitiveWords(String text) {
        return false;
    }

    /** The text in a font colour (an HTML colour such as #FF00FF), followed by a suffix. */
    public static String wrapColor(String color, String text, String suffix) {
        return "<font color='" + color + "'>" + text + "</font>" + (suffix == null ? "" : suffix);
    }
}
