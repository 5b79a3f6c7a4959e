package server;

import com.google.protobuf.InvalidProtocolBufferException;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomAnchorCreate;
import com.ixdevex.uplive.proto.RoomAnchorLiveStart;
import com.ixdevex.uplive.proto.RoomAnchorQuit;
import com.ixdevex.uplive.proto.RoomNormalInto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in backend: the live rooms. A host has one room: going live makes it (or takes
 * it up again with a new title), starting the show puts it on air with the address its stream is
 * published to, quitting takes it off air. Users enter and leave a room that is on air; who is in
 * it may speak in its chat (a line is kept with its sender as the server knows them) and everyone
 * in it reads the chat after the last line they have. Entering posts an enter line in the chat.
 */
public final class LiveRooms {

    /** Chat message types (as the app's chat connection reads them). */
    static final int TYPE_TEXT = 1;
    static final int TYPE_ENTER = 3;
    static final int MAX_CHAT_LENGTH = 200;

    static final class Room {
        final long roomId;
        final long hostUid;
        String title = "";
        boolean onAir;
        long startedAt;
        final Set<Long> inside = new LinkedHashSet<>();
        final Set<Long> watched = new HashSet<>();
        final List<Message.ChatPacket> chat = new ArrayList<>();

        Room(long roomId, long hostUid) {
            this.roomId = roomId;
            this.hostUid = hostUid;
        }
    }

    private final Backend backend;
    private final Map<Long, Room> rooms = new HashMap<>();
    private final Map<Long, Room> byHost = new HashMap<>();
    private long nextRoomId = 7000001L;
    private long nextMsgId = 1L;

    LiveRooms(Backend backend) {
        this.backend = backend;
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/room/room/anchor/create", this::create);
        endpoints.put("/room/room/anchor/live/start", this::start);
        endpoints.put("/room/room/anchor/quit", this::quit);
        endpoints.put("/room/room/normal/into", this::into);
        endpoints.put("/room/room/normal/out", this::out);
        endpoints.put("/chatroom_rest/room/send", this::send);
        endpoints.put("/chatroom_rest/room/pull", this::pull);
    }

    // ---- for a test: a host on air, and what a room holds ----

    /** Puts the user's room on air with this title; returns the room id. */
    public synchronized long goLive(long hostUid, String title) {
        Room room = roomOf(hostUid);
        room.title = title;
        room.onAir = true;
        room.startedAt = System.currentTimeMillis();
        return room.roomId;
    }

    public synchronized boolean isOnAir(long hostUid) {
        Room room = byHost.get(hostUid);
        return room != null && room.onAir;
    }

    /** The uids in the room now. */
    public synchronized List<Long> inside(long roomId) {
        Room room = rooms.get(roomId);
        return room == null ? new ArrayList<>() : new ArrayList<>(room.inside);
    }

