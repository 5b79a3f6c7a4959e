package unnamed;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.collection.LongSparseArray;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.uplive.live.conference.ConferenceWindow;
import com.ixdevex.uplive.live.dc.holder.LiveTopHolder;
import com.ixdevex.uplive.live.model.LiveShareResponse;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.live.widget.LiveFrameLayout;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.db.ClientReportModel;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.player.LivePlayerDelegate;
import com.ixdevex.uplive.proto.ReportAppEvent;
import com.ixdevex.uplive.proto.RoomListTopOuterClass;
import com.ixdevex.uplive.widget.keyboardheight.KeyboardHeightObserver;
import com.ixdevex.uplive.widget.keyboardheight.KeyboardHeightProvider;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.protobuf.ProtocolStringList;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public abstract class LiveRoomBase extends BaseFragment2 implements LiveRoomCallback, LiveRoomListener, KeyboardHeightObserver, HouseListener.PkListener {
    public LiveFrameLayout liveFrameLayout;
    private LiveMsgHolder chatController;
    public List<BaseDanmakuFragment> configChangeListeners;
    public LiveInputHolder inputHolder;
    public RoomParams roomParams;
    public HouseListener roomRightsChecker;
    public RoomInfoModel roomInfo;
    private ShareHolder shareHolder;
    private RoomController roomController;
    public DelayGiftState currentDelayGift;
    private SimpleDraweeView avatarView2;
    private TextView rankNameText;
    private SimpleDraweeView coverView;
    private TextView countView;
    public ConferenceMemberHolder expressionHolder;
    public ConferenceHolder giftHolder;
    public ConstraintLayout rootLayout;
    public FrameLayout balloonContainer;
    public PkStatus liveGame;
    private GiftModel currentGift;
    private List<LiveUserListener> connectorList;
    public LiveRankHolder rankHolder;
    public LiveTopHolder topHolder;
    private int orientation;
    private GiftPanelHolder giftPanelHolder;
    private GiftDownloadHandler giftDownloadHandler;
    public LiveBottomHolder chatPresenter;
    public ProfilePopup attentionController;
    private LiveTaskHolder taskHolder;
    public List<String> stringList;
    private LiveMicHolder micHolder;
    private GiftFlowHandler gifFlowHandler;
    private final List<GiftModel> giftList;
    private final LongSparseArray<GiftModel> giftMap;
    private final List<GiftModel> pendingGifts;
    public boolean roomLoaded;
    public final LongSparseArray<ConferenceWindow> conferenceWindows;
    private List<ConnectorSystem.TopThree> topThreeList;
    public String logTag;
    private final long createTime;
    private final long minuteLong;
    private boolean delayHintEnabled;
    public long lastGiftTime;
    public boolean anchorSide;

    public void checkEnterRoom(LiveListModel liveListModel){
        // Switch only to a different, nonzero room whose anchor is not this room's anchor and not
        // the current user. Nothing happens while the current user is the anchor here.
        if (liveListModel!=null && liveListModel.getRoomIdlongValue()!=0 && liveListModel.getRoomIdlongValue()!=getRoomId() &&
                liveListModel.getUid()!=getAnchorId() && getAnchorId()!=UserPrefs.getUserId() && liveListModel.getUid()!=UserPrefs.getUserId()){
            // With a hint, the switch waits for the dialog's confirm button. Cancel only records
            // the click.
            if (liveListModel.isShouldShowHint()) {
                manager.showDialog(R.string.hint, R.string.marquee_click_message, R.string.cancel, R.string.ok,
                        (dialogInterface, i) -> VdsAgent.lambdaOnDialogClick(dialogInterface, i),
                        (dialogInterface, i) -> onLiveDialogConfirm(liveListModel, dialogInterface, i));
            }else{
                switchRoom(liveListModel);
            }
        }
    }

    public void startPk(){
        setPkState(1);
        // setPkState(1) runs before the listeners are told, and the PK view is hidden only after
        // all of them have run.
        if (ListUtils.isNotEmpty(configChangeListeners)){
            for (BaseDanmakuFragment baseDanmakuFragment:configChangeListeners){
                baseDanmakuFragment.onPkStart(liveGame);
            }
        }
        setPkVisible(false);
    }

    public void setSeatStates(boolean isRoomManager, boolean showProfileLayout){
        this.attentionController.showAt(pageView, isRoomManager, showProfileLayout);
    }

    public void setTopThreeList(List<RoomListTopOuterClass.RoomListTop> list){
        // An empty list or one longer than three leaves the previous top three unchanged.
        if (ListUtils.isNotEmpty(list)&&list.size()<=3){
            topThreeList.clear();
            for (RoomListTopOuterClass.RoomListTop roomListTop:list){
                topThreeList.add(ConnectorSystem.TopThree.newBuilder()
                        .setUid(roomListTop.getUid())
                        .setIsInvisible(roomListTop.getIsInVisible())
                        .build());
            }
        }
    }

    public String getUserNameById(long uid){
        return chatPresenter!=null ? chatPresenter.getUserName(uid) : "";
    }

    public void updateSeatVolume(int seatNo){
        if (isRoomTypeOne()){
            // Seat volume applies only to room type one. Other rooms report 0.
            expressionHolder.updateVolume(seatNo);
            giftHolder.updateVolume(seatNo);
        }
    }

    public void stopPk(){
        // Each listener is guarded on its own, so one failure still lets the rest stop and
        // visibility be restored.
        if (ListUtils.isNotEmpty(configChangeListeners)){
            for (BaseDanmakuFragment baseDanmakuFragment:configChangeListeners){
                try {
                    baseDanmakuFragment.onPkStop(liveGame);
                }catch (Exception e){
                    e.printStackTrace();
                    Logger.d(logTag, "onPkStop error "+e.getMessage());
                }
            }
        }
        // PK views come back only if the page is currently visible.
        setPkVisible(isPageVisible());
        Logger.d("pkmsg", "onPkStop");
    }

    public void checkDelayHint(){
        // -1 means no gift is waiting. It is overwritten only when the current gift is not ready
        // yet.
        lastGiftTime = -1L;
        GiftModel giftModel = currentGift;
        if (giftModel != null) {
            if (giftModel.isReady()) {
                // 60000 ms is a one-minute hint.
                chatPresenter.showDelayHint(60000L, false);
            } else {
                lastGiftTime = System.currentTimeMillis();
            }
        } else {
            // The stored stamp is compared with today's yyyyMMdd value times ten
            long dateStamp = UserPrefs.getLiveRoomGiftStatus(getRoomId());
            // A zero stamp means none is stored, so the hint is shown. Today's eight-digit
            // yyyyMMdd times ten gives a nine-digit bound.
            if (dateStamp == 0L || dateStamp <= Long.parseLong(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())) * 10L) {
                chatPresenter.showDelayHint(60000L, true);
            }
        }
    }

    public void updateCount(int rp, int rc){
        attentionController.updateManorLevel(rp, rc);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkStatusEvent event){
        onNetworkStatusChange(event);
        // The status change is always forwarded. PK info is re-requested only once the network is
        // back.
        if (event != null && event.connected) {
            Logger.d("pkmsg", "网络恢复 request pkInfo");
            requestPkInfo("NetworkStatusChange");
        }
    }

    public void onGiftDownloadEvent(GiftDownloadEvent event) {
        int giftId = event.getGiftId();
        GiftModel giftModel;
        if (event.isLocalGift()) {
            // Local gifts come from giftMap and others from findGift. The int id widens to the
            // long key.
            giftModel = giftMap.get(giftId);
        } else {
            giftModel = findGift(giftId);
        }
        // Only animated gifts need download handling. The handler is created on first use.
        if (giftModel instanceof AnimGiftModel) {
            if (giftDownloadHandler == null) {
                giftDownloadHandler = new GiftDownloadHandler(this, manager);
            }
            giftDownloadHandler.onDownloaded((AnimGiftModel) giftModel);
        }
    }

    @Override
    public void onKeyboardHeightChanged(int height, int screenOrientation) {
        // A height equal to the status bar height is ignored, so only a hidden keyboard (0) or a
        // real keyboard height is passed on.
        if (height == 0 || height > 0 && height != KeyboardHeightProvider.getStatusBarHeight(manager.getContext())) {
            chatPresenter.onKeyboardHeightChanged(height, screenOrientation);
            BaseDanmakuFragment holder = inputHolder;
            if (holder != null) {
                holder.setKeyboardHidden(height == 0);
            }
            roomRightsChecker.setKeyboardShown(height > 0);
            // configChangeListeners must be non-null here, because this loop has no emptiness
            // check.
            for (BaseDanmakuFragment baseDanmakuFragment : configChangeListeners) {
                baseDanmakuFragment.onKeyboardChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageAvoidSwitch(MessageAvoidEvent event) {
        roomRightsChecker.setMessageAvoid(event.isAvoid());
        chatPresenter.refreshMessages();
        chatController.refresh();
    }

    public void onProfileResponse(ProfileResponse response) {
        if (response != null && response.isSuccess()) {
            ProfileModel profileModel = response.getProfile();
            if (response.getRequest().isShowCard()) {
                attentionController.onProfileResponse(response);
            }
            // On success, profileModel must be non-null, because getUidLong is called on it.
            if (roomRightsChecker != null && profileModel.getUidLong() == getAnchorId()) {
                roomRightsChecker.updateProfile(profileModel);
            }
            updateHoldersProfile(profileModel);
            // Only users that already have a conference window get their window model refreshed.
            ConferenceWindow window = conferenceWindows.get(profileModel.getUid().longValue());
            if (window != null) {
                ConferenceUserModel userModel = new ConferenceUserModel();
                userModel.setAvatar(profileModel.getAvatar());
                userModel.setUid(profileModel.getUid());
                userModel.setUsername(profileModel.getUsername());
                userModel.setUpliveCode(profileModel.getUpliveCode());
                userModel.setAnchorSide(anchorSide);
                window.setUserModel(userModel);
            }
        }
    }

    public void refreshConnectors() {
        if (ListUtils.isNotEmpty(connectorList)) {
            for (LiveUserListener listener : connectorList) {
                if (listener != null) {
                    listener.refresh();
                }
            }
        }
    }

    public void resetRoom(){
        resetPk();
        refreshChatState();
        hidePkHolders();
        closeGiftPanel();
    }

    /**
     * roomInfo wins whenever it is set, even if its id is 0. roomParams is used only when its id
     * is positive. 0 means no room is known.
     */
    public long getRoomId() {
        RoomInfoModel roomInfoModel = roomInfo;
        if (roomInfoModel != null) {
            return roomInfoModel.getRoomId();
        }
        RoomParams params = roomParams;
        if (params != null && params.getRoomId() > 0L) {
            return roomParams.getRoomId();
        }
        return 0L;
    }

    public void updateProfileInfo(ProfileModel profileModel, int flag){
        // A null profile skips the anchor check but is still passed to the holders and, with a
        // non-default flag, shown.
        if (profileModel!=null && profileModel.getUidLong()==getAnchorId() && roomRightsChecker!=null){
            roomRightsChecker.updateProfile(profileModel);
        }
        updateHoldersProfile(profileModel);
        if (flag!=LiveUtils.defaultModeFlag){
            attentionController.showProfile(profileModel);
        }
    }

    public void saveGiftAnimMob(String type) {
        ClientReportModel eventLog = new ClientReportModel();
        ReportAppEvent.EventInfo.Builder appEvent = ReportAppEvent.EventInfo.newBuilder()
                .setEventId("action_icon_animation");
        // The event is built as protobuf, serialized, encrypted and then handed to the reporter.
        appEvent.addValues(ReportAppEvent.EventValue.newBuilder()
                .setKey("type")
                .setValue(type)
                .build());
        eventLog.eventTime = System.currentTimeMillis();
        eventLog.reportData = Encryptor.INSTANCE.encrypt(appEvent.build().toByteString());
        LifecycleReporter.instance.report(eventLog);
        Logger.d(logTag, "saveGiftAniMob type = "+type);
    }

    public void postRechargeSuccess(int amount) {
        LiveUtils.rechargeSource = "recharge_success_from_turn_table";
        EventPoster.post(new RechargeSuccessEvent(true, amount, getAnchorId()));
    }

    public RoomParams getRoomParams() {
        return roomParams;
    }

    public void handleMessage(AnchorEvent model){
        // Messages this user sent are not added again.
        if (!model.isFromSelf()) {
            chatPresenter.addMessage(model);
        }
    }

    public void updateHoldersProfile(ProfileModel profileModel){
        // The inner catch isolates each listener. The outer catch covers failures while iterating
        // the list itself.
        try {
            if (ListUtils.isNotEmpty(configChangeListeners)){
                for (BaseDanmakuFragment baseDanmakuFragment:configChangeListeners){
                    try {
                        baseDanmakuFragment.onProfileUpdate(profileModel);
                    }catch (Exception e){
                        e.printStackTrace();
                        Logger.d(logTag, "onProfileResponseUpdateHolders"+e.getMessage());
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            Logger.d(logTag, "onProfileResponseUpdateHolders"+e.getMessage());
        }
    }

    public void sendLocalGiftMessage(long giftId) {
        // Zero, negative and unknown gift ids send nothing.
        if (giftId > 0) {
            GiftModel giftModel = findGift(giftId);
            if (giftModel != null) {
                Constant.UserInfo localUserInfo = UserPrefs.buildRoomUserInfo(getRoomInfo());
                AnchorEvent coreMessage = new AnchorEvent(1);
                coreMessage.setMessage(Message.GMessage.newBuilder().setUserInfo(localUserInfo).build());
                // A local echo of one gift: the amount, combo count and ratio are all 1. The
                // transaction id is the current time in milliseconds.
                coreMessage.setBody(ConnectorUser.UserGift.newBuilder()
                        .setGiftId(giftId)
                        .setSendGiftId(0L)
                        .setGiftName(giftModel.getGiftName())
                        .setTransactionId(String.valueOf(System.currentTimeMillis()))
                        .setMoney(giftModel.getMoney())
                        .setNumContinuous(1)
                        .setGiftAmount(1)
                        .setBiggerRatio(1)
                        .setSendGiftAmount(1)
                        .setIsContinuous(giftModel.isContinuous())
                        .setGiftType(0).build());

                // Marked not to upload, so it is only shown locally through handler message 1017.
                coreMessage.setNeedUpload(false);
                Handler handler = this.manager;
                handler.sendMessage(handler.obtainMessage(1017, coreMessage));
                Logger.d("gift_msg", "sendLocalGiftMsg giftModel "+giftModel.toString());
            }
        }
    }

    @Override
    public int getSeatVolume(int seatNo){
        return isRoomTypeOne() ? expressionHolder.getVolume(seatNo):0;
    }

    public void releaseRoom(){
        if (liveGame!= null){
            liveGame.clear();
        }
        showStickerContainer();
        stopPk();
    }

    public String toDebugString() {
        return getAnchorDesc() + ",isLiveHouse = " + isLiveHouse() + ",getLiveHouseUid = " + getLiveHouseUid() + ",getLiveHouseAnchorRoomId = " + getLiveHouseAnchorRoomId();
    }

    public void onReceiveTextMessage(ConnectorUser.UserRequest request, AnchorEvent model) {
        String showText;
        // The filtered text is what gets shown and stored in the body. The log still records the
        // raw content.
        if (model.isFilterMessageContent()) {
            showText = TextFilter.filter(request.getContent());
        } else {
            showText = request.getContent();
        }
        Logger.d("chatroom",
                "onReceiveMsg livetxt_msg = " + request.getContent() + " user info = " + model.getUserInfo()
                + " ,isFilterMessageContent = " + model.isFilterMessageContent() + " ,showText = " + showText);
        // The copy carries the request's user info rather than the event's.
        AnchorEvent textMessage = model.copyWithUser(request.getUserInfo());
        decorateMessage(textMessage);
        textMessage.setBody(ConnectorUser.UserResponse.newBuilder()
                .addUReq(ConnectorUser.UserRequest.newBuilder().setUserInfo(request.getUserInfo()).setContent(showText)
                .build()).build());
        textMessage.setShowText(showText);
        processText(textMessage);
        chatPresenter.addMessage(textMessage);
    }

    public void forwardEvent(TabEvent tabEvent) {
        getChatPresenter().onTabEvent(tabEvent);
    }

    // 发送空消息到UI
    public void sendEmptyMessage2(int what) {
        Handler handler = this.manager;
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    public void showEmptyError() {
        if (ListUtils.isNotEmpty(connectorList)) {
            for (LiveUserListener listener : connectorList) {
                if (listener != null) {
                    listener.showEmptyError();
                }
            }
        }
    }

    public void showFirstGiftToast(){
        RedPacketUtils.showTip(manager.getString(R.string.gift_send_first), manager, UserPrefs.buildRoomUserInfo(getRoomInfo()), 1000L, !isWatchOnly());
    }

    public LiveTopHolder getTopHolder() {
        return this.topHolder;
    }

    /**
     * Synchronized, so the duplicate check and recordMessage run for one message at a time. Null,
     * duplicate or invalid messages are dropped here.
     */
    public synchronized void onReceiveMessage(AnchorEvent model) {
        if (model == null) {
            return;
        }
        if (model.getMessage() != null) {
            Logger.d("chatroom", "onReceiveMsg " + model.getMessage().getMsgId());
        }
        if (!isDuplicateMessage(model) && isValidMessage(model)) {
            // The top holder sees every valid message, including ones shouldShowMessage then
            // hides.
            topHolder.onReceiveMessage(model.getUserId(), "msg");
            if (!shouldShowMessage(model)) {
                return;
            }
            model.setReceiveTime(System.currentTimeMillis());
            recordMessage(model);
            model.prepare();
            model.parseContent();
            model.parseUserInfo();
            decorateMessage(model);
            model.setAnchorSide(anchorSide);
            // Dispatch by message type on the handler's thread
            manager.post(new Runnable() {
                @Override
                public void run() {
                    // Each message is caught on its own, so a failing handler is logged and does
                    // not stop later posts.
                    try {
                        switch (model.getType()) {
                            case 0:
                            case 29:
                                onReceiveMsg(model);
                                break;
                            // Gift messages are dropped while a PK runs in this room.
                            case 1:
                                if (isPkRunningOf(LiveRoomBase.this)) {
                                    return;
                                }
                                onGiftMessage(model);
                                break;
                            case 2:
                                onBarrageMessage(model);
                                break;
                            case 3:
                                onEnterMessage(model);
                                break;
                            case 4:
                            case 12:
                            case 31:
                            // These types need no special handling and go straight into the chat
                            // list.
                            case 1001:
                            case 1003:
                                chatPresenter.addMessage(model);
                                break;
                            case 5:
                                handleMessage(model);
                                break;
                            case 6:
                                dispatchSystemMsg2(LiveRoomBase.this, model);
                                break;
                            case 7:
                                dispatchWelcomeMsg(LiveRoomBase.this, model);
                                break;
                            case 11:
                                dispatchBoxMsgB(LiveRoomBase.this, model);
                                break;
                            case 27:
                            case 28:
                                dispatchRankMsg(LiveRoomBase.this, model);
                                break;
                            case 30:
                                chatPresenter.showTopMessage(model);
                                break;
                            case 33:
                                dispatchMsgFight(LiveRoomBase.this, model);
                                break;
                            case 35:
                                onNoticeMessage(model);
                                break;
                            case 36:
                                forwardGiftoRedpack(LiveRoomBase.this, model, false);
                                break;
                            case 37:
                            case 38:
                                forwardRedpackMessage(LiveRoomBase.this, model);
                                break;
                            case 39:
                                // A live-stop message also stops the shared player instance, not
                                // only this room's views.
                                onLiveStopMessage(model);
                                LivePlayerDelegate.INSTANCE.stop();
                                break;
                            case 40:
                                forwardGiftMessage(LiveRoomBase.this, model);
                                break;
                            case 41:
                                onActivityMessage(model);
                                break;
                            case 43:
                                // Link-mic messages are ignored in room type one.
                                if (!isRoomTypeOne()) {
                                    onLinkMicMessage(model);
                                }
                                break;
                            // Like type 1, this is dropped while a PK runs.
                            case 44:
                                if (isPkRunningOf(LiveRoomBase.this)) {
                                    return;
                                }
                                dispatchBoxMsgA(LiveRoomBase.this, model);
                                break;
                            case 45:
                                dispatchCommonMsgA(LiveRoomBase.this, model);
                                break;
                            case 46:
                                initBindMobileRight(LiveRoomBase.this);
                                break;
                            case 47:
                                handleMultiLiveMsg(model);
                                break;
                            case 48:
                                dispatchFansMsg(LiveRoomBase.this, model);
                                break;
                            case 49:
                            case 50:
                                dispatchTakeMsg(LiveRoomBase.this, model);
                                break;
                            case 51:
                                dispatchSystemMsg(LiveRoomBase.this, model);
                                break;
                            case 52:
                                dispatchExpressionMsg(LiveRoomBase.this, model);
                                break;
                            case 53:
                                dispatchGroupMsg(LiveRoomBase.this, model);
                                break;
                            case 54:
                                // Peer messages this user sent are not shown again.
                                if (!model.isFromSelf()) {
                                    dispatchPeerMsg(LiveRoomBase.this, model);
                                }
                                break;
                            case 55:
                                dispatchMountMsg(LiveRoomBase.this, model);
                                break;
                            case 56:
                                dispatchJoinMsg(LiveRoomBase.this, model);
                                break;
                            case 57:
                                dispatchH5ActiveMsg(LiveRoomBase.this, model);
                                break;
                            case 58:
                                dispatchGameWinningMsg(LiveRoomBase.this, model);
                                break;
                            case 59:
                                onEffectMessage(model);
                                break;
                            // Unknown types are ignored.
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.error(e.getMessage());
                    }
                }
            });
        }
    }

    public void sendHandlerMessage(int what, Object obj) {
        Handler handler = this.manager;
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(what, obj));
        }
    }

    public List<GiftModel> getNormalGiftList() {
        // Returns the internal list itself, so callers share and can change it.
        return pendingGifts;
    }

    public int parseVipLevel(ProtocolStringList list){
        int ret = 0;
        // Matching is case-insensitive. Only the first entry containing "vip" is used, even if its
        // number fails to parse, so the result stays 0 in that case and for an empty list.
        if (!ListUtils.isEmpty(list)){
            // The level follows the "vip" prefix of the first matching entry
            for (String str:list){
                if (str.toLowerCase().contains("vip")){
                    try {
                        // Everything after the first three characters must be an integer.
                        ret = Integer.parseInt(str.substring(3));
                    }catch (Exception e){
                        Logger.exception(e);
                    }
                    break;
                }
            }
        }
        return ret;
    }

    public void updateDisplayCount(int giftCnt){
        try {
            // Watch-only users skip the count update. Failures are swallowed.
            if (!isWatchOnly()) {
                chatPresenter.giftHolder.updateCount(giftCnt);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void dispatchChatMessage(AnchorEvent model) {
        gifFlowHandler.handleGift(model, true);
    }

    public void showShare(LiveShareResponse response) {
        shareHolder.setShareResponse(response);
        shareHolder.show();
    }

    public List<GiftModel> getAllGiftList() {
        return giftList;
    }

    public void reportMessageType(int giftCnt, GiftItem giftConfigModel) {
        try {
            if (!isWatchOnly()) {
                // showType is checked before the gift type. For type 13, a special gift reports
                // type 2 and any other reports type 1. Type 28 reports type 3.
                if (giftConfigModel.getShowType()==1) {
                    ClientReporter.INSTANCE.reportEvent(ClientReporter.INSTANCE.getPayBulletScreen());
                } else if (giftConfigModel.getShowType()==7) {
                    ClientReporter.INSTANCE.reportEvent(ClientReporter.INSTANCE.getPayBroadcast());
                } else if (giftConfigModel.getGift() != null && giftConfigModel.getGift().getGiftType()==13) {
                    ClientReporter.INSTANCE.reportEventParam(ClientReporter.INSTANCE.getPayRedPacket(), "type", (giftConfigModel.getGift().isSpecial() ? 2 :1)+"");
                } else if (giftConfigModel.getGift() != null && giftConfigModel.getGift().getGiftType()==28) {
                    ClientReporter.INSTANCE.reportEventParam(ClientReporter.INSTANCE.getPayRedPacket(), "type","3");
                } else if (giftConfigModel.getGift() != null && giftConfigModel.getGift().getGiftType() == 30) {
                    ClientReporter.INSTANCE.reportEvent(ClientReporter.INSTANCE.getPayLuckyGift());
                } else if (giftConfigModel.getGift() != null) {
                    ClientReporter.INSTANCE.reportEventParam(ClientReporter.INSTANCE.getPayCommonGift(), "type","" + giftConfigModel.getGift().getGiftType());
                }
                // The count is updated even when no event matched. Watch-only users skip both.
                chatPresenter.giftHolder.updateCount(giftCnt);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
