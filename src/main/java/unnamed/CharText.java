package unnamed;

/**
 * Wraps a text and exposes its first character.
 */
public final class CharText {
    private final String text;

    /**
     * The text must be non-null and non-empty for firstChar to work.
     */
    public CharText(String text) {
        this.text = text;
    }

    public char firstChar() {
        return text.charAt(0);
    }

    public String getText() {
        return text;
    }
}
