package unnamed;

/** One camera frame of the room, as the capture hands it on. */
public class VideoFrameEvent {

    public final byte[] data;
    public final int width;
    public final int height;
    public final long timestamp;
    public final int rotation;
    public final boolean mirror;

    public VideoFrameEvent(byte[] data, int width, int height, long timestamp, int rotation, boolean mirror) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.timestamp = timestamp;
        this.rotation = rotation;
        this.mirror = mirror;
    }
}
