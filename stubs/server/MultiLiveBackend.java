package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.protobuf.InvalidProtocolBufferException;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomApplyMultilive;
import com.ixdevex.uplive.proto.RoomNormalMultiliveJoin;
import com.ixdevex.uplive.proto.RoomNormalMultiliveUsers;
import com.ixdevex.uplive.proto.RoomNormalMultiliveinvite;
import com.ixdevex.uplive.proto.RoomNormalMultiliveout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in backend: the seats of the multi-guest rooms (a show made with live type 1,
 * which only a user whose multi-guest switch is on may make, StartBackend). A viewer in the room
 * asks for a seat; the host gives it (or invites a viewer, who takes it or refuses); a guest leaves
 * the seat, or the host removes the guest. Each change reaches everyone in the room as a message
 * of its feed (type 47, a MultiliveMsg of type 16 from the user who acted, about the user it
 * concerns), whose content tells what happened ("type": 1 invited, 2 refused, 3 removed, 5 a
 * request dropped, 6 asked, 7 seated, 8 left, 10 the seats asked for) and the seats as they are now
 * ("seats": uid and name of each, 0 for a free one). A guest who leaves the room, or is removed from
 * it, leaves the seat (8, told before the removal). The host may make a group of its shows' guests.
 */
final class MultiLiveBackend {

    static final int SEATS = 6;
    static final int MSG_SEATS = 16;
    static final int INVITED = 1;
    static final int REFUSED = 2;
    static final int REMOVED = 3;
    static final int DROPPED = 5;
    static final int ASKED = 6;
    static final int SEATED = 7;
    static final int LEFT = 8;
    static final int STATE = 10;

    /** The seats of one show, and the requests and invitations waiting. */
    private static final class Seats {
        final long hostUid;
        final long[] seats = new long[SEATS];
        final Map<Long, Long> asked = new LinkedHashMap<>();
        final Set<Long> invited = new HashSet<>();
        /** Everyone who sat on a seat of the show. */
        final Set<Long> guests = new HashSet<>();

        Seats(long hostUid) {
            this.hostUid = hostUid;
        }

        int seatOf(long uid) {
            for (int i = 0; i < SEATS; i++) {
                if (seats[i] == uid) {
                    return i;
                }
            }
            return -1;
        }
    }

    private final Backend backend;
    private final Map<Long, Seats> rooms = new HashMap<>();
    private long nextApplyId = 1;

    MultiLiveBackend(Backend backend) {
        this.backend = backend;
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/room/room/apply/multilive", this::ask);
        endpoints.put("/room/room/apply/multilive/del", this::drop);
        endpoints.put("/room/room/normal/multiliveinvite", this::invite);
        endpoints.put("/room/room/normal/multilive/join", this::join);
        endpoints.put("/room/room/normal/multiliveout", this::out);
        endpoints.put("/room/room/normal/multilive/users", this::users);
    }

    /** The guests on the seats of a multi-guest room on air (null: the room has no seats). */
    synchronized List<Long> seated(long roomId) {
        Seats seats = seats(roomId);
        if (seats == null) {
            return null;
        }
        List<Long> guests = new ArrayList<>();
        for (long uid : seats.seats) {
            if (uid != 0) {
                guests.add(uid);
            }
        }
        return guests;
    }

    /** Whether the user sat on a seat of one of the host's shows (the host may make a group of them). */
    synchronized boolean wasGuest(long hostUid, long uid) {
        for (Seats seats : rooms.values()) {
            if (seats.hostUid == hostUid && seats.guests.contains(uid)) {
                return true;
            }
        }
        return false;
    }

    /** A user who leaves the room, or is removed from it, leaves the seat; the room hears it. */
    synchronized void left(long roomId, long uid) {
        Seats seats = seats(roomId);
        int seat = seats == null || uid == 0 ? -1 : seats.seatOf(uid);
        if (seat >= 0) {
            seats.seats[seat] = 0;
            post(roomId, seats, uid, uid, LEFT);
        }
    }

