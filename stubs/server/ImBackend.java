package server;

import com.google.protobuf.InvalidProtocolBufferException;
import com.ixdevex.uplive.proto.BatchUserinfoGet;
import com.ixdevex.uplive.proto.FollowMutualConcernUids;
import com.ixdevex.uplive.proto.FriendApply;
import com.ixdevex.uplive.proto.ImGroupApply;
import com.ixdevex.uplive.proto.ImGroupConfirm;
import com.ixdevex.uplive.proto.ImGroupCreate;
import com.ixdevex.uplive.proto.ImGroupInfo;
import com.ixdevex.uplive.proto.ImGroupList;
import com.ixdevex.uplive.proto.ImGroupModify;
import com.ixdevex.uplive.proto.ImGroupPermission;
import com.ixdevex.uplive.proto.ImGroupUsers;
import com.ixdevex.uplive.proto.ImMsg;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiPredicate;

/**
 * The stand-in backend's chat part: friends (two users who follow each other, as LiveFeeds keeps the
 * follows; a user followed by someone it doesn't follow back has a friend request, until it
 * refuses it), group chats (made by a user with some of its friends or the guests of its
 * multi-guest shows, renamed by a member), and the chat messages, which the IM connection
 * would carry: what a user sends is kept for both sides, the conversations of a user are listed with
 * their last message and the count of messages from others since the user last read them. A follow
 * is told to the followed user as a notice in their chat.
 */
final class ImBackend {

    /** Members a group can have. */
    static final int GROUP_LIMIT = 100;
    /** Message type of the notice that a group was made (ChatModels.GROUP_NOTICE_CREATE). */
    static final int GROUP_NOTICE_CREATE = 513;
    /** Message type of the notice that a user followed another (the chat's follow row). */
    static final int FOLLOW_NOTICE = 297;

    static final class Group {
        final long gid;
        final long owner;
        String name;
        final Set<Long> members = new LinkedHashSet<>();

        Group(long gid, long owner, String name) {
            this.gid = gid;
            this.owner = owner;
            this.name = name;
        }
    }

    private final Backend backend;
    /** Whether a user sat on a seat of a host's multi-guest show (host, user; MultiLiveBackend). */
    BiPredicate<Long, Long> showGuest = (host, uid) -> false;
    private final Map<Long, Set<Long>> refused = new HashMap<>();
    private final Map<Long, Group> groups = new LinkedHashMap<>();
    private final List<ImMsg.Msg> messages = new ArrayList<>();
    /** The last message version each user has read, by conversation key. */
    private final Map<String, Long> readVersions = new HashMap<>();
    private long nextGid = 900001L;
    private long nextVersion = 1L;

    ImBackend(Backend backend) {
        this.backend = backend;
    }

    void register(Map<String, StubServer.Endpoint> endpoints) {
        endpoints.put("/safe/batch/userinfo/get", call -> signedIn(call, this::userInfos));
        endpoints.put("/service/follow/mutual/concern/uids", call -> signedIn(call, this::friendUids));
        endpoints.put("/service/friend/apply/list", call -> signedIn(call, this::friendRequests));
        endpoints.put("/service/friend/apply/refuse", call -> signedIn(call, this::refuse));
        endpoints.put("/im/group/create", call -> signedIn(call, this::createGroup));
        // an account one logs in to with a password may make groups (a visitor's has none)
        endpoints.put("/im/group/permission", call -> signedIn(call, c -> StubServer.success(ImGroupPermission.Response.newBuilder()
                .setHadPermission(!backend.account(c.uid).password.isEmpty()).build())));
        endpoints.put("/im/group/info", call -> signedIn(call, this::groupInfos));
        endpoints.put("/im/group/list", call -> signedIn(call, this::groupList));
        endpoints.put("/im/group/users", call -> signedIn(call, this::groupUsers));
        endpoints.put("/im/group/apply", call -> signedIn(call, this::addMembers));
        endpoints.put("/im/group/confirm", call -> signedIn(call, this::joinGroup));
        endpoints.put("/im/group/modify", call -> signedIn(call, this::rename));
        endpoints.put("/im/msg/send", call -> signedIn(call, this::send));
        endpoints.put("/im/msg/list", call -> signedIn(call, this::list));
        endpoints.put("/im/msg/conversations", call -> signedIn(call, this::conversations));
    }

    private static ResultResponse.Result signedIn(StubServer.Call call, StubServer.Endpoint endpoint) throws InvalidProtocolBufferException {
        if (call.uid == 0L) {
            return StubServer.code(ResultResponse.Code.SC_NEED_REGISTER);
        }
        return endpoint.handle(call);
    }

