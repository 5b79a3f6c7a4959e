/*
 * Shows a group conversation the same way as a single chat row, reporting TYPE_GROUP as its item
 * type instead.
 */
package unnamed;

import com.ixdevex.uplive.chat.model.ChatListModel;

/** A conversation of a group chat. */
public class GroupChatItemModel extends SingleChatItemModel {

    public GroupChatItemModel(ChatListModel chatListModel) {
        super(chatListModel);
    }

    @Override
    public int getItemType() {
        return TYPE_GROUP;
    }
}
