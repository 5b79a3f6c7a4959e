package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Text from users as the app shows it: user text is shown as written, a name or signature is
 * checked for the backend's sensitive words before it is saved, and message templates are filled
 * and coloured for the chat lists.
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

    /** The words a name or signature may not hold, as the backend gives them at the start. */
    private static volatile List<String> sensitiveWords = Collections.emptyList();

    public static void setSensitiveWords(List<String> words) {
        List<String> lower = new ArrayList<>();
        for (String word : words) {
            if (!word.trim().isEmpty()) {
                lower.add(word.trim().toLowerCase(Locale.ROOT));
            }
        }
        sensitiveWords = lower;
    }

    /** Whether the text holds one of the sensitive words, in any case. */
    public static boolean containsSensitiveWords(String text) {
        String lower = text == null ? "" : text.toLowerCase(Locale.ROOT);
        for (String word : sensitiveWords) {
            if (lower.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /** The text in a font colour (an HTML colour such as #FF00FF), followed by a suffix. */
    public static String wrapColor(String color, String text, String suffix) {
        return "<font color='" + color + "'>" + text + "</font>" + (suffix == null ? "" : suffix);
    }
}
