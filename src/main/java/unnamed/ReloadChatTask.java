package unnamed;

import com.ixdevex.uplive.chat.model.ChatListModel;

import java.util.List;

/**
 * Rebuilds the conversation list off the main thread: reads the conversations, drops those the list
 * doesn't show, adds the entry rows, and hands the rows to the list's manager.
 */
public class ReloadChatTask implements Runnable {

    private final MessageListEngine engine;
    private final boolean callGetGroupInfo;

    public ReloadChatTask(MessageListEngine engine, boolean callGetGroupInfo) {
        this.engine = engine;
        this.callGetGroupInfo = callGetGroupInfo;
    }

    @Override
    public void run() {
        try {
            List<ChatListModel> chats = GroupInfoRepository.getInstance(engine.pageView.context).loadChatList();
            chats = MessageListEngine.access$getChatListModelList(engine, chats, callGetGroupInfo);
            List<ChatItemModel> items = MessageListEngine.access$buildMessageList(engine, chats);
            engine.pageView.sendMessage(engine.pageView.obtainMessage(MessageListManager.MSG_LIST_LOADED, items));
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
