package unnamed;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.LongSparseArray;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.pplive.stream.conference.ZegoParams;
import com.ixdevex.pplive.stream.filter.BeautifyConfigModel;
import com.ixdevex.uplive.ferrari.FerrariActivity;
import com.ixdevex.uplive.ferrari.FerrariPriceLayout;
import com.ixdevex.uplive.live.capture.CapturePlaybackDialog;
import com.ixdevex.uplive.live.dc.holder.LivePkHolder;
import com.ixdevex.uplive.live.dc.holder.LiveTopHolder;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.model.db.LiveRedpacInfo;
import com.ixdevex.uplive.model.json.CommonboWebpGiftInfo;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.fans.FansApiGroupTaskPage;
import com.ixdevex.uplive.widget.keyboardheight.KeyboardHeightObserver;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Abstract base for a live room fragment. Its EventBus handlers are marked to run on the main
 * thread.
 */
@NBSInstrumented
public abstract class LiveRoomBase extends BaseFragment2 implements RoomController, LiveRoomListener, KeyboardHeightObserver, HouseListener.PkListener {
    private final LongSparseArray<GiftModel> giftMap;
    private final List<GiftModel> giftList;
    private final List<GiftModel> pendingGifts;
    private final List<MallMountInfo.MountInfo> mountInfos;
    public CachedConfig liveHouseInfo;
    public RoomInfoModel roomInfo;
    public boolean isAnchor = false;
    public boolean hasLivePermission = false;

    private AnimationManager animationManager2;

    public GLSurfaceView cameraSurface;
    public LiveControllerBase cameraCapture;

    public LivePkHolder pkHolder;

    public LiveTopHolder topHolder;
    public LiveSeatHolder guardPanel;
    public LiveBottomHolder chatPresenter;
    public List<BaseDanmakuFragment> configChangeListeners;
    public HouseListener roomRightsChecker;
    public ProfilePopup attentionController;
    public boolean isRoomReady = false;
    public int pendingCount = 0;
    public String logTag;
    public List<String> stringList;

