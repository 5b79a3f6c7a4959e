package unnamed;

/**
 * Told by a live list's row when the user enters the room it shows.
 */
public interface LiveListCallback {
    void onEnterRoom(boolean flag);
}
