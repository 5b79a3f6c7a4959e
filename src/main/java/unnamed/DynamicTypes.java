package unnamed;

/**
 * Kinds of post (dynamicType): 1 text, 2 pictures, 3 video, 5 a video recorded from a live room's
 * screen.
 */
public final class DynamicTypes {

    public static final int TEXT = 1;
    public static final int PICTURE = 2;
    public static final int VIDEO = 3;
    public static final int SCREEN_RECORD = 5;

    private DynamicTypes() {
    }

    public static boolean isVideo(int dynamicType) {
        return dynamicType == VIDEO || dynamicType == SCREEN_RECORD;
    }

    /** Videos open in the video detail screen, which the list's presenter starts. */
    public static boolean needsManagerHandling(int dynamicType) {
        return isVideo(dynamicType);
    }
}
