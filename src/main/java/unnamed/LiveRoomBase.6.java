package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import androidx.collection.LongSparseArray;

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.live.balloon.BalloonMainDialog;
import com.ixdevex.uplive.live.conference.ConferenceWindow;
import com.ixdevex.uplive.live.dc.holder.LiveDreamGiftHolder;
import com.ixdevex.uplive.live.dc.holder.LivePkHolder;
import com.ixdevex.uplive.live.dc.holder.LiveTopHolder;
import com.ixdevex.uplive.live.dc.holder.LiveWebViewDialog;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.live.widget.LiveFrameLayout;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.db.RoomConfigInfoModel;
import com.ixdevex.uplive.model.json.TreasureInfo;
import com.ixdevex.uplive.player.LivePlayerDelegate;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.widget.keyboardheight.KeyboardHeightObserver;
import com.cia.lv.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@NBSInstrumented
public abstract class LiveRoomBase extends BaseLiveFragment2 implements RoomEventListener, LiveRoomCallback, KeyboardHeightObserver, UserInfoManager.UserInfoListener {

    public ChatHolder2 liveController;

    private EventPresenter chatHolder2;

    private ListenPresenter liveEventBinder;

    private KeyboardHolder liveRoomPresenter;

    public SeatController giftHolder;

    private SeatPresenter animationManager2;

    private ChatController chatController;

    public LiveTopHolder topHolder;

    private ShareManager roomPresenter;

    private LiveUiController liveUiController;

    private ChatPresenter liveEventRouter;

    private PkInfoHolder broadcastHolder;

    public LiveRoomAction giftBoard;

    private CarPreviewController liveMessageHolder;

    public BottomChatPresenter chatPresenter;

    private AnimationManager animationManager;

    public LiveGameManager guardPanel;

    public ProfilePopup attentionController;

    private GuardianOpenDialog dataSource;

    private HostManager hostManager;

    private GiftPanel gifFlowHandler;

    public LiveEventListener liveGiftHandler;

    public DialogManager liveRoomHolder;

    private LiveFloatHolder liveContext;

    public MiniShowManager miniShowManager;

    public FightListener fightListener;

    public SeatManager expressionHolder;

    public LiveDreamGiftHolder dreamGiftHolder;

    private View boxView;

    private SimpleDraweeView avatarView;

    public ConferenceController chatHolder;

    public final LongSparseArray<ConferenceWindow> conferenceWindows;

    public ViewGroup leftContainer;

    public boolean isHost;

    private boolean liveStateFlag;

    public boolean holdersVisible;

    public boolean headerAllowed;

    public Map<String, Long> lastSendTimes;

    private boolean headerSuppressed;

    public boolean canShowMount;

    private final String mountTag;

    public UserInfoManager roomRightsChecker;

    private View delayGiftView;

    public DelayGiftState currentDelayGift;

    public LiveWebViewDialog webViewDialog;

    public int pendingCount;

    private boolean delayHintEnabled;

    private Runnable delayGiftRunnable;

    public BalloonMainDialog balloonDialog;

    public LivePkHolder pkHolder2;

    private List<ConnectorSystem.TopThree> topThreeList;

    public ChatMessage currentMessage;

    public ConnectorUser.UserFight userFight;

    public boolean hasBoughtGuardian;

    public List<BaseDialogFragment> configChangeListeners;

    private List<RoomHolder> connectorList;

    private List<StreamRequest> pendingItems;

    public LiveFrameLayout liveFrameLayout;

    public String logTag;

    private LongSparseArray<GiftModel> giftCache;

    public RoomInfoModel roomInfo;

    private List<Integer> downloadingGiftIds;

    public AnchorInfo liveHouseInfo;

    private TreasureInfo treasureInfo;

    private void handleTopThreeMsg(ChatMessage kc) {
        // Data of any other type is ignored.
        if (kc.getData() != null && kc.getData() instanceof ConnectorSystem.TopThreeMsg) {
            ConnectorSystem.TopThreeMsg connectorMsg = (ConnectorSystem.TopThreeMsg) kc.getData();
            // The list is replaced only when the message carries 1 to 3 entries. An empty or
            // longer list leaves the previous top three untouched.
            if (ListUtil.isNotEmpty(connectorMsg.getTopThreesList()) && connectorMsg.getTopThreesList().size() <= 3) {
                LogUtil.debug("updateTopThreeData", "handelMouthRankUpdateMsg" + connectorMsg.getTopThreesList());
                topThreeList.clear();
                topThreeList.addAll(connectorMsg.getTopThreesList());
            }
        }
    }


