package unnamed;

import android.view.View;

import com.ixdevex.uplive.model.ResponseBaseModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The mics of the room (guests joining the host): who sits on which, their video and volume, and
 * the users waiting for a mic.
 */
public class ConferenceHolder extends BaseDanmakuFragment {

    private final Map<Integer, View> userViews = new LinkedHashMap<>();
    private final Map<Integer, Integer> volumes = new LinkedHashMap<>();
    private final List<Object> waitList = new ArrayList<>();
    private ConferenceMemberHolder seatManager;
    private boolean networkAvailable = true;

    public ConferenceHolder(FragmentPresenter2 manager) {
        super(manager);
    }

    public void setSeatManager(ConferenceMemberHolder seatManager) {
        this.seatManager = seatManager;
    }

    public void addUserView(int uid, View view) {
        userViews.put(uid, view);
    }

    public void removeUser(int uid) {
        userViews.remove(uid);
        volumes.remove(uid);
    }

    public List<Integer> getUsers() {
        return new ArrayList<>(userViews.keySet());
    }

    /** Someone is on a mic. */
    public boolean isActive() {
        return !userViews.isEmpty();
    }

    public boolean isConferenceRunning() {
        return isActive();
    }

    public void updateVolume(int seat) {
        volumes.put(seat, volumes.containsKey(seat) ? volumes.get(seat) : 0);
    }

    public void handleMultiLiveMsg(AnchorEvent event) {
        if (seatManager != null) {
            seatManager.refresh();
        }
    }

    public void handleWaitListResponse(WaitListResponse response) {
        waitList.clear();
        if (response != null && response.getList() != null) {
            waitList.addAll(response.getList());
        }
    }

    public int getWaitCount() {
        return waitList.size();
    }

    public void onMicEvent(MicEvent event) {
        if (event != null && !event.isOn()) {
            removeUser(event.getUid());
        }
    }

    public void onNetworkStatusChanged(NetworkStatusEvent event) {
        networkAvailable = event == null || event.connected;
    }

    public void onRoomMessage(RoomMessage message) {
        refresh();
    }

    public void handleBuyResult(ResponseBaseModel response) {
        refresh();
    }
}
