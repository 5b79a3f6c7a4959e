package unnamed;

import android.content.Context;

import com.ixdevex.uplive.chat.chat.adapter.ChatBaseHolder;
import com.ixdevex.uplive.chat.model.BaseChatModel;
import com.ixdevex.uplive.chat.model.ChatListModel;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.chat.model.UserInfoResponse;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.gd.DaoSession;
import com.ixdevex.uplive.proto.BatchUserinfoGet;
import com.ixdevex.uplive.proto.ImMsg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The user's conversations and the groups of its group chats: the conversations come from the
 * server (each with the user or group it is with, its unread count and its last message); the
 * groups are kept in the local database.
 */
public final class GroupInfoRepository {

    private static GroupInfoRepository instance;

    private final Context context;
    private final Map<Long, ChatListModel> userChats = new ConcurrentHashMap<>();
    private final Map<String, String> lastMessages = new ConcurrentHashMap<>();
    private final Map<String, Long> localStates = new ConcurrentHashMap<>();

    private GroupInfoRepository(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GroupInfoRepository getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new GroupInfoRepository(context);
        }
        return instance;
    }

    private DaoSession session() {
        return DaoManager.getDaoSession(context);
    }

    public GroupInfo getGroupInfo(long gid) {
        return session().getGroupInfoDao().load(gid);
    }

    public void saveGroupInfos(List<GroupInfo> groups) {
        session().getGroupInfoDao().insertOrReplaceInTx(groups);
    }

    /** A group that no longer exists leaves the local database. */
    public void deleteGroupChat(long gid) {
        session().getGroupInfoDao().deleteByKey(gid);
    }

    public void updateStatus(long gid, int status) {
        GroupInfo group = getGroupInfo(gid);
        if (group != null) {
            group.setStatus(status);
            session().getGroupInfoDao().update(group);
        }
    }

    /**
     * The chat's message was handled on this device (an invite accepted): its conversation has
     * nothing unread left.
     */
    public void updateChatWith(long chatWithId, Long messageId) {
        ChatListModel chat = userChats.get(chatWithId);
        if (chat != null) {
            chat.setBadge(0);
        }
    }

    /**
     * Keeps the state that a message took on this device (its l1: e.g. its gift was played) for
     * as long as the app runs; the server keeps only what was sent.
     */
    public void saveModel(BaseChatModel model) {
        localStates.put(model.getMsgid(), model.getL1());
    }

    /** The conversation with this user as last read from the server; null when there is none. */
    public ChatListModel getChatListModel(long chatWithId) {
        return userChats.get(chatWithId);
    }

    /** The text of a conversation's last message. */
    public String getLastMessage(ChatListModel model) {
        String text = lastMessages.get(model.getGid() + ":" + model.getChatWithId());
        return text != null ? text : "";
    }

    /**
     * Reads the conversations from the server, and the users they are with that the local database
     * doesn't have yet. It blocks while it waits for the server: call it off the main thread. An empty
     * list when the server can't be reached.
     */
    public List<ChatListModel> loadChatList() {
        Object response = await((listener, errorListener) -> ProtoApiClient.request(context,
                ImMsg.ConversationsRequest.getDefaultInstance(), APIConfigs.imConversationsUrl(),
                result -> ChatMessageHelper.unpack(result, ImMsg.ConversationsResponse.class), listener, errorListener));
        if (!(response instanceof ImMsg.ConversationsResponse)) {
            return new ArrayList<>();
        }
        List<ChatListModel> chats = new ArrayList<>();
        List<Long> unknownUsers = new ArrayList<>();
        userChats.clear();
        for (ImMsg.Conversation conversation : ((ImMsg.ConversationsResponse) response).getConversationsList()) {
            ChatListModel model = new ChatListModel();
            model.setChatWithId(conversation.getChatWithId());
            model.setGid(conversation.getGid());
            model.setReceiveTime(conversation.getReceiveTime());
            model.setBadge(conversation.getBadge());
            model.setConversationType(conversation.getConversationType());
            model.setSid(conversation.getLast().getSid());
            model.setRid(conversation.getLast().getRid());
            model.__setDaoSession(session());
            BaseChatModel last = ChatMessageHelper.fromMsg(conversation.getLast());
            lastMessages.put(model.getGid() + ":" + model.getChatWithId(), ChatBaseHolder.getText(context, last));
            if (model.getGid() == 0L) {
                userChats.put(model.getChatWithId(), model);
                if (model.getUserInfo() == null && !OfficialAccountUtils.isOfficial(model.getChatWithId())) {
                    unknownUsers.add(model.getChatWithId());
                }
            }
            chats.add(model);
        }
        if (!unknownUsers.isEmpty()) {
            await((listener, errorListener) -> new UserDaoImpl(context).batchGetUserInfo(
                    BatchUserinfoGet.Request.newBuilder().addAllUids(unknownUsers).build(),
                    (UserInfoResponse users) -> listener.onSuccess(users), errorListener));
        }
        Collections.sort(chats, (a, b) -> Long.compare(b.getReceiveTime(), a.getReceiveTime()));
        return chats;
    }

    private interface Call {
        void start(NetworkCallbacks.SuccessCallback<Object> listener, NetworkCallbacks.ErrorCallback errorListener);
    }

    /** Runs a request and waits for its answer (null on an error, or after 30 seconds). */
    private static Object await(Call call) {
        final Object[] answer = new Object[1];
        CountDownLatch latch = new CountDownLatch(1);
        call.start(result -> {
            answer[0] = result;
            latch.countDown();
        }, error -> latch.countDown());
        try {
            latch.await(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return answer[0];
    }
}
