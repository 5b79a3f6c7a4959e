package server;

import com.google.gson.JsonObject;
import com.google.protobuf.InvalidProtocolBufferException;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.pk.PkFriends;
import com.ixdevex.uplive.proto.pk.PkInfoGet;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Part of the stand-in backend: PK battles between two hosts on air. A host invites another host
 * on air; the invited host accepts or refuses. An accepted invitation pairs the two rooms for the
 * PK's time (StubServer.setPkSeconds): each side's score is the diamonds of the gifts sent in its
 * room during the PK (LiveRooms tells each), and when the time is over the higher score wins.
 * Both rooms' feeds carry the PK as messages of type 47 (MultiliveMsg) with the PK's JSON content:
 * an invitation (75, in the invited room), a refusal (79), the start (50), each new score (80) and
 * the end with each side's result (60: 2 won, 1 lost, 0 a draw; a PK with a loser then has its
 * punishment time, whose end both rooms hear, 70). A decided PK is recorded for the PK rank and the
 * hosts' PK histories (ProfileBackend.recordPk). The rooms' listing (LiveFeeds)
 * marks them as in a PK while it runs, and a room asks for its PK (/pk/info/get) with the same
 * content.
 */
final class PkBackend {

    /** A PK between the invited host (host) and the host who invited (zHost). */
    private static final class Pk {
        final String uuid;
        final long host;
        final long zHost;
        final long roomId;
        final long zRoomId;
        final long endsAt;
        final Map<Long, Long> scores = new HashMap<>();

        Pk(String uuid, long host, long zHost, long roomId, long zRoomId, long endsAt) {
            this.uuid = uuid;
            this.host = host;
            this.zHost = zHost;
            this.roomId = roomId;
            this.zRoomId = zRoomId;
            this.endsAt = endsAt;
        }
    }

    /** How long the loser of a decided PK is punished, its room still in the PK. */
    static final long PUNISH_SECONDS = 60;

