/*
 * Carries a video's new width and height to subscribers; both are set at construction and only
 * read afterwards.
 */
package unnamed;

/** The video size changed. */
public class VideoSizeChangedEvent {

    private int width;
    private int height;

    public VideoSizeChangedEvent(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