    /** The room's chat lines, as "name: text". */
    public synchronized List<String> chatLines(long roomId) {
        List<String> lines = new ArrayList<>();
        Room room = rooms.get(roomId);
        if (room != null) {
            for (Message.ChatPacket packet : room.chat) {
                if (packet.getMType() == TYPE_TEXT) {
                    try {
                        for (ConnectorUser.UserRequest line : ConnectorUser.UserResponse.parseFrom(packet.getBody()).getUReqList()) {
                            lines.add(packet.getUserInfo().getUserName() + ": " + line.getContent());
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return lines;
    }

    // ---- the endpoints ----

    private Room roomOf(long hostUid) {
        Room room = byHost.get(hostUid);
        if (room == null) {
            room = new Room(nextRoomId++, hostUid);
            rooms.put(room.roomId, room);
            byHost.put(hostUid, room);
        }
        return room;
    }

    private Constant.UserInfo userInfo(long uid) {
        Backend.Account account = backend.account(uid);
        Constant.UserInfo.Builder info = Constant.UserInfo.newBuilder().setUId(uid);
        if (account != null) {
            info.setUserName(account.username).setUserIcon(account.avatar).setUserSex(account.gender)
                    .setCountryCode(account.countryCode);
        }
        return info.build();
    }

    /** The host's room for the show to come (made once; its title is the one given now). */
    private ResultResponse.Result create(StubServer.Call call) throws InvalidProtocolBufferException {
        RoomAnchorCreate.Request request = RoomAnchorCreate.Request.parseFrom(call.body);
        if (call.uid == 0) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        synchronized (this) {
            Room room = roomOf(call.uid);
            if (!request.getRoomTitle().isEmpty()) {
                room.title = request.getRoomTitle();
            }
            return StubServer.success(RoomAnchorCreate.Response.newBuilder().setRoomId(room.roomId)
                    .setRoomTitle(room.title).build());
        }
    }

    /** The host's room goes on air (only the host's own room). */
    private ResultResponse.Result start(StubServer.Call call) throws InvalidProtocolBufferException {
        RoomAnchorLiveStart.Request request = RoomAnchorLiveStart.Request.parseFrom(call.body);
        synchronized (this) {
            Room room = rooms.get(request.getRoomId());
            if (call.uid == 0 || room == null || room.hostUid != call.uid) {
                return StubServer.code(ResultResponse.Code.SC_LIVE_ROOM_NO_PERMISSION);
            }
            room.onAir = true;
            room.startedAt = System.currentTimeMillis();
            room.watched.clear();
            room.chat.clear();
            return StubServer.success(RoomAnchorLiveStart.Response.newBuilder().setRoomId(room.roomId)
                    .setPushUrl("rtmp://127.0.0.1/live/" + room.hostUid + "_single").setStreamId(room.hostUid + "_single")
                    .setWidth(540).setHeight(960).setVideoFps(15).setVideoBitRate(800_000).setAudioBitRate(64_000).build());
        }
    }

    /** The host ends the show: the room goes off air and empties; how many watched and how long. */
    private ResultResponse.Result quit(StubServer.Call call) throws InvalidProtocolBufferException {
        RoomAnchorQuit.Request request = RoomAnchorQuit.Request.parseFrom(call.body);
        synchronized (this) {
            Room room = rooms.get(request.getRoomId());
            if (call.uid == 0 || room == null || room.hostUid != call.uid || !room.onAir) {
                return StubServer.code(ResultResponse.Code.SC_LIVE_ROOM_NO_PERMISSION);
            }
            room.onAir = false;
            room.inside.clear();
            return StubServer.success(RoomAnchorQuit.Response.newBuilder().setRoomId(room.roomId)
                    .setViewers(room.watched.size())
                    .setDuration((System.currentTimeMillis() - room.startedAt) / 1000).build());
        }
    }

    /** A user enters a room on air (a guest too); the room's chat tells it. */
    private ResultResponse.Result into(StubServer.Call call) throws InvalidProtocolBufferException {
        RoomNormalInto.Request request = RoomNormalInto.Request.parseFrom(call.body);
        synchronized (this) {
            Room room = rooms.get(request.getRoomId());
            if (room == null) {
                return StubServer.code(ResultResponse.Code.SC_LIVE_ROOM_LINK_INVALID);
            }
            if (!room.onAir) {
                return StubServer.code(ResultResponse.Code.SC_LIVE_ROOM_DISABLED);
            }
            if (call.uid != 0 && call.uid != room.hostUid && room.inside.add(call.uid)) {
                room.watched.add(call.uid);
                ConnectorSystem.SystemUserBroadcast enter = ConnectorSystem.SystemUserBroadcast.newBuilder()
                        .addSystemUsers(ConnectorSystem.SystemUser.newBuilder().setUserInfo(userInfo(call.uid))).build();
                post(room, TYPE_ENTER, call.uid, enter.toByteString());
            }
            return StubServer.success(RoomNormalInto.Response.newBuilder().setRoomId(room.roomId).setUid(room.hostUid)
                    .setRoomTitle(room.title).setOnlineTotal(room.inside.size()).build());
        }
    }

    private ResultResponse.Result out(StubServer.Call call) throws InvalidProtocolBufferException {
        RoomNormalInto.OutRequest request = RoomNormalInto.OutRequest.parseFrom(call.body);
        synchronized (this) {
            Room room = rooms.get(request.getRoomId());
            if (room != null) {
                room.inside.remove(call.uid);
            }
        }
        return StubServer.code(ResultResponse.Code.SC_SUCCESS);
    }

    private void post(Room room, int type, long uid, com.google.protobuf.ByteString body) {
        room.chat.add(Message.ChatPacket.newBuilder().setRoomId(room.roomId).setMType(type).setBody(body)
                .setUserInfo(userInfo(uid)).setMsgId(nextMsgId++).setTimestamp(System.currentTimeMillis()).build());
    }

    /**
     * A line in the chat of a room the sender is in (or hosts, on air): its text must hold
     * something and at most 200 characters; the sender is the one the session names.
     */
    private ResultResponse.Result send(StubServer.Call call) throws InvalidProtocolBufferException {
        Message.ChatPacket packet = Message.ChatPacket.parseFrom(call.body);
        if (call.uid == 0) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        if (packet.getMType() != TYPE_TEXT) {
            return StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR);
        }
        ConnectorUser.UserResponse text = ConnectorUser.UserResponse.parseFrom(packet.getBody());
        ConnectorUser.UserResponse.Builder lines = ConnectorUser.UserResponse.newBuilder();
        for (ConnectorUser.UserRequest line : text.getUReqList()) {
            String content = line.getContent().trim();
            if (content.isEmpty() || content.length() > MAX_CHAT_LENGTH) {
                return StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR);
            }
            lines.addUReq(ConnectorUser.UserRequest.newBuilder().setUserInfo(userInfo(call.uid)).setContent(content));
        }
        if (lines.getUReqCount() == 0) {
            return StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR);
        }
        synchronized (this) {
            Room room = rooms.get(packet.getRoomId());
            boolean speaker = room != null && room.onAir && (room.inside.contains(call.uid) || room.hostUid == call.uid);
            if (!speaker) {
                return StubServer.code(ResultResponse.Code.SC_LIVE_ROOM_NO_PERMISSION);
            }
            post(room, TYPE_TEXT, call.uid, lines.build().toByteString());
        }
        return StubServer.code(ResultResponse.Code.SC_SUCCESS);
    }

    /** The room's chat after the line the reader has. */
    private ResultResponse.Result pull(StubServer.Call call) throws InvalidProtocolBufferException {
        Message.ChatPull request = Message.ChatPull.parseFrom(call.body);
        Message.ChatPullResponse.Builder response = Message.ChatPullResponse.newBuilder();
        synchronized (this) {
            Room room = rooms.get(request.getRoomId());
            if (room == null) {
                return StubServer.code(ResultResponse.Code.SC_LIVE_ROOM_LINK_INVALID);
            }
            for (Message.ChatPacket packet : room.chat) {
                if (packet.getMsgId() > request.getAfterMsgId()) {
                    response.addPackets(packet);
                }
            }
        }
        return StubServer.success(response.build());
    }
}
