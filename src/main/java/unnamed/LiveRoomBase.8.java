package unnamed;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.pplive.stream.conference.ZegoParams;
import com.ixdevex.uplive.live.balloon.BalloonMainDialog;
import com.ixdevex.uplive.live.conference.ConferenceWindow;
import com.ixdevex.uplive.live.dc.holder.LiveDreamGiftHolder;
import com.ixdevex.uplive.live.dc.holder.LivePkHolder;
import com.ixdevex.uplive.live.dc.holder.LiveTopHolder;
import com.ixdevex.uplive.live.model.LiveShareResponse;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.model.db.LiveRedpacInfo;
import com.ixdevex.uplive.model.json.TreasureInfo;
import com.ixdevex.uplive.model.json.UserInfoExtraInfo;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.widget.CircleProgressView;
import com.ixdevex.uplive.widget.keyboardheight.KeyboardHeightObserver;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@NBSInstrumented
public abstract class LiveRoomBase extends BaseFragment2 implements LiveRoomCallback, LiveRoomListener, KeyboardHeightObserver, HouseListener.PkListener {
    private BarrageHolder barrageHolder;
    private CarPreviewController carPreviewController;
    public LiveSeatHolder liveSeatHolder;
    private KeyboardHolder keyboardHolder;
    private LiveMsgHolder liveMsgHolder;
    public List<BaseDanmakuFragment> danmakuFragments;
    public GuardianOpenDialog dataSource;
    public HouseListener houseListener;
    public Map<String, Long> lastSendTimes;
    public RoomInfoModel roomInfo;
    public AnchorEvent currentMessage;
    private TaskHolder taskHolder;
    private RoomAnimationManager animationManager;
    public LiveRedpacInfo redpacketInfo;
    public DelayGiftState currentDelayGift;
    private View delayGiftView;
    private TextView rankNameText;
    private SimpleDraweeView coverView;
    private TextView countView;
    private CircleProgressView delayGiftDismissView;
    private View delayGiftShowView;
    public ConferenceMemberHolder conferenceMemberHolder;
    public LiveDreamGiftHolder dreamGiftHolder;
    public ConferenceHolder conferenceHolder;
    public ViewGroup leftContainer;
    public ViewGroup bottomContainer;
    private List<Integer> uidList;
    public ConstraintLayout rootLayout;
    public int orientationValue;
    public FrameLayout balloonContainer;
    private boolean orientationFlag;
    public ConferenceController conferenceController;
    private Runnable delayGiftTimeoutTask;
    public BalloonMainDialog balloonDialog;
    private boolean delayGiftPending;
    private LiveGuardDialog guardDialog;
    private LiveContext liveContext;
    public LivePkHolder pkHolder;
    public LiveGame liveGame;
    private TreasureInfo pendingTreasure;
    private GiftModel currentGift;
    public LiveRoomHolder liveRoomHolder;
    public LiveTopHolder topHolder;
    private LiveEventRouter liveEventRouter;
    public ChatPresenter chatPresenter;
    private AnimationManager animationManager2;
    public AttentionController attentionController;
    private LiveUiController liveUiController;
    public List<String> stringList;
    private ChatHolder2 chatHolder2;
    private HostManager hostManager;
    private GifFlowHandler gifFlowHandler;
    private LongSparseArray<GiftModel> globalGiftModelsMap;
    private final List<GiftModel> giftModels;
    public final LongSparseArray<ConferenceWindow> conferenceWindows;
    public boolean videoFrameEnabled;
    public List<Runnable> pendingTasks;
    public int roomState;
    private boolean delayHintEnabled;
    private List<ConnectorSystem.TopThree> topThreeList;
    public String logTag;
    private boolean liveFlag;
    public long selectedGiftTime;
    public boolean showOrWatch;
    private int lastOrientation;