    /** The seats of a multi-guest room on air (null: none), without the guests who left the room. */
    private Seats seats(long roomId) {
        LiveFeeds.Room live = backend.feeds.liveRoom(roomId);
        if (live == null || !backend.liveRooms.isMultiGuest(roomId)) {
            return null;
        }
        Seats seats = rooms.get(roomId);
        if (seats == null || seats.hostUid != live.uid) {
            seats = new Seats(live.uid);
            rooms.put(roomId, seats);
        }
        List<Long> inside = backend.liveRooms.inside(roomId);
        for (int i = 0; i < SEATS; i++) {
            if (seats.seats[i] != 0 && !inside.contains(seats.seats[i])) {
                long uid = seats.seats[i];
                seats.seats[i] = 0;
                post(roomId, seats, uid, uid, LEFT);
            }
        }
        return seats;
    }

    /** A viewer in the room asks for a seat; the host hears it. */
    private synchronized ResultResponse.Result ask(StubServer.Call call) throws InvalidProtocolBufferException {
        RoomApplyMultilive.Request request = RoomApplyMultilive.Request.parseFrom(call.body);
        Seats seats = seats(request.getRoomId());
        if (call.uid == 0) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        if (seats == null || seats.seatOf(0) < 0) {
            return StubServer.code(ResultResponse.Code.SC_LIVE_ROOM_NO_MULTILIVE_PERMISSION);
        }
        if (call.uid == seats.hostUid || seats.seatOf(call.uid) >= 0 || !backend.liveRooms.inside(request.getRoomId()).contains(call.uid)) {
            return StubServer.code(ResultResponse.Code.SC_LIVE_ROOM_NO_PERMISSION);
        }
        Long applyId = seats.asked.get(call.uid);
        if (applyId == null) {
            applyId = nextApplyId++;
            seats.asked.put(call.uid, applyId);
            post(request.getRoomId(), seats, call.uid, call.uid, ASKED);
        }
        return StubServer.success(RoomApplyMultilive.Response.newBuilder().setApplyId(applyId).build());
    }

    /**
     * A request or invitation dropped: the user's own (an invited viewer refusing), or, by the host,
     * the request of the user named.
     */
    private synchronized ResultResponse.Result drop(StubServer.Call call) throws InvalidProtocolBufferException {
        RoomApplyMultilive.Request request = RoomApplyMultilive.Request.parseFrom(call.body);
        Seats seats = seats(request.getRoomId());
        if (seats == null || call.uid == 0) {
            return StubServer.code(ResultResponse.Code.SC_LIVE_ROOM_NO_PERMISSION);
        }
        if (request.getUid() == 0 || request.getUid() == call.uid) {
            boolean wasInvited = seats.invited.remove(call.uid);
            seats.asked.remove(call.uid);
            if (wasInvited) {
                post(request.getRoomId(), seats, seats.hostUid, call.uid, REFUSED);
            }
            return StubServer.code(ResultResponse.Code.SC_SUCCESS);
        }
        if (call.uid != seats.hostUid || seats.asked.remove(request.getUid()) == null) {
            return StubServer.code(ResultResponse.Code.SC_LIVE_ROOM_NO_PERMISSION);
        }
        post(request.getRoomId(), seats, call.uid, request.getUid(), DROPPED);
        return StubServer.code(ResultResponse.Code.SC_SUCCESS);
    }

    /** The host gives a seat to a user in the room: one who asked takes it, anyone else is invited. */
    private synchronized ResultResponse.Result invite(StubServer.Call call) throws InvalidProtocolBufferException {
        RoomNormalMultiliveinvite.Request request = RoomNormalMultiliveinvite.Request.parseFrom(call.body);
        Seats seats = seats(request.getRoomId());
        long uid = request.getUid();
        if (seats == null) {
            return StubServer.code(ResultResponse.Code.SC_LIVE_ROOM_NO_MULTILIVE_PERMISSION);
        }
        if (call.uid != seats.hostUid || seats.seatOf(uid) >= 0 || !backend.liveRooms.inside(request.getRoomId()).contains(uid)) {
            return StubServer.code(ResultResponse.Code.SC_LIVE_ROOM_NO_PERMISSION);
        }
        if (seats.seatOf(0) < 0) {
            return StubServer.code(ResultResponse.Code.SC_LIVE_ROOM_NO_MULTILIVE_PERMISSION);
        }
        if (seats.asked.remove(uid) != null) {
            seat(request.getRoomId(), seats, call.uid, uid);
        } else if (seats.invited.add(uid)) {
            post(request.getRoomId(), seats, call.uid, uid, INVITED);
        }
        return StubServer.code(ResultResponse.Code.SC_SUCCESS);
    }

