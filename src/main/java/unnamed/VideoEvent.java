package unnamed;

/** A video list event; its value says what happened (1: a video was published). */
public class VideoEvent {
    private final int value;

    public VideoEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
