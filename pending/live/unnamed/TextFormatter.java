package unnamed;

import android.text.TextUtils;

/** StringFormatter with the room's text helpers: a plain text as it is shown, a text in a coloured line. */
public class TextFormatter extends StringFormatter {

    /** The text as the chat shows it: without surrounding blanks, never null. */
    public static String format(String text) {
        return text == null ? "" : text.trim();
    }

    /** The text put into a line format (a format with one %s, such as the room's purple line). */
    public static String wrapColor(String lineFormat, String text) {
        if (TextUtils.isEmpty(lineFormat)) {
            return text;
        }
        return format(lineFormat, text);
    }
}
