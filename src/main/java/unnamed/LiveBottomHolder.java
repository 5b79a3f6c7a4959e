package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import androidx.collection.LongSparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.garuda.chatroom.proto.extend.UserRedpacketMsg;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.live.dc.holder.LiveUserInviteHolder;
import com.ixdevex.uplive.live.dc.holder.ShareCommonHolder;
import com.ixdevex.uplive.live.model.LiveShareResponse;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.db.RoomConfigInfoModel;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomStickerOuterClass;
import com.ixdevex.uplive.proto.RoomTurnTableJoin;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom of the room: its chat (the room's messages as lines, newest at the bottom) and the
 * input to say something. A message the user sends goes to the room's presenter (message 1017),
 * which sends it to the room and shows it; a line the room refuses is marked as not sent. Tapping
 * a line opens its sender's card. The like button sends a like to the room (the likes the room
 * hears are counted on it), the share button opens the share panel (bottomDialog) with the app's
 * share channels. The room's other bottom parts (wallet, gift panel, seats, ...) are reached
 * through it.
 */
public class LiveBottomHolder extends BaseDanmakuFragment {

    /** How many lines the chat keeps. */
    public static final int MAX_LINES = 200;

    protected final LiveRoomBase room;
    private final List<AnchorEvent> lines = new ArrayList<>();
    private final ChatAdapter adapter = new ChatAdapter();
    private RecyclerView chatList;
    private View inputLayout;
    private EditText inputText;
    private TextView entryText;
    private TextView tipText;
    private TextView likeButton;
    private int hearts;
    private boolean liked;
    private PopupWindow popupWindow;
    private SeatPresenter animationManager;
    private long commentTypeId;
    private String commentTypeDesc;
    private int bottomState;

    /** The share panel: the app's share channels, one of which shares the room. */
    public Dialog bottomDialog;
    public final BottomGiftHolder giftHolder = new BottomGiftHolder();
    public final GiftPanelRef giftPanel = new GiftPanelRef();
    /** The room's gift panel, opened by the gift button. */
    public final LiveGiftPanel liveGiftPanel;
    /** The room's "more" panel, opened by the more button. */
    public final LiveMorePanel morePanel;
    public LiveUserInviteHolder userInviteHolder;
    public final VoicePanel voicePanel = new VoicePanel();
    public final WaitList waitList = new WaitList();
    private final Wallet wallet = new Wallet();
    private final BadgeHolder badgeHolder = new BadgeHolder();
    private final ProfileHolder profileHolder = new ProfileHolder();
    private final SeatPanel seatPanel = new SeatPanel();
    private final TranslateHolder translateHolder = new TranslateHolder();
    private final FansGroupHolder fansGroupHolder = new FansGroupHolder();
    private final GuardianHolder guardianHolder = new GuardianHolder();

