package unnamed;

import com.ixdevex.uplive.chat.chat.GroupChatDC;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.proto.ImGroupUsers;

/**
 * The logic of a group chat: its messages, and its members, whose names and avatars the chat's
 * rows show. The group is the one given, else the one the chat's view side shows.
 */
public class GroupChatEngine extends ChatEngine {

    private final ChatManager manager;

    public GroupChatEngine(ChatManager manager) {
        super(manager, 1, 0L);
        this.manager = manager;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        updateGroupInfo(groupInfo);
    }

    public void updateGroupInfo(GroupInfo groupInfo) {
        if (groupInfo != null && groupInfo.getGid() != null) {
            setChatWithId(groupInfo.getGid());
        }
    }

    @Override
    public long getChatWithId() {
        long gid = super.getChatWithId();
        return gid > 0L ? gid : ((GroupChatDC) manager.chatDC).getGroupId();
    }

    /** Reads the messages and the members of the group. */
    public void loadData() {
        loadMessages();
        new GroupDaoRemote(pageView.context).loadGroupUsers(ImGroupUsers.Request.newBuilder().setGid(getChatWithId()).build(),
                response -> sendMessage(ChatManager.MSG_USERS, response.getUserInfos()), error -> sendEmptyMessage(10000));
    }
}