    public void onGuardInfoResponse(GuardInfoResponse response) {
        if (dataSource != null) {
            dataSource.onGuardInfoResponse(response);
            // topHolder is refreshed only when dataSource exists, and it is assumed to be non-null
            // here.
            topHolder.refreshGuardInfo();
        }

        if (chatPresenter != null) {
            chatPresenter.updateGuardLevel(response.getGuardLevel());
        }

        if (attentionController != null) {
            if (response.getGuardInfo() != null) {
                attentionController.updateGuardInfo(response.getGuardInfo().getGuardUserInfo(), response.getGuardInfo().getGuardCount(), response.getGuardLevel());
            }
        }

        if (guardDialog != null) {
            guardDialog.updateGuardLevel(response.getGuardLevel());
        }

        if (roomInfo != null) {
            // A fresh extra-info object replaces the previous one, so any field not set here goes
            // back to its default. Guard is true only for a level above zero.
            final UserInfoExtraInfo userInfoExtraInfo = new UserInfoExtraInfo();
            userInfoExtraInfo.setGuardLevel(response.getGuardLevel());
            userInfoExtraInfo.setGuard(response.getGuardLevel() > 0);
            if (response.getGuardInfo() != null) {
                Logger.d("guard", "onGuardInfoResponse getUserMountId " + response.getGuardInfo().getUserMountId());
                roomInfo.setMountId(response.getGuardInfo().getUserMountId());
                if (response.getGuardInfo().getGuardUserInfo() != null) {
                    // guardStar is 1 only when the guard user is the signed-in user.
                    userInfoExtraInfo.setGuardStar(response.getGuardInfo().getGuardUserInfo().getUid() == UserPrefs.getUserId() ? 1 : 0);
                }
            }
            roomInfo.setExtraInfo(userInfoExtraInfo);
        }

        // Runs on every response, even when every holder above was null.
        updateRoomViews(true);
    }

    public void onSoundSwitch(boolean soundSwitch) {
        Logger.d(logTag, "soundSwitch soundSwitch = " + soundSwitch);
        getAnimationManager().onSoundSwitch();
    }

