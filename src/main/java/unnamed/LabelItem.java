package unnamed;

/** One of a user's labels: its name (e.g. a VIP level) and its text (e.g. the bubble's picture). */
public class LabelItem {
    private String label;
    private String text;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
