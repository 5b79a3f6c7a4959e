package unnamed;

import android.os.Message;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.live.dc.holder.LiveEmojiHolder;
import com.ixdevex.uplive.proto.MallEmojiList;
import com.ixdevex.uplive.proto.MallEmojiSend;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The presenter of the room's emoji panel (LiveEmojiHolder), which the more panel's emoji item
 * opens: 2083 loads the emojis (the panel shows them), 2085 sends the one picked in the room, paid
 * in diamonds; the room hears the answer as an ExpressionSendResult. The panel has a presenter of
 * its own because the room's presenter reads 2083 and 2085 as other messages (the room's users,
 * a guard's card).
 */
public class EmojiPresenter extends FragmentPresenter2 {

    private final LiveRoomBase room;
    public final LiveEmojiHolder emojiHolder;

    public EmojiPresenter(LiveRoomBase room) {
        super(room.hostActivity.getActivity());
        this.room = room;
        this.emojiHolder = new LiveEmojiHolder(this);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2083:
                LiveApi.post(APIConfigs.emojiListUrl(), MallEmojiList.Request.getDefaultInstance(), MallEmojiList.Response.parser(),
                        (code, value) -> {
                            if (code == ResultResponse.Code.SC_SUCCESS && value != null) {
                                emojiHolder.updateEmojis(value.getEmojisList());
                            }
                        });
                break;
            case 2085:
                LiveApi.post(APIConfigs.emojiSendUrl(), MallEmojiSend.Request.newBuilder().setEmojiId((Integer) msg.obj)
                                .setRoomId(room.getRoomId()).build(), MallEmojiSend.Response.parser(),
                        (code, value) -> {
                            long balance = value != null ? value.getDiamond() : UserManager.getDiamond();
                            if (code == ResultResponse.Code.SC_SUCCESS) {
                                UserManager.setDiamond(balance);
                            }
                            room.onExpressionSendResponse(new ExpressionSendResult(code, balance));
                        });
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
