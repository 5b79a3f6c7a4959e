package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cia.lv.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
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
    private boolean onSeat;

    public ConferenceMemberHolder(FragmentPresenter2 manager) {
        super(manager);
    }

    public void setSeatController(ConferenceHolder controller) {
        this.seatController = controller;
    }

    /** A guest's stream plays on view: it shows over the guest's seat in the seat group. */
    public void addUserView(int uid, View view) {
        views.put((long) uid, view);
        if (!seats.containsValue((long) uid)) {
            int seat = 0;
            while (seats.containsKey(seat)) {
                seat++;
            }
            seats.put(seat, (long) uid);
        }
        LiveRoomBase room = getRoom();
        if (view != null && room != null && room.leftContainer != null) {
            placeView(room.leftContainer, seatOf(uid), view);
        }
    }

    private int seatOf(long uid) {
        for (Map.Entry<Integer, Long> entry : seats.entrySet()) {
            if (entry.getValue() == uid) {
                return entry.getKey();
            }
        }
        return -1;
    }

    /** The stream's view takes the place of the seat's box in the group (on top of it). */
    private void placeView(ViewGroup group, int seat, View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        int width = DensityUtils.dp2px(manager.getContext(), 72);
        int height = DensityUtils.dp2px(manager.getContext(), 40);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        ItemPosition position = new ItemPosition();
        position.x = (seat % 3) * width;
        position.y = seat / 3 * height;
        view.setTag(R.id.multi_item_position, position);
        group.addView(view);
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
        View view = views.remove(uid.longValue());
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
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

    /**
     * A message of the seats (its content's "seats": uid and name of each, 0 a free seat): the
     * seats are as it tells, and show in the room's seat group (flConference) for everyone; the
     * conference's members are the guests on them.
     */
    public void handleMultiLiveMsg(AnchorEvent event) {
        String content = ((ConnectorSystem.MultiliveMsg) event.getBody()).getContent();
        JsonObject object = TextUtils.isEmpty(content) ? null : new JsonParser().parse(content).getAsJsonObject();
        if (object == null || !object.has("seats")) {
            return;
        }
        JsonArray list = object.getAsJsonArray("seats");
        seats.clear();
        List<Long> guests = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            long uid = list.get(i).getAsJsonObject().get("uid").getAsLong();
            if (uid != 0) {
                seats.put(i, uid);
                guests.add(uid);
            }
        }
        LiveRoomBase room = getRoom();
        if (room == null) {
            return;
        }
        room.chatHolder.updateMembers(guests);
        if (room.leftContainer != null) {
            showSeats(room, list);
        }
        // a viewer who takes a seat publishes in the show's stream room (7050)
        boolean seated = guests.contains(UserPrefs.getUserId());
        if (seated && !onSeat && !room.isAnchor) {
            manager.sendMessage(manager.obtainMessage(7050, ShowLiveHolder.streamRoom(room.roomInfo, UserPrefs.getUserId(), null)));
        }
        // a guest whose seat is gone (left or removed) stops the conference and its stream (7020, arg1 0)
        if (!seated && onSeat && !room.isAnchor) {
            manager.sendEmptyMessage(7020);
        }
        onSeat = seated;
    }

    /**
     * Each seat a box in the seat group: a guest's name, or free. A viewer taps a free seat to ask
     * for it (7047), a guest the own seat to leave it (7021).
     */
    private void showSeats(LiveRoomBase room, JsonArray list) {
        ViewGroup group = room.leftContainer;
        group.removeAllViews();
        int width = DensityUtils.dp2px(manager.getContext(), 72);
        int height = DensityUtils.dp2px(manager.getContext(), 40);
        for (int i = 0; i < list.size(); i++) {
            JsonObject seat = list.get(i).getAsJsonObject();
            final long uid = seat.get("uid").getAsLong();
            TextView box = new TextView(manager.getContext());
            box.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.WHITE);
            box.setBackgroundColor(uid == 0 ? Color.GRAY : Color.rgb(0x8E, 0x44, 0xAD));
            box.setText(uid == 0 ? manager.getString(R.string.multi_seat_free) : seat.get("name").getAsString());
            ItemPosition position = new ItemPosition();
            position.x = (i % 3) * width;
            position.y = i / 3 * height;
            box.setTag(R.id.multi_item_position, position);
            box.setOnClickListener(v -> {
                if (uid == 0 && !room.isAnchor && !isSeatUser(UserPrefs.getUserId())) {
                    manager.sendEmptyMessage(7047);
                } else if (uid != 0 && uid == UserPrefs.getUserId()) {
                    manager.sendEmptyMessage(7021);
                }
            });
            group.addView(box);
        }
        for (Map.Entry<Integer, Long> seat : seats.entrySet()) {
            if (views.get(seat.getValue()) != null) {
                placeView(group, seat.getKey(), views.get(seat.getValue()));
            }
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