    private boolean follows(long uid, long other) {
        return backend.feeds.isFollowing(uid, other);
    }

    private boolean friends(long uid, long other) {
        return follows(uid, other) && follows(other, uid);
    }

    private BatchUserinfoGet.UserInfo user(long viewer, long uid) {
        Backend.Account account = backend.account(uid);
        return BatchUserinfoGet.UserInfo.newBuilder().setUid(uid).setUsername(account.username).setAvatar(account.avatar)
                .setGender(account.gender).setCountry(account.countryCode).setFollowType(follows(viewer, uid) ? 1 : 0).build();
    }

    private synchronized ResultResponse.Result userInfos(StubServer.Call call) throws InvalidProtocolBufferException {
        BatchUserinfoGet.Response.Builder response = BatchUserinfoGet.Response.newBuilder();
        for (long uid : BatchUserinfoGet.Request.parseFrom(call.body).getUidsList()) {
            if (backend.account(uid) != null) {
                response.addInfos(user(call.uid, uid));
            }
        }
        return StubServer.success(response.build());
    }

    private synchronized ResultResponse.Result friendUids(StubServer.Call call) {
        FollowMutualConcernUids.Response.Builder response = FollowMutualConcernUids.Response.newBuilder();
        for (Backend.Account account : backend.accounts()) {
            if (friends(call.uid, account.uid)) {
                response.addUids(account.uid);
            }
        }
        return StubServer.success(response.build());
    }

    private synchronized ResultResponse.Result friendRequests(StubServer.Call call) {
        FriendApply.ListResponse.Builder response = FriendApply.ListResponse.newBuilder();
        Set<Long> refusedByUser = refused.computeIfAbsent(call.uid, k -> new HashSet<>());
        for (Backend.Account account : backend.accounts()) {
            long asker = account.uid;
            if (follows(asker, call.uid) && !follows(call.uid, asker) && !refusedByUser.contains(asker)) {
                response.addApplies(FriendApply.Apply.newBuilder().setUser(user(call.uid, asker)).build());
            }
        }
        return StubServer.success(response.build());
    }

