/*
 * Holds fixed codes for playback state, read through a getter, and for progress messages.
 */
package unnamed;

public final class UpPlaybackConstants {

    private static final int PLAYBACK_STATE_CODE = 4;

    public static final int getPlaybackStateCode() {
        return PLAYBACK_STATE_CODE;
    }

    public static final int PROGRESS_MSG_CODE = 5001;
}