    public DelayGiftState currentDelayGift;
    private boolean balloonGameShown = false;
    public boolean balloonGameOn;
    private final long timeoutLong;
    private final long hourLong;
    private GiftFlowHandler gifFlowHandler;
    private LiveBannerHolder liveUiController;
    private BeautifyConfigModel beautifyConfig;
    private LiveGiftHolder liveEventRouter;
    private GiftModel currentGift;
    private GuardianOpenDialog dataSource;
    private AlertDialog alertDialog;
    private TextView rankNameText;
    private SimpleDraweeView avatarView2;
    private TextView countView;
    private FerrariPriceLayout ferrariPriceLayout;
    private boolean delayGiftPending;
    private ChatHolder chatHolder2;
    private int lastOrientation;
    private LongSparseArray<GiftModel> giftCache;
    private SimpleDraweeView avatarView;
    private LiveRedpacInfo redpacInfo;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScreenEvent event) {

        // A null event, or no roomRightsChecker yet, skips the whole update, listeners included.
        if (event != null && roomRightsChecker != null) {
            // Screen info is stored before listeners are notified and entrances refreshed.
            roomRightsChecker.updateScreenInfo(event.getScreenInfo());
            if (ListUtils.isNotEmpty(configChangeListeners)) {
                for (BaseDanmakuFragment configChangeListener : configChangeListeners) {
                    configChangeListener.onScreenChanged();
                }
            }
            refreshEntrances();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveStartEvent event) {
        // The room reloads only when the incoming room info asks for it. The field copy below runs
        // either way.
        if (event.getRoomInfo() != null && event.getRoomInfo().needReload()) {
            reloadRoom();
        }

        // An empty cover URL keeps the existing cover.
        if (!TextUtils.isEmpty(event.getCoverUrl())) {
            if (liveHouseInfo != null) {
                liveHouseInfo.setCoverUrl(event.getCoverUrl());
            }
        }


        if (roomInfo != null && event.getRoomInfo() != null) {
            // Only these fields are copied. The rest of roomInfo keeps its current values.
            roomInfo.setFee(event.getRoomInfo().getFee());
            roomInfo.setLiveType(event.getRoomInfo().getLiveType());
            roomInfo.setGift(event.getRoomInfo().getGift());
            roomInfo.setPrivateLiveFlag(event.getRoomInfo().isPrivateLiveFlag());
            roomInfo.setTags(event.getRoomInfo().getTags());
            roomInfo.setRoomTitle(event.getRoomInfo().getRoomTitle());
            roomInfo.setUserRoomHisId(event.getRoomInfo().getUserRoomHisId());
            Logger.d("room_modify", "LiveStartModifySuccess update currentUserRoomInfo " + roomInfo);

            for (BaseDanmakuFragment configChangeListener : configChangeListeners) {
                configChangeListener.onRoomInfoUpdated();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CaptureEvent event) {
        DialogFragment dialog = CapturePlaybackDialog.Companion.newInstance(roomManager, event.getVideoPath(), event.getCoverPath(),
                liveHouseInfo, getAuthorUserName(), UserPrefs.getUserName(), getPrimaryRoomTag(),
                getRoomInfoModel(), true, getSecondaryRoomTag());
        // DialogFragment.show throws IllegalStateException once the activity state has been saved.
        // In that case the capture dialog is dropped and the error is only logged.
        try {
            FragmentManager manager = roomManager.activity.getSupportFragmentManager();
            dialog.show(manager, "CaptureDialog");
            VdsAgent.showDialogFragment(dialog, manager, "CaptureDialog");
        } catch (IllegalStateException e) {
            Logger.error(e);
        }
    }

    public void onGrabRedPacketResult(final RedPacketResult result) {

        try {

            // The flow handler receives every result, failed ones included, before the success
            // check.
            if (gifFlowHandler != null) {
                gifFlowHandler.onRedPacketResult(result);
            }

            if (ResultResponse.Code.SC_SUCCESS == result.getCode()) {
                // Toast errors are caught here so they don't skip the account and seat updates
                // below.
                try {
                    if (result.getBoxInfo().getBox().getType().intValue() == GiftTypes.INSTANCE.getTreasureBoxType()) {
                        if (result.getPrize() != null) {
                            roomManager.showToast(StringFormatter.format(roomManager.getString(R.string.box_take_message),
                                    buildGiftName(result.getPrize().getGiftType(), result.getPrize().getGiftId()), result.getPrize().getNum()));
                        }
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
                // These steps sit outside the inner try, so an exception from here on goes to the
                // outer catch and skips the remaining steps.
                Logger.d("redpack", "抢红包成功 " + result.getPrize().getUserAccount());
                // Only a positive account amount is added to the stored user account.
                if (result.getPrize().getUserAccount() > 0) {
                    UserPrefs.addUserAccount(result.getPrize().getUserAccount());
                }
                if (result.getPrize().getGiftType() == 3) {
                    roomManager.sendEmptyMessage(2034);
                }
                RedPacketUtils.showResult(roomManager, result, UserPrefs.buildRoomUserInfo(getRoomInfoModel()));
                if (chatPresenter != null && chatPresenter.getSeatPanel() != null) {
                    // The seat panel update is deferred through roomManager.post. Account-type
                    // boxes update the user account from the prize, coin boxes update the amount,
                    // and other box types change nothing.
                    roomManager.post(new Runnable() {
                        @Override
                        public void run() {
                            if (GiftTypes.INSTANCE.isAccountType(result.getBoxInfo().getType())) {
                                chatPresenter.getSeatPanel().updateUserAccount(result.getPrize().getUserAccount());
                            } else if (result.getBoxInfo().getType() == GiftTypes.INSTANCE.getCoinType()) {
                                chatPresenter.getSeatPanel().updateAmount(result.getAmount());
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void updateSeatUser(SeatUserEvent event) {
        // A null user or a uid of 0 or less clears the seat at that index instead of filling it.
        if (event.getUser() != null && event.getUser().getUId() > 0) {
            chatPresenter.getSeatPanel().setSeatUser(event.getIndex(), event.getUser());
        } else {
            chatPresenter.getSeatPanel().clearSeatUser(event.getIndex());
        }
    }

    public LongSparseArray<GiftModel> getGiftCache() {
        return giftCache;
    }

    public void giftMsgCommon(AnchorEvent newEvent) {
        Logger.d(logTag, "giftMsgCommon 收到礼物消息 id = " + newEvent.getGiftMsg().msgId);
        GiftModel giftModel;
        // Turntable gifts are looked up directly in giftMap. Other gifts go through getGiftModel.
        if (newEvent.getGiftMsg().isTurntableGift()) {
            giftModel = giftMap.get(newEvent.getGiftMsg().getGiftId());
            // The seat amount changes only when the current user is the receiver.
            if (newEvent.getGiftMsg().getReceiverUid() == UserPrefs.getUserId()) {
                chatPresenter.getSeatPanel().updateAmount(newEvent.getGiftMsg().getAmount());
            }
        } else {
            giftModel = getGiftModel(newEvent.getGiftMsg().getGiftId());
        }
        Logger.d(logTag, "giftMsgCommon gift model " + giftModel);
        // Gift type 22 stops here, so the event gets no gift model and is never dispatched.
        if (null != giftModel && 22 == giftModel.getGiftType()) {
            return;
        }

        GiftModel sendGiftModel;
        if (newEvent.getGiftMsg().isTurntableGift()) {
            sendGiftModel = giftMap.get(newEvent.getGiftMsg().getSendGiftId());
        } else {
            sendGiftModel = getGiftModel(newEvent.getGiftMsg().getSendGiftId());
        }


        // The gift model falls back in order: lookup, then the model carried in extra 15, then
        // createImagicGift. The send gift model has no fallback and may stay null.
        if (giftModel == null && newEvent.getExtra(15) != null) {
            giftModel = (GiftModel) newEvent.getExtra(15);

            Logger.d(logTag, "giftMsgCommon con not find gift id " + newEvent.getGiftMsg().getGiftId() + " use into gift info " + giftModel.toString());
        }
        if (giftModel == null) {
            Logger.d(logTag, "giftMsgCommon can not find gift id :" + newEvent.getGiftMsg().getGiftId() + " build default ");

            giftModel = createImagicGift();
        }
        if (giftModel != null) {
            Logger.d(logTag, "giftMsgCommon  giftModel " + giftModel.toString() + " sendGiftModel " + sendGiftModel);

        }
        newEvent.setGiftModel(giftModel);
        newEvent.setRedpacInfo(redpacInfo);
        // The combo model is looked up by the combo info's gift id and stored in extra 17 even
        // when that lookup returns null.
        if (newEvent.getExtra(16) != null) {
            CommonboWebpGiftInfo comboGiftInfo = (CommonboWebpGiftInfo) newEvent.getExtra(16);
            GiftModel comboGiftModel = this.getGiftModel(comboGiftInfo.getGiftId());
            Logger.d(logTag, "giftMsgCommon CommonboWebpGiftInfo " + comboGiftInfo + " comobo gift =" + comboGiftModel);
            newEvent.putExtra(17, comboGiftModel);
        }

        // Chest and type dispatch run before the gift flow and gift dispatch, with the gift model
        // and red packet info already set on the event.
        handleChestMsg(newEvent, giftModel, sendGiftModel);
        dispatchMsgByType(newEvent, giftModel, sendGiftModel);

        // Only messages from source 1 are added to the gift flow.
        if (1 == newEvent.getSource()) {
            gifFlowHandler.addGiftMessage(newEvent, false);
        }

        dispatchGiftMessage(newEvent, giftModel);
        handleDecorationGift(newEvent, giftModel);
    }

    public void onSystemNoticeMessage(AnchorEvent eventMsg) {


        try {
            // 20: system notice message
            if (eventMsg.getMsgType() == 20) {

                // With no body the notice is not parsed, but handleSystemNotice still runs. A
                // parse failure is caught below, and handleSystemNotice is then skipped.
                if (eventMsg.getBody() != null) {
                    ConnectorSystem.SystemNotice notice = ConnectorSystem.SystemNotice.parseFrom(eventMsg.getBody().getExtenseBody());
                    // The parsed notice is attached only when the event carries notice info.
                    if (eventMsg.getNoticeInfo() != null) {
                        eventMsg.getNoticeInfo().setNotice(notice);
                    }
                }

                handleSystemNotice(eventMsg);
            }


        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    public void onPkEvent(PkEvent event) {
        pkHolder.onPkEvent(event);
    }

    public void setAllMountModels(List<MallMountInfo.MountInfo> infoList) {
        // A null or empty list leaves the current mounts unchanged. Otherwise the list is
        // replaced, not merged.
        if (ListUtils.isNotEmpty(infoList)) {
            Logger.d(logTag, "setAllMountModels count = " + infoList.size());
            mountInfos.clear();
            mountInfos.addAll(infoList);
        }
    }

    public void setCommentType(long typeId, String typeDesc) {
        chatPresenter.setCommentType(typeId, typeDesc);
    }

    public AnimationManager getAnimationManager() {
        return animationManager2;
    }

    public void dismissAllPopups() {

        if (chatPresenter != null) {
            if (chatPresenter.getPopupWindow() != null) {
                chatPresenter.getPopupWindow().dismiss();
            }
            // giftHolder and bottomDialog are dismissed without a null check, so both must exist
            // whenever chatPresenter does.
            chatPresenter.giftHolder.dismiss();
            chatPresenter.bottomDialog.dismiss();
        }
        if (topHolder != null) {
            if (topHolder.getPopupWindow() != null) {
                topHolder.getPopupWindow().dismiss();
            }
        }

        if (attentionController != null) {
            attentionController.dismiss();
        }

        if (liveUiController != null) {
            liveUiController.dismiss();
        }
        if (guardPanel != null) {
            guardPanel.dismiss();
        }

        if (dataSource != null) {
            dataSource.dismiss();
        }
    }

    public void handleRoomMessage(AnchorEvent eventMsg) {

    }

    public void onRoomInfoResponse(RoomInfoResponse roomInfoResponse) {
        Logger.d(logTag, "onRoomInfoResponse roomInfoResponse = " + roomInfoResponse);

        // Each listener is wrapped separately so one failure doesn't stop the rest.
        for (BaseDanmakuFragment configChangeListener : configChangeListeners) {
            try {
                configChangeListener.onRoomInfoResponse(roomInfoResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showBottomTip(String reason) {
        if (chatPresenter != null) {
            chatPresenter.showTip(reason);
        }

    }

    public void clearAnimations(int i) {
        animationManager2.clearAll();
    }

    public String getRoomDebugInfo() {
        return " ," + "getAuthorUid" + " = " + getAuthorUid() + "" +
                ",getAuthorUserName = " + getAuthorUserName() +
                ",getRoomId =" + getRoomId();
    }

    public void onGameIndexFinished(int index) {
        // The next gift plays only when the finished index is the current one and no game is still
        // playing. The pending flag is cleared first.
        if (getCurrentIndex() == index) {
            if (!GameManager.getInstance().isPlaying()) {
                delayGiftPending = false;
                playNextGift();
            }
        }
    }

    public void setBalloonGameSwitch(boolean resValue) {
        this.balloonGameOn = resValue;
        // The shown flag resets on every switch change. The entrance is shown only when switching
        // on, while both refreshes run either way.
        this.balloonGameShown = false;
        if (balloonGameOn) {
            showBalloonEntrance();
        }
        refreshEntrances();
        chatPresenter.refreshGameEntrance();
        Logger.d("BalloonGame", "gameSwitch--->" + balloonGameOn);
    }

    public void onBroadcast(BroadcastEvent event) {
        chatHolder2.onBroadcast(event);
    }

    public String getAuthorUserName() {
        // Name sources in priority order: the anchor's own username, then the author from
        // roomRightsChecker, then liveHouseInfo. The result is empty when none is available.
        String authorUserName = "";
        if (isAnchor) {
            authorUserName = UserPrefs.getUserName();
        } else if (roomRightsChecker != null && roomRightsChecker.getAuthor() != null) {
            authorUserName = roomRightsChecker.getAuthor().getUsername();
        } else if (liveHouseInfo != null) {
            authorUserName = liveHouseInfo.getAuthorName();
        }
        return authorUserName;
    }

    public void onOrientationChanged(boolean isLandscape) {

        updateLayout(true);

        if (avatarView != null) {
            // The avatar turns 270 degrees on a rotated screen.
            avatarView.setRotation(isScreenRotated() ? 270f : 0);
        }
        if (ListUtils.isNotEmpty(configChangeListeners)) {
            for (BaseDanmakuFragment configChangeListener : configChangeListeners) {
                // Listeners receive the stored lastOrientation, not the isLandscape argument.
                configChangeListener.setOrientation(lastOrientation);
                configChangeListener.refreshLayout();
            }
        }

    }


    public void disableGiftFlow() {
        gifFlowHandler.setEnabled(false);
    }

    public void setBeautifyConfig(BeautifyConfigModel beautifyConfig) {

        // The config is kept even without a camera capture and is passed on only when one exists.
        this.beautifyConfig = beautifyConfig;
        if (cameraCapture != null) {
            cameraCapture.setBeautifyConfig(beautifyConfig);
        }
    }

    public void showMountDialog(int type) {
        // The show event is logged even when no mount matches and no dialog appears.
        Analytics.onEvent(roomManager.getContext(), "Live_room_between_the_introduction_show");
        // The dialog and its views are built once and reused. Later calls only refill them for the
        // requested mount.
        if (alertDialog == null) {
            View content = LayoutInflater.from(roomManager.getContext()).inflate(R.layout.live_mount_dialog, null);
            RelativeLayout mainContainer = (RelativeLayout) content.findViewById(R.id.rlMount);

            content.findViewById(R.id.llMountClose).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    alertDialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });


            avatarView2 = (SimpleDraweeView) content.findViewById(R.id.sdMount);
            rankNameText = (TextView) content.findViewById(R.id.tvTitle);
            ferrariPriceLayout = (FerrariPriceLayout) content.findViewById(R.id.ferrariPriceLayout);
            ferrariPriceLayout.init();
            countView = (TextView) content.findViewById(R.id.tvDesc);

            content.findViewById(R.id.btnMountList).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    Analytics.onEvent(roomManager.getContext(), "Live_room_between_introduction_window_want_click");
                    ActivityNavigator.start(roomManager.getContext(), FerrariActivity.class);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // The cast requires rlMount to sit in a LinearLayout. Width is 80% of the screen, so
            // 1080 px gives 864 px.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mainContainer.getLayoutParams();
            layoutParams.width = (int) (ListUtils.getScreenWidth(roomManager.getContext()) * 0.8d);
            mainContainer.setLayoutParams(layoutParams);
            alertDialog = new AlertDialogBuilder(roomManager.getContext()).create(roomManager.getContext(), content);
        }


        MallMountInfo.MountInfo mountInfo = getMountInfo(type);
        // Nothing is shown when there is no mount for this type.
        if (mountInfo != null) {
            rankNameText.setText(mountInfo.getName());
            String url = MountImageUtils.getImageUrl(mountInfo);
            // With an empty URL the image view keeps whatever the reused dialog showed before.
            if (!TextUtils.isEmpty(url)) {

                avatarView2.setImageURI(Uri.parse(url));
            }
            ferrariPriceLayout.setPrice(mountInfo.getPrice());
            ferrariPriceLayout.setUnit(mountInfo.getTimeUnit());

            countView.setText(StringFormatter.format(roomManager.getString(R.string.mount_dialog_desc), mountInfo.getName()));
            alertDialog.show();
            VdsAgent.showDialog(alertDialog);
        }
    }

    public abstract boolean isBroadcaster();

    public boolean isGameRoom() {
        return false;
    }

    public abstract LiveRoomStatus getRoomStatus();

    public abstract long getLiveId();

    private void onViewReleased() {

    }

    public void onRoomClosed() {

    }

    @Override
    public void onPanelShown() {

    }

    @Override
    public void onPanelHidden() {

    }

    public void setPanelVisible(boolean show) {

    }

    public void onFansGroupTaskPage(FansApiGroupTaskPage.Response headInfoModel) {

    }

    public void setLiveFlag(boolean flag) {

    }

    public void onAnnouncement(AnnouncementInfo info) {

    }

    public void onRoomRefreshed() {


    }

    /**
     * Returns -1 unless a subclass overrides it.
     */
    public long getLinkUid() {
        return -1;
    }

    public void onParkTypeChanged(int parkType) {

    }

    public void showNotice(String noticeContent) {

    }

    @Override
    public void onRefresh() {

    }

    public void refreshPkView() {

    }

    public void onPkInvite() {
    }

    public void onPkCancel() {

    }

    public void onRankInfo(RankInfo rankInfo) {
    }

    public void showGuide(boolean first) {

    }

    public void onPenaltiesRob(boolean isPenaltiesRob) {
    }

    public void startPkStream(ZegoParams pkZegoParams, long pkEndTime) {

    }

    @Override
    public void onReset() {

    }

    public void handleGameMessage(AnchorEvent kc) {

    }

    public void handleSeatMessage(AnchorEvent kc) {

    }


    public static class DelayGiftState {
        private boolean isGifto;
        private int numContinuous;
        private GiftSenderInfo animationUser;
        private GiftResource giftModel;
        private long webpAllSize;
        private long webpDownloadSize;
        private long audioAllSize;
        private long audioDownloadSize;
        private float progress;
        private long sendUid;

        /**
         * The private constructor means instances can only be created from within LiveRoomBase.
         */
        private DelayGiftState() {
        }

        public GiftSenderInfo getAnimationUser() {
            return animationUser;
        }

        public long getAudioAllSize() {
            return audioAllSize;
        }

        public long getAudioDownloadSize() {
            return audioDownloadSize;
        }

        public GiftResource getGiftModel() {
            return giftModel;
        }

        public int getNumContinuous() {
            return numContinuous;
        }

        /**
         * Progress is recomputed from the four sizes on every call as a percentage from 0 to 100.
         * A zero webp total returns 0 even when audio sizes are set.
         */
        public float getProgress() {

            if (getWebpAllSize() == 0) {
                return 0;
            } else if (getWebpDownloadSize() + getAudioDownloadSize() > getAudioAllSize() + getWebpAllSize()
                    || getAudioAllSize() + getWebpAllSize() == 0) {
                return 100;
            }
            // Long division truncates before the float conversion. Webp 150 of 300 plus audio 50
            // of 100 gives 200*100/400 = 50, while 1 done of 3 gives 33, not 33.33.
            return ((getWebpDownloadSize() + getAudioDownloadSize()) * 100) / (getAudioAllSize() + getWebpAllSize());
        }

        public long getSendUid() {
            return sendUid;
        }

        public long getWebpAllSize() {
            return webpAllSize;
        }

        public long getWebpDownloadSize() {
            return webpDownloadSize;
        }

        public boolean isGifto() {
            return isGifto;
        }

        /**
         * Marks audio as fully downloaded, so only the webp part can hold back getProgress.
         */
        public void completeAudioDownload() {
            setAudioDownloadSize(getAudioAllSize());
        }

        public void setAnimationUser(GiftSenderInfo animationUser) {
            this.animationUser = animationUser;
        }

        public void setAudioAllSize(long audioAllSize) {
            this.audioAllSize = audioAllSize;
        }

        public void setAudioDownloadSize(long audioDownloadSize) {
            this.audioDownloadSize = audioDownloadSize;
        }

        public void setGiftModel(GiftResource giftModel) {
            this.giftModel = giftModel;
        }

        public void setGifto(boolean gifto) {
            isGifto = gifto;
        }

        public void setNumContinuous(int numContinuous) {
            this.numContinuous = numContinuous;
        }

        public void setProgress(float progress) {
            this.progress = progress;
        }

        public void setSendUid(long sendUid) {
            this.sendUid = sendUid;
        }

        public void setWebpAllSize(long webpAllSize) {
            this.webpAllSize = webpAllSize;
        }

        @Override
        public String toString() {
            return "DelayPlayGiftInfo{" +
                    "animationUserModel=" + animationUser +
                    ", numContinuous=" + numContinuous +
                    ", isGifto=" + isGifto +
                    ", giftModel=" + giftModel +
                    ", getWebpAllsize=" + getWebpAllSize() +
                    ", getWebpDownloadsize=" + getWebpDownloadSize() +
                    ", getAudioAllsize=" + getAudioAllSize() +
                    ", getAudioDownloadsize=" + getAudioDownloadSize() +
                    ", progress=" + getProgress() +
                    ", sendUid=" + sendUid +
                    '}';
        }

        public void setWebpDownloadSize(long webpDownloadSize) {
            this.webpDownloadSize = webpDownloadSize;
        }
    }
}
