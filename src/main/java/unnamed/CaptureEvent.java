package unnamed;

/** A clip of the live stream was captured: the video file and its cover image; posted on the event bus. */
public class CaptureEvent {

    private final String videoPath;
    private final String coverPath;

    public CaptureEvent(String videoPath, String coverPath) {
        this.videoPath = videoPath;
        this.coverPath = coverPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getCoverPath() {
        return coverPath;
    }
}
