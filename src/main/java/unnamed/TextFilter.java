package unnamed;

import java.util.regex.Pattern;

/** Hides what the room's chat may not show: links and phone numbers become asterisks. */
public final class TextFilter {

    private static final Pattern LINK = Pattern.compile("(https?://\\S+|www\\.\\S+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern NUMBER = Pattern.compile("\\d{7,}");

    private TextFilter() {
    }

    public static String filter(String text) {
        if (text == null) {
            return "";
        }
        String filtered = LINK.matcher(text).replaceAll("***");
        return NUMBER.matcher(filtered).replaceAll("***");
    }
}
