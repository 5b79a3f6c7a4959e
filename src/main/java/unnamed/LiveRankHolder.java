package unnamed;

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;

/** The ranking of the room's senders and the race lamp (a running line of the top senders). */
public class LiveRankHolder extends BaseDanmakuFragment {

    private TopUserListResponse topUsers;
    private String lampText;

    public LiveRankHolder(FragmentPresenter2 manager) {
        super(manager);
    }

    public void onTopUserList(TopUserListResponse response) {
        this.topUsers = response;
    }

    public TopUserListResponse getTopUsers() {
        return topUsers;
    }

    public void showRaceLamp(ConnectorSystem.SystemBroadcast broadcast) {
        this.lampText = broadcast.getContent();
    }

    public String getLampText() {
        return lampText;
    }
}