    /** An invited viewer takes the seat offered, while one is free. */
    private synchronized ResultResponse.Result join(StubServer.Call call) throws InvalidProtocolBufferException {
        RoomNormalMultiliveJoin.Request request = RoomNormalMultiliveJoin.Request.parseFrom(call.body);
        Seats seats = seats(request.getRoomId());
        if (seats == null || !seats.invited.contains(call.uid) || !backend.liveRooms.inside(request.getRoomId()).contains(call.uid)) {
            return StubServer.code(ResultResponse.Code.SC_LIVE_ROOM_NO_PERMISSION);
        }
        if (seats.seatOf(0) < 0) {
            return StubServer.code(ResultResponse.Code.SC_LIVE_ROOM_NO_MULTILIVE_PERMISSION);
        }
        seats.invited.remove(call.uid);
        seat(request.getRoomId(), seats, call.uid, call.uid);
        return StubServer.code(ResultResponse.Code.SC_SUCCESS);
    }

    private void seat(long roomId, Seats seats, long actor, long uid) {
        seats.seats[seats.seatOf(0)] = uid;
        seats.guests.add(uid);
        post(roomId, seats, actor, uid, SEATED);
    }

    /** A guest leaves the seat (rid: the guest), or the host removes the guest rid from it. */
    private synchronized ResultResponse.Result out(StubServer.Call call) throws InvalidProtocolBufferException {
        RoomNormalMultiliveout.Request request = RoomNormalMultiliveout.Request.parseFrom(call.body);
        Seats seats = seats(request.getRoomId());
        int seat = seats == null ? -1 : seats.seatOf(request.getRid());
        if (seat < 0 || call.uid == 0 || call.uid != request.getRid() && call.uid != seats.hostUid) {
            return StubServer.code(ResultResponse.Code.SC_LIVE_ROOM_NO_PERMISSION);
        }
        seats.seats[seat] = 0;
        post(request.getRoomId(), seats, call.uid, request.getRid(), call.uid == request.getRid() ? LEFT : REMOVED);
        return StubServer.code(ResultResponse.Code.SC_SUCCESS);
    }

    /** The seats of the room, told to the room. */
    private synchronized ResultResponse.Result users(StubServer.Call call) throws InvalidProtocolBufferException {
        RoomNormalMultiliveUsers.Request request = RoomNormalMultiliveUsers.Request.parseFrom(call.body);
        Seats seats = seats(request.getRoomId());
        if (seats == null) {
            return StubServer.code(ResultResponse.Code.SC_LIVE_ROOM_NO_MULTILIVE_PERMISSION);
        }
        post(request.getRoomId(), seats, seats.hostUid, seats.hostUid, STATE);
        return StubServer.code(ResultResponse.Code.SC_SUCCESS);
    }

    private void post(long roomId, Seats seats, long actor, long subject, int what) {
        JsonObject content = new JsonObject();
        content.addProperty("type", what);
        JsonArray list = new JsonArray();
        for (long uid : seats.seats) {
            JsonObject seat = new JsonObject();
            seat.addProperty("uid", uid);
            seat.addProperty("name", uid == 0 ? "" : user(uid).getUserName());
            list.add(seat);
        }
        content.add("seats", list);
        backend.liveRooms.postToRoom(roomId, LiveRooms.TYPE_MULTILIVE, actor, ConnectorSystem.MultiliveMsg.newBuilder()
                .setType(MSG_SEATS).setContent(content.toString()).setUserInfo(user(subject)).build().toByteString());
    }

    private Constant.UserInfo user(long uid) {
        Backend.Account account = backend.account(uid);
        Constant.UserInfo.Builder info = Constant.UserInfo.newBuilder().setUId(uid);
        if (account != null) {
            info.setUserName(account.username).setUserIcon(account.avatar);
        }
        return info.build();
    }
}
