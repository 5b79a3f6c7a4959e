/*
 * Tracks who is on a mic, keeping their views and volumes by uid, and turns seat messages into
 * yes-or-no dialogs whose answers are posted to the live backend. handleMultiLiveMsg first asks
 * the linked ConferenceMemberHolder to refresh, then reads the message's JSON type: type 6 reaches
 * only the host, type 1 only the invited viewer. askSeat builds the dialog; answer posts the
 * accept request, or on refusal a delete request. Wait-list, mic and network events update local
 * state; room messages and buy results only trigger refresh.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cia.lv.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.Message;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomApplyMultilive;
import com.ixdevex.uplive.proto.RoomNormalMultiliveJoin;
import com.ixdevex.uplive.proto.RoomNormalMultiliveinvite;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The mics of the room (guests joining the host): who sits on which, their video and volume, and
 * the users waiting for a mic.
 */
public class ConferenceHolder extends BaseDanmakuFragment {

    /**
     * Insertion-ordered, so getUsers lists uids in the order their views were added; isActive is
     * true while any entry remains.
     */
    private final Map<Integer, View> userViews = new LinkedHashMap<>();
    private final Map<Integer, Integer> volumes = new LinkedHashMap<>();
    private final List<Object> waitList = new ArrayList<>();
    private ConferenceMemberHolder seatManager;
    /**
     * Becomes false only when a NetworkStatusEvent reports not connected; a null event counts as
     * connected.
     */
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
        // Keeps a seat's stored volume, or stores 0 the first time, so an existing value is never
        // changed here.
        volumes.put(seat, volumes.containsKey(seat) ? volumes.get(seat) : 0);
    }

    /**
     * A message of the seats: a viewer's request reaches the host, an invitation the viewer
     * invited, each as a dialog whose answer goes to the backend (the host gives the seat or drops
     * the request; the viewer takes the seat or refuses it).
     */
    public void handleMultiLiveMsg(AnchorEvent event) {
        // Runs before the checks below, so the seat holder refreshes even for messages that are
        // then ignored.
        if (seatManager != null) {
            seatManager.refresh();
        }
        ConnectorSystem.MultiliveMsg msg = (ConnectorSystem.MultiliveMsg) event.getBody();
        LiveRoomBase room = getRoom();
        // No dialog is shown when no room is set, the content is empty or the event has no user
        // info.
        if (room == null || TextUtils.isEmpty(msg.getContent()) || event.getUserInfo() == null) {
            return;
        }
        JsonObject content = new JsonParser().parse(msg.getContent()).getAsJsonObject();
        // A content without a type field counts as 0 and matches neither branch below.
        int type = content.has("type") ? content.get("type").getAsInt() : 0;
        final long roomId = room.getRoomId();
        final long uid = msg.getUserInfo().getUId();
        // Type 6 is a viewer's request: only the host is asked, and accepting sends an invite for
        // the requester's uid.
        if (type == 6 && room.isAnchor) {
            askSeat(manager.getString(R.string.multi_seat_asked, msg.getUserInfo().getUserName()),
                    APIConfigs.multiliveInviteUrl(), RoomNormalMultiliveinvite.Request.newBuilder().setRoomId(roomId).setUid(uid).build(),
                    RoomApplyMultilive.Request.newBuilder().setRoomId(roomId).setUid(uid).build());
        } else if (type == 1 && uid == UserPrefs.getUserId()) {
            // Type 1 is an invitation: only the viewer whose uid matches the signed-in user is
            // asked, with the sender's name; accepting sends a join request for the room.
            askSeat(manager.getString(R.string.multi_seat_invited, event.getUserInfo().getUserName()),
                    APIConfigs.multiliveJoinUrl(), RoomNormalMultiliveJoin.Request.newBuilder().setRoomId(roomId).build(),
                    RoomApplyMultilive.Request.newBuilder().setRoomId(roomId).build());
        }
    }

    /**
     * Both buttons go through answer; refusing always posts the refuse request to the delete
     * endpoint.
     */
    private void askSeat(String question, final String acceptUrl, final Message accept, final Message refuse) {
        new AlertDialog.Builder(manager.getActivity()).setMessage(question)
                .setPositiveButton(R.string.multi_seat_accept, (dialog, which) -> answer(acceptUrl, accept))
                .setNegativeButton(R.string.multi_seat_refuse, (dialog, which) -> answer(APIConfigs.applyMultiliveDelUrl(), refuse))
                .show();
    }

    private void answer(String url, Message request) {
        LiveApi.post(url, request, null, (code, value) -> {
            // Only failures are reported: a missing multilive permission gets its own message, and
            // any other non-success code gets the generic one.
            if (code != ResultResponse.Code.SC_SUCCESS) {
                manager.showToast(code == ResultResponse.Code.SC_LIVE_ROOM_NO_MULTILIVE_PERMISSION
                        ? R.string.multi_join_no_permission_user : R.string.conference_unkown_error);
            }
        });
    }

    public void handleWaitListResponse(WaitListResponse response) {
        // Cleared first, so a null response or a null list leaves the wait list empty.
        waitList.clear();
        if (response != null && response.getList() != null) {
            waitList.addAll(response.getList());
        }
    }

    public int getWaitCount() {
        return waitList.size();
    }

    public void onMicEvent(MicEvent event) {
        // Only a mic turned off removes the user; views are added only through addUserView.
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
