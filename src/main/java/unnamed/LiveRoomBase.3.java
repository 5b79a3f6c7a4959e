package unnamed;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.LongSparseArray;

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.garuda.chatroom.proto.PresenceRegister;
import com.ixdevex.garuda.chatroom.proto.extend.UserRedpacketMsg;
import com.ixdevex.uplive.ferrari.FerrariPriceLayout;
import com.ixdevex.uplive.live.dc.holder.LiveDreamGiftHolder;
import com.ixdevex.uplive.live.dc.holder.LivePkHolder;
import com.ixdevex.uplive.live.dc.holder.LiveTopHolder;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.model.db.LiveMsgAckRecord;
import com.ixdevex.uplive.model.db.LiveRedpacInfo;
import com.ixdevex.uplive.model.json.LiveLoudSpeak;
import com.ixdevex.uplive.model.json.LivePkResult;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.widget.keyboardheight.KeyboardHeightObserver;
import com.cia.lv.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.NotNull;

@NBSInstrumented
public abstract class LiveRoomBase extends BaseFragment2 implements LiveRoomCallback, LiveRoomListener, KeyboardHeightObserver, HouseListener.PkListener {
    public LiveSeatHolder guardPanel;
    public LiveBottomHolder chatPresenter;
    public LivePkHolder pkHolder;
    public LiveTopHolder topHolder;
    private PkInfoHolder broadcastHolder;

    public LiveRoomAction giftBoard;
    public ViewGroup bottomContainer;
    public ViewGroup leftContainer;
    public ConferenceController chatHolder;
    public ConferenceHolder giftHolder;
    public ConferenceMemberHolder expressionHolder;
    public LiveDreamGiftHolder dreamGiftHolder;
    public LiveEventListener cameraCapture;

    public PkStatus lastPkStatus;
    public PkStatus liveGame;


    public long lastGiftTime;
    public RoomInfoModel roomInfo;
    private List<StreamRequest> pendingItems;
    public boolean canShowMount;
    private GiftFlowHandler gifFlowHandler;

    private LiveRankHolder hostManager;

    private LiveRedpacInfo redpacInfo;
    public LiveRedpacInfo redPacketInfo;
    public boolean hasLivePermission;

    public CachedConfig liveHouseInfo;
    public List<BaseDanmakuFragment> configChangeListeners;
    private GiftModel currentGift;
    private AlertDialog alertDialog;

    private AnimationManager animationManager2;
    private DecorationGiftHandler decorationGiftHandler;

    private ChatHolder chatController;
    private LiveWidgetHolder widgetHolder;
    private LiveRoomHelper roomHelper;
    private FerrariPriceLayout ferrariPriceLayout;


    private final long createTime;
    private final String newUserTag;

    private LongSparseArray<GiftModel> giftCache;
    private final List<GiftModel> giftList;
    private final LongSparseArray<GiftModel> giftMap;
    private final List<GiftModel> pendingGifts;
    private final List<MallMountInfo.MountInfo> mountInfos;
    private boolean storagePermissionHinted;
    private SystemMsgFilter systemMsgFilter;
    public String logTag;
    private PopupWindow popupWindow;
    private boolean roomTypeOne;
    public boolean isForeground;

    /**
     * Only themeResult is read. An absent key leaves the current value as it is. The content is
     * expected to parse as a JSON object.
     */
    private void applyPkResult(String content, PkStatus pkStatus) {
        if (pkStatus == null) {
            return;
        }
        JsonObject json = new JsonParser().parse(content).getAsJsonObject();
        if (json.has("themeResult")) {
            pkStatus.setThemeResult(json.get("themeResult").getAsInt());
        }
    }