    public LiveBottomHolder(FragmentPresenter2 manager, LiveRoomBase room) {
        super(manager);
        this.room = room;
        this.liveGiftPanel = new LiveGiftPanel(room.hostActivity, room);
        addHolder(liveGiftPanel);
        userInviteHolder = new LiveUserInviteHolder(manager);
        this.morePanel = new LiveMorePanel(manager);
        morePanel.setRoomConfig(room);
        addHolder(morePanel);
        EventBusHelper.register(morePanel);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        chatList = view.findViewById(R.id.rvChatList);
        chatList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        chatList.setAdapter(adapter);
        inputLayout = view.findViewById(R.id.llChatInput);
        inputText = view.findViewById(R.id.etChatInput);
        entryText = view.findViewById(R.id.tvChatEntry);
        tipText = view.findViewById(R.id.tvChatTip);
        liveGiftPanel.initViews(view);
        morePanel.attachView(view);
        morePanel.setRedDotController(new LiveBottomItem(view.findViewById(R.id.vLiveMoreDot)));
        morePanel.setItemClickListener(this::onMoreItemClick);
        view.findViewById(R.id.tvLiveMore).setOnClickListener(v -> morePanel.showPanel());
        view.findViewById(R.id.tvLiveGift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liveGiftPanel.showPopNormal();
            }
        });
        entryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInput();
            }
        });
        view.findViewById(R.id.tvChatSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendInput();
            }
        });
        likeButton = view.findViewById(R.id.tvLiveLike);
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLike();
            }
        });
        bottomDialog = createSharePanel();
        view.findViewById(R.id.tvLiveShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.show();
            }
        });
        inputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendInput();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onRelease() {
        EventBusHelper.unregister(morePanel);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /** The room's emoji panel (the more panel's emoji item), made when first opened. */
    public EmojiPresenter emojiPresenter;

    /** A "more" item whose work lies outside the panel. */
    void onMoreItemClick(LiveBottomIconItem item) {
        switch (item.getType()) {
            case LiveMorePanel.TYPE_BROADCAST:
                showInput();
                break;
            case LiveMorePanel.TYPE_TRANSLATE:
                translateHolder.visible = !translateHolder.visible;
                showTip(manager.getString(translateHolder.visible ? R.string.live_translate_on : R.string.live_translate_off));
                break;
            case LiveMorePanel.TYPE_HOST_MALL:
                if (item.getExtra() != null) {
                    AppNavigator.openWebViewWithUrl(manager.getActivity(), String.valueOf(item.getExtra()));
                }
                break;
            case LiveMorePanel.TYPE_COMPETITION:
                AppNavigator.openWebViewWithUrl(manager.getActivity(), APIConfigs.crowdfundingUrl());
                break;
            case LiveMorePanel.TYPE_SHARE:
                // the room's link is copied to be shared
                LiveShareResponse share = new LiveShareResponse();
                share.setChannel(PP_SHARE_CHANNEL.COPY_LINK);
                share.setTitle(room.getRoomInfo() != null ? room.getRoomInfo().getRoomTitle() : "");
                share.setShareUrl(APIConfigs.profileShareUrl(PP_SHARE_CHANNEL.COPY_LINK, "", String.valueOf(room.getAnchorUid())));
                room.showShare(share);
                break;
            case LiveMorePanel.TYPE_EMOJI:
                if (emojiPresenter == null) {
                    emojiPresenter = new EmojiPresenter(room);
                    emojiPresenter.emojiHolder.initViews(rootView);
                }
                emojiPresenter.emojiHolder.show();
                break;
            default:
                break;
        }
    }

    /**
     * The more panel's interactive item: the seats' spin wheel. The backend spins it over the
     * room's seats; the wheel turns onto the seat it stopped on and tells what the user there got.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowGiftPanelEvent event) {
        if (!isActive) {
            // only the room on screen spins
            return;
        }
        LiveApi.post(APIConfigs.turntableJoinUrl(), RoomTurnTableJoin.Request.newBuilder().setRoomId(room.getRoomId()).build(),
                RoomTurnTableJoin.Response.parser(), (code, value) -> {
                    if (code == ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH) {
                        openRecharge(LiveUtils.RECHARGE_FROM_LIVE);
                    } else if (code != ResultResponse.Code.SC_SUCCESS || value == null) {
                        manager.showToast(R.string.live_spin_closed);
                    } else {
                        showSpinWheel(value);
                    }
                });
    }

    private void showSpinWheel(RoomTurnTableJoin.Response spin) {
        spinWheel = new SpinWheelPopup(manager.getContext(), spin.getUsersList(), false,
                new SeatManager.SpinInfo(spin.getCurrentNum(), spin.getTotalNum(), spin.getCoin()));
        spinWheel.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        spinWheel.startSpin();
        String winner = "";
        for (Constant.UserInfo user : spin.getUsersList()) {
            if (user.getUId() == spin.getWinnerUid()) {
                winner = user.getUserName();
            }
        }
        spinWheel.showAward(spin.getWinnerUid(), manager.getString(R.string.live_spin_award, winner, spin.getAward()),
                winner, spin.getAward(), true);
    }

    /** The seats' spin wheel while it shows. */
    public SpinWheelPopup spinWheel;

    // ---- the chat ----

    /** Adds a line to the chat (the oldest goes once the chat holds MAX_LINES). */
    public void addMessage(AnchorEvent event) {
        if (event == null) {
            return;
        }
        if (event.getBody() instanceof ConnectorUser.UserLikeResponse && event.getText() == null) {
            event.setText(manager.getString(R.string.room_chat_liked));
        } else if (event.getBody() instanceof ConnectorSystem.SystemUserBroadcast && event.getText() == null) {
            event.setText(manager.getString(R.string.room_chat_entered));
        } else if (event.getBody() instanceof ConnectorUser.UserGift && event.getText() == null) {
            ConnectorUser.UserGift gift = (ConnectorUser.UserGift) event.getBody();
            event.setText(StringFormatter.format(manager.getString(R.string.room_chat_gift), gift.getGiftName(), Math.max(1, gift.getGiftAmount())));
        } else if (event.getBody() instanceof ConnectorUser.ExpressionMsg && event.getText() == null) {
            event.setText(manager.getString(R.string.room_chat_emoji));
        } else if (event.getBody() instanceof ConnectorUser.UserBroadcast && event.getText() == null) {
            event.setText(StringFormatter.format(manager.getString(R.string.room_chat_followed), ((ConnectorUser.UserBroadcast) event.getBody()).getRName()));
        } else if (event.getBody() instanceof UserRedpacketMsg.UserRedpacket && event.getText() == null) {
            Constant.UserInfo user = event.getUserInfo();
            event.setText((user != null ? user.getUserName() + " " : "") + manager.getString(R.string.redPacketMessage)
                    + ": " + manager.getString(R.string.redPacketContent));
        } else if (event.getBody() instanceof ConnectorSystem.MultiliveMsg && event.getPkStatus() != null) {
            // a PK's start or result, as the PK tells it (not its raw content)
            event.setText(event.getExtra(16) instanceof String ? (String) event.getExtra(16) : event.getPkStatus().getPkStartText(manager));
            event.setSystemStyle(true);
        }
        lines.add(event);
        if (lines.size() > MAX_LINES) {
            lines.remove(0);
        }
        adapter.notifyDataSetChanged();
        if (chatList != null) {
            chatList.scrollToPosition(lines.size() - 1);
        }
    }

    public void addChatMessage(AnchorEvent event) {
        addMessage(event);
    }

    public void appendChatMessage(AnchorEvent event) {
        addMessage(event);
    }

    public void handleMessage(AnchorEvent event) {
        addMessage(event);
    }

    public void handleGuardMsg(AnchorEvent event) {
        event.setSystemStyle(true);
        addMessage(event);
    }

    public void handleSeatNotice(AnchorEvent event) {
        event.setSystemStyle(true);
        addMessage(event);
    }

    public void showChatGift(AnchorEvent event, GiftModel gift) {
        event.setGift(gift);
        addMessage(event);
    }

    /** A line pinned at the top of the chat (shown as the first line while it lasts). */
    public void showTopMessage(AnchorEvent event) {
        event.setHighlight(true);
        addMessage(event);
    }

    public void showBarrage(AnchorEvent event) {
        event.setBarrage(true);
    }

    /** The room refused a message of the user: its lines (copies of it) show as not sent. */
    public void markNotSent(AnchorEvent sent) {
        for (AnchorEvent line : lines) {
            if (line.getSequence() == sent.getSequence()) {
                line.setSendFailed(true);
            }
        }
        refreshMessages();
    }

    public void refreshMessages() {
        adapter.notifyDataSetChanged();
    }

    /** The lines the chat shows now, oldest first. */
    public List<AnchorEvent> getLines() {
        return new ArrayList<>(lines);
    }

    /** The name a user has in the chat (from their last line), else "". */
    public String getUserName(long uid) {
        for (int i = lines.size() - 1; i >= 0; i--) {
            Constant.UserInfo user = lines.get(i).getUserInfo();
            if (user != null && user.getUId() == uid) {
                return user.getUserName();
            }
        }
        return "";
    }

    /** How a line reads: "name: words", or the words alone for the room's own lines. */
    public static String lineText(AnchorEvent event) {
        String text = event.getDisplayText();
        if (text == null) {
            text = "";
        }
        Constant.UserInfo user = event.getUserInfo();
        if (event.isSystemStyle() || user == null || TextUtils.isEmpty(user.getUserName()) || !event.isShowName()) {
            return text;
        }
        return user.getUserName() + ": " + text;
    }

    // ---- the input ----

    public void showInput() {
        showInput(null);
    }

    /** Opens the input, starting with the given text (an answer to a user), and the keyboard. */
    public void showInput(String prefill) {
        if (inputLayout == null) {
            return;
        }
        inputLayout.setVisibility(View.VISIBLE);
        entryText.setVisibility(View.GONE);
        if (prefill != null) {
            inputText.setText(prefill);
            inputText.setSelection(prefill.length());
        }
        inputText.requestFocus();
        InputMethodManager ime = (InputMethodManager) manager.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (ime != null) {
            ime.showSoftInput(inputText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideSoftKeyboard() {
        if (inputLayout == null) {
            return;
        }
        InputMethodManager ime = (InputMethodManager) manager.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (ime != null) {
            ime.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
        }
        inputLayout.setVisibility(View.GONE);
        entryText.setVisibility(View.VISIBLE);
    }

    public boolean isInputShowing() {
        return inputLayout != null && inputLayout.getVisibility() == View.VISIBLE;
    }

    /** Says the input's words in the room; empty words send nothing. */
    public void sendInput() {
        String text = inputText.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        Constant.UserInfo me = UserPrefs.buildRoomUserInfo(room.getRoomInfo());
        AnchorEvent event = new AnchorEvent(0);
        event.setMsgType(ChatConnector.TYPE_TEXT);
        event.setUserInfo(me);
        event.setBody(ConnectorUser.UserResponse.newBuilder()
                .addUReq(ConnectorUser.UserRequest.newBuilder().setUserInfo(me).setContent(text))
                .build());
        inputText.setText("");
        hideSoftKeyboard();
        manager.sendMessage(manager.obtainMessage(1017, event));
    }

    /** Likes the show: the room hears it (the user's first like of the room as such). */
    public void sendLike() {
        Constant.UserInfo me = UserPrefs.buildRoomUserInfo(room.getRoomInfo());
        AnchorEvent event = new AnchorEvent(8);
        event.setMsgType(ChatConnector.TYPE_LIKE);
        event.setUserInfo(me);
        event.setBody(ConnectorUser.UserLikeResponse.newBuilder()
                .addULikeReq(ConnectorUser.UserLikeRequest.newBuilder().setUserInfo(me).setIsFirst(!liked)).build());
        liked = true;
        manager.sendMessage(manager.obtainMessage(1017, event));
    }

    /** A like reached the room (message 1010): the like button counts it. */
    public void onHeart() {
        hearts++;
        if (likeButton != null) {
            likeButton.setText(String.valueOf(hearts));
        }
    }

    /** The share panel over the app's share channels; a channel shares the room's host page. */
    private Dialog createSharePanel() {
        if (LiveUtils.sharechannellist.isEmpty()) {
            LiveUtils.sharechannellist.add(new ShareChannelInfo(PP_SHARE_CHANNEL.FACEBOOK, R.string.room_share_facebook, R.drawable.set_button_rounded_14));
            LiveUtils.sharechannellist.add(new ShareChannelInfo(PP_SHARE_CHANNEL.TWITTER, R.string.room_share_twitter, R.drawable.set_button_rounded_14));
            LiveUtils.sharechannellist.add(new ShareChannelInfo(PP_SHARE_CHANNEL.WHATSAPP, R.string.room_share_whatsapp, R.drawable.set_button_rounded_14));
            LiveUtils.sharechannellist.add(new ShareChannelInfo(PP_SHARE_CHANNEL.COPY_LINK, R.string.im_copy_link, R.drawable.set_button_rounded_14));
        }
        final List<ShareItem> items = new ArrayList<>();
        for (ShareChannelInfo info : LiveUtils.sharechannellist) {
            items.add(new ShareItem(manager.getString(info.nameRes), info.iconRes, false));
        }
        final Dialog dialog = new Dialog(manager.getActivity());
        View panel = LayoutInflater.from(manager.getActivity()).inflate(R.layout.live_room_share, null);
        dialog.setContentView(panel);
        new ShareCommonHolder(manager, panel, items, 4).setListener(new ShareItemClickListener() {
            @Override
            public void onShareItemClick(ShareItem item) {
                dialog.dismiss();
                LiveShareResponse share = new LiveShareResponse();
                share.setChannel(LiveUtils.sharechannellist.get(items.indexOf(item)).channel);
                share.setTitle(room.getAuthorUserName());
                share.setContent(room.getAuthorUserName());
                share.setShareUrl(AppNavigator.buildProfileDeepLink(room.getAnchorUid()));
                room.showShare(share);
            }
        });
        return dialog;
    }

    public void onKeyboardHeightChanged(int height, int orientation) {
        if (height == 0 && isInputShowing()) {
            hideSoftKeyboard();
        }
    }

    public void setCommentType(long typeId, String typeDesc) {
        this.commentTypeId = typeId;
        this.commentTypeDesc = typeDesc;
    }

    /** A hint over the chat (for a few seconds). */
    public void showTip(String text) {
        if (tipText == null || TextUtils.isEmpty(text)) {
            return;
        }
        tipText.setText(text);
        tipText.setVisibility(View.VISIBLE);
        tipText.removeCallbacks(hideTip);
        tipText.postDelayed(hideTip, 3000);
    }

    private final Runnable hideTip = new Runnable() {
        @Override
        public void run() {
            if (tipText != null) {
                tipText.setVisibility(View.GONE);
            }
        }
    };

    /** The back key closes the gift panel or the more panel while it is open. */
    @Override
    public boolean onBackPressedClose() {
        return liveGiftPanel.consumeBackPressed() || morePanel.consumeBackPressed();
    }

    // ---- the room's other bottom parts ----

    public void resetBottom() {
        lines.clear();
        liked = false;
        hearts = 0;
        if (likeButton != null) {
            likeButton.setText(R.string.room_like_button);
        }
        adapter.notifyDataSetChanged();
        if (inputLayout != null) {
            hideSoftKeyboard();
        }
        bottomState = 0;
    }

    public void updateBottomState(int state) {
        this.bottomState = state;
    }

    public int getBottomState() {
        return bottomState;
    }

    /** Hides the chat while a part of the room takes its place (show false), or brings it back. */
    public void setOverlay(boolean show, boolean keepInput) {
        if (chatList != null) {
            chatList.setVisibility(show ? View.GONE : View.VISIBLE);
        }
        if (!keepInput && isInputShowing()) {
            hideSoftKeyboard();
        }
    }

    public void bindAnimationManager(SeatPresenter animationManager) {
        this.animationManager = animationManager;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public Wallet getWallet() {
        return wallet;
    }

    public GiftPanelRef getGiftPanel() {
        return giftPanel;
    }

    /** The gift panel once its view is there, else null. */
    public GiftPanelRef getGiftPanelView() {
        return giftPanel.view != null ? giftPanel : null;
    }

    public BadgeHolder getBadgeHolder() {
        return badgeHolder;
    }

    public ProfileHolder getProfileHolder() {
        return profileHolder;
    }

    public SeatPanel getSeatPanel() {
        return seatPanel;
    }

    public TranslateHolder getTranslateHolder() {
        return translateHolder;
    }

    public boolean isTranslateVisible() {
        return translateHolder.visible;
    }

    public FansGroupHolder getFansGroupHolder() {
        return fansGroupHolder;
    }

    public GuardianHolder getGuardianHolder() {
        return guardianHolder;
    }

    /** The room's mics (the same part as the room's conference holder). */
    public ConferenceHolder getConferenceHolder() {
        return room.getConferenceHolder();
    }

    public ConferenceHolder getConferenceView() {
        return room.getConferenceHolder();
    }

    public BaseDanmakuFragment getChatPanel() {
        return this;
    }

    public void updateProfile(ProfileModel model) {
        profileHolder.updateProfile(model);
    }

    public void onConfigInfo(RoomConfigInfoModel config) {
        refreshGiftPanel();
    }

    public void onFollowResult(FollowEvent event) {
        refreshMessages();
    }

    public void onGiftSent() {
        giftPanel.sent++;
    }

    public void onGiftoListLoaded(GiftListData data) {
        giftPanel.setGifts(data != null ? data.getGiftList() : null);
    }

    public void setGiftList(GiftListResponse response) {
        giftPanel.setGifts(response != null ? response.getGiftModels() : null);
    }

    public void setGiftTabs(GiftListResponse response) {
        giftPanel.tabs = response != null ? response.getLabels() : null;
    }

    public void setGiftTabs(List<?> tabs) {
        giftPanel.tabs = tabs;
    }

    public void refreshGiftList() {
        giftPanel.setGifts(room.getAllGiftList());
    }

    public void refreshGiftPanel() {
        refreshGiftList();
    }

    public void refreshGameEntrance() {
        refreshMessages();
    }

    public void setRankList(List<RankItem> list) {
        seatPanel.rank = list;
    }

    public void showBarrage(GiftItem item) {
        giftHolder.playGift(item);
    }

    public void showFireworks(GiftItem item) {
        giftHolder.playGift(item);
    }

    public void showPlanetEffect(GiftItem item) {
        giftHolder.playGift(item);
    }

    public void showDelayHint(long delay, boolean now) {
        showTip(manager.getString(R.string.live_gift_delay_hint));
    }

    public void showGiftTip(long delay, boolean now) {
        showTip(manager.getString(R.string.gift_send_first));
    }

    public void showGiftGuide() {
        showTip(manager.getString(R.string.gift_send_first));
    }

    public void updateGiftDelay(long delay, boolean now) {
        giftPanel.delay = delay;
    }

    public void updatePackInfo(PackInfo info) {
        giftPanel.packInfo = info;
    }

    public void updateStickers(List<RoomStickerOuterClass.RoomSticker> stickers) {
        giftPanel.stickers = stickers;
    }

    public void showShareResponse(LiveShareResponse response) {
        showTip(manager.getString(R.string.live_share_success));
    }

    public void hideViolationNotice() {
        if (tipText != null) {
            tipText.setVisibility(View.GONE);
        }
    }

    public void dispatch(ControllerEvent event) {
        if (event != null && event.getText() != null) {
            showTip(event.getText());
        }
    }

    public void onPkEvent(PkEvent event) {
        refreshMessages();
    }

    public void onRoomEvent(RoomEvent event) {
        refreshMessages();
    }

    public void onSeatEvent(SeatEvent event) {
        refreshMessages();
    }

    public void onTabEvent(TabEvent event) {
        refreshMessages();
    }

    public void onTranslated(ChatGiftMessage message) {
        translateHolder.visible = false;
        refreshMessages();
    }

    public void onUserJoin(int uid, View contentView) {
        seatPanel.addUser(uid);
    }

    public void updateSeatUsers(List<Long> uids) {
        seatPanel.setUsers(uids);
    }

    public void setExpressionState(int state) {
        seatPanel.expressionState = state;
    }

    public void updateGuardLevel(int level) {
        guardianHolder.level = level;
    }

    // ---- the chat's list ----

    private final class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.LineHolder> {

        final class LineHolder extends RecyclerView.ViewHolder {
            final TextView text;

            LineHolder(View view) {
                super(view);
                text = view.findViewById(R.id.tvChatText);
            }
        }

        @NonNull
        @Override
        public LineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LineHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.live_chat_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LineHolder holder, int position) {
            final AnchorEvent event = lines.get(position);
            holder.text.setTextColor(manager.getColor(event.isSystemStyle() ? R.color.live_chat_system : R.color.live_chat_user));
            holder.itemView.setOnClickListener(null);
            if (!(event.getPayload() instanceof UserRedpacketMsg.UserRedpacket)) {
                // a line that holds a link opens it (ChatLinkHolder), another its sender's card
                ChatLinkHolder link = new ChatLinkHolder(manager);
                link.plainClick = () -> room.onMsgTextClick(event);
                link.bind(holder.text, event);
                if (event.isSendFailed()) {
                    holder.text.append(" " + manager.getString(R.string.room_chat_not_sent));
                }
            } else {
                // a red packet's line: a tap grabs it
                holder.text.setOnClickListener(null);
                holder.text.setClickable(false);
                holder.text.setMovementMethod(null);
                holder.text.setText(lineText(event));
                if (room instanceof BaseLiveDelegate) {
                    holder.itemView.setOnClickListener(v -> ((BaseLiveDelegate) room).grabRedPacket(event));
                }
            }
        }

        @Override
        public int getItemCount() {
            return lines.size();
        }
    }

    /** The user's diamonds as the bottom shows them. */
    public static class Wallet {
        private long diamond;

        public void updateDiamond(long diamond) {
            this.diamond = diamond;
        }

        public long getDiamond() {
            return diamond;
        }
    }

    /** The gift panel as the bottom knows it: its gifts, tabs and the user's balance. */
    public static class GiftPanelRef {
        View view;
        long balance;
        long delay;
        int sent;
        PackInfo packInfo;
        List<?> tabs;
        List<RoomStickerOuterClass.RoomSticker> stickers;
        private final List<GiftModel> gifts = new ArrayList<>();

        public void updateBalance(long balance) {
            this.balance = balance;
        }

        public long getBalance() {
            return balance;
        }

        /** The price of the gift the balance could not pay, shown in the panel's balance tip. */
        long balanceTipPrice;

        public void showBalanceTip(long price) {
            this.balanceTipPrice = price;
        }

        void setGifts(List<GiftModel> list) {
            gifts.clear();
            if (list != null) {
                gifts.addAll(list);
            }
        }

        public List<GiftModel> getGifts() {
            return gifts;
        }

        /** The room's gifts by id, to find a gift of a message. */
        private LongSparseArray<GiftModel> giftMap = new LongSparseArray<>();
        private long gtoBalance;
        /** How many gift panels (pages) fit the screen. */
        private int maxPanelCount;

        public void setGiftMap(LongSparseArray<GiftModel> giftMap) {
            this.giftMap = giftMap == null ? new LongSparseArray<>() : giftMap;
        }

        public void updateGtoBalance(long gtoBalance) {
            this.gtoBalance = gtoBalance;
        }

        public void setMaxPanelCount(int maxPanelCount) {
            this.maxPanelCount = maxPanelCount;
        }

        /** Closes the panel. */
        public void dismiss() {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /** The gifts the bottom plays as they are sent, and the user's diamonds. */
    public static class BottomGiftHolder {
        private long diamond;
        private final List<GiftItem> played = new ArrayList<>();

        public void updateDiamond(long diamond) {
            this.diamond = diamond;
        }

        /** The user's gifto balance. */
        private long gtoBalance;

        public void updateGtoBalance(long gtoBalance) {
            this.gtoBalance = gtoBalance;
        }

        public void playGift(GiftItem item) {
            played.add(item);
        }

        public List<GiftItem> getPlayed() {
            return played;
        }

        /** The count of the gift being sent, as the bottom shows it. */
        private int count;

        public void updateCount(int count) {
            this.count = count;
        }

        /** Closes what the holder shows: the played gifts are cleared. */
        public void dismiss() {
            played.clear();
        }

        /** The pack gift picked to send; the pack is asked for again when its state changed. */
        private GiftItem packSelection;
        private boolean packReloadNeeded;
        /** Where the recharge panel was opened from, -1 while it is not open. */
        private long rechargeFrom = -1L;

        public void onPackGiftExpired(GiftItem item) {
            if (item == packSelection) {
                packSelection = null;
            }
            packReloadNeeded = true;
        }

        public void clearPackSelection() {
            packSelection = null;
        }

        public void reloadPack() {
            packReloadNeeded = true;
        }

        public void showRecharge(long from) {
            rechargeFrom = from;
        }
    }

    /** The unread count on the bottom's message button. */
    public static class BadgeHolder {
        private int count;

        public void setCount(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }
    }

    /** The current user's profile as the bottom shows it. */
    public static class ProfileHolder {
        private ProfileModel profile;

        public void updateProfile(ProfileModel profile) {
            this.profile = profile;
        }

        public ProfileModel getProfile() {
            return profile;
        }
    }

    /** The seats a gift can be sent to, and the ranking of the room's senders. */
    public static class SeatPanel {
        private final List<Long> users = new ArrayList<>();
        private final List<Long> selected = new ArrayList<>();
        private long amount;
        List<RankItem> rank;
        int expressionState;

        void addUser(long uid) {
            if (!users.contains(uid)) {
                users.add(uid);
            }
        }

        void setUsers(List<Long> uids) {
            users.clear();
            if (uids != null) {
                users.addAll(uids);
            }
        }

        public List<Long> getSelectedUids() {
            return new ArrayList<>(selected);
        }

        public void updateAmount(long amount) {
            this.amount = amount;
        }

        public long getAmount() {
            return amount;
        }

        /** The users on the seats, by seat index. */
        private final java.util.Map<Integer, Constant.UserInfo> seats = new java.util.HashMap<>();
        private long userAccount;

        public void setSeatUser(int index, Constant.UserInfo user) {
            clearSeatUser(index);
            seats.put(index, user);
            addUser(user.getUId());
        }

        /** Empties the seat; its user is no more a gift's receiver. */
        public void clearSeatUser(int index) {
            Constant.UserInfo user = seats.remove(index);
            if (user != null) {
                users.remove(Long.valueOf(user.getUId()));
                selected.remove(Long.valueOf(user.getUId()));
            }
        }

        public void updateUserAccount(long userAccount) {
            this.userAccount = userAccount;
        }
    }

    /** The translation of a chat line while it is shown. */
    public static class TranslateHolder {
        boolean visible;

        public void dismiss() {
            visible = false;
        }
    }

    /** The host's fans group: the dialog to create it. */
    public class FansGroupHolder {
        public void showCreateDialog() {
            manager.showToast(R.string.fans_group_create_hint);
        }
    }

    /** The user's guardian state in the room. */
    public static class GuardianHolder {
        int level;
        BuyGuardianResult lastBuy;

        public void onBuyGuardianSuccess(BuyGuardianResult result) {
            this.lastBuy = result;
        }
    }

    /** The mute switch of a voice room's seats. */
    public static class VoicePanel {
        private boolean muted;

        public void setMuted(boolean muted) {
            this.muted = muted;
        }

        public boolean isMuted() {
            return muted;
        }
    }

    /** The users waiting for a mic. */
    public static class WaitList {
        private final List<Object> list = new ArrayList<>();

        public void setWaitList(List<?> waiting) {
            list.clear();
            if (waiting != null) {
                list.addAll(waiting);
            }
        }

        public int size() {
            return list.size();
        }
    }
}
