package unnamed;

/** Play addresses as the player takes them. */
public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * The address without surrounding blanks; an address given without a scheme ("//host/path")
     * is read as http. Null stays null.
     */
    public static String convert(String url) {
        if (url == null) {
            return null;
        }
        String trimmed = url.trim();
        if (trimmed.startsWith("//")) {
            return "http:" + trimmed;
        }
        return trimmed;
    }
}
