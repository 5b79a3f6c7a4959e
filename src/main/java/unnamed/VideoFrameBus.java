package unnamed;

/** Hands the room's camera frames to whoever subscribes to them on the event bus. */
public class VideoFrameBus {

    public static final VideoFrameBus instance = new VideoFrameBus();

    public void post(VideoFrameEvent event) {
        EventBusHelper.post(event);
    }
}
