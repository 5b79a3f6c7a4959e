package unnamed;

/** What the room's panels tell the room; user lists register here to hear of room changes. */
public interface LiveRoomListener {

    void addUserListener(LiveUserListener listener);

    void onPanelShown();

    void onPanelHidden();

    void onRefresh();

    void onReset();
}