    public void showBalloonDialog(BalloonConfig balloonConfig) {
        balloonDialog = new BalloonMainDialog(this, hostActivity);
        balloonDialog.setConfig(balloonConfig);
        ClientReporter.INSTANCE.saveEvent(ClientReporter.INSTANCE.getBalloonIcon());
    }

    /**
     * True when key was sent within the last `time` ms, inclusive. For example, last at 10000, now
     * 10500 and time 500 gives 500 <= 500, which is true. A key never recorded gives false.
     */
    private boolean isRecentlySent(String key, long time) {
        if (lastSendTimes.containsKey(key)) {
            long lastTime = lastSendTimes.get(key);
            long now = System.currentTimeMillis();
            return now - lastTime <= time;
        }
        return false;
    }

    /**
     * The order of checks is the rule. The host always gets its own uid, and a non-null roomInfo
     * wins even if its uid is 0. liveHouseInfo counts only with a positive uid, and 0 means
     * unknown.
     */
    public long getAnchorUid() {
        if (isHost) {
            return UserManager.getUserId();
        } else if (roomInfo != null) {
            return roomInfo.getUid();
        } else if (liveHouseInfo != null && liveHouseInfo.getUid() > 0) {
            return liveHouseInfo.getUid();
        }
        return 0;
    }