    private final Backend backend;
    /** The host each invited host was invited by. */
    private final Map<Long, Long> invitations = new HashMap<>();
    /** The PK of each room in one. */
    private final Map<Long, Pk> byRoom = new HashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "pk-timer");
        thread.setDaemon(true);
        return thread;
    });
    private long pkSeconds = 300;
    private int nextPk = 1;
    /** Keeps each decided PK for the PK rank and the hosts' PK histories. */
    ProfileBackend ranks;

    PkBackend(Backend backend) {
        this.backend = backend;
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/pk/pk/friends/list", this::list);
        endpoints.put("/pk/pk/friends/invite", this::invite);
        endpoints.put("/pk/pk/friends/agree", call -> answer(call, true));
        endpoints.put("/pk/pk/friends/disagree", call -> answer(call, false));
        endpoints.put("/pk/pk/info/get", this::info);
    }

    synchronized void setPkSeconds(long seconds) {
        this.pkSeconds = seconds;
    }

    /** The hosts on air, other than the caller, that are in no PK. */
    private synchronized ResultResponse.Result list(StubServer.Call call) {
        PkFriends.ListResponse.Builder response = PkFriends.ListResponse.newBuilder();
        for (Backend.Account account : backend.accounts()) {
            LiveFeeds.Room room = backend.feeds.roomOf(account.uid);
            if (account.uid != call.uid && room != null && !byRoom.containsKey(room.roomId)) {
                response.addFriends(PkFriends.Friend.newBuilder().setUid(account.uid).setUsername(account.username)
                        .setAvatar(account.avatar).setRoomId(room.roomId));
            }
        }
        return StubServer.success(response.build());
    }

    /** A free host on air invites another free host on air: the invited room hears it (75). */
    private synchronized ResultResponse.Result invite(StubServer.Call call) throws InvalidProtocolBufferException {
        long zuid = PkFriends.InviteRequest.parseFrom(call.body).getZuid();
        LiveFeeds.Room from = free(call.uid);
        LiveFeeds.Room to = free(zuid);
        if (from == null || to == null || zuid == call.uid) {
            return StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR);
        }
        invitations.put(zuid, call.uid);
        JsonObject content = new JsonObject();
        content.addProperty("uid", call.uid);
        content.addProperty("roomId", from.roomId);
        backend.liveRooms.postMultilive(to.roomId, call.uid, 75, content.toString());
        return StubServer.code(ResultResponse.Code.SC_SUCCESS);
    }

    /** The invited host accepts (the PK starts in both rooms) or refuses (the inviter's room hears it). */
    private synchronized ResultResponse.Result answer(StubServer.Call call, boolean accept) throws InvalidProtocolBufferException {
        long inviter = PkFriends.AnswerRequest.parseFrom(call.body).getUid();
        Long invited = invitations.get(call.uid);
        if (invited == null || invited != inviter) {
            return StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR);
        }
        invitations.remove(call.uid);
        LiveFeeds.Room room = free(call.uid);
        LiveFeeds.Room zRoom = free(inviter);
        if (!accept) {
            if (zRoom != null) {
                backend.liveRooms.postMultilive(zRoom.roomId, call.uid, 79, "{}");
            }
            return StubServer.code(ResultResponse.Code.SC_SUCCESS);
        }
        if (room == null || zRoom == null) {
            return StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR);
        }
        Pk pk = new Pk("pk-" + nextPk++, call.uid, inviter, room.roomId, zRoom.roomId,
                System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(pkSeconds));
        byRoom.put(pk.roomId, pk);
        byRoom.put(pk.zRoomId, pk);
        room.pking = true;
        zRoom.pking = true;
        tell(pk, 50, content(pk, true));
        timer.schedule(() -> end(pk), pkSeconds, TimeUnit.SECONDS);
        return StubServer.code(ResultResponse.Code.SC_SUCCESS);
    }

    /** A gift brought a host diamonds: a room in a PK scores them, and both rooms hear the scores (80). */
    synchronized void scored(long roomId, long diamonds) {
        Pk pk = byRoom.get(roomId);
        if (pk != null) {
            pk.scores.merge(roomId == pk.roomId ? pk.host : pk.zHost, diamonds, Long::sum);
            tell(pk, 80, content(pk, false));
        }
    }

    /**
     * The PK's time is over: the higher score wins and the PK is recorded (a draw is not); both
     * rooms hear the result (60). A PK with a loser has its punishment time, after which both
     * rooms hear that the PK is over (70).
     */
    private synchronized void end(Pk pk) {
        if (byRoom.get(pk.roomId) != pk) {
            return;
        }
        byRoom.remove(pk.roomId);
        byRoom.remove(pk.zRoomId);
        for (long roomId : new long[]{pk.roomId, pk.zRoomId}) {
            LiveFeeds.Room room = backend.feeds.liveRoom(roomId);
            if (room != null) {
                room.pking = false;
            }
        }
        long score = pk.scores.getOrDefault(pk.host, 0L);
        long zScore = pk.scores.getOrDefault(pk.zHost, 0L);
        JsonObject content = new JsonObject();
        content.addProperty("pkUuid", pk.uuid);
        content.add(String.valueOf(pk.host), result(pk.host, Long.compare(score, zScore)));
        content.add(String.valueOf(pk.zHost), result(pk.zHost, Long.compare(zScore, score)));
        boolean punish = score != zScore;
        content.addProperty("hasPunish", punish);
        content.addProperty("punishLeftTime", punish ? TimeUnit.SECONDS.toMillis(PUNISH_SECONDS) : 0L);
        tell(pk, 60, content.toString());
        if (punish) {
            long winner = score > zScore ? pk.host : pk.zHost;
            // recorded on the timer's thread once this lock is let go
            timer.execute(() -> ranks.recordPk(winner, winner == pk.host ? pk.zHost : pk.host));
            JsonObject over = new JsonObject();
            over.addProperty("pkUuid", pk.uuid);
            timer.schedule(() -> tell(pk, 70, over.toString()), PUNISH_SECONDS, TimeUnit.SECONDS);
        }
    }

    /** The PK a room is in, as its messages tell it (empty: none). */
    private synchronized ResultResponse.Result info(StubServer.Call call) throws InvalidProtocolBufferException {
        Pk pk = byRoom.get(PkInfoGet.Request.parseFrom(call.body).getZroomId());
        return StubServer.success(PkInfoGet.Response.newBuilder().setPkContent(pk == null ? "" : content(pk, true)).build());
    }

    /** The user's room on air, if it is in no PK. */
    private LiveFeeds.Room free(long uid) {
        LiveFeeds.Room room = backend.feeds.roomOf(uid);
        return room == null || byRoom.containsKey(room.roomId) ? null : room;
    }

    private void tell(Pk pk, int type, String content) {
        backend.liveRooms.postMultilive(pk.roomId, pk.host, type, content);
        backend.liveRooms.postMultilive(pk.zRoomId, pk.zHost, type, content);
    }

    /** The PK's content: its id, the two hosts with their scores, and (for its start) its rooms and time left. */
    private String content(Pk pk, boolean full) {
        JsonObject content = new JsonObject();
        content.addProperty("pkUuid", pk.uuid);
        content.add("hostInfo", side(pk, pk.host));
        content.add("zHostInfo", side(pk, pk.zHost));
        if (full) {
            content.addProperty("pkLeftTime", Math.max(0L, pk.endsAt - System.currentTimeMillis()));
            content.addProperty("pkModel", 0);
            content.addProperty("roomId", pk.roomId);
            content.addProperty("zRoomId", pk.zRoomId);
        }
        return content.toString();
    }

    private JsonObject side(Pk pk, long uid) {
        JsonObject side = new JsonObject();
        side.addProperty("uid", uid);
        side.addProperty("username", backend.account(uid).username);
        side.addProperty("fight", pk.scores.getOrDefault(uid, 0L));
        return side;
    }

    /** A side's result: 2 won, 1 lost, 0 a draw (compare: its score against the other's). */
    private static JsonObject result(long uid, int compare) {
        JsonObject result = new JsonObject();
        result.addProperty("uid", uid);
        result.addProperty("pkResultValue", compare > 0 ? 2 : compare < 0 ? 1 : 0);
        return result;
    }
}
