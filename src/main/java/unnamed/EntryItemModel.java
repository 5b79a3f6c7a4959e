package unnamed;

import com.ixdevex.uplive.chat.model.ChatListModel;

/**
 * An entry row of the conversation list that opens another list (friend requests, feed messages,
 * greetings, interactions); its rank keeps it above the chats, in the order of the ranks.
 */
public abstract class EntryItemModel extends ChatItemModel {

    private ChatListModel chatListModel;

    public ChatListModel getChatListModel() {
        return chatListModel;
    }

    public void setChatListModel(ChatListModel chatListModel) {
        this.chatListModel = chatListModel;
    }

    @Override
    public long getSortTime() {
        return Long.MAX_VALUE - getItemType();
    }
}
