package server;

import com.google.gson.JsonObject;
import com.google.protobuf.InvalidProtocolBufferException;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.uplive.proto.ProfileGet;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomAnchorCreate;
import com.ixdevex.uplive.proto.RoomAnchorLiveStart;
import com.ixdevex.uplive.proto.RoomAnchorQuit;
import com.ixdevex.uplive.proto.RoomNormalInto;
import com.ixdevex.uplive.proto.UserLabelPermissionUse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.LongPredicate;

/**
 * Part of the stand-in backend: what happens inside the live rooms. The rooms on air are the live
 * lists' rooms (LiveFeeds): starting a show puts the host's room on air there (with the title the
 * host chose when going live) and gives the address its stream is published to; quitting takes it
 * off. Users enter and leave a room on air (its online count follows); who is in it may speak in
 * its chat (a line is kept with its sender as the server knows them) and everyone in it reads the
 * room's messages after the last one they have. What the endpoints cause in a room reaches it as
 * messages of its feed: an enter line, the users online after one entered or left, a gift sent in
 * it (GiftBackend), a like, a follow of the host (type 49), the end of the show (type 39). An ended
 * show's feed is read to its end; after that the room answers that it is off air. The end of a show
 * tells its figures: who watched, how long it was on, its likes, the diamonds its host received in
 * it, the host's new fans, and the host's place on the month's list of hosts before and after it.
 * The stream a show is published with follows the live type the host made the room with.
 * The host, and the room managers the host names, may remove a user from the room (a manager not
 * another manager): the user is out of it, the room's feed tells it (type 42, from the user
 * removed), and the room refuses the user's entry for an hour.
 */
public final class LiveRooms {

    /** Chat message types (as the app's chat connection reads them). */
    static final int TYPE_TEXT = 1;
    static final int TYPE_GIFT = 2;
    static final int TYPE_ENTER = 3;
    static final int TYPE_LIKE = 4;
    static final int TYPE_LIVE_STOP = 39;
    static final int TYPE_MULTILIVE = 47;
    static final int TYPE_FOLLOW = 49;
    static final int TYPE_ONLINE = 56;
    static final int TYPE_FORCE_OUT = 42;
    /** How long after a gift the same sender's same gift still adds to its combo. */
    static final long COMBO_MILLIS = 3000;
    /** How long a user removed from a room stays out of it. */
    static final long REMOVED_SECONDS = 3600;
    static final int MAX_CHAT_LENGTH = 200;

    /** What a room on air holds besides its listing: who is in it, who came, its chat. */
    static final class Show {
        final long roomId;
        final long hostUid;
        final long startedAt = System.currentTimeMillis();
        final Set<Long> inside = new LinkedHashSet<>();
        final Set<Long> watched = new HashSet<>();
        /** Who liked the show already (their first like is told as such). */
        final Set<Long> liked = new HashSet<>();
        /** The last message before each user's latest entry: what came before is not theirs to read. */
        final Map<Long, Long> enteredAfter = new HashMap<>();
        final List<Message.ChatPacket> chat = new ArrayList<>();
        /** Likes, and diamonds the host received in the show. */
        long hearts;
        long diamonds;
        /** Who followed the host, and the host's place on the month's list, as the show started. */
        final Set<Long> fansAtStart = new HashSet<>();
        int placeAtStart;
        /** The room's managers (named by the host), and until when each removed user stays out. */
        final Set<Long> managers = new HashSet<>();
        final Map<Long, Long> removedUntil = new HashMap<>();
        /** Each sender's running combo per gift: the gifts in it and when the last came. */
        final Map<String, long[]> combos = new HashMap<>();
        /** The stream the show is published as (the host's own until the show says otherwise). */
        String streamId;

        Show(long roomId, long hostUid) {
            this.roomId = roomId;
            this.hostUid = hostUid;
            this.streamId = hostUid + "_single";
        }
    }

