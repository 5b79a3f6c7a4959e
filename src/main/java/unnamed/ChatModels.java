package unnamed;

import com.ixdevex.uplive.chat.model.BaseChatModel;
import com.ixdevex.uplive.chat.model.ChatModel;
import com.ixdevex.uplive.chat.model.GroupChatModel;

/**
 * Makes the chat message models: a message of a chat with one user (chat type 0) or of a group
 * chat (chat type 1), and tells the group notices (a group was created, members joined or left,
 * its name changed) apart from what members write.
 */
public final class ChatModels {

    /** Message types (mType) of the notices a group chat shows as hints. */
    public static final int GROUP_NOTICE_CREATE = 513;
    public static final int GROUP_NOTICE_JOIN = 514;
    public static final int GROUP_NOTICE_QUIT = 515;
    public static final int GROUP_NOTICE_RENAME = 516;

    private ChatModels() {
    }

    public static BaseChatModel createSingle(long chatWithUid) {
        ChatModel model = new ChatModel();
        model.setChatType(0);
        model.setChatWithId(chatWithUid);
        return model;
    }

    public static BaseChatModel createGroup(long gid) {
        GroupChatModel model = new GroupChatModel();
        model.setChatType(1);
        model.setGid(gid);
        model.setChatWithId(gid);
        return model;
    }

    public static boolean isGroupNoticeType(int mType) {
        return mType >= GROUP_NOTICE_CREATE && mType <= GROUP_NOTICE_RENAME;
    }
}
