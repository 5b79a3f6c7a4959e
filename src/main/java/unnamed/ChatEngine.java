package unnamed;

import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.chat.model.BaseChatModel;

import java.util.List;

/**
 * The logic of one chat: reads its messages from the server and sends what the user writes. Results
 * reach the chat's manager as messages ({@link ChatManager#MSG_MESSAGES}, {@link ChatManager#MSG_SENT}).
 */
public class ChatEngine extends BaseEngine {

    private final int chatType;
    private long chatWithId;

    /** A chat with a user (chat type 0) or a group (chat type 1). */
    public ChatEngine(ChatManager manager, int chatType, long chatWithId) {
        super(manager);
        this.chatType = chatType;
        this.chatWithId = chatWithId;
    }

    public int getChatType() {
        return chatType;
    }

    public long getChatWithId() {
        return chatWithId;
    }

    public void setChatWithId(long chatWithId) {
        this.chatWithId = chatWithId;
    }

    public void loadMessages() {
        ChatMessageHelper.loadMessages(pageView.context, chatType, getChatWithId(),
                (List<BaseChatModel> messages) -> sendMessage(ChatManager.MSG_MESSAGES, messages),
                error -> sendEmptyMessage(10000));
    }

    /** Sends a text; the message shows at once, and again when the server has it or sending failed. */
    public void sendText(String text) {
        BaseChatModel model = new BaseChatModel.Builder(pageView.context)
                .setMsgType(chatType)
                .setChatWithUid(getChatWithId())
                .setMessage(IMMsgContent.MsgText.newBuilder().setContent(text).build())
                .build();
        send(model);
    }

    public void send(BaseChatModel model) {
        sendMessage(ChatManager.MSG_ADD, model);
        ChatMessageHelper.send(pageView.context, model, () -> sendMessage(ChatManager.MSG_SENT, model));
    }

    /** A message of this chat (sent here or elsewhere). */
    public boolean isOfThisChat(BaseChatModel model) {
        return model.getChatType() == chatType && model.getChatWithId() == getChatWithId();
    }
}
