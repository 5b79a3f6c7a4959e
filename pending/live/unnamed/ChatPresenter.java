package unnamed;

/** Keeps the room's gift panel in step with the room's gift list. */
public class ChatPresenter extends BaseDanmakuFragment {

    private final LiveRoomBase room;

    public ChatPresenter(FragmentPresenter2 manager, LiveRoomBase room) {
        super(manager);
        this.room = room;
    }

    public void refreshGifts() {
        room.chatPresenter.refreshGiftList();
    }
}
