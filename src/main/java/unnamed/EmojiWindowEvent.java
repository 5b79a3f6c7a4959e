package unnamed;

/** The emoji window opened (true) or closed. */
public class EmojiWindowEvent {

    private boolean show;

    public EmojiWindowEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
