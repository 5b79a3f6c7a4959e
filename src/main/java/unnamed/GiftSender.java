package unnamed;

/** The view that plays the gifts sent in the room. */
public interface GiftSender {

    void showGiftAnimation(GiftShowModel showModel);

    /** The room changed: what is still playing goes. */
    void onRoomReset();
}
