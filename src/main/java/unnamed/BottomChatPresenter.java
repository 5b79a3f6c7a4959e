package unnamed;

/** Another name of LiveBottomHolder (the room's chat at its bottom). */
public class BottomChatPresenter extends LiveBottomHolder {

    public BottomChatPresenter(FragmentPresenter2 manager, LiveRoomBase room) {
        super(manager, room);
    }
}