    private final Backend backend;
    private final Map<Long, Show> shows = new HashMap<>();
    private final Map<Long, Show> ended = new HashMap<>();
    private final Map<Long, String> titles = new HashMap<>();
    /** The live type of each host's room as made (RoomAnchorCreate). */
    private final Map<Long, Integer> liveTypes = new HashMap<>();
    private long nextMsgId = 1L;
    /** Told of each user who comes into a room (true) or leaves it (false): a family counts the time. */
    BiConsumer<Long, Boolean> presence = (uid, in) -> { };
    /** Told of the diamonds each gift sent in a room brought its host (a PK counts them). */
    BiConsumer<Long, Long> scored = (roomId, diamonds) -> { };
    /** The month's list of hosts (the end of a show tells the host's place on it). */
    ProfileBackend ranks;
    /** Whether a user may make a multi-guest room (live type 1): the user's switch (StartBackend). */
    LongPredicate multiGuestAllowed = uid -> false;
    /** The stand-in server's own host (StubServer's address), which the show's stream address names. */
    String host = "";
    /** Told of a user leaving a room on air or removed (room, user), before the room hears it. */
    BiConsumer<Long, Long> leaving = (roomId, uid) -> { };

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
        endpoints.put("/service/user/label/permission/use", this::usePermissionFreeingTheSeat);
    }

    // ---- for a test: who is on air, who is in a room, its chat ----

    /** Whether the user's room is on air. */
    public boolean isOnAir(long uid) {
        return backend.feeds.roomOf(uid) != null;
    }

    /** The room of the user's show on air (0: none). */
    public long roomOf(long uid) {
        LiveFeeds.Room room = backend.feeds.roomOf(uid);
        return room == null ? 0 : room.roomId;
    }

    /** Whether the room on air is a multi-guest room (its host made it with live type 1). */
    synchronized boolean isMultiGuest(long roomId) {
        Show show = shows.get(roomId);
        return show != null && multiGuest(show.hostUid);
    }

    /** The uids in the room now. */
    public synchronized List<Long> inside(long roomId) {
        Show show = shows.get(roomId);
        return show == null ? new ArrayList<>() : new ArrayList<>(show.inside);
    }

    /** The room's chat lines, as "name: text". */
    public synchronized List<String> chatLines(long roomId) {
        List<String> lines = new ArrayList<>();
        Show show = shows.get(roomId);
        if (show != null) {
            for (Message.ChatPacket packet : show.chat) {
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

    /** The show of a room on air (made when first asked: a room started through the lists). */
    private Show show(long roomId) {
        LiveFeeds.Room room = backend.feeds.liveRoom(roomId);
        if (room == null) {
            return null;
        }
        Show show = shows.get(roomId);
        if (show == null || show.hostUid != room.uid) {
            show = new Show(roomId, room.uid);
            shows.put(roomId, show);
        }
        return show;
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

    /** The host goes live: the show's title is kept; the room is the host's one on air, if any. */
    private ResultResponse.Result create(StubServer.Call call) throws InvalidProtocolBufferException {
        RoomAnchorCreate.Request request = RoomAnchorCreate.Request.parseFrom(call.body);
        if (call.uid == 0) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        if (request.getLiveType() == 1 && !multiGuestAllowed.test(call.uid)) {
            return StubServer.code(ResultResponse.Code.SC_LIVE_ROOM_NO_MULTILIVE_PERMISSION);
        }
        synchronized (this) {
            if (!request.getRoomTitle().isEmpty()) {
                titles.put(call.uid, request.getRoomTitle());
            }
            liveTypes.put(call.uid, request.getLiveType());
            LiveFeeds.Room live = backend.feeds.roomOf(call.uid);
            return StubServer.success(RoomAnchorCreate.Response.newBuilder().setRoomId(live == null ? 0 : live.roomId)
                    .setRoomTitle(titles.getOrDefault(call.uid, "")).build());
        }
    }

    /**
     * The host's show goes on air: the room is listed, its stream goes to the address given. A
     * multi-guest room (live type 1 as the host made it, with a multi-live SDK the app offers)
     * publishes the room's mix ("roomId_mix") with its guests' small windows: a smaller picture at
     * a lower rate; any other room the host's own stream ("uid_single"), as the host's app names them.
     */
    private ResultResponse.Result start(StubServer.Call call) throws InvalidProtocolBufferException {
        RoomAnchorLiveStart.Request request = RoomAnchorLiveStart.Request.parseFrom(call.body);
        Backend.Account host = backend.account(call.uid);
        if (host == null) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        synchronized (this) {
            long roomId = backend.feeds.startLive(call.uid, titles.getOrDefault(call.uid, ""), host.countryCode, 0, 0);
            Show show = new Show(roomId, call.uid);
            show.fansAtStart.addAll(fans(call.uid));
            show.placeAtStart = ranks == null ? 0 : ranks.monthPlace(call.uid)[0];
            shows.put(roomId, show);
            ended.remove(roomId);
            boolean multi = multiGuest(call.uid) && request.getMultiliveTypeIdsCount() > 0;
            show.streamId = multi ? roomId + "_mix" : show.streamId;
            return StubServer.success(RoomAnchorLiveStart.Response.newBuilder().setRoomId(roomId)
                    .setPushUrl(streamUrl(show)).setStreamId(show.streamId)
                    .setWidth(multi ? 360 : 540).setHeight(multi ? 640 : 960).setVideoFps(15)
                    .setVideoBitRate(multi ? 500_000 : 800_000).setAudioBitRate(64_000).setLiveType(multi ? 1 : 0).build());
        }
    }

    /** Whether the host made the room as a multi-guest one (live type 1). */
    private boolean multiGuest(long host) {
        return liveTypes.getOrDefault(host, 0) == 1;
    }

    /** The address the show's stream is published to and played from. */
    private String streamUrl(Show show) {
        return "rtmp://" + host + "/live/" + show.streamId;
    }

    /** The users following the host now. */
    private Set<Long> fans(long host) {
        Set<Long> fans = new HashSet<>();
        for (Backend.Account account : backend.accounts()) {
            if (backend.feeds.isFollowing(account.uid, host)) {
                fans.add(account.uid);
            }
        }
        return fans;
    }

    /** The host ends the show of their room on air: how many came and how long it was on. */
    private ResultResponse.Result quit(StubServer.Call call) throws InvalidProtocolBufferException {
        RoomAnchorQuit.Request request = RoomAnchorQuit.Request.parseFrom(call.body);
        synchronized (this) {
            Show show = show(request.getRoomId());
            if (call.uid == 0 || show == null || show.hostUid != call.uid) {
                return StubServer.code(ResultResponse.Code.SC_LIVE_ROOM_NO_PERMISSION);
            }
            backend.feeds.endLive(call.uid);
            show.inside.forEach(uid -> presence.accept(uid, false));
            shows.remove(show.roomId);
            ended.put(show.roomId, show);
            post(show, TYPE_LIVE_STOP, call.uid, ConnectorSystem.SystemNotice.getDefaultInstance().toByteString());
            Set<Long> newFans = fans(call.uid);
            newFans.removeAll(show.fansAtStart);
            int[] place = ranks == null ? new int[2] : ranks.monthPlace(call.uid);
            return StubServer.success(RoomAnchorQuit.Response.newBuilder().setRoomId(show.roomId)
                    .setViewers(show.watched.size())
                    .setDuration((System.currentTimeMillis() - show.startedAt) / 1000)
                    .setHearts(show.hearts).setCoins(show.diamonds).setNewFans(newFans.size())
                    .setRanking(place[0]).setBeginRanking(show.placeAtStart)
                    .setBeatPercentage(place[0] == 0 || place[1] < 2 ? 0 : (place[1] - place[0]) * 100 / (place[1] - 1)).build());
        }
    }

    /**
     * A user enters a room on air (a guest too); the room's chat tells it. The answer tells the
     * room's kind (1 multi-guest) and where its stream plays (liveMsg, its default address "0").
     */
    private ResultResponse.Result into(StubServer.Call call) throws InvalidProtocolBufferException {
        RoomNormalInto.Request request = RoomNormalInto.Request.parseFrom(call.body);
        synchronized (this) {
            Show show = show(request.getRoomId());
            if (show == null) {
                return StubServer.code(ended.containsKey(request.getRoomId())
                        ? ResultResponse.Code.SC_LIVE_ROOM_DISABLED : ResultResponse.Code.SC_LIVE_ROOM_LINK_INVALID);
            }
            if (show.removedUntil.getOrDefault(call.uid, 0L) > System.currentTimeMillis()) {
                return StubServer.code(ResultResponse.Code.SC_LIVE_ROOM_FORCED_OUT);
            }
            show.enteredAfter.put(call.uid, nextMsgId - 1);
            if (call.uid != 0 && call.uid != show.hostUid && show.inside.add(call.uid)) {
                show.watched.add(call.uid);
                presence.accept(call.uid, true);
                backend.feeds.setOnline(show.hostUid, show.inside.size());
                ConnectorSystem.SystemUserBroadcast enter = ConnectorSystem.SystemUserBroadcast.newBuilder()
                        .addSystemUsers(ConnectorSystem.SystemUser.newBuilder().setUserInfo(userInfo(call.uid))).build();
                post(show, TYPE_ENTER, call.uid, enter.toByteString());
                postOnline(show);
            }
            LiveFeeds.Room room = backend.feeds.liveRoom(show.roomId);
            JsonObject liveMsg = new JsonObject();
            liveMsg.addProperty("0", streamUrl(show));
            return StubServer.success(RoomNormalInto.Response.newBuilder().setRoomId(show.roomId).setUid(show.hostUid)
                    .setRoomTitle(room.title).setOnlineTotal(show.inside.size()).setMultilivingType(room.pking ? 2 : 0)
                    .setLiveMsg(liveMsg.toString()).setLiveType(multiGuest(show.hostUid) ? 1 : 0).build());
        }
    }

    private ResultResponse.Result out(StubServer.Call call) throws InvalidProtocolBufferException {
        RoomNormalInto.OutRequest request = RoomNormalInto.OutRequest.parseFrom(call.body);
        leaving.accept(request.getRoomId(), call.uid);
        synchronized (this) {
            Show show = shows.get(request.getRoomId());
            if (show != null && show.inside.remove(call.uid)) {
                presence.accept(call.uid, false);
                backend.feeds.setOnline(show.hostUid, show.inside.size());
                postOnline(show);
            }
        }
        return StubServer.code(ResultResponse.Code.SC_SUCCESS);
    }

    /** Whether actor may remove target from the room: the host anyone, a manager who is no manager. */
    private static boolean mayRemove(Show show, long actor, long target) {
        return actor != 0 && actor != target && target != show.hostUid
                && (actor == show.hostUid || show.managers.contains(actor) && !show.managers.contains(target));
    }

    /** The permissions viewer holds over uid in the room on air (what the user card offers). */
    synchronized List<ProfileGet.Permission> permissions(long roomId, long viewer, long uid) {
        List<ProfileGet.Permission> held = new ArrayList<>();
        Show show = shows.get(roomId);
        if (show != null && mayRemove(show, viewer, uid)) {
            held.add(ProfileGet.Permission.newBuilder().setPermission("addRemoveUser").setAvailable(true)
                    .setDuration(REMOVED_SECONDS).setRemainCount(-1).build());
            if (viewer == show.hostUid) {
                held.add(ProfileGet.Permission.newBuilder().setAvailable(true).setRemainCount(-1)
                        .setPermission(show.managers.contains(uid) ? "delRoomControl" : "addRoomControl").build());
            }
        }
        return held;
    }

    /**
     * A user the caller may remove leaves the seat first (outside the lock, and before the room hears
     * of the removal), then the permission is used.
     */
    private ResultResponse.Result usePermissionFreeingTheSeat(StubServer.Call call) throws InvalidProtocolBufferException {
        UserLabelPermissionUse.Request request = UserLabelPermissionUse.Request.parseFrom(call.body);
        if ("addRemoveUser".equals(request.getPermission())
                && !permissions(request.getRoomId(), call.uid, request.getPuid()).isEmpty()) {
            leaving.accept(request.getRoomId(), request.getPuid());
        }
        return usePermission(call);
    }

    /**
     * A permission used on a user in a room on air: removing the user (the host or a manager over a
     * non-manager), naming or dropping a manager (the host).
     */
    private synchronized ResultResponse.Result usePermission(StubServer.Call call) throws InvalidProtocolBufferException {
        UserLabelPermissionUse.Request request = UserLabelPermissionUse.Request.parseFrom(call.body);
        Show show = shows.get(request.getRoomId());
        long target = request.getPuid();
        if (show == null || !mayRemove(show, call.uid, target)) {
            return StubServer.code(show != null && show.managers.contains(target) && show.managers.contains(call.uid)
                    ? ResultResponse.Code.SC_PERMISSIONUSE_LOW_PERMISSION : ResultResponse.Code.SC_PERMISSIONUSE_NOT_ALLOW);
        }
        switch (request.getPermission()) {
            case "addRemoveUser":
                show.removedUntil.put(target, System.currentTimeMillis() + REMOVED_SECONDS * 1000);
                if (show.inside.remove(target)) {
                    presence.accept(target, false);
                    backend.feeds.setOnline(show.hostUid, show.inside.size());
                }
                post(show, TYPE_FORCE_OUT, target, ConnectorSystem.SystemNotice.getDefaultInstance().toByteString());
                postOnline(show);
                break;
            case "addRoomControl":
            case "delRoomControl":
                boolean add = request.getPermission().startsWith("add");
                if (call.uid != show.hostUid) {
                    return StubServer.code(ResultResponse.Code.SC_PERMISSIONUSE_NOT_ALLOW);
                }
                if (add ? !show.managers.add(target) : !show.managers.remove(target)) {
                    return StubServer.code(ResultResponse.Code.SC_PERMISSIONUSE_REPEAT_ERROR);
                }
                break;
            default:
                return StubServer.code(ResultResponse.Code.SC_PERMISSIONUSE_NOT_ALLOW);
        }
        return StubServer.code(ResultResponse.Code.SC_SUCCESS);
    }

    /** The users in the room now, as the room's online list. */
    private void postOnline(Show show) {
        ConnectorUser.UserGetOnlineResponse.Builder online = ConnectorUser.UserGetOnlineResponse.newBuilder();
        for (long uid : show.inside) {
            online.addUserInfo(userInfo(uid));
        }
        post(show, TYPE_ONLINE, show.hostUid, online.build().toByteString());
    }

    /**
     * A gift sent in a room on air reaches everyone in it (the sender as the server knows them),
     * with its combo: the gifts of it the sender sent in a row, each within COMBO_MILLIS of the
     * last; its diamonds count for the host's show, and for a PK the room is in (told outside the lock).
     */
    void giftSent(long roomId, long from, String transactionId, long giftId, String name, int price, int amount) {
        synchronized (this) {
            Show show = show(roomId);
            if (show == null) {
                return;
            }
            show.diamonds += (long) price * amount;
            long now = System.currentTimeMillis();
            long[] combo = show.combos.get(from + "/" + giftId);
            if (combo == null || now - combo[1] > COMBO_MILLIS) {
                combo = new long[2];
                show.combos.put(from + "/" + giftId, combo);
            }
            combo[0] += amount;
            combo[1] = now;
            post(show, TYPE_GIFT, from, ConnectorUser.UserGift.newBuilder().setGiftId(giftId).setGiftName(name)
                    .setTransactionId(transactionId).setMoney(price).setNumContinuous((int) combo[0]).setGiftAmount(amount)
                    .setSendGiftAmount(amount).setBiggerRatio(1).build().toByteString());
        }
        scored.accept(roomId, (long) price * amount);
    }

    /** A follow of a host on air is told in the host's room. */
    synchronized void followed(long uid, long host) {
        LiveFeeds.Room room = backend.feeds.roomOf(host);
        Show show = room == null ? null : show(room.roomId);
        if (show != null) {
            post(show, TYPE_FOLLOW, uid, ConnectorUser.UserBroadcast.newBuilder().setRName(userInfo(host).getUserName())
                    .build().toByteString());
        }
    }

    /** A message of the PK's (type 47) in a room on air, from the user given. */
    synchronized void postMultilive(long roomId, long uid, int type, String content) {
        postToRoom(roomId, TYPE_MULTILIVE, uid, ConnectorSystem.MultiliveMsg.newBuilder().setType(type).setContent(content)
                .setUserInfo(userInfo(uid)).build().toByteString());
    }

    /** Posts a message of the type into the room's feed as the user's; false when the room is not on air. */
    synchronized boolean postToRoom(long roomId, int type, long uid, com.google.protobuf.ByteString body) {
        Show show = show(roomId);
        if (show != null) {
            post(show, type, uid, body);
        }
        return show != null;
    }

    private void post(Show show, int type, long uid, com.google.protobuf.ByteString body) {
        show.chat.add(Message.ChatPacket.newBuilder().setRoomId(show.roomId).setMType(type).setBody(body)
                .setUserInfo(userInfo(uid)).setMsgId(nextMsgId++).setTimestamp(System.currentTimeMillis()).build());
    }

    /**
     * A line in the chat of a room the sender is in (or hosts, on air): its text must hold
     * something and at most 200 characters; the sender is the one the session names. A like is
     * told to the room with whether it is the sender's first in this show.
     */
    private ResultResponse.Result send(StubServer.Call call) throws InvalidProtocolBufferException {
        Message.ChatPacket packet = Message.ChatPacket.parseFrom(call.body);
        if (call.uid == 0) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        if (packet.getMType() == TYPE_LIKE) {
            return like(call.uid, packet.getRoomId());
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
            Show show = show(packet.getRoomId());
            boolean speaker = show != null && (show.inside.contains(call.uid) || show.hostUid == call.uid);
            if (!speaker) {
                return StubServer.code(ResultResponse.Code.SC_LIVE_ROOM_NO_PERMISSION);
            }
            post(show, TYPE_TEXT, call.uid, lines.build().toByteString());
        }
        return StubServer.code(ResultResponse.Code.SC_SUCCESS);
    }

    private synchronized ResultResponse.Result like(long uid, long roomId) {
        Show show = show(roomId);
        if (show == null || !(show.inside.contains(uid) || show.hostUid == uid)) {
            return StubServer.code(ResultResponse.Code.SC_LIVE_ROOM_NO_PERMISSION);
        }
        boolean first = show.liked.add(uid);
        show.hearts++;
        post(show, TYPE_LIKE, uid, ConnectorUser.UserLikeResponse.newBuilder().addULikeReq(
                ConnectorUser.UserLikeRequest.newBuilder().setUserInfo(userInfo(uid)).setIsFirst(first)).build().toByteString());
        return StubServer.code(ResultResponse.Code.SC_SUCCESS);
    }

    /**
     * The room's messages after the one the reader has (and since the reader last entered); an
     * ended show's, until none is left.
     */
    private ResultResponse.Result pull(StubServer.Call call) throws InvalidProtocolBufferException {
        Message.ChatPull request = Message.ChatPull.parseFrom(call.body);
        Message.ChatPullResponse.Builder response = Message.ChatPullResponse.newBuilder();
        synchronized (this) {
            Show show = show(request.getRoomId());
            Show over = show == null ? ended.get(request.getRoomId()) : null;
            if (over != null && over.chat.get(over.chat.size() - 1).getMsgId() > request.getAfterMsgId()) {
                show = over;
            }
            if (show == null) {
                return StubServer.code(ResultResponse.Code.SC_LIVE_ROOM_DISABLED);
            }
            long after = Math.max(request.getAfterMsgId(), show.enteredAfter.getOrDefault(call.uid, 0L));
            for (Message.ChatPacket packet : show.chat) {
                if (packet.getMsgId() > after) {
                    response.addPackets(packet);
                }
            }
        }
        return StubServer.success(response.build());
    }
}
