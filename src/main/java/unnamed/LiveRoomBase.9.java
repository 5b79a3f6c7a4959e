package unnamed;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import androidx.collection.LongSparseArray;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser1V1;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.live.conference.ConferenceWindow;
import com.ixdevex.uplive.live.dc.holder.LiveTopHolder;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.live.widget.LiveFrameLayout;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.widget.CircleProgressView;
import com.ixdevex.uplive.widget.PopupWindowUtils;
import com.ixdevex.uplive.widget.keyboardheight.KeyboardHeightObserver;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import java.util.List;

public abstract class LiveRoomBase extends BaseLiveHolder
        implements VideoProcessorCallback, ConferenceCallback, KeyboardHeightObserver, LiveMessageDispatcher.Callback {
    public LiveFrameLayout liveFrameLayout;
    public ConferencePresenter conferencePresenter;
    public List<BaseDanmakuFragment> configChangeListeners;
    public CachedConfig liveHouseInfo;
    public ConnectorUser.UserFight userFight;
    public RoomInfoModel roomInfo;
    private SharedPreferences preferences;
    public DelayGiftTask currentDelayGift;
    private View delayGiftView;
    private SimpleDraweeView coverView;
    private CircleProgressView delayGiftDismissView;
    private View delayGiftShowView;
    public ExpressionHolder expressionHolder;
    public GiftHolder giftHolder;
    private List<Integer> downloadingGiftIds;
    public ConstraintLayout rootLayout;
    public int liveState;
    public FrameLayout frameContainer;
    private boolean delayHintEnabled;
    public ConferenceManager chatHolder;
    private Runnable delayGiftTimeoutTask;
    public VideoProcessor cameraCapture;
    public GLSurfaceView cameraSurface;
    private String cameraId;
    private View balloonEntranceView;
    private LiveBottomHolder bottomHolder;
    public LiveGame liveGame;
    private List<LiveUserListener> connectorList;
    public LiveTopHolder topHolder;
    private DecorationGiftHandler decorationGiftHandler;
    public ChatPresenter chatPresenter;
    public AttentionController attentionController;
    public LiveHousePresenter fightListener;
    public LiveHouseRemindView giftPanelHolder;
    public final String fragmentTag;
    private final LongSparseArray<GiftModel> giftCache;
    public boolean canShowDelayGift;
    public final LongSparseArray<ConferenceWindow> conferenceWindows;
    private int cameraFacing;
    private LiveRoomHelper roomHelper;
    public String logTag;
    private boolean delayPopupPending;
    private String delayHintPrefKey;
    private Runnable delayGiftRunnable;
    public boolean isAnchor;

    public void handleHeartMsg(AnchorEvent anchorEvent) {
        ConnectorUser.UserLikeResponse userResponse = (ConnectorUser.UserLikeResponse) anchorEvent.getBody();
        if (ListHelper.isNotEmpty(userResponse.getULikeReqList())) {
            for (ConnectorUser.UserLikeRequest userRequest : userResponse.getULikeReqList()) {
                // Remote copies of the current user's own likes are skipped. The country check
                // below applies to remote and local events alike, unlike in onReceiveMsg.
                if (anchorEvent.isRemote() && null != userRequest.getUserInfo() && userRequest.getUserInfo().getUId() == UserPrefs.getUserId()) {
                    continue;
                } else if (!LiveUtils.isUserCountryAllowed(userRequest.getUserInfo())) {
                    LiveLog.d(logTag, "handleMsgHeart can not show text userRequest = " + userRequest + " ,getUserInfo = " + userRequest.getUserInfo());
                    continue;
                } else {

                    // Only a user's first like becomes a chat message, and each message carries a
                    // response holding just that one request. Message 1010 is still sent for every
                    // like that passes the filters.
                    if (userRequest.getIsFirst()) {
                        LiveLog.d(logTag, "handleMsgHeart like msg getUserInfo " + userRequest.getUserInfo());
                        AnchorEvent likeMsg = anchorEvent.copyWithUser(userRequest.getUserInfo());
                        applyTopThree(likeMsg);
                        ConnectorUser.UserLikeResponse likeResponse = userResponse.newBuilderForType().addULikeReq(userRequest).build();
                        likeMsg.setBody(likeResponse);
                        chatPresenter.addMessage(likeMsg);

                    }

                    hostActivity.sendMessage(hostActivity.obtainMessage(1010, 0));
                }
            }
        }
    }

    public boolean isRoomTypeOne() {
        return roomInfo != null && roomInfo.getLiveType() == 1;
    }

    public void dispatchToController(ControllerEvent event) {
        if (chatPresenter != null) chatPresenter.dispatch(event);
    }

    public void setPushVideo(boolean pushVideo) {
        LiveLog.d(logTag, "setPushVideo=" + pushVideo);
        if (pushVideo) {
            startCameraCapture();
        } else {
            stopCameraCapture();
        }
    }

    public String getPrimaryRoomTag() {
        // The anchor's tags come from its own preferences, and viewers read them from the top
        // holder.
        return isAnchor ? UserPrefs.getUserAvatar() : topHolder.getPrimaryTag();
    }

    public boolean hasConferenceWindows() {
        return !conferenceWindows.isEmpty();
    }

    public void onMsgTextClick(AnchorEvent anchorEvent) {
        LiveLog.d(logTag, "onMsgTextClick msg = " + anchorEvent);
        if (anchorEvent.getSender() != null) {
            ProfileRequest profileRequest = new ProfileRequest(anchorEvent.getSender().getUId(), true, true);
            profileRequest.setUserInfo(anchorEvent.getSender());
            hostActivity.sendMessage(hostActivity.obtainMessage(4080, profileRequest));
        }
    }

    public void postBalloonGift(String declare, String seatName, String userId, int giftCount, Constant.UserInfo userInfo) {
        // Posted to the host so it runs later on the host's thread. The sender name is read from
        // UserPrefs at run time, while the other values are captured now.
        hostActivity.post(new Runnable() {
            @Override
            public void run() {
                GiftSenderInfo giftSenderInfo = new GiftSenderInfo(declare, seatName, UserPrefs.getUserName(), giftCount, userInfo);
                getSessionManager(LiveRoomBase.this).playBalloonGift(giftSenderInfo, userId);
            }
        });
    }

    public void refreshLiveTop() {
        topHolder.refresh();
    }

    /**
     * Synchronized so concurrent start and stop calls do not interleave. Both fields are nulled,
     * so repeated calls do nothing.
     */
    public synchronized void stopCameraCapture() {
        LiveLog.log("stopCameraCapture");
        if (cameraCapture != null) {
            cameraCapture.release();
            cameraCapture = null;
        }

        if (cameraSurface != null) {
            // The surface is paused before it leaves its parent, and it is only removed if it is
            // still attached.
            cameraSurface.onPause();
            ViewGroup parent = (ViewGroup) cameraSurface.getParent();
            if (parent != null) {
                parent.removeView(cameraSurface);
            }
            cameraSurface = null;
        }
    }

    public void updateConferenceUser(ConferenceUserModel e) {
        conferencePresenter.updateUserModel(e);
        // Windows are keyed by uid. A user without a window updates only the presenter.
        ConferenceWindow conferenceWindow = conferenceWindows.get(e.uid);
        if (conferenceWindow != null) {
            conferenceWindow.setUserModel(e);
        }
    }

    public String getSecondaryRoomTag() {
        return isAnchor ? UserPrefs.getUserName() : topHolder.getSecondaryTag();
    }

    public void forwardJoinResponse(ResponseBaseModel response) {
        expressionHolder.onJoinResponse(response);
    }

    public void setChildViewsEnabled(boolean enable) {
        // Null listeners in the list are skipped. The same rule applies in setChildPanelValue and
        // setChildPanelMode.
        if (ListHelper.isNotEmpty(connectorList)) {
            for (LiveUserListener userRefreshListener : connectorList) {
                if (userRefreshListener != null) {
                    userRefreshListener.setViewsEnabled(enable);
                }
            }
        }
    }

    public void stopConference(String reason) {
        if (chatHolder != null) {
            chatHolder.stop();
        }
        // Windows are cleared even when no chatHolder exists.
        conferenceWindows.clear();
        LiveLog.d(logTag, "stopConference tag = " + reason);
    }

    public void onAttentionResult(FollowResponse response) {
        if (ResultResponse.Code.SC_SUCCESS == response.getCode()) {
            attentionController.removeAttention(response.getUid());
            topHolder.onFollowResult(response);
            if (getLivePresenter() != null) {
                getLivePresenter().removeFollow(response.getUid());
            }
        } else {
            showToast(R.string.live_remove_attention_failure);
        }
    }

    public boolean isRoomTypeFour() {
        return roomInfo != null && roomInfo.getLiveType() == 4;
    }

    public void forwardKickResponse(ResponseBaseModel response) {
        expressionHolder.onKickResponse(response);
    }

    public void setChildPanelValue(int value) {
        if (ListHelper.isNotEmpty(connectorList)) {
            for (LiveUserListener userRefreshListener : connectorList) {
                if (userRefreshListener != null) {
                    userRefreshListener.setPanelValue(value);
                }
            }
        }
    }

    public void showStickerContainer() {
        LiveEventBus.post(new StickerEvent(false));
        View stickerContainer = pageView.findViewById(R.id.stickerContainer);
        stickerContainer.setVisibility(View.VISIBLE);
    }

    public boolean hasLiveGame() {
        return liveGame != null && liveGame.isRunning();
    }

    public void forwardMuteResponse(ResponseBaseModel response) {
        expressionHolder.onMuteResponse(response);
    }

    public void setMuteState(boolean flag) {
        chatPresenter.voicePanel.setMuted(flag);
        conferencePresenter.setMuted(flag);
    }

    public void switchCamera() {
        LiveLog.log("switchCamera.old=" + cameraFacing);
        if (cameraCapture != null) {
            // cameraFacing toggles between 0 and 1, so it must stay in that range. It changes only
            // when a capture exists, which keeps it in step with the capture.
            cameraFacing = 1 - cameraFacing;
            cameraCapture.switchCamera(cameraFacing);
        }
        LiveLog.log("switchCamera.new=" + cameraFacing);
    }

    public void setHeaderVisible(boolean visible) {
        if (balloonEntranceView != null) balloonEntranceView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A follow request takes precedence over the voice-room text.
     */
    public int getBackButtonTextRes(boolean follow) {
        int textId = R.string.live_author_back;
        if (follow) {
            textId = R.string.live_author_leave;
        } else if (liveHouseInfo != null && liveHouseInfo.isVoice()) {
            textId = R.string.live_author_back_voice;
        }
        return textId;
    }

    public void onReceiveMsg(AnchorEvent anchorEvent) {
        LiveLog.d("chatroom","onReceiveMsg livetxt_msg " + anchorEvent.getHeader().getMsgId());
        if (anchorEvent == null) {
            return;
        }
        if (anchorEvent.getBody() == null) {
            return;
        }

        if (anchorEvent.getBody() instanceof ConnectorUser.UserResponse) {

            ConnectorUser.UserResponse userResponse = (ConnectorUser.UserResponse) anchorEvent.getBody();

            if (ListHelper.isNotEmpty(userResponse.getUReqList())) {
                for (ConnectorUser.UserRequest userRequest : userResponse.getUReqList()) {
                    if (AccountModeChecker.isDebugMode()) {
                        LiveLog.d(logTag, "handleMsgText userRequest = " + userRequest.getContent() + " ,getUserInfo = " + userRequest.getUserInfo());

                    }
                    // The own-message skip applies only to remote events, and the country filter
                    // likewise applies only to remote events. Local text always reaches
                    // onReceiveLiveText.
                    if (anchorEvent.isRemote() && null != userRequest.getUserInfo() && userRequest.getUserInfo().getUId() == UserPrefs.getUserId()) {
                        continue;
                    } else if (anchorEvent.isRemote() && !LiveUtils.isUserCountryAllowed(userRequest.getUserInfo())) {
                        LiveLog.d(logTag, "handleMsgText can not show text userRequest = " + userRequest + " ,getUserInfo = " + userRequest.getUserInfo());
                        continue;
                    } else {
                        onReceiveLiveText(userRequest, anchorEvent);
                    }
                }
            }

        } else if (anchorEvent.getBody() instanceof ConnectorUser1V1.User1v1) {
            ConnectorUser1V1.User1v1 userResponse = (ConnectorUser1V1.User1v1) anchorEvent.getBody();
            // 1v1 messages are filtered by the sender's country whether remote or not, and their
            // text is replaced by the formatted content before display.
            if (!LiveUtils.isUserCountryAllowed(anchorEvent.getSender())) {
                LiveLog.d(logTag, "handleMsgText user1v1 can not show text userRequest = " + userResponse + " ,getUserInfo = " + anchorEvent.getSender());
                return;
            }
            checkLanguageFlag(anchorEvent);
            String serverText = TextFormatter.format(userResponse.getContent());
            anchorEvent.setText(serverText);

            chatPresenter.addMessage(anchorEvent);

        }
    }

    public boolean isOverlayShowing() {
        return decorationGiftHandler != null && decorationGiftHandler.isShowing();
    }

    public void onSendGiftResult(GiftSendResult event) {
        // Success forwards the gift id with the selected seat uids, and a not-enough-money result
        // shows the balance tip. expressionHolder is notified in every case, even with a null
        // event.
        if (event != null && event.getGift() != null && event.getCode() == ResultResponse.Code.SC_SUCCESS) {
            sendGiftEvent(new SeatUserEvent(event.getGift().getGiftId(), expressionHolder.getSeatPanel().getSelectedUids()));
        }
        if (event != null && event.getGift() != null && ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH == event.getCode()) {
            GiftModel gift = getGiftModel(event.getGift().getGiftId());
            // The tip falls back to a price of 0 when the gift id has no cached model.
            chatPresenter.giftPanel.showBalanceTip(gift != null ? gift.getPrice() : 0L);
        }
        expressionHolder.onSendGiftResult(event);
    }

    public void playWebpAnimForBalloonGift(long playGiftId, long winGiftId, Constant.UserInfo userInfo) {
        GiftModel winGiftModel = getGiftModel(winGiftId);
        GiftModel playGiftModel = getGiftModel(playGiftId);

        // Both gift models are required. Each missing one is logged separately before returning.
        if (winGiftModel == null || playGiftModel == null) {
            if(playGiftModel == null){
                LiveLog.d("BalloonGame", "playWebpAnimForBalloonGift---->playGiftModel is null");
            }

            if(winGiftModel == null){
                LiveLog.d("BalloonGame", "playWebpAnimForBalloonGift---->winGiftModel is null");
            }

            return;
        }

        LiveLog.d("BalloonGame", "playWebpAnimForBalloonGift---->winGiftModel model "+winGiftModel.toString());
        LiveLog.d("BalloonGame", "playWebpAnimForBalloonGift---->playGiftModel model "+playGiftModel.toString());


        // Only a GiftResource is played, using the win gift's animation URL with a count of 1 and
        // no combo.
        if (playGiftModel instanceof GiftResource) {
            GiftResource giftResource = (GiftResource) playGiftModel;
            GiftSenderInfo giftSenderInfo = new GiftSenderInfo(LiveUtils.getDisplayNameForUser(userInfo.getUId(), userInfo.getUserName()),
                    ImageUrlUtil.appendSize(userInfo.getUserIcon(), "_100_100"), userInfo.getVip());
            giftSenderInfo.setDescription(hostActivity.getString(R.string.balloon_draw_gift));
            giftSenderInfo.setCombo(false);
            playWebpGift(userInfo.getUId(), giftSenderInfo, 1, false, giftResource, winGiftModel.getAnimUrl());
        }
    }

    public void setVoiceSession(CachedConfig configModel) {
        this.liveHouseInfo = configModel;
        refreshVoiceState();
    }

    public void onRoomEvent(RoomEvent event) {
        if (event != null) {
            chatPresenter.onRoomEvent(event);
        }
    }

    public LiveHouseRemindView getOverlayView() {
        // Created lazily and registered as a child exactly once. Later calls return the same
        // instance.
        if (giftPanelHolder == null) {
            giftPanelHolder = new LiveHouseRemindView(hostActivity);
            giftPanelHolder.initViews(pageView);
            registerChild(giftPanelHolder);
        }
        return giftPanelHolder;
    }

    public void dispatchMsg(AnchorEvent anchorEvent) {
        chatPresenter.handleMessage(anchorEvent);
    }

    public boolean isInFight() {
        // Actions 1 and 2 both count as being in a fight. A null userFight means not in one.
        return userFight != null && (userFight.getAction() == 2 || userFight.getAction() == 1);
    }

    public void forwardRoleResponse(ResponseBaseModel response) {
        expressionHolder.onRoleResponse(response);
    }

    public void saveWatchState() {
        // Anchors and viewers use separate keys ("show" or "watch" plus the user id). apply()
        // writes asynchronously.
        SharedPreferences.Editor editor = preferences.edit();
        if (isAnchor) {
            editor.putBoolean("show" + UserPrefs.getUserId(), true);
        } else {
            editor.putBoolean("watch" + UserPrefs.getUserId(), true);
        }
        editor.apply();
    }

    public boolean isMultiLiveEnabled() {
        return roomInfo != null && hasLiveTag() && roomInfo.isControlPower();
    }

    /**
     * Returns roomInfo's play time, or 0 when there is no room info.
     */
    public long getRoomIdValue() {
        if (roomInfo != null) {
            return roomInfo.getLiveHousePlayTime();
        }
        return 0;
    }

    public void refreshRoomState() {
        expressionHolder.refresh();
    }

    public void setChildPanelMode(int mode) {
        if (ListHelper.isNotEmpty(connectorList)) {
            for (LiveUserListener userRefreshListener : connectorList) {
                if (userRefreshListener != null) {
                    userRefreshListener.setPanelMode(mode);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LiveLog.d("orientation", "onConfigurationChanged " + newConfig.orientation);

        // Orientation handling runs first so isLandscape() reflects the new configuration before
        // the frame layout and the second handler use it.
        onOrientationChanged(newConfig);
        boolean landscape = isLandscape();
        liveFrameLayout.setLandscape(landscape);
        onConfigurationChanged2(newConfig);
        // In landscape, the input panel, seat panels and game dialog are closed before the layout
        // is refreshed.
        if (landscape) {
            hideInputPanel();
            closeSeatPanels();
            LiveGameManager.getInstance().dismiss();
        }
        refreshLayout();
        // Landscape dismisses the hint popup and cancels its pending runnable.
        if (isLandscape()) {
            dismissRedPacketPopup();
            hostActivity.removeCallbacks(delayGiftRunnable);

        }
    }


    public LiveHousePresenter getMicPanel() {
        return fightListener;
    }

    public void handleMultiLiveMsg(AnchorEvent anchorEvent) {
        LiveLog.d("handleMultiLiveMsg", " mul " + anchorEvent.getBody());
        // Multi-live state is updated for every room type, and the listeners below are notified
        // for every room type. Holder and panel handling happens only in type-one rooms.
        updateMultiLiveState(anchorEvent);

        if (isRoomTypeOne()) {
            expressionHolder.handleMultiLiveMsg(anchorEvent);

            giftHolder.handleMultiLiveMsg(anchorEvent);
            chatPresenter.updateSeatUsers(expressionHolder.getSeatUsers());

            ConnectorSystem.MultiliveMsg msg = (ConnectorSystem.MultiliveMsg) anchorEvent.getBody();
            // Only types 16 and 23 get extra handling. Other types stop after the holder updates.
            switch (msg.getType()) {
                case 16:
                    handleMultiLiveAction(anchorEvent, msg);
                    break;
                case 23:
                    closeSeatPanels();
                    break;
            }
        }

        if (ListHelper.isNotEmpty(configChangeListeners)) {
            for (BaseDanmakuFragment levelResetListener : configChangeListeners) {
                levelResetListener.onMultiLiveMsg(anchorEvent);
            }
        }
    }

    public boolean hasLiveTag() {
        return roomInfo != null && ListHelper.isNotEmpty(roomInfo.getUserLabels()) && roomInfo.getUserLabels().contains(LiveUtils.roomControlKey);
    }

    public void onMicEvent(MicEvent event) {
        if (isRoomTypeOne()) {
            expressionHolder.onMicEvent(event);
            giftHolder.onMicEvent(event);
        }
    }


    public boolean setSticker(String cameraId) {
        LiveLog.log("setSticker " + cameraId + " mVideoProcessor = " + cameraCapture);
        this.cameraId = cameraId;
        // The sticker id is stored even when no capture exists, in which case false is returned.
        return cameraCapture != null && cameraCapture.setSticker(this.cameraId);
    }

    /**
     * 更新缓存倒计时礼物小图标
     */
    public void updateDelayGiftView() {
        try {
            ConstraintLayout.LayoutParams lp;
            if (delayGiftView != null && delayGiftView.getLayoutParams() != null) {
                lp = (ConstraintLayout.LayoutParams) delayGiftView.getLayoutParams();
            } else {
                lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            }
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.topMargin = hostActivity.getDimension((isRoomTypeOne() ? R.dimen.one_hun_forty_dp : R.dimen.two_hun_dp));
            lp.leftMargin = hostActivity.getDimension(R.dimen.live_top_common_margin);
            // leftMargin covers every API level, and from API 17 the start margin is also set to
            // the same value so relative layout uses it.
            if (Build.VERSION.SDK_INT >= 17) {
                lp.setMarginStart(hostActivity.getDimension(R.dimen.live_top_common_margin));
            }
            // The icon view is inflated only once, and only when there is a delayed gift to show.
            // Later calls reuse it and just reapply the layout params below.
            if (delayGiftView == null && currentDelayGift != null) {
                // Inflating with a null root drops any XML layout params, so the ConstraintLayout
                // params built above are set explicitly before the view is added.
                delayGiftView = LayoutInflater.from(hostActivity.getContext()).inflate(R.layout.delay_played_gift, null, false);
                delayGiftView.setLayoutParams(lp);

                rootLayout.addView(delayGiftView);
                coverView = delayGiftView.findViewById(R.id.sdGiftDelay);
                delayGiftDismissView = delayGiftView.findViewById(R.id.clGiftDownProgress);
                delayGiftShowView = delayGiftView.findViewById(R.id.sdPlay);

                delayGiftDismissView.setStroke(hostActivity.getDimension(R.dimen.four_dp));
                delayGiftDismissView.setCircleBgColor(hostActivity.getColor(R.color.white_40));
                delayGiftDismissView.setColor(hostActivity.getColor(R.color.white));
                delayGiftShowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LiveLog.d(logTag, "delayGift updateDelayGiftView icon play " + currentDelayGift);
                        reportGiftAnimation("2");
                        if (currentDelayGift != null && currentDelayGift.getGift() != null && currentDelayGift.getGift().isDownloaded()) {
                            playGiftAnimation(LiveRoomBase.this, currentDelayGift.getSenderId(), currentDelayGift.getSenderInfo(), currentDelayGift.getGiftCount(), currentDelayGift.isCombo(), currentDelayGift.getGift());
                            callRemoveDelayGift(LiveRoomBase.this, currentDelayGift);
                            resetDelayGiftFor(LiveRoomBase.this, "play onclick");
                        }
                    }
                });
                reportGiftAnimation("1");
                LiveLog.d(logTag, "delayGift init icon " + currentDelayGift);
                // Posting to the view waits until it has been laid out, so its measured size and
                // screen location are valid when the hint is positioned one second later.
                delayGiftView.post(new Runnable() {
                    @Override
                    public void run() {
                        getLiveContext(LiveRoomBase.this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The hint pops up at most once per preference key. The flag
                                // defaults to true, and after the first display both the field and
                                // the stored preference are set to false.
                                setMultiLiveFlag(LiveRoomBase.this, UserPrefs.getBooleanPref(getCachedTag(LiveRoomBase.this), true));
                                if (getMultiLiveFlag(LiveRoomBase.this)) {
                                    View contentView = LayoutInflater.from(getHostOf(LiveRoomBase.this).getContext()).inflate(R.layout.delay_gift_click_hint_pop, null, false);
                                    // measure(0, 0) measures with unspecified bounds, giving the
                                    // hint's natural height for centring before it is shown.
                                    contentView.measure(0, 0);
                                    int contentHeight = contentView.getMeasuredHeight();
                                    setRedPacketPopup(LiveRoomBase.this, PopupWindowUtils.buildPop(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                    int[] locations = LiveUtils.getViewLocationOnScreen(getDelayGiftView(LiveRoomBase.this));
                                    int itemWidth = getDelayGiftView(LiveRoomBase.this).getMeasuredWidth();
                                    int height = getDelayGiftView(LiveRoomBase.this).getMeasuredHeight();
                                    PopupWindow popupWindow = getRedPacketPopup(LiveRoomBase.this);
                                    View redpacketActivity = pageView;
                                    // place the hint to the right of the icon, vertically centred on it
                                    int dx = locations[0] + itemWidth + getHostFramework(LiveRoomBase.this).getDimension(R.dimen.tendp);
                                    // Example: icon top at 300 px, icon height 60, hint height 40
                                    // gives dy = 300 + (60 - 40) / 2 = 310.
                                    int dy = locations[1] + (height - contentHeight) / 2;
                                    popupWindow.showAtLocation(redpacketActivity, Gravity.NO_GRAVITY, dx, dy);
                                    LiveLog.d(logTag, "show delay pop locations[0] = " + locations[0] + " ,locations[1]" + locations[1] + ",contentHeight=" + contentHeight + ",height = " + height);
                                    setMultiLiveFlag(LiveRoomBase.this, false);
                                    UserPrefs.setBooleanPrefValue(getCachedTag(LiveRoomBase.this), false);
                                    // The delayGiftRunnable is scheduled to run 10 seconds after
                                    // the hint appears. onConfigurationChanged removes it when the
                                    // screen turns landscape.
                                    getHostView(LiveRoomBase.this).postDelayed(getDelayGiftRunnable(LiveRoomBase.this), 10000);
                                }

                            }
                        }, 1000);
                    }
                });
            }

            if (delayGiftView != null) {
                delayGiftView.setLayoutParams(lp);
            }
            if (currentDelayGift != null) {
                // delayGiftView cannot be null here: a non-null currentDelayGift with no view
                // makes the block above inflate one, so only canShowDelayGift and the current
                // visibility decide whether to reveal it and report "1" again.
                if (canShowDelayGift && delayGiftView.getVisibility() != View.VISIBLE) {
                    reportGiftAnimation("1");
                    delayGiftView.setVisibility(View.VISIBLE);
                    LiveLog.d(logTag, "delayGift show icon " + currentDelayGift);
                }
                String url = null;
                if (currentDelayGift.getGift() != null) {

                    // drawable resources addressed by their numeric id
                    if (currentDelayGift.getGift().isDownloaded() && currentDelayGift.getProgress() == 100.0F) {
                        url = "res:///2131624823";
                        LiveLog.d(logTag, "delayGift updateDelayGiftView downlaod complete   = " + currentDelayGift);
                        if (delayGiftShowView.getVisibility() == View.GONE) {
                            showDelayGiftViews();
                            delayGiftDismissView.setProgressNoAni(0);
                        }
                    } else {
                        url = "res:///2131624822";
                        delayGiftDismissView.setProgressNoAni((int) currentDelayGift.getProgress());
                        if (delayGiftDismissView.getVisibility() == View.GONE) {
                            refreshProgressView();
                        }
                    }
                    // The URI is kept in the view tag so repeated updates with the same state do
                    // not reload the image. A new URI is set only when the tag is missing or
                    // differs.
                    if (!TextUtils.isEmpty(url) && (coverView.getTag() == null || !coverView.getTag().equals(url))) {
                        coverView.setImageURI(url);
                        coverView.setTag(url);
                    }

                }
            } else if (delayGiftView != null) {
                LiveLog.d(logTag, "delayGift updateDelayGiftView dismiss delay gift icon");
                delayGiftView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.INSTANCE.report(e);
        }
    }
}
