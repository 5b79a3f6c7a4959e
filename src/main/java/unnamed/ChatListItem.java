package unnamed;

import com.ixdevex.uplive.chat.model.ChatListModel;

/** A conversation list row backed by a stored conversation. */
public interface ChatListItem {
    ChatListModel getModel();
}