    private void updatePkResults(JsonObject object, PkStatus pkStatus) {
        if (object != null && pkStatus != null) {
            Gson gson = new Gson();
            try {
                // Results are keyed by uid as a string, so host uid 1001 is looked up under
                // "1001". Missing keys leave the previous values in pkStatus untouched. A parse
                // failure is logged, and any fields already set before it stay set.
                if (object.get(String.valueOf(getHostUid())) != null) {
                    pkStatus.putPkResult(getHostUid(),
                            NBSGsonInstrumentation.fromJson(gson, object.get(String.valueOf(getHostUid())).toString(),
                            LivePkResult.class));
                }
                if (object.get(String.valueOf(pkStatus.getPkWithUid())) != null) {
                    pkStatus.putPkResult(pkStatus.getPkWithUid(),
                            NBSGsonInstrumentation.fromJson(gson, object.get(String.valueOf(pkStatus.getPkWithUid())).toString(),
                            LivePkResult.class));
                }
                if (object.get("hasPunish") != null) {
                    pkStatus.setHasPunish(object.get("hasPunish").getAsBoolean());
                }
                if (object.get("punishLeftTime") != null) {
                    pkStatus.setPunishLeftTime(object.get("punishLeftTime").getAsLong());
                }
                if (object.get("punishShowFlag") != null) {
                    pkStatus.setPunishShowFlag(object.get("punishShowFlag").getAsBoolean());
                }
                if (object.has("revengeShowFlag")) {
                    pkStatus.setRevengeShowFlag(object.get("revengeShowFlag").getAsBoolean());
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    /**
     * Nothing is produced for messages sent by the current user or for gift id 2005.
     */
    private void handleGiftUserToUser(AnchorEvent message) {

        if (message == null) return;
        if (message.isSelfMsg()) return;

        ConnectorUser.UserGiftToUser userGift = ((ConnectorUser.UserGiftToUser) message.getPayload());
        Logger.debug(logTag, "handleMsgGiftUserToUser response " + userGift + " msgid " + message.getHeader().getMsgId());

        if (2005L == userGift.getGiftId())
            return;

        GiftMsgModel giftMsg = new GiftMsgModel(userGift.getSendGiftAmount(), userGift.getNumContinuous(),
                userGift.getGiftAmount(), userGift.getIsContinuous(), userGift.getGiftId(), userGift.getSendGiftId(),
                userGift.getBiggerRatio());
        giftMsg.setShowFlag(false);
        giftMsg.setSenderName(LiveUtils.getUserDisplayName(userGift.getRUserInfo()));
        giftMsg.setSenderId(userGift.getRUserInfo().getUId());
        giftMsg.setGiftType(userGift.getGiftType());
        giftMsg.setGiftoAmount(userGift.getGiftoAmount());

        // The diamond balance is updated only when the user in RUserInfo is the current user and
        // the total is positive. A total of 0 leaves the stored balance unchanged.
        if ((UserPrefs.getUserId() == userGift.getRUserInfo().getUId()) && (userGift.getDiamondTotal() > 0)) {
            UserPrefs.setDiamond(userGift.getDiamondTotal());
            chatPresenter.getWallet().updateDiamond(userGift.getDiamondTotal());
        }


        // Malformed extJson only loses sendType; the gift is still passed to handleGiftSend.
        if (!TextUtils.isEmpty(userGift.getExtJson())) {
            try {
                JsonObject json = new JsonParser().parse(userGift.getExtJson()).getAsJsonObject();
                if (json.has("sendType")) {
                    giftMsg.setSendType(json.get("sendType").getAsInt());
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                ErrorReporter.instance.report(e);
            }
        }

        Logger.debug(logTag, "handleMsgGiftUserToUser sendUid " + message.getSendUid() + " \nGiftMsgModel " + giftMsg.toString());

        message.setGiftMsg(giftMsg);
        message.setExtJson(userGift.getExtJson());
        handleGiftSend(message);
    }

    /**
     * Both models must be non-null. Only real gifts of type 9 are handled. The send gift is stored
     * on the anchor even when no animation plays. The animation is queued only when giftModel is
     * not type 1 and the gift-show preference is on.
     */
    private void handleChestMsg(AnchorEvent anchor, GiftModel giftModel, GiftModel realGiftModel) {
        if (realGiftModel == null || giftModel == null) {
            return;
        }
        boolean isGiftShow = UserPrefs.isGiftShow();
        Logger.debug("Chest", "chest message giftModel = " + giftModel + " ,sendGiftModel = " + realGiftModel + " ,isGiftShow =" + isGiftShow);
        if (9 == realGiftModel.getGiftType()) {
            anchor.setSendGift(realGiftModel);
            GiftSenderInfo sender = new GiftSenderInfo(LiveUtils.getUserDisplayName(anchor.getUserInfo()), anchor.getUserInfo().getUserIcon(),
                    anchor.getUserInfo().getVip());
            if (1 != giftModel.getGiftType()) {
                if (isGiftShow) {
                    // This cast requires realGiftModel to be a GiftResource.
                    animationManager2.enqueueGift(sender, (GiftResource) realGiftModel);
                }
            }
        }
    }

    /**
     * The PK holders are reset first, so refreshPkState below starts from a clean view.
     */
    private void startPk(AnchorEvent anchor, boolean showPkEffect) {
        resetPkHolders();

        try {
            // With the same enemy, the Zego parameters are not applied again; a re-push only
            // clears the PK state. A new enemy applies the Zego parameters. Errors are logged, and
            // the refresh and chat steps still run.
            if (null != lastPkStatus && lastPkStatus.isSameEnemy(liveGame)) {
                if (liveGame.isRePush()) {
                    clearPkState();
                }
                Logger.debug("pkmsg", "startPk 与同一个主播继续pk " + liveGame.toString() + " \n oldStatus " + lastPkStatus);
            } else {
                applyZegoPk(liveGame.getZegoParams(), liveGame.getPkWithUid());
                Logger.debug("pkmsg", "startPk 新的pk " + liveGame.toString() + "\noldPkStatus " + (lastPkStatus != null ? lastPkStatus.toString() : ""));
            }
        } catch (Exception e) {
            Logger.error(e);
            Logger.debug(logTag, "startPk error " + e.getMessage());
        }
        pkHolder.refreshPkState(showPkEffect);
        if (null != anchor) {
            chatPresenter.addChatMessage(anchor);
            if (isForeground) {
                // The tip appears only when there is an anchor message and the room is in the
                // foreground. PK mode picks the match text; otherwise the invite text is used.
                showTipMessage(hostActivity.getString(liveGame.isPkMode() ? R.string.live_pk_start_msg_hint_match : R.string.live_pk_start_msg_hint_invite));
            }
        }
    }

    /**
     * The list is created on first use. Requests keep their arrival order, and duplicates are
     * kept.
     */
    private void addTask(StreamRequest request) {
        if (null == pendingItems) {
            pendingItems = new ArrayList<>();
        }
        pendingItems.add(request);
        Logger.debug(logTag, "addTask task size " + pendingItems.size());
    }


    private void handleOnlineUsers(AnchorEvent message) {
        ConnectorUser.UserGetOnlineResponse joinGroupResponse = (ConnectorUser.UserGetOnlineResponse) message.getPayload();

        topHolder.updateOnlineUsers(joinGroupResponse.getUserInfoList());

        topHolder.setOnlineTotal(message.getOnlineTotal());
    }

    /**
     * This overwrites the message code before dispatch.
     */
    private void sendSystemNoticeGift(AnchorEvent anchor, boolean sendByGiftCountAll) {
        anchor.setMsgCode(36);
        ConnectorSystem.SystemNotice systemNotice = (ConnectorSystem.SystemNotice) anchor.getPayload();
        // Sending by gift count uses giftMap and getRedPacketInfo(). Otherwise the gift comes from
        // findGiftById and the redpacInfo field.
        if (sendByGiftCountAll) {
            anchor.setValue(giftMap.get(systemNotice.getGiftId()));
        } else {
            anchor.setValue(findGiftById(systemNotice.getGiftId()));
        }
        anchor.setRedpacInfo(sendByGiftCountAll ? getRedPacketInfo() : redpacInfo);
        gifFlowHandler.onGiftMsg(anchor);

        // The chat line is added 1000 ms after the gift flow handler has received the same
        // message.
        hostActivity.postDelayed(new Runnable() {
            @Override
            public void run() {
                chatPresenter.addChatMessage(anchor);
            }
        }, 1000);

    }

    private boolean canShowRedpacket(UserRedpacketMsg.UserRedpacket userRedpacket) {
        return isGiftPackTwo(userRedpacket) || isGiftPackThree(userRedpacket);
    }

    /**
     * The online total comes from the message, not from the filtered list. Users from countries
     * that are not allowed are hidden from the list but still counted in the total.
     */
    private void handleRegisterMsg(AnchorEvent message) {
        PresenceRegister.RegisterResponse registerResponse = (PresenceRegister.RegisterResponse) message.getPayload();

        Logger.debug("LiveUsers", " regist msg size " + registerResponse.getUserInfoList().size() + " registerResponse " + registerResponse + " getOnlineTotal " + message.getOnlineTotal());
        topHolder.setOnlineTotal(message.getOnlineTotal());

        List<Constant.UserInfo> userInfoList = new ArrayList<>();
        for (Constant.UserInfo userInfo : registerResponse.getUserInfoList()) {
            if (LiveUtils.isUserCountryAllowed(userInfo)) {
                Logger.debug(logTag, "handleMsgRegist userInfo = " + userInfo);
                userInfoList.add(userInfo);
            } else {
                Logger.debug(logTag, "handleMsgRegist can not show userInfo =  " + userInfo);
            }
        }
        topHolder.updateOnlineUsers(userInfoList);
    }

    /**
     * Own messages are not echoed into chat. Subtype 27 chooses the text variant.
     */
    private void handleChannelMsg(AnchorEvent message) {

        if (!message.isSelfMsg()) {
            message.setValue(getBackButtonTextRes(27 == message.getSubType()));
            chatPresenter.addChatMessage(message);
        }
    }

    /**
     * Returns null for empty content or invalid JSON, so callers must check for null.
     */
    private JsonObject parseMultiliveContent(AnchorEvent anchor) {
        try {
            String content = ((ConnectorSystem.MultiliveMsg) anchor.getPayload()).getContent();
            if (!TextUtils.isEmpty(content)) {
                new Gson();
                return new JsonParser().parse(content).getAsJsonObject();
            }
        } catch (JsonSyntaxException e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * Only type 17 broadcasts are switched on subtype; types 15 and 16 go to the user broadcast
     * handler.
     */
    private void handleSystemMsg(AnchorEvent message) {
        if (17 == message.getMsgType()) {
            ConnectorSystem.SystemBroadcast sysBroadcast = (ConnectorSystem.SystemBroadcast) message.getPayload();
            // This early return also skips the online total update at the end. Every other path,
            // including unknown subtypes, updates it.
            if (!LiveUtils.isUserCountryAllowed(message.getUserInfo())) {
                Logger.debug(logTag, "handleMsgSystem no show msg " + "systemBroadcast = " + sysBroadcast + " ,getUserInfo = " + message.getUserInfo());
                return;
            }
            switch (sysBroadcast.getSbType()) {
                case 0:
                    chatPresenter.addChatMessage(message);
                    break;
                case 1:
                    Logger.debug(logTag, "handleMsgSystem RACE_LAMP_VALUE systemBroadcast" + sysBroadcast);
                    if (systemMsgFilter.isAllowed(sysBroadcast.getExtJson()) && !isNewUserRightsGranted()) {
                        hostManager.showRaceLamp(sysBroadcast);
                    }
                    break;
                case 2:
                    Logger.debug(logTag, "handleMsgSystem LOUD_SPEAKER_VALUE systemBroadcast" + sysBroadcast);
                    // Loud speaker messages from the current user are skipped. Room visibility or
                    // isLoudAllowed is enough to show the message.
                    if (!message.isSelfMsg() && !isNewUserRightsGranted() && systemMsgFilter.isAllowed(sysBroadcast.getExtJson())) {
                        if (systemMsgFilter.isVisibleInRoom(message) || message.isLoudAllowed()){
                            chatController.addLoudSpeak(new LiveLoudSpeak(sysBroadcast, LiveUtils.parseVipLevelFromList(message.getUserInfo().getUserLabelsList())));
                        }
                    }
                    break;
                case 4: {
                    Logger.debug(logTag, "handleMsgSystem LINK_LOUD_SPEAKER_VALUE systemBroadcast" + sysBroadcast);
                    if (!isNewUserRightsGranted() && systemMsgFilter.isAllowed(sysBroadcast.getExtJson())) {
                        LiveLoudSpeak linkLoudSpeak = new LiveLoudSpeak(sysBroadcast, LiveUtils.parseVipLevelFromList(message.getUserInfo().getUserLabelsList()));
                        // Link loud speakers need a jump target and room visibility; isLoudAllowed
                        // does not count here.
                        if (linkLoudSpeak.getSpeakJump() != null && systemMsgFilter.isVisibleInRoom(message)) {
                            chatController.addLoudSpeak(linkLoudSpeak);
                        }
                    }
                }
                break;
                case 5: {
                    String json = sysBroadcast.getExtJson();
                    topHolder.applyExtJson(json);
                }
                break;
                case 6:
                    // Broadcasts of subtype 6 are not shown in room type one.
                    if (!isRoomTypeOne()) {
                        broadcastHolder.showBroadcast(sysBroadcast);
                    }
                    break;
                case 7:
                    Logger.debug(logTag, "handleMsgSystem RACE_LAMP_NEW_VALUE systemBroadcast" + sysBroadcast);
                    if (!isNewUserRightsGranted() && systemMsgFilter.isAllowed(sysBroadcast.getExtJson())) {
                        hostManager.showRaceLamp(sysBroadcast);
                    }
                    break;
                case 8:
                    handleBroadcastMsg(message, sysBroadcast);
                    break;
                case 10:
                    showSystemText(sysBroadcast.getContent(), "COMMON_SYS_TEXT_VALUE", sysBroadcast.getExtJson());
                    break;
                default:
                    break;
            }
        } else if (15 == message.getMsgType() || 16 == message.getMsgType()) {
            handleSystemUserBroadcast(message);
        }
        topHolder.setOnlineTotal(message.getOnlineTotal());
    }

    /**
     * The mount animation needs a matching mount record and canShowMount. The avatar uses the
     * "_100_100" thumbnail suffix.
     */
    private void showMountEffect(Constant.UserInfo sender) {
        MallMountInfo.MountInfo mountInfo = findMountInfo(sender.getUId(), sender.getMountId());

        if (mountInfo != null) {
            if (canShowMount) {
                GiftSenderInfo senderInfo = new GiftSenderInfo(LiveUtils.getUserDisplayName(sender), ImageUrlUtil.buildThumbUrl(sender.getUserIcon(), "_100_100"), null, LiveUtils.parseVipLevelFromList(sender.getUserLabelsList()), sender);
                animationManager2.showMountAnimation(mountInfo, senderInfo);
            }
        }
    }

    /**
     * Type 1 is the type that handleChestMsg checks on giftModel before queuing a chest animation.
     */
    private GiftModel createImagicGift() {
        GiftModel gift = new GiftModel();
        gift.setGiftType(1);
        gift.setGiftName(hostActivity.getString(R.string.live_gift_imagic));
        return gift;
    }

    private void showGiftAnimation(long senderId, GiftSenderInfo senderInfo, int count, boolean sendGiftTo, GiftModel giftModel) {
        playWebpGift(senderId, senderInfo, count, sendGiftTo, giftModel, giftModel.getGiftName());
    }

    /**
     * Only type 24 gifts sent by the current user, whose model is a DecorationGiftModel, are
     * queued. The handler is created on first use.
     */
    private void handleDecorationGift(AnchorEvent sendMsg, GiftModel bagGiftModel) {
        if (bagGiftModel.getGiftType() == 24 && sendMsg.getGiftInfo().getSenderUid() == UserPrefs.getUserId()) {
            Logger.info("收到装饰礼物消息 id = " + sendMsg.getGiftInfo().id);
            if (bagGiftModel instanceof DecorationGiftModel) {
                if (null == decorationGiftHandler) {
                    decorationGiftHandler = new DecorationGiftHandler(this, hostActivity);
                }
                DecorationGiftModel decorationGiftModel = (DecorationGiftModel) bagGiftModel;

                // The name and avatar fall back to a single space, and the VIP level falls back to
                // 0, when the lookup throws.
                String nickName = " ";
                try {
                    nickName = sendMsg.getBody().getHeader().getUserInfo().getUserName();
                } catch (Exception e) {
                }
                String avatarUrl = " ";
                try {
                    avatarUrl = sendMsg.getBody().getHeader().getUserInfo().getUserIcon();
                } catch (Exception e) {
                }
                int vipLevel = 0;
                try {
                    vipLevel = LiveUtils.parseVipLevelFromList(sendMsg.getUserInfo().getUserLabelsList());
                } catch (Exception e) {
                }
                // One item is queued per gift unit. A count of 0 or less queues nothing.
                int giftCount = sendMsg.getGiftInfo().getGiftCount();
                for (int i = 0; i < giftCount; i++) {
                    DecorationGiftHandler.DecorationGiftItem item = new DecorationGiftHandler.DecorationGiftItem(nickName, avatarUrl, decorationGiftModel, vipLevel, sendMsg.getUserInfo());
                    decorationGiftHandler.enqueue(item);
                }
            }
        }
    }


    private void handleMultiFollowMsg(AnchorEvent message) {
        Logger.debug("handleMultiFollowMsg", " msg " + (message.getPayload() != null ? message.getPayload().toString() : ""));
        chatPresenter.addChatMessage(message);
    }


    /**
     * Only messages whose header asks for an ack are checked here; all others return false. The
     * first time a message id arrives, a record is inserted, so a later delivery with the same id
     * returns true. Any database error is swallowed and the message counts as not repeated, so it
     * is still processed.
     */
    private boolean checkMsgAckRepeat(AnchorEvent message) {
        if (null != message.getHeader() && message.getHeader().getNeedAck()) {
            try {
                LiveMsgAckRecordDao msgAckDao = DaoManager.getInstance().getLiveMsgAckRecordDao();
                LiveMsgAckRecord ackRecord = msgAckDao.load(message.getHeader().getMsgId());
                if (null != ackRecord) {
                    Logger.debug("msgAck", "msg id " + message.getHeader().getMsgId() + " is repeat ");
                    return true;
                } else {  // 第一次收到该消息
                    Logger.debug("msgAck", "msg id " + message.getHeader().getMsgId() + " is not repeat ");
                    msgAckDao.insert(new LiveMsgAckRecord(message.getHeader().getMsgId()));
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    private void playWebpGift(long sendUid, GiftSenderInfo senderInfo, int count, boolean sendGiftTo, GiftModel giftModel, String giftName) {

        // This string is only used for log lines. The send uid shows as 0 when the sender info has
        // no sender.
        String result = " giftId " + giftModel.getGiftId() + " name " + giftModel.getGiftName() + " showName " + giftName + " sendUid " + ((senderInfo.getSender() != null) ? senderInfo.getSender().getUId() : 0L) + " receive id " + senderInfo.getReceiver();
        if (shouldShowGiftFor(sendUid)) {
            if (giftModel instanceof GiftResource) {
                // The storage permission prompt appears at most once per room instance, because
                // storagePermissionHinted is set before returning. It also needs the room in the
                // foreground. The return means the gift that triggered the prompt is not animated.
                if (!storagePermissionHinted && !LiveUtils.checkStoragePermissionState(hostActivity) && AccountModeChecker.isPermissionGranted() && isForeground) {
                    Logger.debug("WebpAnimation", "playWebpAnimation STORAGE_PERMISSION_REQUEST_CODE_RECEIVE_GIFT ");

                    if (giftBoard == null) {
                        giftBoard = new LiveRoomAction(hostActivity);
                    }
                    giftBoard.requestPermission(new LiveRoomAction.Callback() {
                        @Override
                        public void onSuccess(@NotNull LiveRoomAction.Result result) {
                            LiveUtils.requestStoragePermission(LiveRoomBase.getRoomRootViewForWebp(LiveRoomBase.this), 203, true);
                        }

                        @Override
                        public void onFailure(@NotNull LiveRoomAction.Result result) {

                        }
                    });

                    // Both the stored preference and the in-memory flag are set, so the prompt is
                    // not repeated while the flag stays true.
                    UserPrefs.markStoragePermissHintReceive();
                    storagePermissionHinted = true;
                    return;
                }
                GiftResource gift = (GiftResource) giftModel;
                gift.loadResourcesNow();
                if (gift.isCouldAnimShow()) {
                    Logger.debug("WebpAnimation", "playWebpAnimation 文件已下载,开始播放 " + result);
                    // Each unit is queued as its own animation. A count of 3 queues three plays,
                    // and a count of 0 queues none.
                    for (int i = 0; i < count; i++) {
                        animationManager2.showWebpAnimation(gift, senderInfo, giftName + (sendGiftTo ? " " + hostActivity.getString(R.string.gifto_gift_name) : ""), sendUid);
                    }
                } else {
                    Logger.debug("WebpAnimation", "playWebpAnimation 特效文件未下载 " + result + " webpGiftModel = " + gift.toString());
                    // Gifts with mode 6 are never put on the delayed queue and are not downloaded
                    // here. Other modes are always downloaded, even when no delay entry is made
                    // because the animation URL is empty or storage permission is missing.
                    if (gift.mode != 6) {//精灵类型不延迟播放
                        if (!TextUtils.isEmpty(gift.getAnimUrl()) && LiveUtils.checkStoragePermissionState(hostActivity)) {
                            DelayGiftState delayGiftState = new DelayGiftState();
                            delayGiftState.setSenderInfo(senderInfo);
                            delayGiftState.setGiftResource(gift);
                            delayGiftState.setFlagValue(sendGiftTo);
                            delayGiftState.setCount(count);
                            addDelayGiftInfo(delayGiftState);
                        } else {
                            Logger.debug("WebpAnimation", "playWebpAnimation delayGift url为空 webpGiftModel =" + gift);
                        }
                        //下载资源文件
                        downloadWebpAnimation(gift);
                    } else {
                        Logger.debug("WebpAnimation", "精灵不显示延迟播放 webpGiftModel =" + gift);
                    }
                }

                // The sound is fetched separately only when the gift does not use MP4 and the URL
                // is not cached yet. This runs whether or not the animation played above.
                if (!TextUtils.isEmpty(gift.getSoundUrl()) && !gift.isUseMp4() && !AudioCache.INSTANCE.isCached(gift.getSoundUrl())) {
                    Logger.debug("WebpAnimation", "playWebpAnimation 声音文件未下载 " + result);
                    StreamRequest req = new StreamRequest().setMd5(gift.getSoundMD5()).setUrl(gift.getSoundUrl()).setPath(AppState.CACHE_DIR);
                    AudioCache.INSTANCE.download(req);
                }
            }

        } else {  // not show gift animation
            Logger.debug("WebpAnimation", "playWebpAnimation 用户关闭了礼物特效 " + result);
        }
    }

    /**
     * Only the current user's own messages update roomInfo. Listeners are notified later through a
     * post to the host, not during this call. Errors are printed, not thrown.
     */
    private void updateCurrentUserInfo(AnchorEvent model) {
        try {
            if (null != model && null != model.getUserInfo() && null != roomInfo && model.isSelfMsg()) {
                roomInfo.setUserLabels(model.getUserInfo().getUserLabelsList());
                roomInfo.setLiveMode(model.getUserInfo().getLabelHighest());
                Logger.debug(logTag, "updateCurrentUserInfo uid "
                        + model.getUserInfo().getUId()
                        + " getUserLabelsList "
                        + model.getUserInfo().getUserLabelsList()
                        + " model.getUserInfo() "
                        + model.getUserInfo());
                hostActivity.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ListUtils.isNotEmpty(configChangeListeners)) {
                            for (BaseDanmakuFragment listener : configChangeListeners) {
                                listener.onUserInfoChanged();
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gifts sent by the current user are shown even when the gift-show preference is off.
     */
    private boolean shouldShowGiftFor(long senderId) {
        return UserPrefs.isGiftShow() || senderId == UserPrefs.getUserId();
    }

    private void showGiftFromMsg(AnchorEvent sendMsg, GiftModel giftModel) {

        long sendUid = sendMsg.getSendUid();
        showGiftAnimation(sendUid, new GiftSenderInfo(LiveUtils.getUserDisplayName(sendMsg.getUserInfo()), ImageUrlUtil.buildThumbUrl(sendMsg.getUserInfo().getUserIcon(), "_100_100"), sendMsg.getGiftInfo().getReceiverId(), LiveUtils.parseVipLevelFromList(sendMsg.getUserInfo().getUserLabelsList()), sendMsg.getUserInfo()), sendMsg.getGiftInfo().getGiftCount(), sendMsg.getGiftInfo().isContinuous(), giftModel);
    }

    public static void playGiftAnimation(LiveRoomBase room, long senderId, GiftSenderInfo senderInfo, int count, boolean sendGiftTo, GiftModel giftModel) {
        room.showGiftAnimation(senderId, senderInfo, count, sendGiftTo, giftModel);
    }

    /**
     * Non-empty content must parse as a JSON object. A missing or empty notice leaves the current
     * notice unchanged.
     */
    private void handleNoticeChange(AnchorEvent message, String content) {
        String newNotice;
        Logger.debug("notice", "handleNoticeChange contentJson " + content);
        if (!TextUtils.isEmpty(content)) {
            JsonObject json = new JsonParser().parse(content).getAsJsonObject();
            if (json.has("notice")) {
                newNotice = json.get("notice").getAsString();
                if (!TextUtils.isEmpty(newNotice)) {
                    setNoticeText(newNotice);
                    expressionHolder.updateNotice(newNotice);
                }
            }
        }
    }

    public static FragmentPresenter2 getRoomRootViewForGift(LiveRoomBase room) {
        return room.hostActivity;
    }

    public static void dispatchSystemMsg2(LiveRoomBase liveRoomBase, AnchorEvent message) {
        //处理系统通知
        liveRoomBase.handleSystemMsg(message);
    }

    public static FragmentPresenter2 getRoomRootView(LiveRoomBase liveRoomBase) {
        return liveRoomBase.hostActivity;
    }

    public static AlertDialog getAlertDialog(LiveRoomBase liveRoomBase) {
        return liveRoomBase.alertDialog;
    }

    public static FragmentPresenter2 getRoomRootViewForChest(LiveRoomBase liveRoomBase) {
        return liveRoomBase.hostActivity;
    }

    public static FragmentPresenter2 getRoomRootViewForPk(LiveRoomBase liveRoomBase) {
        return liveRoomBase.hostActivity;
    }

    public static FragmentPresenter2 getRoomRootViewForRedpac(LiveRoomBase liveRoomBase) {
        return liveRoomBase.hostActivity;
    }

    public static FragmentPresenter2 getRoomRootViewForMount(LiveRoomBase liveRoomBase) {
        return liveRoomBase.hostActivity;
    }

    public static FragmentPresenter2 getRoomRootViewForSeat(LiveRoomBase LiveRoomBase) {
        return LiveRoomBase.hostActivity;
    }

    public static FragmentPresenter2 getRoomRootViewForWebp(LiveRoomBase liveRoomBase) {
        return liveRoomBase.hostActivity;
    }

    /**
     * Setting true stops playWebpGift from showing the storage permission prompt again. The value
     * passed in is returned as is.
     */
    public static boolean setGiftAnimating(LiveRoomBase liveRoomBase, boolean value) {
        liveRoomBase.storagePermissionHinted = value;
        return value;
    }

}
