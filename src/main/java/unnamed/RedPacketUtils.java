package unnamed;

import com.cia.lv.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Constant;

/**
 * Lines of the room's chat about gifts, red packets and boxes: shown to the user only (show,
 * showTip, showResult, sendRedpackEvent) or said to the whole room (sendDanmu). They reach the
 * room's presenter as message 1017.
 */
public final class RedPacketUtils {

    private RedPacketUtils() {
    }

    /** A short notice over the room. */
    public static void showMessage(String text, FragmentPresenter2 manager) {
        manager.showToast(text);
    }

    /** A chat line in the user's name that only the user sees. */
    public static void show(String text, FragmentPresenter2 manager, Constant.UserInfo userInfo) {
        manager.sendMessage(manager.obtainMessage(1017, line(text, userInfo, false)));
    }

    /** The same line, after a delay (and only while the room still shows it). */
    public static void showTip(final String text, final FragmentPresenter2 manager, final Constant.UserInfo userInfo, long delay, boolean show) {
        if (!show) {
            return;
        }
        manager.postDelayed(new Runnable() {
            @Override
            public void run() {
                show(text, manager, userInfo);
            }
        }, delay);
    }

    /** Says the text to the whole room (a danmu), after a delay. */
    public static void sendDanmu(final String text, final FragmentPresenter2 manager, final Constant.UserInfo userInfo, long delay, boolean show) {
        if (!show) {
            return;
        }
        manager.postDelayed(new Runnable() {
            @Override
            public void run() {
                manager.sendMessage(manager.obtainMessage(1017, line(text, userInfo, true)));
            }
        }, delay);
    }

    /** The user's red packet went out: the room sees the gift line. */
    public static void sendRedpackEvent(FragmentPresenter2 manager, GiftItem item, Constant.UserInfo userInfo) {
        String name = item.getGiftModel() != null ? item.getGiftModel().getGiftName() : "";
        show(StringFormatter.format(manager.getString(R.string.live_redpack_sent), name), manager, userInfo);
    }

    /** What a grabbed red packet or box gave. */
    public static void showResult(FragmentPresenter2 manager, RedPacketResult result, Constant.UserInfo userInfo) {
        if (result != null && result.getPrize() != null) {
            show(StringFormatter.format(manager.getString(R.string.live_redpack_prize), result.getPrize().getNum()), manager, userInfo);
        }
    }

    static AnchorEvent line(String text, Constant.UserInfo userInfo, boolean send) {
        AnchorEvent event = new AnchorEvent(0);
        event.setMsgType(ChatConnector.TYPE_TEXT);
        ConnectorUser.UserRequest.Builder request = ConnectorUser.UserRequest.newBuilder().setContent(text == null ? "" : text);
        if (userInfo != null) {
            request.setUserInfo(userInfo);
            event.setUserInfo(userInfo);
        }
        event.setBody(ConnectorUser.UserResponse.newBuilder().addUReq(request).build());
        event.setNeedSend(send);
        return event;
    }
}