    @Override
    public void onUserJoin(final int uid, @Nullable final View contentView) {
        // Each holder runs in its own try so that one failing holder does not stop the others from
        // seeing the join.
        if (ListUtils.isNotEmpty(danmakuFragments)) {
            for (BaseDanmakuFragment h : danmakuFragments) {
                long joinedUid = uid;
                try {
                    h.onUserJoin(joinedUid);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.d(logTag, "onUserJoin holder error " + e.getMessage());
                }
            }
        }

        if (chatPresenter != null) {
            chatPresenter.onUserJoin(uid, contentView);
        }
        Logger.d(logTag, "onUserJoin uid " + uid + " contentView " + contentView + " ispking " + hasLiveGame() + " isvoice " + isVoiceLive() + " isMultiLiveRoom " + isRoomTypeOne());

        // PK info is requested only when no game is running and the joining user is not the room's
        // anchor.
        if (!hasLiveGame() && uid != getLiveUid()) {
            Logger.d(LivePkHolder.companion.getTag(), "有用户加入连麦,检查是否有连麦,拉取pkinfo接口");
            requestPkInfo("onUserJoin");
        }

        // The UI work is posted to the host handler and kept in pendingTasks until it runs. The
        // runnable removes itself only after its last step.
        final Runnable updateUserJoinRunnable = new Runnable() {
            @Override
            public void run() {
                // Drops any window already shown for this uid so a repeated join does not leave a
                // stale view in leftContainer.
                if (conferenceWindows.get(uid) != null) {
                    leftContainer.removeView(conferenceWindows.get(uid));
                }
                if (hasLiveGame()) {
                    pkHolder.addStreamView(uid, contentView);
                    Logger.d(logTag, "onUserJoin isPking add to pkholder uid " + uid + getLogSuffix());
                } else if (isRoomTypeOne()) {
                    conferenceMemberHolder.addUserView(uid, contentView);
                    conferenceHolder.addUserView(uid, contentView);
                    Logger.d(logTag, "onUserJoin 多人房 uid " + uid + getLogSuffix());
                } else {
                    // Other users get a floating ConferenceWindow. The local user's own stream
                    // goes into bottomContainer instead.
                    if (uid != UserPrefs.getUserId()) {
                        ConferenceWindow conferenceWindow = new ConferenceWindow(LiveRoomBase.getContextHolderB(LiveRoomBase.this).pageView);
                        conferenceWindow.setShowOrWatch(isConferenceRoom());
                        conferenceWindow.setUid(uid);
                        if (contentView != null) {
                            conferenceWindow.setContentView(contentView);
                        }
                        conferenceWindow.setKickoutClickListener(new ConferenceWindow.KickoutClickListener() {
                            @Override
                            public void onCloseClick(Integer uid) {
                                LiveRoomBase.getContextHolderE(LiveRoomBase.this).sendMessage(LiveRoomBase.getContextHolderD(LiveRoomBase.this).obtainMessage(4080, new ConferenceUserEvent(uid.intValue(), true, true)));
                            }

                            @Override
                            public void onKickoutClick(Integer uid) {
                                if (showOrWatch) {
                                    kickOutUser(uid);
                                    Logger.d("conference", "kick out 主动主动踢出普通连麦用户 uid=" + uid + getLogSuffix());
                                }
                            }
                        });
                        if (conferenceWindow.getParent() != null) {
                            leftContainer.removeView(conferenceWindow);
                        }
                        leftContainer.addView(conferenceWindow);
                        conferenceWindows.put(uid, conferenceWindow);
                        EventPoster.post(new ConferenceCountEvent(getConferenceUids().size()));
                        liveSeatHolder.addConferenceUser(uid);
                        LiveRoomBase.getContextHolderF(LiveRoomBase.this).sendMessage(LiveRoomBase.getContextHolderC(LiveRoomBase.this).obtainMessage(4080, new ConferenceUserEvent(uid, false, false)));
                        Logger.d(logTag, "onUserJoin 普通直播间连麦 uid " + uid + getLogSuffix());
                    } else if (contentView != null && bottomContainer != null && contentView != bottomContainer.getChildAt(0)) {
                        // A view can have only one parent, and addView throws if it still has one.
                        // This clears every child of the old parent, not only contentView.
                        if (contentView.getParent() != null && contentView.getParent() instanceof ViewGroup) {
                            ((ViewGroup) contentView.getParent()).removeAllViews();
                        }
                        bottomContainer.removeAllViews();
                        bottomContainer.addView(contentView);
                        Logger.d(logTag, "onUserJoin 普通直播间 uid " + uid + getLogSuffix());
                    }
                }
                refreshRoomLayout();
                pendingTasks.remove(this);
            }
        };
        pendingTasks.add(updateUserJoinRunnable);
        hostActivity.post(updateUserJoinRunnable);

    }