    private synchronized ResultResponse.Result refuse(StubServer.Call call) throws InvalidProtocolBufferException {
        long uid = FriendApply.RefuseRequest.parseFrom(call.body).getUid();
        if (!follows(uid, call.uid)) {
            return StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR);
        }
        refused.computeIfAbsent(call.uid, k -> new HashSet<>()).add(uid);
        return StubServer.code(ResultResponse.Code.SC_SUCCESS);
    }

    private ImGroupInfo.Group group(Group group) {
        ImGroupInfo.Group.Builder info = ImGroupInfo.Group.newBuilder().setGid(group.gid).setName(group.name)
                .setTotal(group.members.size()).setLimit(GROUP_LIMIT).setGuid(group.owner);
        for (long member : group.members) {
            info.addAvatars(backend.account(member).avatar);
        }
        return info.build();
    }

    /** Makes a group of the user and some of its friends or its shows' guests; anyone else is refused. */
    private synchronized ResultResponse.Result createGroup(StubServer.Call call) throws InvalidProtocolBufferException {
        ImGroupCreate.Request request = ImGroupCreate.Request.parseFrom(call.body);
        if (request.getUidsCount() == 0 || request.getUidsCount() + 1 > GROUP_LIMIT) {
            return StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR);
        }
        for (long uid : request.getUidsList()) {
            if (!friends(call.uid, uid) && !showGuest.test(call.uid, uid)) {
                return StubServer.code(ResultResponse.Code.SC_ADMIN_NO_PERMISSION);
            }
        }
        Group group = new Group(nextGid++, call.uid, request.getName());
        group.members.add(call.uid);
        group.members.addAll(request.getUidsList());
        groups.put(group.gid, group);
        store(ImMsg.Msg.newBuilder().setSid(call.uid).setGid(group.gid).setMType(GROUP_NOTICE_CREATE)
                .setBody(com.ixdevex.garuda.im.proto.IMMsgContent.MsgText.newBuilder()
                        .setContent(backend.account(call.uid).username + " created the group " + group.name).build().toByteString())
                .setMsgid("group-" + group.gid).build());
        return StubServer.success(ImGroupCreate.Response.newBuilder().setGid(group.gid).setTotal(group.members.size())
                .setLimit(GROUP_LIMIT).build());
    }

    private synchronized ResultResponse.Result groupInfos(StubServer.Call call) throws InvalidProtocolBufferException {
        ImGroupInfo.Response.Builder response = ImGroupInfo.Response.newBuilder();
        for (long gid : ImGroupInfo.Request.parseFrom(call.body).getGidsList()) {
            Group group = groups.get(gid);
            if (group != null && group.members.contains(call.uid)) {
                response.addGroups(group(group));
            }
        }
        return StubServer.success(response.build());
    }

    private synchronized ResultResponse.Result groupList(StubServer.Call call) {
        ImGroupList.Response.Builder response = ImGroupList.Response.newBuilder();
        for (Group group : groups.values()) {
            if (group.members.contains(call.uid)) {
                response.addGroups(group(group));
            }
        }
        return StubServer.success(response.build());
    }

    private synchronized ResultResponse.Result groupUsers(StubServer.Call call) throws InvalidProtocolBufferException {
        Group group = groups.get(ImGroupUsers.Request.parseFrom(call.body).getGid());
        if (group == null || !group.members.contains(call.uid)) {
            return StubServer.code(ResultResponse.Code.SC_ADMIN_NO_PERMISSION);
        }
        ImGroupUsers.Response.Builder response = ImGroupUsers.Response.newBuilder();
        for (long member : group.members) {
            response.addUsers(user(call.uid, member));
        }
        return StubServer.success(response.build());
    }

    /** A member adds some of its friends to the group. */
    private synchronized ResultResponse.Result addMembers(StubServer.Call call) throws InvalidProtocolBufferException {
        ImGroupApply.Request request = ImGroupApply.Request.parseFrom(call.body);
        Group group = groups.get(request.getGid());
        if (group == null || !group.members.contains(call.uid)) {
            return StubServer.code(ResultResponse.Code.SC_ADMIN_NO_PERMISSION);
        }
        for (long uid : request.getUidsList()) {
            if (!friends(call.uid, uid)) {
                return StubServer.code(ResultResponse.Code.SC_ADMIN_NO_PERMISSION);
            }
        }
        if (group.members.size() + request.getUidsCount() > GROUP_LIMIT) {
            return StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR);
        }
        group.members.addAll(request.getUidsList());
        return StubServer.success(ImGroupApply.Response.getDefaultInstance());
    }

    /** A user invited by a member joins the group. */
    private synchronized ResultResponse.Result joinGroup(StubServer.Call call) throws InvalidProtocolBufferException {
        ImGroupConfirm.Request request = ImGroupConfirm.Request.parseFrom(call.body);
        Group group = groups.get(request.getGid());
        if (group == null || !group.members.contains(request.getInviter()) || group.members.size() >= GROUP_LIMIT) {
            return StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR);
        }
        group.members.add(call.uid);
        return StubServer.code(ResultResponse.Code.SC_SUCCESS);
    }

    /** A member renames the group; an empty name is refused. */
    private synchronized ResultResponse.Result rename(StubServer.Call call) throws InvalidProtocolBufferException {
        ImGroupModify.Request request = ImGroupModify.Request.parseFrom(call.body);
        Group group = groups.get(request.getGid());
        if (group == null || !group.members.contains(call.uid)) {
            return StubServer.code(ResultResponse.Code.SC_ADMIN_NO_PERMISSION);
        }
        if (request.getName().trim().isEmpty()) {
            return StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR);
        }
        group.name = request.getName().trim();
        return StubServer.code(ResultResponse.Code.SC_SUCCESS);
    }

    private ImMsg.Msg store(ImMsg.Msg msg) {
        ImMsg.Msg stored = msg.toBuilder().setMsgVersion(nextVersion++).setSendTime(System.currentTimeMillis()).build();
        messages.add(stored);
        return stored;
    }

    /** uid began to follow fuid: fuid finds the notice in its chat with uid. */
    synchronized void followed(long uid, long fuid) {
        store(ImMsg.Msg.newBuilder().setSid(uid).setRid(fuid).setMType(FOLLOW_NOTICE)
                .setBody(com.ixdevex.garuda.im.proto.IMMsgContent.MsgText.newBuilder()
                        .setContent(backend.account(uid).username + " followed you").build().toByteString())
                .setMsgid("follow-" + uid + "-" + fuid + "-" + nextVersion).build());
    }

    /** Keeps a message of the user to another user or to one of its groups. */
    private synchronized ResultResponse.Result send(StubServer.Call call) throws InvalidProtocolBufferException {
        ImMsg.Msg msg = ImMsg.SendRequest.parseFrom(call.body).getMsg();
        boolean toGroup = msg.getGid() > 0L;
        if (msg.getSid() != call.uid || msg.getMsgid().isEmpty()
                || (toGroup ? !groups.containsKey(msg.getGid()) || !groups.get(msg.getGid()).members.contains(call.uid)
                : msg.getRid() == call.uid || backend.account(msg.getRid()) == null)) {
            return StubServer.code(ResultResponse.Code.SC_SYSTEM_ERROR);
        }
        ImMsg.Msg stored = store(msg);
        return StubServer.success(ImMsg.SendResponse.newBuilder().setMsgVersion(stored.getMsgVersion())
                .setSendTime(stored.getSendTime()).build());
    }

    /** The key of a message's conversation as the user sees it: the group, or the other user. */
    private static String key(long uid, ImMsg.Msg msg) {
        return msg.getGid() > 0L ? "g" + msg.getGid() : "u" + (msg.getSid() == uid ? msg.getRid() : msg.getSid());
    }

    private static boolean isOf(long uid, ImMsg.Msg msg) {
        return msg.getGid() == 0L && (msg.getSid() == uid || msg.getRid() == uid);
    }

    /** The messages of one conversation of the user, oldest first; they count as read now. */
    private synchronized ResultResponse.Result list(StubServer.Call call) throws InvalidProtocolBufferException {
        ImMsg.ListRequest request = ImMsg.ListRequest.parseFrom(call.body);
        Group group = request.getGid() > 0L ? groups.get(request.getGid()) : null;
        if (request.getGid() > 0L && (group == null || !group.members.contains(call.uid))) {
            return StubServer.code(ResultResponse.Code.SC_ADMIN_NO_PERMISSION);
        }
        String key = request.getGid() > 0L ? "g" + request.getGid() : "u" + request.getChatWithId();
        ImMsg.ListResponse.Builder response = ImMsg.ListResponse.newBuilder();
        long last = 0L;
        for (ImMsg.Msg msg : messages) {
            if ((msg.getGid() > 0L || isOf(call.uid, msg)) && key(call.uid, msg).equals(key)) {
                response.addMsgs(msg);
                last = msg.getMsgVersion();
            }
        }
        readVersions.put(call.uid + key, last);
        return StubServer.success(response.build());
    }

    /**
     * The user's conversations: each with its last message and how many messages others sent since
     * the user last read it. A chat of follow notices only is an interaction; a chat with a user the
     * user neither follows nor wrote to is a greeting.
     */
    private synchronized ResultResponse.Result conversations(StubServer.Call call) {
        Map<String, ImMsg.Conversation.Builder> conversations = new LinkedHashMap<>();
        Set<String> written = new HashSet<>();
        Set<String> chatted = new HashSet<>();
        for (ImMsg.Msg msg : messages) {
            boolean member = msg.getGid() > 0L && groups.containsKey(msg.getGid()) && groups.get(msg.getGid()).members.contains(call.uid);
            if (!member && !isOf(call.uid, msg)) {
                continue;
            }
            String key = key(call.uid, msg);
            ImMsg.Conversation.Builder conversation = conversations.computeIfAbsent(key, k -> ImMsg.Conversation.newBuilder()
                    .setGid(msg.getGid()).setChatWithId(msg.getGid() > 0L ? msg.getGid() : msg.getSid() == call.uid ? msg.getRid() : msg.getSid()));
            conversation.setLast(msg).setReceiveTime(msg.getSendTime());
            if (msg.getMType() != FOLLOW_NOTICE) {
                chatted.add(key);
            }
            if (msg.getSid() == call.uid) {
                written.add(key);
            } else if (msg.getMsgVersion() > readVersions.getOrDefault(call.uid + key, 0L)) {
                conversation.setBadge(conversation.getBadge() + 1);
            }
        }
        ImMsg.ConversationsResponse.Builder response = ImMsg.ConversationsResponse.newBuilder();
        for (Map.Entry<String, ImMsg.Conversation.Builder> entry : conversations.entrySet()) {
            ImMsg.Conversation.Builder conversation = entry.getValue();
            boolean greeting = conversation.getGid() == 0L && !follows(call.uid, conversation.getChatWithId())
                    && !written.contains(entry.getKey());
            String type = !chatted.contains(entry.getKey()) ? "interaction" : greeting ? "greeting" : "chatlist";
            response.addConversations(conversation.setConversationType(type));
        }
        return StubServer.success(response.build());
    }
}
