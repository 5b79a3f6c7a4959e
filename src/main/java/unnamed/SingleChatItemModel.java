/*
 * Wraps one ChatListModel as a single-user row of the chat list. It copies the model's badge when
 * built and sorts by the model's receive time.
 */
package unnamed;

import com.ixdevex.uplive.chat.model.ChatListModel;

/** A conversation with one user. */
public class SingleChatItemModel extends ChatItemModel implements ChatListItem {

    private final ChatListModel chatListModel;

    public SingleChatItemModel(ChatListModel chatListModel) {
        this.chatListModel = chatListModel;
        setBadge(chatListModel.getBadge());
    }

    public ChatListModel getChatListModel() {
        return chatListModel;
    }

    @Override
    public ChatListModel getModel() {
        return chatListModel;
    }

    @Override
    public int getItemType() {
        return TYPE_SINGLE;
    }

    @Override
    public long getSortTime() {
        // The row sorts by when its conversation last received a message.
        return chatListModel.getReceiveTime();
    }
}
