package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseActivity;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.chat.chat.base.ChatBaseDC;
import com.ixdevex.uplive.chat.model.BaseChatModel;
import com.ixdevex.uplive.chat.model.MessageListParam;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.live.dc.holder.LiveGiftPublicHolder;
import com.ixdevex.uplive.model.user.PhotoModel;
import com.ixdevex.uplive.proto.MallGiftLabelList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The delegate of a chat screen (a chat with a user or a group): it owns the chat's view side
 * ({@link #chatDC}), its logic ({@link #chatEngine}) and the input bar's panel ({@link #inputHolder}),
 * and handles what they send it (a gift picked in the more panel is sent, 1013, and its answer
 * shown, 1014; the pictures picked in the albums from its picture tab are sent). While the chat
 * shows it reads its messages again every {@link #PULL_MILLIS}, so what the other side writes
 * shows; messages of this chat posted on the event bus (sent from another screen) show too.
 */
public abstract class ChatManager extends PresenterHost {

    public static final int MSG_SEND_TEXT = 3001;
    public static final int MSG_MESSAGES = 3002;
    public static final int MSG_ADD = 3003;
    public static final int MSG_SENT = 3004;
    public static final int MSG_RESEND = 3005;
    public static final int MSG_JUMP = 3006;
    public static final int MSG_USERS = 3007;
    public static final int MSG_PULL = 3008;
    public static final long PULL_MILLIS = 3000L;

    public ChatEngine chatEngine;
    public ChatBaseDC chatDC;
    public InputPresenter inputHolder;
    /** The input bar's more panel (its more button opens it): pictures, and gifts in a chat with a user. */
    public ChatMorePanel morePanel;
    private GiftManager giftManager;
    /** The screen the chat is on. */
    public final BaseActivity pageView;
    private MessageListParam messageListParam;

    public ChatManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        pageView = activity;
    }

    public void setMessageListParam(MessageListParam messageListParam) {
        this.messageListParam = messageListParam;
    }

    /** Shows the chat once its view side and engine are made. */
    public void setupChat() {
        setDataController(chatDC);
        inputHolder = new InputPresenter(this, chatDC);
        morePanel = new ChatMorePanel(this, chatDC);
        morePanel.setChatDc(chatDC);
        morePanel.setSendButton(chatDC.sendButton);
        morePanel.bindInputEditText(chatDC.inputView);
        morePanel.initViews(chatDC.rootView);
        // The picture tab's albums: the picture picked there comes back as a PhotoSelectEvent.
        chatDC.findViewById(R.id.tvAlbum).setOnClickListener(v -> AppNavigator.openPhotoAlbumList(
                AppNavigator.buildChatPhotoConfig(chatEngine.getChatWithId(), null, chatEngine.getChatType(), 0, 0), activity));
    }

    /** The send button on the picture tab: the pictures picked are sent and the panel closes; false when none are. */
    public boolean sendPickedPhotos() {
        if (!morePanel.isMoreViewVisible() || !morePanel.getInputPresenter().hasSelection()) {
            return false;
        }
        for (String path : morePanel.getInputPresenter().getSelectedPaths()) {
            chatEngine.sendPicture(path);
        }
        morePanel.resetInputIfReady();
        morePanel.refreshSendButton();
        return true;
    }

    /** The more panel's gift tab sends gifts to this user: the gift list is asked for. */
    public void enableGifts(UserInfo user) {
        morePanel.setTargetUser(user);
        morePanel.setGiftTabEnabled(true);
        giftManager = new GiftManager(this);
        GiftRequest request = new GiftRequest();
        request.setLabelRequest(MallGiftLabelList.Request.newBuilder().setScene(LiveGiftPublicHolder.GIFT_TYPE_FROM_PALY).build());
        giftManager.getGiftLabelListOrSimple(request);
    }

    /** A gift was sent in this chat: its gift message goes to the user. */
    private void sendGiftMessage(GiftItem gift) {
        chatEngine.send(new BaseChatModel.Builder(context).setMsgType(0).setChatWithUid(chatEngine.getChatWithId()).setFormat(8)
                .setMessage(IMMsgContent.MsgGift.newBuilder().setGiftId(gift.getGiftId()).setGiftName(gift.getGift().getName())
                        .setGiftAmount(gift.getAmount()).setNumContinuous(gift.getAmount()).build()).build());
    }

    /** Whether these photos may be sent in this chat. */
    public boolean canSendPhotos(List<PhotoModel> photoModels) {
        return true;
    }

    /** Back closes the input bar's panel first. */
    public boolean onBackPressed() {
        return inputHolder != null && inputHolder.hidePanel();
    }

    @Override
    public void onResume() {
        super.onResume();
        sendEmptyMessage(MSG_PULL);
    }

    @Override
    public void onPause() {
        super.onPause();
        removeMessages(MSG_PULL);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case MSG_SEND_TEXT:
                chatEngine.sendText((String) message.obj);
                break;
            case MSG_MESSAGES:
                chatDC.setMessages((List<BaseChatModel>) message.obj);
                break;
            case MSG_ADD:
                chatDC.addMessage((BaseChatModel) message.obj);
                break;
            case MSG_SENT:
                chatDC.onMessageUpdated();
                if (((BaseChatModel) message.obj).getSendResult() == 0) {
                    showDefaultError();
                }
                break;
            case MSG_RESEND:
                chatEngine.send((BaseChatModel) message.obj);
                break;
            case MSG_PULL:
                if (chatEngine != null && chatDC != null) {
                    chatEngine.loadMessages();
                    sendEmptyMessageDelayed(MSG_PULL, PULL_MILLIS);
                }
                break;
            case MSG_JUMP:
                MessageJumpUtil.jumpByMessage(this, (BaseChatModel) message.obj);
                break;
            case MSG_USERS:
                for (UserInfo info : (List<UserInfo>) message.obj) {
                    chatDC.putUserInfo(info);
                }
                break;
            case 10000:
                showDefaultError();
                break;
            case 1013:
                giftManager.buyGift((GiftItem) message.obj);
                break;
            case 1014:
                morePanel.onGiftSelected((GiftItem) message.obj);
                if (((GiftItem) message.obj).shouldNotify()) {
                    sendGiftMessage((GiftItem) message.obj);
                }
                break;
            case 2043:
                morePanel.onGiftListLoaded((GiftListData) message.obj);
                break;
            default:
                break;
        }
    }

    /** Pictures picked in the albums: the picture tab keeps them to send, when this chat lets pictures be sent. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhotoSelectEvent event) {
        List<PhotoModel> photos = new ArrayList<>();
        for (String path : event.getValue()) {
            PhotoModel photo = new PhotoModel();
            photo.setPath(path);
            photos.add(photo);
        }
        if (morePanel != null) {
            morePanel.onPhotosSelected(photos);
            morePanel.refreshSendButton();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseChatModel model) {
        if (chatEngine != null && chatDC != null && chatEngine.isOfThisChat(model)) {
            chatDC.addMessage(model);
        }
    }
}
