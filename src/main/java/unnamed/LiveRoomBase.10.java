package unnamed;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.view.View;

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.pplive.stream.filter.BeautifyConfigModel;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.live.balloon.BalloonMainDialog;
import com.ixdevex.uplive.live.dc.holder.LivePkHolder;
import com.ixdevex.uplive.live.dc.holder.LiveTopHolder;
import com.ixdevex.uplive.live.dc.holder.LiveWebViewDialog;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.live.widget.LiveFrameLayout;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.db.LiveRedpacInfo;
import com.ixdevex.uplive.model.json.TreasureInfo;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.pk.PkInfoGet;
import com.ixdevex.uplive.widget.keyboardheight.KeyboardHeightObserver;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public abstract class LiveRoomBase extends BaseFragment2 implements LiveRoomCallback, LiveRoomListener, KeyboardHeightObserver, HouseListener.PkListener {

    public RoomInfoModel roomInfo;

    private LiveGiftHolder liveEventRouter;

    // pk状态
    public PkStatus liveGame;

    public LiveBottomHolder chatPresenter;

    public boolean delayHintEnabled;

    private GiftFlowHandler gifFlowHandler;

    private int cameraFacing;

    private int lastOrientation;

    public Map<String, Long> lastSendTimes;

    private List<LiveUserListener> connectorList;

    private KeyboardHolder liveRoomPresenter;

    public LiveTopHolder topHolder;

    public List<BaseDanmakuFragment> configChangeListeners;

    public ConferenceMemberHolder expressionHolder;
    public ConferenceHolder giftHolder;

    private DecorationGiftHandler decorationGiftHandler;

    public CachedConfig cachedConfig;
    private View delayGiftView;
    public List<DelayGiftTask> delayGiftQueue;
    public DelayGiftTask currentDelayGift;
    private List<Integer> downloadingGiftIds;
    private boolean delayGiftPending;
    private Runnable delayGiftTimeoutTask;

    //语音房需要的数据
    public LiveFrameLayout liveFrameLayout;

    private SimpleDraweeView avatarView;

    private View boxView;

    private AnimationManager animationManager2;

    private BeautifyConfigModel beautifyConfig;
    public GLSurfaceView cameraSurface;
    public LiveEventListener cameraCapture;
    private LiveMicHolder animationManager;
    public LivePkHolder pkHolder;

    private LiveRedpacInfo redpacInfo;
    public ProfilePopup attentionController;
    private TreasureInfo treasureInfo;
    private List<StreamRequest> pendingItems;

    private final List<MallMountInfo.MountInfo> mountInfos;

    public boolean canShowMount;
    private View balloonEntranceView;
    public BalloonMainDialog balloonDialog;
    public boolean liveFlag;
    public boolean roomFlag;
    public boolean pkFlag;
    private boolean viewFlag;
    private boolean modeFlag;

    private String cameraId;

    public LiveWebViewDialog webViewDialog;
    public String logTag;


    /**
     * Removes the pending reauth runnable so it cannot fire after destroy. It also detaches
     * listeners from pending stream requests so their callbacks no longer reach this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (delayGiftTimeoutTask != null) {
            manager.removeCallbacks(delayGiftTimeoutTask);
            delayGiftTimeoutTask = null;
        }
        if (liveRoomPresenter != null) {
            liveRoomPresenter.release();
        }
        EventDispatcher.unregister(this);
        // Wrapped so that a failure clearing the ack records is logged and does not skip the
        // cleanup that follows.
        try {
            DaoManager.getInstance().getLiveMsgAckRecordDao().deleteAll();
        } catch (Exception e) {
            LogHelper.error(e);
        }
        // The field is cleared after release, so a second onDestroy will not release the handler
        // twice.
        final DecorationGiftHandler handler = decorationGiftHandler;
        if (handler != null) {
            handler.release();
            decorationGiftHandler = null;
        }
        if (ListHelper.isNotEmpty(pendingItems)) {
            for (StreamRequest item : pendingItems) {
                item.setListener(null);
            }
        }
    }


    /**
     * Red packets are blocked only in the last 30 seconds of a running PK. With 25000 ms left the
     * send is refused with a toast. With 31000 ms or 0 ms left it is allowed.
     */
    public boolean canSendRedPack() {
        LogHelper.debug(logTag, "canSendRedPack pkStatus = " + liveGame);
        if (hasLiveGame() && (liveGame != null && liveGame.getPkLeftTime() > 0 && liveGame.getPkLeftTime() <= 30 * 1000)) {
            manager.showToast(R.string.redpack_in_pk_hint);
            return false;
        }
        return true;
    }

    /**
     * Returns 0 when roomInfo is not set yet.
     */
    public long getStreamId() {
        return roomInfo != null ? roomInfo.getLiveHouseStreamId() : 0;
    }

    public boolean isLiveStatusReady() {
        return getLiveStatus() != null && (getLiveStatus().isRunning());
    }

    /**
     * Room type one hands the reply to giftHolder as is. Other rooms ignore an empty list, so the
     * wait list already shown is kept. Replies that are null or unsuccessful are ignored.
     */
    public void onMultiWaitListResponse(WaitListResponse response) {
        LogHelper.debug(logTag, "onMultiWaitListResponse response = " + response);
        if (response != null && response.getCode() == ResultResponse.Code.SC_SUCCESS) {
            if (isRoomTypeOne()) {
                giftHolder.handleWaitListResponse(response);
            } else {
                if (ListHelper.isEmpty(response.getList())) return;
                chatPresenter.waitList.setWaitList(response.getList());
            }
        }
    }


    /**
     * Only gifts that are found, are GiftResource instances and are animated get played, with a
     * count of 1. When cachedConfig is null the sender info uses an empty name.
     */
    public void onDelayGiftMessage(DelayGiftMessage message) {
        final GiftModel giftModel = getGiftById(message.getGiftId());
        if (giftModel != null) {
            LogHelper.debug("BaseLiveDC", "playWebpAnimationForDelayGift " + message.getDescription() + " gift model " + giftModel.toString());
        }

        if (giftModel != null && giftModel instanceof GiftResource) {
            if (giftModel.isAnimated()) {
                showGiftAnimation(message.getUid(), new GiftSenderInfo(LiveUtils.getDisplayNameForUser(message.getUid(), message.getNickname()),
                                ImageUrlUtil.getSizedUrl(message.getSender().sendAvatar, "_100_100"), cachedConfig != null ? cachedConfig.getName() : "",

                                message.getSender().getVipGrade()),
                        1, false, giftModel);
            }
        }
    }

    public void refreshAuthorInfo() {
        if (ListHelper.isNotEmpty(configChangeListeners)) {

            for (BaseDanmakuFragment f : configChangeListeners) {
                f.updateAuthorInfo();
            }

        }

        LogHelper.debug(logTag, "updateHolderAuthorInfo " + getAuthorInfoText());
    }


    /**
     * All conditions must hold: live is active, no delayed gift is pending, mounts may be shown,
     * and every listener reports ready. An empty or null listener list does not block.
     */
    public boolean isReadyToShow() {

        if (!isLiveActive()) {
            return false;
        }

        if (delayGiftPending) {
            return false;
        }

        if (!canShowMount) {
            return false;
        }

        if (ListHelper.isNotEmpty(configChangeListeners)) {
            for (BaseDanmakuFragment f : configChangeListeners) {
                if (!f.isReady()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Returns 0 when roomInfo is not set yet.
     */
    public long getLiveHouseUid() {
        return roomInfo != null ? roomInfo.getLiveHouseUid() : 0;
    }

    public boolean isLiveFlag() {
        return liveFlag;
    }

    public void onNetworkStatus(NetworkStatusEvent te) {
        if (giftHolder != null) {
            giftHolder.onNetworkStatusChanged(te);
        }
    }

    /**
     * When the event is not shown, only the gift panel count is updated. A null event counts as 0.
     */
    public void onLiveEvent(LiveEventMessage es, boolean isNeedShow) {
        if (isNeedShow) {
            dispatchEvent(es);
        } else {
            notifyGiftPanelCount(es == null ? 0 : es.getGiftCount());
        }
    }

    public void refreshHolders() {
        if (ListHelper.isNotEmpty(configChangeListeners)) {

            for (BaseDanmakuFragment f : configChangeListeners) {
                f.refresh();
            }
        }
    }

    /**
     * Each listener is paused inside its own try, so one failing listener does not keep the others
     * from pausing. Camera pause errors are likewise logged and do not stop the loop.
     */
    @Override
    public synchronized void onPause() {
        super.onPause();

        try {
            if (cameraCapture != null) {
                cameraCapture.onPause();
            }
        } catch (Exception e) {
            LogHelper.error(e);
        }

        if (ListHelper.isNotEmpty(configChangeListeners)) {

            for (BaseDanmakuFragment f : configChangeListeners) {
                try {
                    f.onPause();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Users whose country is allowed always pass. Other users are filtered only while the region
     * policy is active, and then only the listed message types are shown. When the policy is
     * inactive, every message passes.
     */
    public boolean canShowMessage(AnchorEvent message) {
        Constant.UserInfo userInfo = message.getUserInfo();

        if (LiveUtils.isUserCountryAllowed(userInfo)) {
            if (AccountModeChecker.isEnabled()) {
                LogHelper.debug(logTag, "canShowMsg is ok type = " + message.getType() + " ,userInfo = " + userInfo + " ,getMessage = " + message.getMessage()
                );

            }

            return true;
        }



        if (LiveRegionPolicy.instance.isActive()) {
            if (message.getType() != 47 &&
                    message.getType() != 43 &&
                    message.getType() != 11 &&
                    message.getType() != 6
                    && message.getType() != 7 &&
                    message.getType() != 27 && message.getType() != 28
                    && message.getType() != 0 && message.getType() != 29 &&
                    message.getType() != 3 && message.getType() != 51 &&
                    message.getType() != 33
            ) {
                LogHelper.debug(logTag, "canShowMsg can not show msg userInfo = " + userInfo + " ,type = " + message.getType() + " ,getMessage = " + message.getMessage());
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the first mount whose id matches, or null when none does.
     */
    public MallMountInfo.MountInfo findMount(int mountId) {
        for (MallMountInfo.MountInfo info : mountInfos) {
            if (mountId == info.getMountId()) {
                return info;
            }
        }
        return null;
    }

    public void sendPkStatusMessage(AnchorEvent message) {
        if (liveGame != null) {
            message.attachPkStatus(liveGame);
            chatPresenter.appendChatMessage(message);
        }
    }


    public boolean isRoomFlag() {
        return roomFlag;
    }

    /**
     * Null entries in the connector list are skipped.
     */
    public void releaseConnectors() {
        if (ListHelper.isNotEmpty(connectorList)) {
            for (LiveUserListener connectorPresenter : connectorList) {
                if (connectorPresenter != null) {
                    connectorPresenter.release();
                }
            }
        }
    }

    /**
     * The share is consumed only while the translate panel is visible. Otherwise this returns
     * false so the caller handles it.
     */
    public boolean shareOnChannel(PP_SHARE_CHANNEL channel) {
        if (chatPresenter.isTranslateVisible()) {
            chatPresenter.getTranslateHolder().dismiss();
            gifFlowHandler.onShareChannel(channel);
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (cameraCapture != null) {
            cameraCapture.onResume();
        }

        if (ListHelper.isNotEmpty(configChangeListeners)) {

            for (BaseDanmakuFragment f : configChangeListeners) {
                try {
                    f.onResume();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        // Runs on every resume. The method itself cancels the previous runnable first.
        scheduleReauthTimer();
    }

    public void cancelReauthTimer() {
        LogHelper.info("cancelConferenceReauthTimer," + this);
        if (manager != null) {
            LogHelper.info("cancelConferenceReauthTimer." + manager.hasMessages(7080));
            manager.removeMessages(7080);
        }
    }

    public boolean isMountShowable() {
        return canShowMount;

    }


    /**
     * A null response is ignored. Success updates the conference holder before message 4049 is
     * sent.
     */
    public void onMallPropResult(MallPropResponse response) {
        if (response != null) {
            if (response.getCode() == ResultResponse.Code.SC_SUCCESS) {
                getBottomHolder().getConferenceHolder().handleBuyResult(response);
                manager.sendEmptyMessage(4049);
            } else if (response.getCode() == ResultResponse.Code.SC_MALL_PROP_SAME_EXIST) {
                manager.showTip(R.string.pack_prop_same_exist);
            } else {
                manager.showTip(R.string.live_gift_error);
            }
        }
    }

    /**
     * Null entries in the connector list are skipped.
     */
    public void notifyConnectorUserInfo(UserInfo user) {
        if (ListHelper.isNotEmpty(connectorList)) {
            for (LiveUserListener connectorPresenter : connectorList) {
                if (connectorPresenter != null) {
                    connectorPresenter.onUserInfoChanged(user);
                }
            }
        }
    }


    public boolean shouldTakeBackPressed() {
        boolean handelBack = shouldInterceptBack();
        LogHelper.debug(logTag, "shouldTakeBackPressed handelBack " + handelBack);
        return handelBack;
    }



    public void refreshGiftHolder() {
        if (liveEventRouter != null) {
            liveEventRouter.refreshGifts();
        }
    }

    public ConferenceMemberHolder getExpressionHolder() {
        return expressionHolder;
    }

    /**
     * Reconciles the local PK state with the server reply. If the reply has no uuid or says the PK
     * is finished, any local PK is ended. A uuid that differs from the local one counts as a new
     * PK. A failed reply ends the local PK and clears the PK info on both holders. A null reply
     * changes nothing, and any other reply always refreshes the PK views at the end.
     */
    public void onPkInfoGetResponse(PkInfoResponse be) {
        if (be != null) {
            LogHelper.debug(LivePkHolder.logHelper.tag(), "onPkInfoGetResponse code  " + be.getCode() + " ,getRoomInfoStr = " + toDebugString());
            PkStatus pkStatus = new PkStatus();
            if (ResultResponse.Code.SC_SUCCESS == be.getCode() && be.getData() != null) {
                LogHelper.debug(LivePkHolder.logHelper.tag(), "pkInfoGet response content " + be.getData().getPkContent());
                parseContentToPkStatus(pkStatus, be.getData().getPkContent());
                LogHelper.debug(LivePkHolder.logHelper.tag(), "response pkStatus " + pkStatus.toString());
                if (liveGame != null) {
                    LogHelper.debug(LivePkHolder.logHelper.tag(), "current pkStatus " + liveGame.toString());
                }
                boolean isStartPk = false;

                if (!pkStatus.hasUuid() || pkStatus.isPkFinished()) {
                    LogHelper.debug("pkmsg", "onPkInfoGetResponse 接口返回 pk已结束");
                    setPkStarted(false);
                    if (hasLiveGame()) {
                        LogHelper.debug(LivePkHolder.logHelper.tag(), "infoGetResponse 本地结束异常,关闭当前PK");
                        endPk();
                    }

                } else {
                    // True when no PK is running locally or the server uuid differs. For example,
                    // local "a" and server "b" start a new PK, while "a" and "a" only update the
                    // status.
                    isStartPk = !hasLiveGame() || liveGame == null || !TextUtils.equals(liveGame.getUuid(),
                            pkStatus.getUuid());

                    LogHelper.debug("pkmsg", "onPkInfoGetResponse 接口返回正在pk startPK " + isStartPk);
                    // The server status is adopted only when it belongs to the current anchor.
                    // Otherwise liveGame stays as it was and only the views are refreshed.
                    if (pkStatus.getCurrentAuthorUid() == getAnchorUid()) {
                        liveGame = pkStatus;
                        updatePkStatus();
                        if (isStartPk) {
                            // pk 进行中
                            setPkStarted(true);
                            setPkState(1);
                            onInfoGetStartPk();
                            LogHelper.debug(LivePkHolder.logHelper.tag(), "infoGetResponse 正常开始pk " + liveGame);
                        } else {
                            if (pkStatus.isPkFinished()) {
                                endPk();
                                LogHelper.debug(LivePkHolder.logHelper.tag(), "infoGetResponse 直接结束PK");
                            }
                        }
                    }


                }


            } else {
                if (hasLiveGame()) {
                    LogHelper.debug(LivePkHolder.logHelper.tag(), "infoGetResponse pk已结束");
                    endPk();
                }
                pkHolder.clearPkInfo(null);
                expressionHolder.clearPkInfo(null);
            }
            pkHolder.refreshPkView();
            refreshPkViews();
        }
    }



    /**
     * Cancels any earlier reauth runnable before posting a new one, so repeated onResume calls
     * never stack several 30 second loops. The runnable reposts itself every 30000 ms only while
     * the conference is running. It stops for good once the conference ends or the activity is
     * finishing, and only another call to this method starts it again.
     */
    public void scheduleReauthTimer() {
        try {
            if (delayGiftTimeoutTask != null) {
                manager.removeCallbacks(delayGiftTimeoutTask);
                delayGiftTimeoutTask = null;
            }

            // 会议进行中时每30秒发送一次重新鉴权事件
            delayGiftTimeoutTask = new Runnable() {
                @Override
                public void run() {
                    // Checked first so that no ReauthEvent is posted and nothing is rescheduled
                    // after the activity has begun finishing.
                    if (LiveRoomBase.accessManager(LiveRoomBase.this).getActivity().isFinishing()) {
                        return;
                    }
                    if (chatPresenter != null && chatPresenter.getConferenceHolder() != null && chatPresenter.getConferenceHolder().isConferenceRunning()) {
                        EventDispatcher.post(new ReauthEvent());
                        LiveRoomBase.accessHandler(LiveRoomBase.this).postDelayed(this, 30000L);
                    }
                }
            };
            manager.postDelayed(delayGiftTimeoutTask, 30000L);
        } catch (Exception e) {
            LogHelper.error(e);
        }
    }




    /**
     * 更改语音房间背景
     * @param multiLiveRoomBgUrl 背景图的地址
     */
    public void changeMultiLiveRoomBg(String multiLiveRoomBgUrl) {
        if (roomInfo != null) {
            roomInfo.setMultiLiveRoomBgUrl(multiLiveRoomBgUrl);
        }
        LogHelper.debug("changeMultiLiveRoomBg","multiLiveRoomBgUrl---->"+multiLiveRoomBgUrl);
    }
    public ConferenceHolder getGiftHolder() {
        return giftHolder;
    }

    public void onModelResponse(ResponseBaseModel e) {
        pkHolder.handleResponseModel(e);
    }

    public void resetBottomHolder() {
        chatPresenter.resetBottom();
    }

    /**
     * No null check on the list. A null list, or an exception from one listener, is caught and
     * logged, and listeners after the failing one do not receive the status.
     */
    public void updatePkStatus() {
        try {
            for (BaseDanmakuFragment f : configChangeListeners) {
                f.setPkStatus(liveGame);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.info(e.getMessage());
        }

        LogHelper.debug("pkmsg", "updatePkStatus");
    }

    public void clearSendTimes() {
        lastSendTimes.clear();
    }



    public LivePkHolder getPkHolder() {
        return pkHolder;
    }

    public boolean hasActiveHolder() {
        return (expressionHolder.hasExpressionItems() || giftHolder.isActive());
    }

    /**
     * The PK state is set to 1 before the listeners are reset.
     */
    public void resetLiveState() {
        setPkState(1);
        if (ListHelper.isNotEmpty(configChangeListeners)) {

            for (BaseDanmakuFragment f : configChangeListeners) {
                f.reset();
            }
        }
    }

    /**
     * A listener that fails in initViews is logged, and the rest are still initialized. pageView
     * must contain R.id.flLiveRoot, since liveFrameLayout is used right after the lookup.
     */
    public void bindViews(View pageView) {

        if (ListHelper.isNotEmpty(configChangeListeners)) {

            for (BaseDanmakuFragment f : configChangeListeners) {
                if (f.needsViewInit()) {
                    try {
                        f.initViews(pageView);
                    } catch (Exception e) {
                        LogHelper.error(e);
                    }
                }
            }
        }

        chatPresenter.bindAnimationManager(animationManager2);


        //处理红包
        gifFlowHandler.bindRedpacInfo(redpacInfo);

        //语音房
        liveFrameLayout = (LiveFrameLayout) pageView.findViewById(R.id.flLiveRoot);
        avatarView = (SimpleDraweeView) pageView.findViewById(R.id.sdVoiceAni);
        boxView = pageView.findViewById(R.id.flVoiceAni);
        liveFrameLayout.bindAnimation(animationManager2);
        liveFrameLayout.setOnLongPressListener(topHolder);
        liveFrameLayout.setBaseLiveDC(this);
    }



    public void dismissBalloon() {
        if (balloonDialog != null) {
            balloonDialog.closeDialog();
        }
    }

    /**
     * The request carries the anchor uid and room id and is handed to the manager as message 4021.
     */
    public void requestPkInfo(String tag) {

        LogHelper.debug(logTag, "getPkInfo tag = " + tag +
                getAuthorInfoText()
        );
        manager.sendMessage(manager.obtainMessage(4021,
                PkInfoGet.Request.newBuilder().setZuid(getAnchorUid()).setZroomId(getZroomId()).build()));
    }

    /**
     * The message payload must be a ConnectorSystem.MultiliveMsg, or the cast throws. After the
     * type-specific handling, every message still goes to pkHolder and the PK views are refreshed,
     * including types that are only logged.
     */
    public void handleMultiliveMsg(AnchorEvent message) {
        final ConnectorSystem.MultiliveMsg content = (ConnectorSystem.MultiliveMsg) message.getMessage();
        // While a PK runs, a message whose pkUuid names a different PK is dropped. Messages with
        // no pkUuid or an empty one are kept. If the JSON fails to parse, the error is logged and
        // the message is still processed.
        if (hasLiveGame() && !TextUtils.isEmpty(content.getContent())) {
            try {
                // Type 50 skips the uuid check because it is the PK start message.
                if (content.getType() != 50) {
                    JsonObject contentJson = new JsonParser().parse(content.getContent()).getAsJsonObject();

                    if (contentJson != null && contentJson.get("pkUuid") != null) {
                        String oidPkUuid = contentJson.get("pkUuid").getAsString();

                        if (liveGame != null && !TextUtils.isEmpty(oidPkUuid)
                                && !TextUtils.equals(oidPkUuid, liveGame.getUuid())) {
                            LogHelper.debug(LivePkHolder.logHelper.tag(), "非法pk消息,不处理 \n" + content.getContent() + " type " + content.getType());
                            return;
                        }
                    }

                }
            } catch (Exception ex) {
                LogHelper.error(ex);
            }
        }

        String what;
        switch (content.getType()) {
            case 50:
                handlePkStartMsg(message);
                what = "pk开始";
                break;
            case 51:
                what = "复仇邀请 ";
                break;
            case 52:
                handlePkRevengeAccept(message);
                if (liveGame != null) {
                    liveGame.setRevengeMode(false);
                }
                what = "复仇接受 ";
                break;
            case 53:
                if (liveGame != null) {
                    liveGame.setPendingInvite(false);
                }
                what = "复仇拒绝 ";
                break;
            case 54:
                applyPkRevengeJson(message);
                what = "复仇筹备进度更新 ";
                break;
            case 55:
                handleRevengeFail();
                what = "筹备失败消息";
                break;
            case 60:
                handlePkFightFinish(message);
                if (liveGame != null) {
                    liveGame.setPkRunning(false);
                }
                what = "pk阶段结束";
                break;
            case 62:
                what = "惩罚邀请";
                sendPkStatusMessage(message);
                requestPkInfoIfNotPking("惩罚邀请");
                break;
            case 64:
                what = "惩罚结果";
                requestPkInfoIfNotPking("惩罚结果");
                break;
            case 65:
                what = "主题邀请";
                requestPkInfoIfNotPking("主题邀请");
                break;
            case 66:
                what = "主题拒绝";
                requestPkInfoIfNotPking("主题拒绝");
                break;
            case 67:
                what = "主题接受";
                requestPkInfoIfNotPking("主题接受");
                break;
            case 68:
                what = "主题结果";
                handlePkTextMsg(content.getContent());
                requestPkInfoIfNotPking("主题结果");
                break;
            case 69:
                what = "段位升级消息";
                break;
            case 70:
                handlePkFinishMsg(message);
                if (liveGame != null) {
                    liveGame.setRevengeMode(false);
                }
                what = "惩罚结束";
                break;
            case 75:
                what = "被好友邀请";
                break;
            case 79:
                what = "被好友拒绝";
                break;
            case 80:
                what = "战斗力更新";
                requestPkInfoIfNotPking("战斗力更新");
                break;
            case 81:
                applyPkInfoJson(message);
                what = "对方主动结束";
                break;
            default:
                what = "";
                break;
        }


        LogHelper.debug(LivePkHolder.logHelper.tag(), " pk消息类型 type " + content.getType() + "(" + what + ") \ncontent \n" + content.getContent() + " isPking " + hasLiveGame()
                + " pkStatus " + liveGame
        );

        pkHolder.handleAnchorEvent(message);
        refreshPkViews();
    }


    public boolean isVoiceLiveRoom() {
        return roomInfo != null ? roomInfo.isVoiceLive() : false;
    }


    /**
     * The PK state is set to 1 before the listeners are released.
     */
    public void onRoomClosed() { //结束直播
        setPkState(1);
        if (ListHelper.isNotEmpty(configChangeListeners)) {

            for (BaseDanmakuFragment f : configChangeListeners) {
                f.release();
            }

        }
    }


    /**
     * Empties the queue, drops the current gift and hides the gift view. Each step is skipped when
     * its target is null.
     */
    public void clearDelayGiftQueue() {
        if (delayGiftQueue != null) {
            delayGiftQueue.clear();
        }

        if (currentDelayGift != null) {
            currentDelayGift = null;
        }
        if (delayGiftView != null) {
            delayGiftView.setVisibility(View.GONE);
        }
    }

    public LiveMicHolder getMicHolder() {
        return animationManager;
    }

    /**
     * 跳转到另一个房间
     * @param liveListModel 目标房间对象
     */
    public void jumpToAnotherRoom(LiveListModel liveListModel) {
        LogHelper.debug(logTag, "jumpToAnotherRoom roominfo " + liveListModel.toString());
        AppNavigator.openLiveWatchWithBackRoom(manager.getActivity(), liveListModel, cachedConfig);

    }



    public void handleRequest(PkActionRequest itemAt) {
        pkHolder.handleAction(itemAt);
    }

    public void showDecorPlayingHint(String userName, GiftModel giftModel) {
        final String content = giftModel.getGiftName();
        final String message = StringFormatter.format(manager.getString(R.string.decor_playing_msg), userName, content);
        RedPacketUtils.show(message, manager, UserPrefs.buildRoomUserInfo(getRoomInfo()));
    }

    public ProfilePopup getProfilePopup() {
        return attentionController;
    }
}
