package unnamed;

/** The sticker panel is shown or hidden. */
public class StickerEvent {

    private boolean show;

    public StickerEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