    /**
     * Expects JSON content with an integer "type". Any parse or cast failure is caught and only
     * logged, so a malformed notice is simply dropped.
     */
    public void handleMultiMsgNotify(ChatMessage kc, ConnectorSystem.MultiliveMsg multliveMsg) {
        try {
            if (TextUtils.isEmpty(multliveMsg.getContent())) {
                return;
            }
            LogUtil.debug(logTag, "handelMultiMsgNotify content " + multliveMsg.getContent() + " msgid = " + kc.getMsgId() + " , getUserInfo = " + kc.getUserInfo() + " rUserinfo = " + multliveMsg.getUserInfo());
            String hintMsg = null;
            JsonObject contentObj = new JsonParser().parse(multliveMsg.getContent()).getAsJsonObject();
            Constant.UserInfo senderInfo = kc.getUserInfo();
            Constant.UserInfo receiverInfo = multliveMsg.getUserInfo();
            if (contentObj.has("type") && senderInfo != null && receiverInfo != null) {
                // A notice whose sender and receiver share a uid produces no hint.
                if (senderInfo.getUId() == receiverInfo.getUId()){
                    return;
                }

                // Type 4 checks the video flag before the voice flag, so a message carrying both
                // reports only the video change. A flag of 1 means opened, any other positive
                // value means closed, and 0 or a missing flag leaves no hint for that channel.
                switch (contentObj.get("type").getAsInt()) {
                    case 1:
                        hintMsg = StringFormatter.format(hostActivity.getString(R.string.multi_notity_invite), senderInfo.getUserName(), receiverInfo.getUserName());
                        break;
                    case 2:
                        // Type 2 passes the receiver's name first and the sender's second, the
                        // reverse of the other types, to fit that string's placeholders.
                        hintMsg = StringFormatter.format(hostActivity.getString(R.string.multi_notify_reject_by_user), receiverInfo.getUserName(), senderInfo.getUserName());
                        break;
                    case 3:
                        hintMsg = StringFormatter.format(hostActivity.getString(R.string.multi_notity_kickout), senderInfo.getUserName(), receiverInfo.getUserName());
                        break;
                    case 4:
                        int voice = contentObj.has("voiceFlag") ? contentObj.get("voiceFlag").getAsInt() : 0;
                        int video = contentObj.has("videoFlag") ? contentObj.get("videoFlag").getAsInt() : 0;
                        if (video > 0) {
                            if (video == 1) {
                                hintMsg = StringFormatter.format(hostActivity.getString(R.string.multi_notify_video_open), senderInfo.getUserName(), receiverInfo.getUserName());
                            } else {
                                hintMsg = StringFormatter.format(hostActivity.getString(R.string.multi_notify_video_close), senderInfo.getUserName(), receiverInfo.getUserName());
                            }
                        } else if (voice > 0) {
                            if (voice == 1) {
                                hintMsg = StringFormatter.format(hostActivity.getString(R.string.multi_notify_mic_open), senderInfo.getUserName(), receiverInfo.getUserName());
                            } else {
                                hintMsg = StringFormatter.format(hostActivity.getString(R.string.multi_notify_mic_close), senderInfo.getUserName(), receiverInfo.getUserName());
                            }
                        }
                        break;
                    case 5:
                        hintMsg = StringFormatter.format(hostActivity.getString(R.string.multi_notify_delete_wait), senderInfo.getUserName(), receiverInfo.getUserName());
                        break;
                }
                // Only types 1 to 5 can yield a hint. In that case the incoming kc itself is
                // rewritten into a purple, non-clickable system hint and reused as the chat entry.
                if (!TextUtils.isEmpty(hintMsg)) {
                    kc.setShowIcon(false);
                    kc.setColorRes(R.string.live_msg_purple);
                    kc.setSystemHint(true);
                    kc.setClickable(false);
                    kc.setContent(StringFormatter.format(hostActivity.getString(R.string.live_msg_purple), hintMsg));
                    kc.setContentType(1);
                    chatPresenter.addMessage(kc);
                    LogUtil.debug(logTag, "handelMultiMsgNotify msgHint = " + hintMsg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.debug(logTag, "handelMultiMsgNotify error = " + e.getMessage());
        }

    }

    public void resetGiftFlow() {
        gifFlowHandler.reset();
    }

    public void handlePkEvent(PkEvent pkEvent) {
        chatPresenter.onPkEvent(pkEvent);
    }

    public void updateFollowState(boolean follow, long toUid) {
        attentionController.updateFollowState(follow, toUid);
        topHolder.updateFollowState(follow, toUid);
    }

    /**
     * holdersVisible is set first because updateChatVisibility, called last, reads it. A holder
     * whose showOrHide throws is logged, and it still gets refresh in room type two.
     */
    public void showOrHideHolders(boolean show) {
        holdersVisible = show;
        for (BaseDialogFragment holder : configChangeListeners) {
            try {
                holder.showOrHide(show);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.debug(logTag, "showOrHide error holder = " + holder + " msg = " + e.getMessage());
            }
            if (show && isRoomTypeTwo()) {
                holder.refresh();
            }
        }

        // The delay gift view is toggled only while a delay gift is current.
        if (delayGiftView != null && currentDelayGift != null) {
            int visibility = show ? View.VISIBLE : View.GONE;
            delayGiftView.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(delayGiftView, visibility);
        }
        updateChatVisibility();
    }

    public BottomChatPresenter getChatPresenter() {
        return chatPresenter;
    }

    /**
     * Expects {"backgroundUrl":{"android":url}}. Parse errors are not caught here and reach the
     * caller.
     */
    public void handleBackgroundUrlUpdate(ChatMessage kc, String content) {
        LogUtil.debug("multiLiveRoomBgUrl", "handleBackgroundUrlUpdate json " + content);
        if (!TextUtils.isEmpty(content)) {
            JsonObject contentObj = new JsonParser().parse(content).getAsJsonObject();
            if (contentObj.has("backgroundUrl")) {
                JsonObject bgObj = contentObj.getAsJsonObject("backgroundUrl");
                if (bgObj.has("android")) {
                    String url = bgObj.get("android").getAsString();
                    setBackgroundUrl(url);
                }
            }
        }
    }

    public void onSoftKeyboardHidden() {
        LogUtil.debug("KeyboardHeightProvider", "baselivedc hide soft");
        if (chatPresenter != null) {
            chatPresenter.hideSoftKeyboard();
        }
    }

    public void handleFollowResult(FollowEvent bc) {
        if (ResultResponse.Code.SC_SUCCESS == bc.getCode()) {
            // 关注成功
            attentionController.onFollowed(bc.getUid());
            getTopHolder().onFollowResult(bc);
            getRoomStatus().onFollowed(bc.getUid());
            getChatPresenter().onFollowResult(bc);

            // Only follows made from the FollowRequest source type stop playback and send message
            // 1002.
            if (bc.getRequest() != null && bc.getRequest().getSource() == FollowRequest.Companion.getSourceType()) {
                LivePlayerDelegate.shared.stop();
                hostActivity.sendEmptyMessage(1002);
            }

            // only a followed user on a seat is announced to the room
            if (isRoomTypeOne() && bc.getUid() != getAnchorUid()) {
                if (expressionHolder.isSeatUser(bc.getUid())) {
                    // The target name is normalised to "" because protobuf builders throw on a
                    // null string.
                    ConnectorUser.UserBroadcast broadcast = ConnectorUser.UserBroadcast.newBuilder().setRName(TextUtils.isEmpty(bc.getRequest().getTargetName()) ? "" : bc.getRequest().getTargetName()).build();

                    // The broadcast goes out on the connector as type 49. A local copy is also
                    // handed to hostActivity as message 1017 with this room's user info.
                    ChatConnector.getInstance().send(49, broadcast);
                    ChatMessage message = new ChatMessage(54);
                    message.setData(broadcast);
                    message.setSelfMessage(false);
                    message.setUserInfo(UserManager.buildUserInfo(getRoomInfo()));
                    hostActivity.sendMessage(hostActivity.obtainMessage(1017, message));
                }
            }

            gifFlowHandler.onFollowResult(bc);


        } else if (ResultResponse.Code.SC_FOLLOW_ALREADY_REACH_MAX_FOLLOW == bc.getCode()) {
            // 关注数已达最大
            showToast(R.string.follow_response_max_num);
        } else if (ResultResponse.Code.SC_FOLLOW_ADD_LIMIT == bc.getCode()) {
            showToast(R.string.can_not_see_action);
        } else {
            showToast(R.string.live_attention_failure);
        }
    }

    public void handleSeatEvent(SeatEvent m1) {
        if (chatPresenter != null) {
            chatPresenter.onSeatEvent(m1);
        }
    }

    public void setPendingCount(int count) {
        this.pendingCount = count;
    }

    /**
     * Branch order is priority. An open keyboard blocks every change. Room type two can only open
     * the input (mode 1, show, talk mode off) and never hides. Mode 1 with unchanged visibility
     * only reapplies the talk mode. Anything else toggles all holders.
     */
    public void updateVisibilityByMode(boolean show, int mode) {
        if (roomRightsChecker.isShowingKeyboard()) {
            LogUtil.debug(logTag, "showOrHide isShowingKeyBoard ");
        } else if (isRoomTypeTwo()) {
            if (mode == 1 && show && !isTalkModeActive()) {
                chatPresenter.showInput();
            }
        } else if (holdersVisible == show && mode == 1) {
            // visibility is unchanged, only the talk mode is applied
            applyTalkMode(show);
        } else {
            showOrHideHolders(show);
        }
    }

    public ChatPresenter getLiveEventRouter() {
        return liveEventRouter;
    }

    public void hideWebDialog() {
        if (webViewDialog != null) {
            webViewDialog.dismiss();
            LogUtil.debug(logTag, "hideWebDialog webViewDialog");
        }
        try {
            // The tagged fragment is dismissed separately from webViewDialog. A failure here is
            // caught so the first dismissal still stands.
            LiveWebViewDialog autoDismissDialog = (LiveWebViewDialog) hostActivity.getActivity().getSupportFragmentManager().findFragmentByTag("webViewDialog_auto_destory");
            if (autoDismissDialog != null) {
                autoDismissDialog.dismiss();
                LogUtil.debug(logTag, "hideWebDialog autoDismissDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error(e.getMessage());
        }
    }

    /**
     * The first holder in configChangeListeners that consumes the press wins, so list order sets
     * priority. The analytics event is logged only when no holder consumed it.
     */
    public boolean handleBackPressed() {
        for (BaseDialogFragment holder : configChangeListeners) {
            try {
                if (holder.consumeBackPressed()) {
                    LogUtil.debug(logTag, "onBackPressed " + holder);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Analytics.onEvent("window_button_click");
        return false;
    }

    /**
     * canShowMount is cleared before updateChatVisibility so the header is forced hidden. Holder
     * failures are logged and do not stop the teardown of the others.
     */
    public void onViewDestroyed() {
        canShowMount = false;
        if (ListUtil.isNotEmpty(configChangeListeners)) {
            for (BaseDialogFragment holder : configChangeListeners) {
                try {
                    holder.onRoomDestroy();
                } catch (Exception e) {
                    LogUtil.logException(e);
                }
            }
        }
        clearPendingState();
        clearLiveState();
        updateChatVisibility();

        if (giftBoard != null) {
            giftBoard.release();
        }

        dismissRedPacketPopup();
        // Drops any pending delay gift callback so it cannot fire after the view is gone.
        hostActivity.removeCallbacks(delayGiftRunnable);
    }

    public void handlePokemonMsg(ChatMessage kc) {
        if (!PokemonSwitch.isEnabled()) {
            return;
        }
        // Null data is ignored. Only actions 1 and 2 are stored and dispatched, and other actions
        // are only logged.
        ConnectorUser.UserFight fight = (ConnectorUser.UserFight) kc.getData();
        if (fight == null) return;
        LogUtil.debug("pokemon", "进入聊天室 精灵 action " + fight.getAction() + " fight " + fight.toString());
        if (2 == fight.getAction() || 1 == fight.getAction()) {
            LogUtil.debug("pokemon", "进入聊天室 发现有精灵 action " + fight.getAction() + " tostring " + fight.toString());
            userFight = fight;
            currentMessage = kc;
            if (animationManager2 != null) {
                animationManager2.onFightMessage(kc);
            }
            handleFightMessage(kc);
        }
    }

    /**
     * The header shows only when every condition holds. A null roomRightsChecker counts as no
     * popup showing.
     */
    public void updateChatVisibility() {
        if (canShowMount && headerAllowed
                && !headerSuppressed
                && !isRoomTypeTwo() && (roomRightsChecker == null || !roomRightsChecker.isPopupShowing())
                && holdersVisible) {
            setHeaderVisible(true);
        } else {
            setHeaderVisible(false);
        }
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public void handleBalloonDialogBroadcast(ChatMessage kc, ConnectorSystem.SystemBroadcast broadcast) {
        try {
            String content = broadcast.getContent();

            // Game messages are forwarded only while the dialog is showing. Otherwise they are
            // dropped.
            if (balloonDialog != null && balloonDialog.isShowing()) {
                balloonDialog.onGameMessage(content);
            }

            LogUtil.debug("BalloonGame", "message--->" + content);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.INSTANCE.report(e);
        }
    }

    public void initHolders() {
        chatHolder2 = new EventPresenter(hostActivity);
        topHolder = new LiveTopHolder(hostActivity, this);
        liveEventRouter = new ChatPresenter(hostActivity, this);
        animationManager2 = new SeatPresenter(hostActivity, this);
        chatPresenter = new BottomChatPresenter(hostActivity, this);
        chatController = new ChatController(hostActivity);
        broadcastHolder = new PkInfoHolder(hostActivity);
        attentionController = new ProfilePopup(hostActivity, true);
        liveUiController = new LiveUiController(hostActivity, false);
        guardPanel = new LiveGameManager(hostActivity);
        dataSource = new GuardianOpenDialog(hostActivity, ClientReporter.INSTANCE.getPayGuard());
        hostManager = new HostManager(hostActivity);
        gifFlowHandler = new GiftPanel(hostActivity);
        liveController = new ChatHolder2(hostActivity);
        pkHolder2 = new LivePkHolder(hostActivity);
        expressionHolder = new SeatManager(hostActivity);
        giftHolder = new SeatController(hostActivity);
        // giftHolder and expressionHolder hold references to each other, so both must exist before
        // either link is set.
        giftHolder.setSeatManager(expressionHolder);
        roomPresenter = new ShareManager(hostActivity);
        liveRoomPresenter = new KeyboardHolder(hostActivity);
        animationManager = new AnimationManager(hostActivity);
        // Reads pageView, so the page view must already be set when this runs.
        liveMessageHolder = new CarPreviewController(hostActivity, pageView);
        liveContext = new LiveFloatHolder(hostActivity);
        liveRoomHolder = new DialogManager(hostActivity);
        expressionHolder.setSeatController(giftHolder);
        dreamGiftHolder = new LiveDreamGiftHolder(hostActivity);
    }

    public void updateLiveLayout(boolean isOwner) {
        topHolder.setViewerMode(!isOwner);
        if (fightListener != null) {
            fightListener.setCarouselEnabled(isOwner);
        }
    }

    public void updateVoiceAnimation(boolean isShow) {
        if (liveEventBinder.isVoiceRoom()) {
            // The voice animation box shows only in a voice room, when asked to, and while no live
            // game runs.
            int visibility = isShow && !hasLiveGame() ? View.VISIBLE : View.GONE;
            boxView.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(boxView, visibility);
            // The animated controller is attached only when the box ended up visible.
            if (boxView.getVisibility() == View.VISIBLE) {
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri("http://cdn.media.example/background/live_voice_ani.webp").setAutoPlayAnimations(true).build();
                avatarView.setController(controller);
            }
        }
    }

    public void onRoomPause() {
        // The room is reset before holders are paused.
        resetRoom();
        if (ListUtil.isNotEmpty(configChangeListeners)) {
            for (BaseDialogFragment holder : configChangeListeners) {
                holder.onRoomPause();
            }
        }
    }

    public void setCurrentUserRoomInfo(RoomInfoModel currentUserRoomInfo) {
        this.roomInfo = currentUserRoomInfo;
        LogUtil.debug(logTag, "setCurrentUserRoomInfo currentUserRoomInfo = " + currentUserRoomInfo);
    }

    public void hideChatOverlay() {
        chatPresenter.setOverlay(false,false);
    }

    public Set<Integer> getConferenceMemberIds() {
        // With no conference controller a fresh empty set is returned, and changes to it are not
        // kept.
        return chatHolder != null ? chatHolder.getMemberIds() : new HashSet<>();
    }

    public boolean isSuperManager() {
        return 1 == UserManager.getProfileModel().getAdmin() || UserManager.getProfileModel().getLabelList().contains(AppConfig.superManagerKey);
    }

    /**
     * 购买守护成功
     */

    public void onBuyGuardianSuccess(BuyGuardianResult buyGuardianResult) {
        // The flag, panel reload and dialog close happen even when the result has no data. Bill
        // and diamond updates need data.
        hasBoughtGuardian = true;
        if (guardPanel != null) {
            guardPanel.reload();
            guardPanel.hide();
        }
        if (dataSource != null) {
            dataSource.onBuySuccess(buyGuardianResult);
            dataSource.close();
        }

        EventDispatcher.post(new LiveStateEvent());

        if (buyGuardianResult.getData() == null) return;
        topHolder.updateHostBill(buyGuardianResult.getData().getHostAccBill(), "onBuyGuardian");
        chatPresenter.giftHolder.updateDiamond(buyGuardianResult.getData().getDiamond());
        chatPresenter.getGuardianHolder().onBuyGuardianSuccess(buyGuardianResult);

    }

    public void showChatOverlay() {
        chatPresenter.setOverlay(false, true);
    }

    public KeyboardHolder getKeyboardHolder() {
        return liveRoomPresenter;
    }

    public boolean hasAnyVisiblePanel() {
        if (ListUtil.isNotEmpty(configChangeListeners)) {
            for (BaseDialogFragment holder : configChangeListeners) {
                if (holder.isPanelVisible()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void handleTopUserList(TopUserListResponse topUserListResponse) {
        if (topUserListResponse != null && ResultResponse.Code.SC_SUCCESS == topUserListResponse.getCode()) {
            if (topUserListResponse.getRequest() != null && topUserListResponse.getRequest().getRoomInfo() != null) {
                // A response for another room is dropped. A response without room info is still
                // applied.
                if (topUserListResponse.getRequest().getRoomInfo().getRoomId() != getCurrentRoomId()) {
                    return;
                }

            }
            // Type 0 refreshes the audience list and count, and type 1 goes to the rank holder.
            // Other types are ignored.
            if (topUserListResponse.getRequest().getType() == 0) {
                // Passes the uid from liveHouseInfo, or 0 when it is not yet known.
                List<Constant.UserInfo> users = topUserListResponse.getUsers(liveHouseInfo != null ? liveHouseInfo.getUid() : 0);
                LogUtil.debug("room_modify", "onTopUserListResponse size " + (null != users ? users.size() : 0));
                topHolder.setTopUsers(users);

                topHolder.refreshTopUsers();
                topHolder.updateAudience(topUserListResponse.getAudience());
            } else if (topUserListResponse.getRequest().getType() == 1) {
                topHolder.getRankHolder().onTopUserList(topUserListResponse);
            }
        }
    }

    public void onUserListUpdated(List<UserInfo> users, boolean isResetUseInfo) {
        // Null entries in connectorList are skipped.
        if (ListUtil.isNotEmpty(connectorList)) {
            for (RoomHolder holder : connectorList) {
                if (holder != null) holder.onUserListUpdated(users, isResetUseInfo);
            }
        }
    }

    public void onConfigInfoLoaded(RoomConfigInfoModel configInfoModel) {
        if (configInfoModel != null) {
            // the treasure info is kept until the gift cache has been filled
            if (giftCache != null && giftCache.size() > 0) {
                handleTreasureInfo(configInfoModel.getTreasureInfo());
            } else {
                treasureInfo = configInfoModel.getTreasureInfo();
            }

            setPhoneAuth(configInfoModel.getPhoneAuth());

            if (configInfoModel.getLoudSpeak() != null) {
                LogUtil.debug(logTag, "onConfigInfoResponse getLoudSpeak = " + configInfoModel.getLoudSpeak().print());
                // The loudspeaker entry is forwarded everywhere unless the region policy is
                // restricted. Under restriction it is forwarded only when its country code matches
                // the current country.
                if (!LiveRegionPolicy.INSTANCE.isRestricted() || CountryFilter.isCurrentCountry(configInfoModel.getLoudSpeak().getsCountryCode())) {
                    forwardLoudSpeak(configInfoModel.getLoudSpeak());
                }
            }

            chatPresenter.onConfigInfo(configInfoModel);

            if (gifFlowHandler != null) {
                gifFlowHandler.onConfigInfo(configInfoModel, getGiftCache());
            }
            // loadRedpacInfoAsync runs on a new plain thread, off the main thread, on every config
            // load.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadRedpacInfoAsync(LiveRoomBase.this);
                }
            }).start();
        }
    }

    public void updateProfileInfo(ProfileModel profile) {
        try {
            getChatPresenter().getProfileHolder().updateProfile(profile);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.INSTANCE.report(e);
        }

    }

      /**
       * Holders are told synchronously, and one holder failing does not stop the rest. Seat and
       * window removal is posted to hostActivity and runs later on its thread.
       */
      @Override
      public void onUserLeave(int uid) {
          if (ListUtil.isNotEmpty(configChangeListeners)) {
              for (BaseDialogFragment holder : configChangeListeners) {
                  try {
                      holder.onUserLeave(uid);
                  } catch (Exception e) {
                      e.printStackTrace();
                      LogUtil.debug(logTag, "onUserLeave holder error " + e.getMessage());
                  }
              }
          }

          LogUtil.debug(logTag, "onUserLeave uid = " + uid + getRoomDebugInfo());
          hostActivity.post(new Runnable() {
              @Override
              public void run() {

                  // The window is looked up when the runnable runs, not when the uid left. The
                  // host's own window is never picked for removal.
                  ConferenceWindow conferenceWindow = uid != getHostUid() && conferenceWindows.get(uid) != null ? conferenceWindows.get(uid) : null;

                  if (isRoomTypeOne()) {
                      expressionHolder.removeSeat(uid);
                      giftHolder.removeUser(uid);
                  } else {
                      if (hasLiveGame()) {
                          pkHolder2.onUserLeave(uid);
                      }

                      if (conferenceWindow != null) {
                          conferenceWindows.remove(uid);
                          leftContainer.removeView(conferenceWindow);
                      }

                      // A refresh event is posted whenever fewer than three conference members
                      // remain. This includes when chatHolder is null, because the member set is
                      // then empty.
                      if(getConferenceMemberIds().size() < 3){
                          EventDispatcher.post(new LiveRefreshEvent());
                      }
                  }
              }
          });
      }

}
