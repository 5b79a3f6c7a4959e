package unnamed;

import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.uplive.model.ResponseBaseModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The members on the seats of a voice (multi-guest) room: who sits where, their volume, the
 * expressions they send and the room's notice over the seats.
 */
public class ConferenceMemberHolder extends BaseDanmakuFragment {

    private final Map<Integer, Long> seats = new LinkedHashMap<>();
    private final Map<Integer, Integer> volumes = new LinkedHashMap<>();
    private final Map<Long, View> views = new LinkedHashMap<>();
    private ConferenceHolder seatController;
    private final SeatPanelRef seatPanel = new SeatPanelRef();
    private String notice;
    private int state;
    private long lastExpressionUid;
    private boolean hasExpressions;

    public ConferenceMemberHolder(FragmentPresenter2 manager) {
        super(manager);
    }

    public void setSeatController(ConferenceHolder controller) {
        this.seatController = controller;
    }

    public void addUserView(int uid, View view) {
        views.put((long) uid, view);
        if (!seats.containsValue((long) uid)) {
            seats.put(seats.size(), (long) uid);
        }
    }

    public List<Long> getSeatUsers() {
        return new ArrayList<>(seats.values());
    }

    public boolean isSeatUser(long uid) {
        return seats.containsValue(uid);
    }

    public void removeSeat(int uid) {
        removeSeat(Integer.valueOf(uid));
    }

    public void removeSeat(Integer uid) {
        Integer key = null;
        for (Map.Entry<Integer, Long> entry : seats.entrySet()) {
            if (entry.getValue() == uid.longValue()) {
                key = entry.getKey();
            }
        }
        if (key != null) {
            seats.remove(key);
        }
        views.remove(uid.longValue());
    }

    public int getVolume(int seat) {
        Integer volume = volumes.get(seat);
        return volume == null ? 0 : volume;
    }

    public void updateVolume(int seat) {
        volumes.put(seat, getVolume(seat));
    }

    public int getState() {
        return state;
    }

    public SeatPanelRef getSeatPanel() {
        return seatPanel;
    }

    public boolean hasExpressionItems() {
        return hasExpressions;
    }

    public void showExpression(long uid, ConnectorUser.ExpressionMsg msg) {
        lastExpressionUid = uid;
        hasExpressions = true;
    }

    public long getLastExpressionUid() {
        return lastExpressionUid;
    }

    public void updateNotice(String notice) {
        this.notice = notice;
    }

    public String getNotice() {
        return notice;
    }

    /** The seats' state as the notice's JSON tells it ("state"). */
    public void handleMemberInfo(String json) {
        if (json == null || json.isEmpty()) {
            return;
        }
        JsonObject object = new JsonParser().parse(json).getAsJsonObject();
        if (object.has("state")) {
            state = object.get("state").getAsInt();
        }
    }

    public void handleMultiLiveMsg(AnchorEvent event) {
        if (event.getUserInfo() != null && !isSeatUser(event.getUserInfo().getUId())) {
            seats.put(seats.size(), event.getUserInfo().getUId());
        }
    }

    public void clearPkInfo(Object info) {
        volumes.clear();
    }

    public void onMicEvent(MicEvent event) {
        if (event != null && !event.isOn()) {
            removeSeat(event.getUid());
        }
    }

    public void onJoinResponse(ResponseBaseModel response) {
        refresh();
    }

    public void onKickResponse(ResponseBaseModel response) {
        refresh();
    }

    public void onMuteResponse(ResponseBaseModel response) {
        refresh();
    }

    public void onRoleResponse(ResponseBaseModel response) {
        refresh();
    }

    public void onBuyResult(ExpressionBuyResult result) {
        hasExpressions = true;
    }

    public void onSendResult(ExpressionSendResult result) {
        refresh();
    }

    public void onSendGiftResult(GiftSendResult result) {
        seatPanel.clear();
    }

    public void onGiftListLoaded() {
        refresh();
    }

    /** The seats picked to receive a gift. */
    public static class SeatPanelRef {
        private final List<Long> selected = new ArrayList<>();

        public List<Long> getSelectedUids() {
            return new ArrayList<>(selected);
        }

        public void select(long uid) {
            if (!selected.contains(uid)) {
                selected.add(uid);
            }
        }

        void clear() {
            selected.clear();
        }
    }

    /** Where a guest's view sits in the mics' group (MultiConferenceViewGroup reads it from the view's tag). */
    public static class ItemPosition {
        public int x;
        public int y;
    }
}