    public GiftModel getGiftModelById(long id) {
        Logger.d(logTag, "getGiftModelByIdFromMap  globalGiftModelsMap size " + globalGiftModelsMap.size() + " giftid " + id);
        GiftModel giftModel = globalGiftModelsMap.get(id);
        // gifts without an image url fall back to their local drawable resource
        if (giftModel != null && TextUtils.isEmpty(giftModel.getImageUrl()) && giftModel.getLocalIconRes() != 0) {
            // A failure to load the drawable is only printed, and the model is returned without
            // the local icon.
            try {
                giftModel.setLocalIcon(hostActivity.getDrawable(giftModel.getLocalIconRes()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return giftModel;
    }

    public boolean isLandscape() {
        return 2 == lastOrientation;
    }

    public void parseGiftLabelData(GiftListResponse giftListResponse) {
        Logger.d("gift_list", "parseGiftLabelData giftListResponse = " + giftListResponse + " ,globalGiftModelsMap size = " + globalGiftModelsMap.size());
        // A null response or one with no labels changes nothing, and the previous gift list stays
        // in place.
        if (giftListResponse != null && !ListUtils.isEmpty(giftListResponse.getLabels())) {
            saveGiftLabels(giftListResponse);
            // The gift list is replaced as a whole. If several gifts have type 21, the last one in
            // the list is the one stored.
            giftModels.clear();
            giftModels.addAll(giftListResponse.getGiftModels());
            if (ListUtils.isNotEmpty(giftModels)) {
                for (GiftModel giftModel : giftModels) {
                    // type 21 marks the gift with multiple prices
                    if (giftModel != null && giftModel.getGiftType() == 21) {
                        UserPrefs.setMultiPriceGiftId(giftModel.getGiftId());
                        Logger.d("gift_list", "parseGiftLabelData find multi price = " + giftModel);
                    }
                }
            }
            Logger.d("gift_list", "parseGiftLabelData getGiftModels = " + giftListResponse.getGiftModels().size());
            chatPresenter.setGiftList(giftListResponse);
            chatPresenter.refreshGiftList();
            // A treasure that arrived before the gift list is shown now, once, and then cleared.
            TreasureInfo treasureInfo = pendingTreasure;
            if (treasureInfo != null) {
                showTreasure(treasureInfo);
                pendingTreasure = null;
            }
            if (!isConferenceRoom()) {
                if (giftListResponse.getSelectedGiftId() > 0) {
                    // An id missing from the map leaves currentGift null, and it still takes the
                    // else branch that records selectedGiftTime.
                    GiftModel giftModel = getGiftModelById(giftListResponse.getSelectedGiftId());
                    currentGift = giftModel;
                    if (giftModel != null && !giftModel.isAvailable()) {
                        // The tip shows for 60000 ms, which is one minute.
                        chatPresenter.showGiftTip(60000L, false);
                    } else {
                        selectedGiftTime = System.currentTimeMillis();
                    }
                } else {
                    currentGift = null;
                    long tipDate = UserPrefs.getLiveRoomGiftStatus(getRoomId());
                    // Shows the tip when nothing is stored or the stored value is at most today's
                    // yyyyMMdd number times ten, which adds one digit to the eight-digit day.
                    // Locale.US keeps the formatted digits ASCII so parseLong can read them.
                    if (tipDate == 0L || tipDate <= Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())) * 10L) {
                        chatPresenter.showGiftTip(60000L, true);
                    }
                }
            }
            // The animation manager is told only after the gift list and the selected gift are in
            // place.
            animationManager2.onGiftListLoaded();
        }
    }

    public void setOrientationConfig(int screenOrientation) {
        Logger.d("orientation", "setOrientationConfig " + screenOrientation);
        // The value is stored before the request, so it is kept even if the activity call throws.
        orientationValue = screenOrientation;
        try {
            hostActivity.getActivity().setRequestedOrientation(screenOrientation);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Multi-person rooms take priority over low-quality mode. Capture runs at 240x320 for
     * multi-person rooms, 480x720 in low-quality mode, and 720x1280 otherwise.
     */
    public void startCameraCaptureForRoom() {
        Logger.log("startCameraCapture.isMultiLiveRoom()=" + isRoomTypeOne());
        if (isRoomTypeOne()) {
            startCameraCapture(240, 320);
        } else if (isLowQualityMode()) {
            startCameraCapture(480, 720);
        } else {
            startCameraCapture(720, 1280);
        }
    }

    /**
     * Holders offered before initHolderList has created the list are dropped. Duplicates are
     * ignored, and the house listener is attached before the holder joins the list.
     */
    public void addHolderToAllList(BaseDanmakuFragment holder) {
        if (holder == null) {
            return;
        }
        if (danmakuFragments == null) {
            return;
        }
        if (danmakuFragments.contains(holder)) {
            return;
        }
        if (houseListener != null) {
            holder.setHouseListener(houseListener);
        }
        danmakuFragments.add(holder);
        Logger.d(logTag, "addHolderToAllList holder = " + holder);
    }

    public boolean isShowCoverRoom(){
        return roomInfo !=null && roomInfo.isShowCover();
    }

    /**
     * All steps share one try block, so if release or stopPk throws, the later resets are skipped.
     */
    public void resetRoomState() {
        try {
            if (liveGame != null) {
                liveGame.release();
            }
            stopPk();
            pkHolder.reset();
            resetBottomState();
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Unlike setOrientationConfig, this does not store orientationValue and does not catch a
     * failing activity call.
     */
    public void setRequestedOrientation(int screenOrientation, boolean orientationFlag) {
        this.orientationFlag = orientationFlag;
        Logger.d("orientation", "setOrientationConfig " + screenOrientation);
        hostActivity.getActivity().setRequestedOrientation(screenOrientation);
    }

    /**
     * Built once, only while the list is empty. The order here is the order in which events reach
     * the holders, and entries can be null if a holder is not created yet.
     */
    public void initHolderList() {
        if (ListUtils.isEmpty(danmakuFragments)) {
            this.danmakuFragments = new ArrayList<>();
            this.danmakuFragments.add(topHolder);
            this.danmakuFragments.add(pkHolder);
            this.danmakuFragments.add(chatPresenter);
            this.danmakuFragments.add(liveMsgHolder);
            this.danmakuFragments.add(animationManager2);
            this.danmakuFragments.add(attentionController);
            this.danmakuFragments.add(liveUiController);
            this.danmakuFragments.add(chatHolder2);
            this.danmakuFragments.add(dataSource);
            this.danmakuFragments.add(guardDialog);
            this.danmakuFragments.add(hostManager);
            this.danmakuFragments.add(gifFlowHandler);
            this.danmakuFragments.add(liveEventRouter);
            this.danmakuFragments.add(barrageHolder);
            this.danmakuFragments.add(liveSeatHolder);
            this.danmakuFragments.add(conferenceMemberHolder);
            this.danmakuFragments.add(conferenceHolder);
            this.danmakuFragments.add(getRoomStatus());
            this.danmakuFragments.add(taskHolder);
            this.danmakuFragments.add(keyboardHolder);
            this.danmakuFragments.add(animationManager);
            this.danmakuFragments.add(carPreviewController);
            this.danmakuFragments.add(liveRoomHolder);
            this.danmakuFragments.add(liveContext);
            this.danmakuFragments.add(dreamGiftHolder);
        }
    }

    public void handleForceOutMsg(AnchorEvent response) {
        Logger.d("foceout", " force out system msg " + (response.getBody() != null ? response.getBody() : "") + " ,isRoomControl = " + hasLiveTag() + " ,isShowOrWatch = " + showOrWatch + " ,getUserVipGrade = " + UserPrefs.getUserVipGrade() + " ,isAdmin = " + isAdmin() + " ,getUserInfo = " + response.getUserInfo());
        chatPresenter.addMessage(response);
    }

    public boolean isLiveHouseRoom() {
        return roomInfo != null && roomInfo.isLiveHouse();
    }

    public void handleRoomMessage(RoomMessage message) {
        // Success goes to the conference holder. Each known permission error has its own toast,
        // and any other code shows the generic error.
        if (message.getCode() == ResultResponse.Code.SC_SUCCESS) {
            getConferenceHolder().onRoomMessage(message);
        } else if (message.getCode() == ResultResponse.Code.SC_LIVE_ROOM_NO_PERMISSION) {
            hostActivity.showToast(R.string.multi_live_no_permission);
        } else if (message.getCode() == ResultResponse.Code.SC_LIVE_ROOM_NO_MULTILIVE_PERMISSION) {
            hostActivity.showToast(R.string.multi_join_no_permission_author);
        } else {
            hostActivity.showToast(R.string.conference_unkown_error);
        }
    }

    public void requestSensorOrientation() {
        // Only portrait rooms switch to sensor-driven orientation.
        if (isPortraitRoom()) {
            Logger.d("orientation", "set SCREEN_ORIENTATION_SENSOR");
            // 4 is SCREEN_ORIENTATION_SENSOR
            setOrientationConfig(4);
        }
    }

    public void stopConferenceController() {
        ConferenceController conferenceController = this.conferenceController;
        if (conferenceController != null) {
            conferenceController.stop();
        }
    }

    @Override
    public void onVideoFrame(byte[] data, int width, int height, long timestamp, int rotation, boolean mirror) {
        // Frames are forwarded only while videoFrameEnabled is set. Otherwise they are discarded.
        if (videoFrameEnabled) {
            VideoFrameBus.instance.post(new VideoFrameEvent(data, width, height, timestamp, rotation, mirror));
        }
    }

    /**
     * Keeps handled ids in insertion order, capped at 500. Adding the 501st id evicts the oldest
     * one. Empty or repeated ids are ignored.
     */
    public void addMsgHasHandled(String msgId) {
        if (TextUtils.isEmpty(msgId)) {
            return;
        }
        if (stringList == null) {
            stringList = new ArrayList<>();
        }
        if (stringList.contains(msgId)) {
            return;
        }
        stringList.add(msgId);
        // keep only the latest 500 handled message ids
        if (stringList.size() > 500) {
            stringList.remove(0);
        }
        Logger.d(logTag, "addMsgHasHandled msgId " + msgId + " ,size = " + stringList.size());
    }

    public GuardianOpenDialog getDataSource() {
        return dataSource;
    }

    /**
     * Dropped events are ignored. The body is cast to UserGift without a check, so any other body
     * type throws here.
     */
    public void handleMsgGift(AnchorEvent response) {
        if (response == null) {
            return;
        }
        if (response.isDropped()) {
            return;
        }
        ConnectorUser.UserGift depts = (ConnectorUser.UserGift) response.getBody();
        Logger.d(logTag,"handleMsgGift response "+ depts + " msgid "+response.getHeader().getMsgId());
        // Gift id 2005 is never displayed through this path.
        if (2005 == depts.getGiftId()) {
            return;
        }

        GiftMsgModel msg = new GiftMsgModel(depts.getSendGiftAmount(), depts.getNumContinuous(), depts.getGiftAmount(), depts.getIsContinuous(), depts.getGiftId(), depts.getSendGiftId(),depts.getBiggerRatio());
        msg.setReceived(true);
        msg.setGiftType(depts.getGiftType());
        msg.setGiftoAmount(depts.getGiftoAmount());
        msg.setLiveUid(getLiveUid());
        msg.setSelfName(getSelfName());
        // Only sendType is read from the extra JSON. On a syntax error it is reported and the gift
        // is still displayed without a send type.
        if (!TextUtils.isEmpty(depts.getExtJson())) {
            try {
                JsonObject jsonObject = new JsonParser().parse(depts.getExtJson()).getAsJsonObject();
                if (jsonObject.has("sendType")) {
                    int sendType = jsonObject.get("sendType").getAsInt();
                    msg.setSendType(sendType);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                ErrorReporter.instance.report(e);
            }
        }
        Logger.d(logTag,"handleMsgGift send uid"+response.getSenderUid()+" msgModel "+msg.toString());
        response.setGiftMsg(msg);
        response.setExtJson(depts.getExtJson());
        handleGiftDisplay(response);
    }

    public boolean isLiveHousePlaying() {
        return roomInfo != null && roomInfo.isLiveHousePlaying();
    }

    public void onLiveHouseRoomChange() {
        if (ListUtils.isNotEmpty(danmakuFragments)) {
            for (BaseDanmakuFragment h : danmakuFragments) {
                try {
                    h.onLiveHouseRoomChange();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.d(logTag, "onLiveHouseRoomChange holder = " + h + ",error = " + e.getMessage());
                    ErrorReporter.instance.report(e);
                }
            }
        }
    }

    public void handlePackInfo(PackInfo packInfo) {
        // Pack info is applied only on a success code, and any other code is ignored.
        if (packInfo != null && packInfo.getCode() == ResultResponse.Code.SC_SUCCESS) {
            chatPresenter.updatePackInfo(packInfo);
        }
    }

    public void startConferenceReauthTimer() {
        Logger.log("startConferenceReauthTimer," + this);
        Handler handler = hostActivity;
        if (handler != null) {
            if (!handler.hasMessages(7080)) {
                // 1440000 ms is 24 minutes. A timer that is already pending is left as is, so
                // repeated calls do not push it back.
                int delayTime = 1440000;
                Logger.log("startConferenceReauthTimer.start.delayTime=" + delayTime);
                hostActivity.sendEmptyMessageDelayed(7080, delayTime);
            }
        }
    }

    public void refreshConferenceFromChat(){
        chatPresenter.getConferenceView().refresh();
    }

    public LiveGuardDialog getGuardOpenDialog() {
        return guardDialog;
    }

    /**
     * Returns false until the first id is recorded. The lookup is a linear scan of up to 500 ids.
     */
    public boolean isMsgHandled(String msgId) {
        if (ListUtils.isNotEmpty(stringList)) {
            return stringList.contains(msgId);
        }
        return false;
    }

    public void showShareResponse(LiveShareResponse response) {
        chatPresenter.showShareResponse(response);
    }

    public void handlePermissionResult(PermissionResult result) {
        attentionController.handlePermissionResult(result);
    }

    public void updateBottomState(int state) {
        chatPresenter.updateBottomState(state);
    }

    public void startPKStreaming(ZegoParams zegoParams, long pkUid) {
        Logger.d(logTag, "startPKStreaming pkZegoParams " + zegoParams + " pkUid " + pkUid);
        EventPoster.post(new PkStateEvent(true));
        // Entering PK removes every floating conference window and forgets them, so leftContainer
        // and conferenceWindows stay in step.
        if (conferenceWindows.size() != 0 || leftContainer.getChildCount() > 0) {
            leftContainer.removeAllViews();
            conferenceWindows.clear();
        }
        // The sticker layer is hidden while PK streaming, and the visibility change is reported to
        // the tracking agent as well.
        View view = pageView.findViewById(R.id.stickerContainer);
        view.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(view, View.GONE);
    }

    @Override
    public void initViews() {
        houseListener = new HouseListener(this);
        houseListener.setPkListener(this);
        lastSendTimes = new HashMap<>();
        leftContainer = (ViewGroup) pageView.findViewById(R.id.flConference);
        bottomContainer = (ViewGroup) pageView.findViewById(R.id.flStream);
        rootLayout = (ConstraintLayout) pageView.findViewById(R.id.rlLive);
        balloonContainer = (FrameLayout) pageView.findViewById(R.id.mainLayout);
        // The containers must be looked up before the layout and holders are initialised, because
        // those steps use them.
        initRoomLayout();
        // The holder list must exist before listeners are bound, so later events reach every
        // holder.
        initHolderList();
        initBottomBar();
        initOverlayViews();
        bindViews(pageView);
        initListeners();
        initBottomBar();
        if (currentMessage != null) {
            animationManager2.playMessage(currentMessage);
        }
        // Stored message ack records are wiped each time the room views are created.
        try {
            DaoManager.getInstance().getLiveMsgAckRecordDao().deleteAll();
        } catch (Exception e) {
            Logger.e(e);
        }
        // Posted so the gift animation setting is applied after the page view has been laid out.
        pageView.post(new Runnable() {
            @Override
            public void run() {
                LiveRoomBase.setGiftAnimating(LiveRoomBase.this, UserPrefs.isGiftAnim());
            }
        });

        Logger.d(logTag, "initViews shouldFilterLiveMsg = " + LiveRegionPolicy.instance.shouldFilterLiveMsg() + " ,isSignUP = " + UserPrefs.getProfileModel().isSignUP() + " ,grade = " + UserPrefs.getProfileModel().getGrade() + " ,isChinaAuditOpen = " + UserPrefs.isChinaAuditOpen() + " ,isFitCHMinVerifyGrade= " + UserPrefs.isGradeAtLeastLimit() + " ,getProfileModel = " + UserPrefs.getProfileModel());
    }

    public void addNoticeMessage(String message) {

        Logger.d(logTag, "addNoticeMessage " + message);
        // Newlines become <br/> because the notice content is HTML-formatted text.
        Logger.d(logTag, "addNoticeMessage " + message.replace("\n", "<br/>"));
        AnchorEvent event = new AnchorEvent();
        event.setMsgType(1);
        event.setSubType(1004);
        String content = TextFormatter.wrapColor(getString(R.string.live_msg_purple), TextFormatter.format(getString(R.string.room_broadcast_format), message.replace("\n", "<br/>")), "");
        event.setContent(content);
        event.setBarrage(false);
        event.setSystemNotice(true);
        event.setTextColorRes(R.string.live_msg_purple);
        // System notices cannot be clicked or long-clicked in the chat list.
        event.setClickable(false);
        event.setLongClickable(false);
        chatPresenter.addMessage(event);
    }
}
