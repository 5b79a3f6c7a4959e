package unnamed;

/** Whether the device plays video rooms (the system's support, as DeviceUtils tells it). */
public final class VideoLiveSupport {

    private VideoLiveSupport() {
    }

    public static boolean isSupported() {
        return DeviceUtils.isSupported();
    }
}
