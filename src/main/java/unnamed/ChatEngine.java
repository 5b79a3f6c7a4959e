package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.protobuf.ByteString;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.chat.model.BaseChatModel;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * The logic of one chat: reads its messages from the server and sends what the user writes. Results
 * reach the chat's manager as messages ({@link ChatManager#MSG_MESSAGES}, {@link ChatManager#MSG_SENT}).
 */
public class ChatEngine extends BaseEngine {

    /** The longest side of a picture's thumbnail, which a picture message carries. */
    public static final int THUMB_SIZE = 320;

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

    /**
     * Sends a picture: its message (format 2) carries the picture's thumbnail, which both sides show;
     * a file that is no picture sends nothing.
     */
    public void sendPicture(String path) {
        Bitmap picture = BitmapFactory.decodeFile(path);
        if (picture == null) {
            sendEmptyMessage(10000);
            return;
        }
        float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(picture.getWidth(), picture.getHeight()));
        Bitmap thumb = Bitmap.createScaledBitmap(picture, Math.max(1, Math.round(picture.getWidth() * scale)),
                Math.max(1, Math.round(picture.getHeight() * scale)), true);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, bytes);
        send(new BaseChatModel.Builder(pageView.context).setMsgType(chatType).setChatWithUid(getChatWithId()).setFormat(2)
                .setMessage(IMMsgContent.MsgPic.newBuilder().setThumbFile(ByteString.copyFrom(bytes.toByteArray())).build())
                .build());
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
