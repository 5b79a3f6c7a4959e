package unnamed;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import androidx.collection.LongSparseArray;

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.extend.UserRedpacketMsg;
import com.ixdevex.uplive.chat.model.AuthorRank;
import com.ixdevex.uplive.chat.model.ShareIntoModel;
import com.ixdevex.uplive.live.balloon.BalloonMainDialog;
import com.ixdevex.uplive.live.dc.holder.LiveTopHolder;
import com.ixdevex.uplive.live.dc.holder.LiveUserInviteHolder;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.db.LiveRedpacInfo;
import com.ixdevex.uplive.model.json.GuardExtraInfo;
import com.ixdevex.uplive.model.json.OfficialAuthorInfo;
import com.ixdevex.uplive.model.json.TreasureInfo;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.widget.CircleProgressView;
import com.ixdevex.uplive.widget.keyboardheight.KeyboardHeightObserver;
import com.cia.lv.R;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public abstract class LiveRoomBase extends BaseFragment2 implements LiveRoomCallback, LiveRoomListener, KeyboardHeightObserver, HouseListener.PkListener {

    private LivePanelHolder panelHolder;
    public GiftResourceLoader resourceLoader;
    private LiveMenuHolder menuHolder;
    public List<BaseDanmakuFragment> configChangeListeners;
    public GuardPanel guardPanel;
    public LiveEventRouter eventRouter;
    public Map<String, Long> lastSendTimes;
    public ConnectorUser.UserFight userFight;
    public RoomInfoModel roomInfoModel;
    public AnchorEvent currentMessage;
    private SharedPreferences preferences;
    private LiveRedpacInfo redpacInfo;
    private View balloonEntranceView;
    public List<DelayGiftState> delayGiftQueue;
    public DelayGiftState currentDelayGift;
    private CircleProgressView delayGiftDismissView;
    private View delayGiftShowView;
    public ExpressionHolder expressionHolder;
    public PkHolder pkHolder;
    private PopupWindow popupWindow;
    private List<Integer> downloadingGiftIds;
    public LiveRoomAction giftBoard;
    public BalloonMainDialog balloonDialog;
    private View boxView;
    private boolean hintClicked;
    private GiftModel currentGift;
    public boolean active;
    public LiveInputHolder inputHolder;
    public LiveTopHolder topHolder;
    private LiveGiftHolder giftHolder;
    public LiveMsgHolder chatPresenter;
    private long lastStickerTime;
    private AnimationManager animationManager2;
    public LiveBottomHolder bottomHolder;
    private LiveEffectHolder effectHolder;
    public AnchorProgramListener fightListener;
    private GiftFlowHandler gifFlowHandler;
    public final String screenName;
    private LongSparseArray<GiftModel> giftCache;
    private final List<GiftModel> giftList;
    private final LongSparseArray<GiftModel> giftMap;
    private final List<GiftModel> pendingGifts;
    private final List<MallMountInfo.MountInfo> mountInfos;
    public List<Runnable> pendingTasks;
    public int roomState;
    private boolean stateFlag;
    public String logTag;
    private final long initTime;
    public long lastGiftTime;
    public boolean isAnchor;

    /**
     * 异步下载webp动画
     */
    private synchronized void downloadWebpAnimation(final GiftResource resource) {
        // Synchronized so that the lazy creation of downloadingGiftIds and the check-then-add on
        // it run as one step. Two concurrent calls for the same gift id therefore start only one
        // download.
        Analytics.onEventHappenCount(new AnalyticsEvent(manager.getActivity(), "webp_dowload"));
        if (downloadingGiftIds == null) {
            downloadingGiftIds = new ArrayList<>();
        }
        // A gift id that is already in the list returns early here, so the same animation is not
        // queued twice while it is in flight.
        if (downloadingGiftIds.contains(resource.getGiftId())) {
            Logger.debug(logTag, "downloadWepAnimation delayGift has add to download webpGiftModel " + resource);
            return;
        }
        downloadingGiftIds.add(Integer.valueOf(resource.getGiftId()));
        StreamRequest request = new StreamRequest().setUrl(resource.getAnimUrl()).setMd5(resource.getAnimMD5())
                .setPath(AppState.downloadDir).setFrom("baselivedc_downloadWepAnimation")
                .setHighPriority(true).setListener(new DownloadListener() {
                    @Override
                    public void onSuccess() {
                        resource.loadResources();
                        GiftDownloadEvent event = new GiftDownloadEvent();
                        event.setGiftId(resource.getGiftId());
                        // The event's cached flag is taken from isMp4(), not from anything
                        // reported by the download.
                        event.setCached(resource.isMp4());
                        EventDispatcher.post(event);
                        Analytics.onEventHappenCount(new AnalyticsEvent(getLiveContext(LiveRoomBase.this).getActivity().getApplicationContext(), "webp_dowload_success"));
                        // The delay and guide are refreshed only for a non-mp4 resource whose gift
                        // is the one currently selected in the room.
                        if (!resource.isMp4() && getCurrentGift(LiveRoomBase.this) != null && resource.getGiftId() == getCurrentGift(LiveRoomBase.this).getGiftId()) {
                            long now = System.currentTimeMillis();
                            if (chatPresenter != null) {
                                // Time since the last gift, or 0 once more than 60 s have passed.
                                // For example, a gift 10 s ago passes 10000, and one 75 s ago
                                // passes 0.
                                chatPresenter.updateGiftDelay(now - lastGiftTime > 60000L ? 0L : now - lastGiftTime, false);
                            }
                            if (chatPresenter != null) {
                                chatPresenter.showGiftGuide();
                            }
                        }
                        updateDelayGiftView();
                    }

                    @Override
                    public void onProgress(float current, long size, long length) {
                        // The argument order is swapped on purpose. The callback's length is the
                        // total and its size is the bytes done, which updateDownloadProgress takes
                        // as (size, current).
                        updateDownloadProgress(LiveRoomBase.this, length, size, true, resource);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (AccountModeChecker.isEnabled()) {
                            Logger.debug(logTag, "onFailure throwable = " + throwable + " ,webpGiftModel = " + String.valueOf(resource));
                        }
                        // Failure of the animation download is reported with isAnimTask true, so
                        // the delay-gift state can tell it apart from a sound failure.
                        notifyDownloadFailure(LiveRoomBase.this, resource, true, throwable);
                        Analytics.onEventHappenCount(new AnalyticsEvent(getSessionHost(LiveRoomBase.this).getActivity().getApplicationContext(),
                                "webp_dowload_failed"));
                    }
                });
        // The same request is registered with addTask and also queued in AudioCache at high
        // priority.
        addTask(request);
        AudioCache cache = AudioCache.INSTANCE;
        cache.enqueue(request, true);


        Logger.debug("CacheManager", " baselivedc downloadWepAnimation " + resource.toString());
        // The sound file is fetched only when a sound URL exists and is not already cached. Its
        // success callback is empty, so completion is signalled only through the animation
        // listener above.
        if (!TextUtils.isEmpty(resource.getSoundUrl()) && !cache.isCached(resource.getSoundUrl())) {
            cache.enqueue(new StreamRequest().setHighPriority(true).setFrom("baselivedc_downloadWepAnimation").setMd5(resource.getSoundMD5())
                    .setUrl(resource.getSoundUrl()).setPath(AppState.downloadDir).setListener(new DownloadListener() {

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onProgress(float current, long size, long length) {
                            // Sound progress and failure go through the same paths as the
                            // animation, but with isAnimTask false.
                            updateDownloadProgress(LiveRoomBase.this, length, size, false, resource);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            notifyDownloadFailure(LiveRoomBase.this, resource, false, throwable);
                        }
                    }), true);
        }
    }

    private void refreshProgressView() {
        showAndDismissView(delayGiftDismissView, delayGiftShowView);
    }

    public static LiveManager getManager(LiveRoomBase room) {
        return room.manager;
    }

    private void onHintClick(View view) {
        // Lets the click-tracking agent record the lambda click before the handler runs.
        VdsAgent.lambdaOnClick(view);
        // The flag is set before the header is hidden, and the balloon-close event is then
        // reported.
        hintClicked = true;
        setHeaderVisible(false);
        ClientReporter reporter = ClientReporter.INSTANCE;
        reporter.saveEvent(reporter.getBalloonChatroomButtonClose());
    }

    public static void callUpdateRoomState(LiveRoomBase room) {
        room.updateRoomState();
    }

    /**
     * 处理贴纸消息
     *
     * @param event
     */
    private void handleStickerMessage(AnchorEvent event) {
        // Only StickerMsg payloads are handled; anything else is ignored.
        if (event.getPayload() == null || !(event.getPayload() instanceof ConnectorSystem.StickerMsg)) {
            return;
        }
        ConnectorSystem.StickerMsg msg = (ConnectorSystem.StickerMsg) event.getPayload();
        // Stickers older than the last one applied are dropped. An equal timestamp still passes
        // because the test is strict.
        if (event.getTimestamp() < lastStickerTime) {
            return;
        }
        // The timestamp is recorded even when the room is locked, so an older sticker that arrives
        // later is still dropped.
        lastStickerTime = event.getTimestamp();
        if (!isRoomLocked()) {
            chatPresenter.updateStickers(msg.getStickersList());
        }
        Logger.info(msg.toString());
    }

    private void handleFightMessage(AnchorEvent event) {
        // The payload must be a UserFight or null. This cast sits outside the try, so any other
        // payload type throws from here.
        ConnectorUser.UserFight fight = (ConnectorUser.UserFight) event.getPayload();
        if (fight == null) {
            return;
        }
        try {
            GiftModel openGift = getGiftById(fight.getTargetGiftId());
            GiftModel currentFightPokemonGift = findActiveSeat();
            String resultString = null;

            // The anchor gets a start message only for action 1.
            if (isAnchor) {
                if (1 == fight.getAction()) {

                    String hint = manager.getString(R.string.live_pokemon_start_author);

                    resultString = StringFormatter.format(hint, LiveUtils.getUserDisplayName(event.getUserInfo()),
                            openGift == null ? "" : openGift.getName());
                }
            } else if (isWatchPrefSet()) {
                // A viewer whose watch preference is set gets text only for action 1. It is the
                // detailed hint when both gifts are known, otherwise the generic one.
                if (1 == fight.getAction()) {
                    if (openGift != null && currentFightPokemonGift != null) {
                        String hint = manager.getString(R.string.live_pokemon_start_hint_msg);
                        resultString = StringFormatter.format(hint, openGift.getName(), currentFightPokemonGift.getName(),
                                openGift.getName());

                    } else {
                        resultString = manager.getString(R.string.live_pokemon_start_users_first);
                    }
                }
            } else {
                // A viewer without the watch preference gets text for any action, plus a posted
                // dialog. saveWatchState is then called.
                if (openGift != null && currentFightPokemonGift != null) {

                    String hint = manager.getString(R.string.live_pokemon_start_hint_msg);
                    resultString = StringFormatter.format(hint, openGift.getName(), currentFightPokemonGift.getName(),
                            openGift.getName());

                } else {
                    resultString = manager.getString(R.string.live_pokemon_start_users_first);
                }

                manager.post(new Runnable() {
                    @Override
                    public void run() {
                        LiveRoomBase room = LiveRoomBase.this;
                        // userFight and currentMessage are checked when the posted runnable runs,
                        // not when it is posted. If either is null by then, no dialog appears.
                        if (room.userFight != null && room.currentMessage != null) {
                            // The format receives five arguments that alternate between the target
                            // gift name and the active seat's gift name.
                            String hint = openGift != null && currentFightPokemonGift != null
                                    ? StringFormatter.format(LiveRoomBase.getFightHintManager(room).getString(R.string.live_pokemon_start_users_first_new),
                                    openGift.getName(), currentFightPokemonGift.getName(), openGift.getName(),
                                    currentFightPokemonGift.getName(), openGift.getName())
                                    : LiveRoomBase.getFightFirstManager(room).getString(R.string.live_pokemon_start_users_first);
                            LiveRoomBase.getDialogManager(LiveRoomBase.this)
                                    .showHintDialog(LiveRoomBase.getTitleManager(LiveRoomBase.this).getString(R.string.hint), hint,
                                            LiveRoomBase.getCancelManager(LiveRoomBase.this).getString(R.string.cancel),
                                            LiveRoomBase.getConfirmManager(LiveRoomBase.this).getString(R.string.ok), null, null);
                        }
                    }
                });

                saveWatchState();
            }
            // Action 4 replaces any text chosen above, for every role. A missing gift name becomes
            // an empty string.
            if (4 == fight.getAction()) {
                String hint = manager.getString(R.string.live_pokemon_finish);
                resultString = StringFormatter.format(hint, currentFightPokemonGift == null ? ""
                                : currentFightPokemonGift.getName(),
                        openGift != null ? openGift.getName() : "");
            }
            // An empty or null result shows nothing.
            if (!TextUtils.isEmpty(resultString)) {
                RedPacketUtils.showMessage(resultString, manager);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static LiveManager getLiveContext(LiveRoomBase room) {
        return room.manager;
    }

    private void handleUserInfoMessage(AnchorEvent event) {
        if (event.getMsgWrapper() != null && event.getMsgWrapper().getBody() != null
                &&event.getMsgWrapper().getBody().getMType() == 34) {
            handleUserInfoChanged(event);

        }
    }

    private void onRedpackPurchased(final GiftItem item) {
        // The local red-pack message is built only for special live gift types, and sent only when
        // the item asks for notification.
        if (item.getGiftModel() != null && LiveUtils.isSpecialLiveType(item.getGiftModel().getGiftType())) {
            Logger.debug("red_pack", "红包购买成功,构造本地消息");
            if (item.shouldNotify()) {
                RedPacketUtils.sendRedpackEvent(manager, item, UserPrefs.buildRoomUserInfo(getRoomInfo()));
            }
        }
    }

    public static SharedPreferences setPreferences(LiveRoomBase room, SharedPreferences preferences) {
        room.preferences = preferences;
        return preferences;
    }

    public static GiftModel getCurrentGift(LiveRoomBase room) {
        return room.currentGift;
    }

    private void refreshChatPanel() {
        chatPresenter.getChatPanel().refresh();
    }

    /**
     * 处理系统消息
     *
     * @param event
     */
    private void handleSystemNotice(AnchorEvent event) {
        // A payload that is not a SystemNotice is ignored; this test also fails on null.
        if (!(event.getPayload() instanceof ConnectorSystem.SystemNotice)) {
            return;
        }
        ConnectorSystem.SystemNotice notice = (ConnectorSystem.SystemNotice) event.getPayload();

        // Notice types with no case fall through to default and are ignored.
        switch (notice.getSnType()) {
            case 11: {
                chatPresenter.handleSeatNotice(event);
                break;
            }
            case 12:
            {
                expressionHolder.handleMemberInfo(notice.getExtJson());
                break;
            }
            case 13:
            {
                Logger.debug("sysnotice","USER_MONEY_CHANGED_N_VALUE"+event.getValueText());
                break;
            }
            case 14:
            {
                handleGuardEvent(event);
                if (!TextUtils.isEmpty(notice.getExtJson())) {
                    GuardExtraInfo extraInfo = NBSGsonInstrumentation.fromJson(new Gson(), notice.getExtJson(), GuardExtraInfo.class);
                    if (extraInfo != null) {
                        // The parsed guard info is attached to the event under extra key 5 before
                        // handleGuardMsg reads the event.
                        event.setExtra(5, extraInfo);
                        // The guard chat line is shown only when content for the current language
                        // exists. The panel and the sender animation are updated either way.
                        if (!TextUtils.isEmpty(extraInfo.getContentCurrentLan()))
                            chatPresenter.handleGuardMsg(event);

                        if (guardPanel != null) {
                            guardPanel.setGuardInfo(extraInfo);
                            guardPanel.refreshGuardPanel();
                        }

                        GiftSenderInfo senderInfo = new GiftSenderInfo();
                        // This reads the event's user info without a null check, so a guard notice
                        // must carry a user.
                        senderInfo.setAvatar(event.getUserInfo().getUserIcon());
                        senderInfo.setNickname(LiveUtils.getUserDisplayName(event.getUserInfo()));
                        senderInfo.setVip(event.getUserInfo().getVip());
                        senderInfo.setGuardLevel(extraInfo.getGuardLevelUser());
                        senderInfo.setSenderFlag(event.senderFlag);
                        animationManager2.addSenderAnimation(senderInfo);
                    }
                }
                break;
            }
            case 15: {
                // The lucky-gift prize is dispatched 2 s later, and skipped if the activity is
                // finishing by then.
                manager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!getNoticeManager(LiveRoomBase.this).getActivity().isFinishing()) {
                            dispatchLuckGiftPrize(LiveRoomBase.this, event, notice);
                        }
                    }
                }, 2000L);
                break;
            }
            case 16: {
                Logger.debug("officialMessage", "msg roomId " + event.getRoomMessage().getMsgId() + " current RoomId " + getRoomId());
                if (event.getRoomMessage().getRoomId() != getRoomId()) {
                    // Notices for another room return instead of breaking, so message 2077 is not
                    // sent for them.
                    return;
                }
                if (!TextUtils.isEmpty(notice.getExtJson())) {
                    Logger.debug("officialMessage", "msg extra json " + notice.getExtJson());

                    OfficialAuthorInfo officialauthorinfo = NBSGsonInstrumentation.fromJson(new Gson(), notice.getExtJson(), OfficialAuthorInfo.class);
                    officialauthorinfo.setRoomId(event.getRoomMessage().getRoomId());
                    topHolder.showOfficialInfo(officialauthorinfo);
                }
                // Sent for this room whether or not the notice carried extra JSON.
                manager.sendEmptyMessage(2077);
                break;
            }
            case 17: {
                Logger.debug("Treasure", "收到宝藏消息" + notice.getExtJson());
                if (!TextUtils.isEmpty(notice.getExtJson())) {
                    handleTreasureInfo(NBSGsonInstrumentation.fromJson(new Gson(), notice.getExtJson(), TreasureInfo.class));
                }
                break;
            }
            case 19: {
                Logger.debug("userInvite", "收到消息 " + notice.getExtJson());
                LiveUserInviteHolder holder = chatPresenter.userInviteHolder;
                if (holder != null) {
                    holder.showInvite(NBSGsonInstrumentation.fromJson(new Gson(), notice.getExtJson(),
                            LiveUserInviteHolder.UserInfo.class));
                }
                break;
            }
            case 24:
            {
                handleCommonMsg(event, notice.getExtJson());
                break;
            }
            case 48: {
                gifFlowHandler.handleGiftRequest(event);
                break;
            }
            case 7:
            {
                if (!TextUtils.isEmpty(notice.getExtJson())) {

                    try {

                        ShareIntoModel shareIntoModel = NBSGsonInstrumentation.fromJson(new Gson(), notice.getExtJson(), ShareIntoModel.class);

                        if (null != shareIntoModel && !TextUtils.isEmpty(shareIntoModel.getUserName()) && !TextUtils.isEmpty(shareIntoModel.getSharedUserName())) {
                            String referStr = manager.getString(R.string.share_into_chatroom);
                            String shareToUserName = shareIntoModel.getUserName();
                            String sharedUserName = shareIntoModel.getSharedUserName();
                            String showStr = StringFormatter.format(referStr, shareToUserName, sharedUserName);

                            RedPacketUtils.showMessage(showStr, manager);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.error(e);
                    }

                }
                break;
            }
            case 6:{
                if (!TextUtils.isEmpty(notice.getExtJson())) {
                    AuthorRank authorRank = NBSGsonInstrumentation.fromJson(new Gson(), notice.getExtJson(),AuthorRank.class);
                    if(authorRank!=null){
                        // The rank is flagged to show before it is handed to the top holder.
                        authorRank.setShow(true);
                        topHolder.showAuthorRank(authorRank);
                    }

                }

                break;
            }
            case 25:{
                handleNoticeChange(event, notice.getExtJson());
                break;
            }
            case 36:{
                if(getDreamGiftHolder()!=null){
                    getDreamGiftHolder().updateWishGift(notice.getExtJson(),"WISH_GIFT_PROGRESS_N_VALUE");
                }
                break;
            }

            case 37:{
                if(fightListener!=null){
                    fightListener.onAnchorOffline(event, notice.getExtJson());
                }
                // The overlay is told the anchor went offline even when no fight listener is set.
                getOverlayView().onAnchorOffline(notice.getExtJson());
                break;
            }
            case 38:{
                if(fightListener!=null){
                    fightListener.onAnchorOnline(event, notice.getExtJson());
                }
                break;
            }
            case 39:{
                if(fightListener!=null){
                    fightListener.onPlayBillUpdate();
                }
                break;
            }
            case 40:{
                getOverlayView().onAnchorComing(notice.getExtJson());
                break;
            }
            case 41:{
                getOverlayView().onAnchorLiving(notice.getExtJson());
                break;
            }

            case 34:{
                handleExtraNotice(event,notice.getExtJson());
                break;
            }


            case 21:{
                Logger.debug("delay_red_pack","delay_red_pack best ");
                // Both red-pack notice types share one path. The flag is false here and true for
                // type 20.
                sendSystemNoticeGift(event,false);
                break;
            }

            case 20:{
                Logger.debug("gifto_redpack","gifto best ");
                sendSystemNoticeGift(event,true);
                break;
            }
            case 35:{
                handleBalloonGiftMsg(event,notice.getExtJson());
                break;
            }
            case 32:{
                handleBoxProgressMessage(event,notice);
                break;
            }
            case 33:{
                handleBoxTakeMessage(event,notice);
                break;
            }
            default:
                break;
        }
    }


    /**
     * A null gift is ignored. Group messages are decided first and return early, so the gift type
     * rules below apply only to non-group messages.
     */
    private void dispatchGiftMessage(AnchorEvent event, GiftModel giftModel) {
        if (giftModel == null) {
            return;
        }
        boolean isGroup = event.getEnvelope().isGroup();
        if (isGroup) {
            // In group messages only a GiftResource can play the full gift animation, and only
            // outside restricted mode. Every other gift goes to chat.
            if (giftModel instanceof GiftResource) {
                if (isRestrictedMode()) {
                    chatPresenter.showChatGift(event, giftModel);
                } else {
                    showGiftFromMsg(event, giftModel);
                }
            } else {
                chatPresenter.showChatGift(event, giftModel);
            }
            return;
        }

        // For gift types 16 and 17, subtype 1 shows in chat and 3 animates unless restricted.
        // Subtype 4 plays an animation on the sender's avatar, and any other subtype shows
        // nothing.
        if (16 == giftModel.getGiftType() || 17 == giftModel.getGiftType()) {
            if (1 == giftModel.getSubType()) {
                chatPresenter.showChatGift(event, giftModel);
            } else if (3 == giftModel.getSubType()) {
                if (isRestrictedMode()) {
                    chatPresenter.showChatGift(event, giftModel);
                } else {
                    showGiftFromMsg(event, giftModel);
                }
            } else if (4 == giftModel.getSubType()) {
                animationManager2.playUserIconAnim(event.getUserInfo().getUserIcon(), giftModel.getIconUrl());
            }
        } else if (giftModel.isSpecial() || giftModel.getGiftType() == 24) {
            chatPresenter.showChatGift(event, giftModel);
        } else {
            if (isRestrictedMode()) {
                // In restricted mode, types 13 and 28 are dropped entirely, not moved to chat.
                if (giftModel.getGiftType() == 13 || giftModel.getGiftType() == 28) {
                    return;
                }
                chatPresenter.showChatGift(event, giftModel);
            } else {
                showGiftFromMsg(event, giftModel);
            }
        }
    }

    public static LiveManager getHostManager(LiveRoomBase room) {
        return room.manager;
    }

    public static void updateDownloadProgress(LiveRoomBase room, long size, long current, boolean isAnimTask, GiftResource gift) {
        room.updateDelayGiftStatus(size, current, isAnimTask, gift);
    }

    private boolean mountResourceHasDownload(long mountId, int mountType) {
        MallMountInfo.MountInfo info = findMountInfo(mountId, mountType);
        Logger.debug(logTag, "mountResourceHasDownload info = " + info);
        return AudioCache.INSTANCE.isDownloaded(MountUtils.getMountUrl(info), AppState.mountDir);
    }

    public static void callSendSystemNoticeGift(LiveRoomBase room, AnchorEvent event, boolean isGifto) {
        room.sendSystemNoticeGift(event, isGifto);
    }

    public static void notifyDownloadFailure(LiveRoomBase room, GiftResource gift, boolean isAnimTask, Throwable throwable) {
        room.onDelayGiftDownloadFailed(gift, isAnimTask, throwable);
    }

    /**
     * 处理宝藏消息的状态以及礼物
     *
     * @param treasureInfo
     */
    private void handleTreasureInfo(TreasureInfo treasureInfo) {
        // Nothing is posted unless the target gift exists in the gift list and is a
        // FootballGiftModel.
        if (treasureInfo == null) {
            return;
        }
        Logger.debug("Treasure", "treasureInfo" + treasureInfo.toString());
        GiftModel targetGift = getGiftById(treasureInfo.getTargetGiftId());
        if (targetGift == null) {
            Logger.warn("Treasure", "礼物列表中未查到此礼物");
            return;
        }
        if (!(targetGift instanceof FootballGiftModel)) {
            Logger.warn("Treasure", "此礼物类型不是大足球");
            return;
        }
        List<GiftModel> giftModels = new ArrayList<GiftModel>();
        // Combo ids missing from the gift list are skipped; the rest keep their order.
        for (Integer modelId : targetGift.getComboGiftIds()) {
            if (getGiftById(modelId.intValue()) != null)
                giftModels.add(getGiftById(modelId.intValue()));
        }
        EventDispatcher.post(new FootballGiftEvent((FootballGiftModel) targetGift, treasureInfo.getTargetTransactionId(),
                treasureInfo.getAction(), treasureInfo.getTimeLeft(), giftModels, treasureInfo.getSequence()));


    }

    public static void callHandleRoomEvent(LiveRoomBase room, AnchorEvent event) {
        room.handleRoomEvent(event);
    }

    public static LiveManager getSessionHost(LiveRoomBase room) {
        return room.manager;
    }

    private void handleNewRedPackMessage(AnchorEvent event) {
        Logger.debug(logTag, "handNewRedPackMessage message =  " + (event != null ? (Object) event.getPayload() : ""));
        // An already handled event is skipped.
        if (event.isHandled()) {
            return;
        }
        // The event is marked handled before validation, so an invalid red pack is also never
        // processed again.
        event.setHandleState(1);
        UserRedpacketMsg.UserRedpacket redPackMsg = (UserRedpacketMsg.UserRedpacket) event.getPayload();
        if (!isRedpacketValid(redPackMsg)) {
            return;
        }

        Logger.debug("redpack", "redpack " + redPackMsg.getRedPackType() + " gift_type " + redPackMsg.getGiftType() + " translateid " + redPackMsg.getTransactionId());
        // A gift message with count 1 is attached before the gift lookup, so it is present even
        // when the fallback gift is used.
        GiftMsgModel giftMsg = new GiftMsgModel(1, redPackMsg.getGiftoAmount(), redPackMsg.getGiftoAmount(), false,
                redPackMsg.getGiftId(), redPackMsg.getGiftId());
        giftMsg.setShowFlag(true);
        giftMsg.setGiftType(redPackMsg.getGiftType());
        giftMsg.setContent("");
        event.setGiftAttachment(giftMsg);

        GiftModel redpackGift = null;
        // This path reads giftMap directly with no price check. A miss leaves the gift null and
        // the fallback is used below.
        if (isGiftPackZero(redPackMsg)) {
            redpackGift = giftMap.get(redPackMsg.getGiftId());
        } else {
            // When canShowRedpacket is false, the gift stays null and the fallback is used.
            if (canShowRedpacket(redPackMsg)) {
                redpackGift = getGiftById(redPackMsg.getGiftId());
                Logger.debug(logTag, "handNewRedPackMessage redpack giftModel =  " + redpackGift);
                // A missing or non-positive-priced gift drops the whole message. Nothing is
                // dispatched and nothing is shown in chat.
                if (redpackGift == null || redpackGift.getPrice() <= 0L) {
                    return;
                }
                if (isGiftPackThree(redPackMsg) && redpackGift instanceof GiftResource) {
                    GiftResource giftModelResource = (GiftResource) redpackGift;
                    // An uncached animation starts downloading, but dispatch below does not wait
                    // for it.
                    if (!giftModelResource.isWebpGiftInCache()) {
                        Logger.debug(logTag, "delay gift download resource " + redPackMsg.getTransactionId());
                        downloadWebpAnimation(giftModelResource);
                    }
                }
            }

        }

        // A null gift is replaced by createImagicGift() so the flow handler always receives a
        // gift.
        event.setGiftModel(redpackGift == null ? createImagicGift() : redpackGift);
        gifFlowHandler.dispatchRedpackFlow(event, false);
        chatPresenter.handleGuardMsg(event);
    }

    private void handleUserInfoChanged(AnchorEvent event) {
        if (event.getUserInfo() != null) {
            Logger.debug(logTag, "handleUserInfoChangedMsg getUserLabelsList() " + event.getUserInfo().getUserLabelsList() + " ,getUserInfo = " + event.getUserInfo());
            // The grade is copied into the local profile only when the change is for the signed-in
            // user.
            if(event.getUserInfo().getUId() == UserPrefs.getUserId()){
                UserPrefs.getProfileModel().setGrade(event.getUserInfo().getUserGrade());
            }
        }


    }

    private void notifyConfigurationChanged(Configuration newConfig) {
        // A null or empty listener list is skipped.
        if (ListUtils.isNotEmpty(configChangeListeners)) {
            for (BaseDanmakuFragment item : configChangeListeners) {
                item.onConfigChanged(newConfig);
            }
        }
    }

    public static void callHandleNoticeEvent(LiveRoomBase room, AnchorEvent event) {
        room.handleNoticeEvent(event);
    }

    public static AnimationManager getAnimationManager(LiveRoomBase room) {
        return room.animationManager2;
    }

}
