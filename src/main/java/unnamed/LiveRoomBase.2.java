package unnamed;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.LongSparseArray;

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.garuda.chatroom.proto.extend.UserRedpacketMsg;
import com.ixdevex.pplive.stream.filter.BeautifyConfigModel;
import com.ixdevex.uplive.gd.PropModelDao;
import com.ixdevex.uplive.live.dc.holder.LivePkHolder;
import com.ixdevex.uplive.model.db.LiveRedpacInfo;
import com.ixdevex.uplive.model.db.PropModel;
import com.ixdevex.uplive.model.json.LuckyGiftExtraInfo;
import com.ixdevex.uplive.model.json.PkUserInfo;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.widget.keyboardheight.KeyboardHeightObserver;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

@NBSInstrumented
public abstract class LiveRoomBase extends BaseLiveFragment2 implements RoomEventListener, LiveRoomCallback,
        KeyboardHeightObserver, UserInfoManager.UserInfoListener {

    private LiveRoomHelper roomHelper;
    public RoomState roomState;
    private SharedPreferences preferences;
    public LiveRedpacInfo redpacInfo;
    private SimpleDraweeView mAvatar;
    private View Panel;
    public List<DelayGiftState> delayGiftQueue;
    private AlertDialog alertDialog;
    public DelayGiftState currentDelayGift;
    private boolean delayGiftPending;
    public BeautifyController cameraCapture;
    public GLSurfaceView cameraSurface;
    private BeautifyConfigModel beautifyConfig;
    private String cameraId;
    private GiftModel currentGift;
    public boolean canShowMount;
    public MainPresenter chatPresenter;
    private SeatPresenter animationManager2;
    private MicPresenter liveUiController;
    private LongSparseArray<GiftModel> giftCache;
    private final List<GiftModel> giftList;
    private final LongSparseArray<GiftModel> giftMap;
    private final List<GiftModel> pendingGifts;
    private final List<MallMountInfo.MountInfo> mountInfos;
    public boolean hasLivePermission;
    private int cameraFacing;
    public String logTag;
    private final long createTime;
    private final long minuteLong;
    private boolean captureFlag;


    /**
     * A room id of 0 on either side, or a message with no room, counts as a match. Only two
     * non-zero, different ids are rejected.
     */
    private boolean isSameRoom(ChatMessage msg) {
        return msg.getRoom() == null ||
                msg.getRoom().getRoomId() == 0 ||
                getRoomId() == 0 ||
                getRoomId() == msg.getRoom().getRoomId();
    }

    // 直播间事件分发
    private void dispatchEvent(RoomEvent msg) {
        // A null event is dropped before it reaches the mic presenter.
        if (msg == null) {
            return;
        }
        liveUiController.onRoomEvent(PageView, msg);
    }


    // H5 active msg
    public static void dispatchH5ActiveMsg(LiveRoomBase liveRoom, ChatMessage chatMessage) {
        liveRoom.handleH5ActiveMsg(chatMessage);
    }

    /**
     * No separator is inserted. Label "a1" with id 2 and label "a" with id 12 both give "a12".
     */
    private String buildKey(String label, long id) {
        return label + id;
    }

    public static void dispatchMsgFight(LiveRoomBase liveRoom, ChatMessage chatMessage) {
        liveRoom.handleMsgFight(chatMessage);
    }


    public static void dispatchGameWinningMsg(LiveRoomBase liveRoom, ChatMessage chatMessage) {
        liveRoom.handleGameWinningMsg(chatMessage);
    }

    /**
     * 处理游戏优胜消息：若开关都开启，则设置消息样式并下发到聊天列表
     */
    private void handleGameWinningMsg(ChatMessage chatMessage) {
        if (chatMessage.getBody() == null || !(chatMessage.getBody() instanceof ConnectorSystem.GameWinningMsg)) {
            return;
        }

        // The winning message is shown only when pkStateCounter is exactly 1 and game entry is
        // allowed. The audit flag is only logged.
        boolean isFoundingSwitch = LiveUtils.pkStateCounter == 1;
        ConnectorSystem.GameWinningMsg winningMsg = (ConnectorSystem.GameWinningMsg) chatMessage.getBody();
        Logger.d(logTag, "handleGameWinningMsg msg = {getContent = " + winningMsg.getContent() + " ,getTargetGameUrl = " + winningMsg.getTargetGameUrl() + " ,foundingSwitch = " + isFoundingSwitch + " ,isShowGame = " + UserManager.isGameAuditEnabled() + " ,gameLabelSwitch = " + UserManager.isGameEntryAllowed());
        if (isFoundingSwitch && UserManager.isGameEntryAllowed()) {
            chatMessage.setShowSender(false);
            chatMessage.setLabelRes(R.string.live_msg_purple);
            if (!TextUtils.isEmpty(winningMsg.getTargetGameUrl())) {
                // Extra key 9 carries the game URL. It is set only when the URL is non-empty,
                // while the line stays clickable either way.
                chatMessage.putExtra(9, winningMsg.getTargetGameUrl());
            }
            chatMessage.setClickable(true);
            chatMessage.setText(StringFormatter.format(HostActivity.getString(R.string.live_msg_purple), winningMsg.getContent()));
            chatMessage.setTextType(1);
            chatPresenter.addMessage(chatMessage);
        }
    }

    private void sendSystemBroadcast(String content) {
        // Type 12 with an empty SystemBroadcast body. The visible text travels in the notice, not
        // the body.
        ChatMessage chatMessage = new ChatMessage(12);
        chatMessage.setBody(ConnectorSystem.SystemBroadcast.newBuilder().build());
        chatMessage.setNotice(new NoticeText(content, false));
        chatPresenter.addMessage(chatMessage);
    }


    /**
     * handleH5ActiveMsg
     */

    private void handleH5ActiveMsg(ChatMessage chatMessage) {
        if (chatMessage.getActiveNotice() != null && chatMessage.getActiveNotice().getProto() != null) {
            String content = chatMessage.getActiveNotice().getProto().getExtenseBody().toStringUtf8();
            if (!TextUtils.isEmpty(content)) {
                Logger.d(logTag, "handleH5ActiveMsg extendsBody " + content + " AuthorUid " + getAuthorUid() + " RoomId " + getRoomId());
                // Gson throws on malformed text or a non-object root. Nothing here catches it, so
                // the caller receives the exception.
                JsonObject voteObject = new JsonParser().parse(content).getAsJsonObject();
                // Only a "startVote" message with a non-empty "h5Url" sends handler message 4091
                // with that URL.
                if (voteObject.has("type") && "startVote".equals(voteObject.get("type").getAsString())) {
                    if (voteObject.has("h5Url")) {
                        String voteUrlKey = voteObject.get("h5Url").getAsString();
                        if (!TextUtils.isEmpty(voteUrlKey)) {
                            Logger.d(logTag, "handleH5ActiveMsg show webview dialog url " + voteUrlKey);
                            sendHandlerMessage(4091, voteUrlKey);
                        }
                    }
                }
            }
        }
    }

    /**
     * handleMsgAddOrRemoveLabel 收到增加/删除标签消息
     */
    private void handleMsgAddOrRemoveLabel(ChatMessage chatMessage) {
        if (chatMessage == null) {
            return;
        }
        if (chatMessage.getBody() instanceof ConnectorSystem.SystemNotice) {
            ConnectorSystem.SystemNotice systemNotice = (ConnectorSystem.SystemNotice) chatMessage.getBody();
            // The notice reaches the chat only for the room-control label. The log line runs for
            // every SystemNotice.
            if (LiveUtils.roomControlKey.equals(systemNotice.getUserLabel())) {
                chatPresenter.addMessage(chatMessage);
            }
            Logger.d(logTag, "handleMsgAddOrRemoveLabel getUserLabelsList = " + chatMessage.getUserInfo().getUserLabelsList() + " ,getUserInfo = " + chatMessage.getUserInfo());
        }
    }

    /**
     * handleLuckGiftPrizeMsg
     */
    private void handleLuckGiftPrizeMsg(ChatMessage chatMessage, ConnectorSystem.SystemNotice systemNotice) {
        Logger.d(logTag, "handleLuckGiftPrizeMsg json " + systemNotice.getExtJson());
        LuckyGiftExtraInfo giftExtraInfo = NBSGsonInstrumentation.fromJson(new Gson(), systemNotice.getExtJson(), LuckyGiftExtraInfo.class);
        JsonObject contentObject = giftExtraInfo.getContent();
        String notice = "";
        // The current app language is tried first, then "en-US". With neither, notice stays empty:
        // no chat line is added, but the prize gift below is still handled.
        if (contentObject.has(ActivityStack.LANGUAGE)) {
            notice = contentObject.get(ActivityStack.LANGUAGE).getAsString();
        } else if (contentObject.has("en-US")) {
            notice = contentObject.get("en-US").getAsString();
        }
        if (!TextUtils.isEmpty(notice)) {
            // The regex matches a literal backslash followed by 'n', not a newline character. For
            // example, the text a\nb written with a real backslash becomes "ab".
            chatMessage.putExtra(6, notice.replaceAll("\\\\n", ""));
            chatPresenter.addMessage(chatMessage);
        }
        // A winGiftId of 0 means the prize has no gift to play.
        if (giftExtraInfo.getWinGiftId() != 0) {
            GiftModel gm = getGiftModel(giftExtraInfo.getWinGiftId());

            if (gm instanceof GiftType) {
                GiftType giftType = (GiftType) gm;
                Logger.d(logTag, "handleLuckGiftPrizeMsg webpGiftModel " + giftType);
                boolean isMp3MusicDownload = false;
                // The music download is only queued, never awaited. The webp branch below does not
                // depend on it.
                if (!TextUtils.isEmpty(giftType.getMusicUrl())) {
                    isMp3MusicDownload = AudioCache.INSTANCE.isCached(giftType.getMusicUrl());
                    if (!isMp3MusicDownload) {
                        AudioCache.INSTANCE
                                .enqueue(new StreamRequest()
                                        .setSavePath(giftType.getMusicFile())
                                        .setUrl(giftType.getMusicUrl())
                                        .setDir(ActivityStack.GIFT_RES_DIR));
                    }
                }
                // When the webp is not cached yet, this message only starts the download. On
                // success a GiftDownloadEvent is posted. The animation for this prize is not
                // played from here.
                if (!giftType.isWebpReady()) {
                    Logger.d(logTag, "handleLuckGiftPrizeMsg is not in cache " + giftType);
                    Analytics.onEventHappenCount(new EventCountParams(HostActivity.getContext(), "webp_dowload"));
                    AudioCache.INSTANCE
                            .enqueue(new StreamRequest()
                                    .setUrl(giftType.getWebpUrl())
                                    .setSavePath(giftType.getWebpFile())
                                    .setDir(ActivityStack.GIFT_RES_DIR)
                                    .setListener(new TaskListener() {
                                        @Override
                                        public void onSuccess() {
                                            GiftDownloadEvent giftDownloadEvent = new GiftDownloadEvent();
                                            giftDownloadEvent.setGiftId(giftType.getGiftId());
                                            EventSender.post(giftDownloadEvent);
                                            Analytics.onEventHappenCount(new EventCountParams(getChatHost(LiveRoomBase.this).getContext().getApplicationContext(), "webp_dowload_success"));
                                            giftType.updateWebpState();
                                            Logger.d(logTag, "handleLuckGiftPrizeMsg download success" + giftType.toString());
                                        }

                                        @Override
                                        public void onFailure(Throwable throwable) {
                                            Analytics.onEventHappenCount(new EventCountParams(getStreamHost(LiveRoomBase.this).getContext().getApplicationContext(), "webp_dowload_failed"));
                                        }

                                        @Override
                                        public void onProgress(float percent, long current, long total) {
                                        }
                                    }));
                } else {
                    Logger.d(logTag, "handleLuckGiftPrizeMsg start play " + giftType);
                    animationManager2.playWebpGift(giftType.getWebpUrl(), giftType.getMusicUrl(), new GiftSenderInfo(chatMessage.getUserInfo().getUserName(), chatMessage.getUserInfo().getUserIcon(), null, LiveUtils.parseVipLevelFromList(chatMessage.getUserInfo().getUserLabelsList()), chatMessage.getUserInfo()), notice, giftType.getPlayType());
                }
            }
        }

    }


    /**
     * All four host getters ignore their argument and return the same HostActivity.
     */
    public static BaseCardView getHostView(LiveRoomBase liveRoomBase) {
        return unnamed.HostActivity;
    }


    public static BaseCardView getChatHost(LiveRoomBase liveRoomBase) {
        return unnamed.HostActivity;
    }


    public static BaseCardView getStreamHost(LiveRoomBase liveRoomBase) {
        return unnamed.HostActivity;
    }


    public static BaseCardView getCardHost(LiveRoomBase liveRoomBase) {
        return unnamed.HostActivity;
    }


    /**
     * True only for giftType 0 with redPackType 3.
     */
    private boolean isGiftPackThree(UserRedpacketMsg.UserRedpacket userRedpacket) {
        return userRedpacket.getGiftType() == 0 && userRedpacket.getRedPackType() == 3;
    }


    /**
     * True only for giftType 0 with redPackType 2.
     */
    private boolean isGiftPackTwo(UserRedpacketMsg.UserRedpacket userRedpacket) {
        return userRedpacket.getGiftType() == 0 && userRedpacket.getRedPackType() == 2;
    }


    /**
     * Queue entries match on the id field, but the current gift matches on getGiftId(). isDelete
     * removes the entries, otherwise they are disabled and stay in place. The current gift is only
     * checked when the queue is non-empty. Exceptions are reported, never rethrown.
     */
    private void onWebpDownloadFail(GiftType webpGiftModel, boolean isDelete, Throwable throwable) {
        if (AppConfig.isDebug()) {
            Logger.d(logTag, "onWebpResourceDownloadFail delayGift ,isWebp = " + isDelete + " ,webpGiftModel = " + webpGiftModel + " ,throwable = " + throwable);
        }
        try {
            if (CollectionUtils.isNotEmpty(delayGiftQueue)) {
                Logger.d(logTag, "onWebpResourceDownloadFail delayGift ,isWebp = " + isDelete + " ,webpGiftModel = " + webpGiftModel + " ,throwable = " + throwable);
                // Removal goes through the iterator so the list can shrink while it is walked.
                Iterator<DelayGiftState> iterator = delayGiftQueue.iterator();
                while (iterator.hasNext()) {
                    DelayGiftState delayGiftInfo = iterator.next();
                    if (delayGiftInfo.getWebpGift() != null && delayGiftInfo.getWebpGift().id == webpGiftModel.id) {
                        if (isDelete) {
                            iterator.remove();
                        } else {
                            delayGiftInfo.disable();
                        }
                        Logger.d(logTag, "onWebpResourceDownloadFail delayGift delete " + delayGiftInfo);
                    }
                }
                Logger.d(logTag, "onWebpResourceDownloadFail delayGift after delete size " + delayGiftQueue.size());

                if (currentDelayGift != null && currentDelayGift.getWebpGift() != null && currentDelayGift.getWebpGift().getGiftId() == webpGiftModel.getGiftId()) {
                    if (isDelete) {
                        resetCurrentDelayGift("onWebpResourceDownloadFail");
                    } else {
                        currentDelayGift.disable();
                    }
                    Logger.d(logTag, "onWebpResourceDownloadFail delayGift currentDelayGiftInfo " + currentDelayGift);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.INSTANCE.report(e);
        }
    }

    public static void dispatchLuckGiftPrize(LiveRoomBase liveRoom, ChatMessage chatMessage, ConnectorSystem.SystemNotice systemNotice) {
        liveRoom.handleLuckGiftPrizeMsg(chatMessage, systemNotice);
    }


    /**
     * The queue is created on first use. Only the first entry, added while no gift is current,
     * becomes current and refreshes the view; later entries wait in order. Duplicates are not
     * filtered.
     */
    private void addDelayGiftInfo(DelayGiftState info) {
        if (delayGiftQueue == null) {
            delayGiftQueue = new ArrayList<>();
        }
        delayGiftQueue.add(info);
        if (currentDelayGift == null) {
            currentDelayGift = info;
            updateDelayGiftView();
        }
        Logger.d(logTag, "addDelayGiftInfo delayGift delayPlayGiftInfo = " + info);
    }


    /**
     * True only for giftType 1 with redPackType 0.
     */
    private boolean isGiftPackZero(UserRedpacketMsg.UserRedpacket userRedpacket) {
        return userRedpacket.getGiftType() == 1 && userRedpacket.getRedPackType() == 0;
    }


    /**
     * Any exception stops parsing where it happens, so pkStatus keeps only the fields set before
     * that point. Gson's get returns null for an absent key, so a message without "pkUuid" fails
     * here and nothing after it is applied.
     */
    private void parseContentToPkStatus(PkStatus pkStatus, String content) {
        try {
            if (TextUtils.isEmpty(content) || pkStatus == null) {
                return;
            }
            long currentAuthorUid = getAuthorUid();
            pkStatus.setCurrentAuthorUid(currentAuthorUid);
            JsonParser parser = new JsonParser();
            Gson gson = new Gson();
            JsonObject object = parser.parse(content).getAsJsonObject();
            pkStatus.setPkUuid(object.get("pkUuid").getAsString());
            if (object.has("pkLeftTime")) {
                long pkLeftTime = object.get("pkLeftTime").getAsLong();
                pkStatus.setPkLeftTime(pkLeftTime);
            }
            if (object.has("pkModel")) {
                int pkModel = object.get("pkModel").getAsInt();
                pkStatus.setPkModel(pkModel);
            }

            PkUserInfo hostInfo = null;
            if (object.has("hostInfo")) {
                String zHostInfo = object.get("hostInfo").toString();
                hostInfo = NBSGsonInstrumentation.fromJson(gson, zHostInfo, PkUserInfo.class);
                Logger.d(LivePkHolder.Companion.getTag(), "parseContentToPkStatus HOST_INFO " + zHostInfo);
            }
            PkUserInfo zHostInfo = null;
            if (object.has("zHostInfo")) {
                String hostInfo1 = object.get("zHostInfo").toString();
                zHostInfo = NBSGsonInstrumentation.fromJson(gson, hostInfo1, PkUserInfo.class);
                Logger.d(LivePkHolder.Companion.getTag(), "parseContentToPkStatus ZHOST_INFO " + hostInfo1);
            }

            // Both sides must be present. The side whose uid equals the author becomes the current
            // author and the other becomes the opponent. The invite starter is always the
            // zHostInfo uid, whichever side that is.
            if (hostInfo != null && zHostInfo != null) {
                if (getAuthorUid() == hostInfo.getUid()) {
                    pkStatus.setPkCurrentAuthorInfo(hostInfo);
                    pkStatus.setPkWithUserinfo(zHostInfo);
                } else {
                    pkStatus.setPkCurrentAuthorInfo(zHostInfo);
                    pkStatus.setPkWithUserinfo(hostInfo);
                }
                pkStatus.refreshPkUsers();
                pkStatus.setInviteStartUid(zHostInfo.getUid());
            }

            applyPkResultJson(object, pkStatus);
            PkExtraParser.INSTANCE.parse(object, pkStatus);

            // The first key of "liveMsg" is taken as the PK room id and passed through
            // Integer.valueOf. Gson keeps keys in insertion order, so that key must come first and
            // be numeric, or the rest of the parse is skipped. The four play-url and stream-id
            // fields are then required too.
            if (object.get("liveMsg") != null) {
                Set<String> liveMsgMapKey = object.get("liveMsg").getAsJsonObject().keySet();
                String pkRoomId = liveMsgMapKey.iterator().next();
                String pkRoomName = object.get("liveMsg").getAsJsonObject().get(pkRoomId).toString();
                pkStatus.setPkLiveInfo(LiveRoomParser.parseLiveInfo(pkRoomName, Integer.valueOf(pkRoomId)));
                String flv = object.get("liveMsg").getAsJsonObject().get("httpFlvPlayUrl").getAsString();
                pkStatus.getPkStream().setPlayUrl(flv);
                String flvAnother = object.get("liveMsg").getAsJsonObject().get("httpFlvPlayUrlAnother").getAsString();
                pkStatus.getPkStream().setPlayUrlAnother(flvAnother);
                String flvStreamId = object.get("liveMsg").getAsJsonObject().get("httpFlvStreamId").getAsString();
                pkStatus.getPkStream().setStreamId(flvStreamId);
                String streamIdAnother = object.get("liveMsg").getAsJsonObject().get("httpFlvStreamIdAnother").getAsString();
                pkStatus.getPkStream().setStreamIdAnother(streamIdAnother);
            }
            if (object.has("themeShowFlag")) {
                boolean themeShowFlag = object.get("themeShowFlag").getAsBoolean();
                pkStatus.setThemeShowFlag(themeShowFlag);
            }
            if (object.has("punishShowFlag")) {
                boolean punishShowFlag = object.get("punishShowFlag").getAsBoolean();
                pkStatus.setPunishShowFlag(punishShowFlag);
            }
            // This step reads the raw content string rather than the parsed object.
            applyPkThemeResult(content, pkStatus);

            if (object.has("punishResult")) {
                int punishResult = object.get("punishResult").getAsInt();
                pkStatus.setPunishResult(punishResult);
            }
            if (object.has("punishOptionLeftTime")) {
                long punishOptionLeftTime = object.get("punishOptionLeftTime").getAsLong();
                pkStatus.setPunishOptionLeftTime(punishOptionLeftTime);
            }
            if (object.has("isRevenge")) {
                boolean isRevenge = object.get("isRevenge").getAsBoolean();
                pkStatus.setRevenge(isRevenge);
            }
            if (object.has("revengeUid")) {
                long revengeUid = object.get("revengeUid").getAsLong();
                pkStatus.setRevengeUid(revengeUid);
            }
            if (object.has("revengeShowFlag")) {
                boolean revengeShowFlag = object.get("revengeShowFlag").getAsBoolean();
                pkStatus.setRevengeShowFlag(revengeShowFlag);
            }
            if (object.has("inRevengePreparation")) {
                boolean inRevengePreparation = object.get("inRevengePreparation").getAsBoolean();
                pkStatus.setInRevengePreparation(inRevengePreparation);
            }
            // This sets revengeUid again from the same object, so the value matches the one set
            // above.
            parsePKRevengePrepareData(pkStatus, object);
            if (object.has("uiDestroy")) {
                boolean uiDestroy = object.get("uiDestroy").getAsBoolean();
                pkStatus.setUiDestroy(uiDestroy);
            }
            if (object.has("pkStatusLeftTime")) {
                long pkStatusLeftTime = object.get("pkStatusLeftTime").getAsLong();
                pkStatus.setPkStatusLeftTime(pkStatusLeftTime);
            }
            if (object.has("revengeStarRatio")) {
                int revengeStarRatio = object.get("revengeStarRatio").getAsInt();
                pkStatus.setRevengeStarRatio(revengeStarRatio);
            }
            if (object.has("nextRevenge")) {
                boolean nextRevenge = object.get("nextRevenge").getAsBoolean();
                pkStatus.setNextRevenge(nextRevenge);
            }
            if (object.has("isRePush")) {
                boolean isRePush = object.get("isRePush").getAsBoolean();
                pkStatus.setRePush(isRePush);
            }
            // The PK room is whichever side is not this room. With getRoomId() 100: roomId 100 and
            // zRoomId 200 give 200, while roomId 300 gives 300. If both keys are missing, the
            // result is 0.
            long roomId = 0;
            long zRoomId = 0;
            if (object.has("roomId")) {
                roomId = object.get("roomId").getAsLong();
            }
            if (object.has("zRoomId")) {
                zRoomId = object.get("zRoomId").getAsLong();
            }
            long currentRoomId = 0;
            long pkRoomId = 0;
            currentRoomId = getRoomId();
            if (roomId == currentRoomId) {
                pkRoomId = zRoomId;
            } else {
                pkRoomId = roomId;
            }
            pkStatus.setPkRoomId(pkRoomId);
        } catch (Exception e) {
            Logger.error(e);
            Logger.d("pkmsg", "parse error " + e.getMessage());
        }
    }

    /**
     * Only applies when the logged-in user is this room's author. Messages from other users whose
     * accept-language is set and differs from the app language get marked for translation. A null
     * language leaves the flag unchanged.
     */
    private void checkLanguageFlag(ChatMessage chatMessage) {
        if (UserManager.isLoggedIn()
                && getAuthorUid() == UserManager.getUserId()
                && chatMessage != null && chatMessage.getUserInfo() != null) {
            Constant.UserInfo userInfo = chatMessage.getUserInfo();
            if (userInfo.getUId() != UserManager.getUserId()
                    && userInfo.getAcceptLanguage() != null
                    && !userInfo.getAcceptLanguage().equals(ActivityStack.LANGUAGE)) {
                chatMessage.setNeedTranslate(true);
            }
        }
    }


    /**
     * The type comes from info, not giftModel. Type 7 is shown outside a fight, and during a fight
     * only when giftModel is type 9. Type 8 is never shown. Every other type is always shown.
     */
    private void dispatchMsgByType(ChatMessage chatMessage, GiftModel info, GiftModel giftModel) {
        final int type = info.getType();
        switch (type) {
            case 7:
                if (!isInFight()) {
                    chatPresenter.addMessage(chatMessage);
                } else if (giftModel != null && 9 == giftModel.getType()) {
                    chatPresenter.addMessage(chatMessage);
                }
                break;
            case 8:
                break;
            default:
                chatPresenter.addMessage(chatMessage);
                break;
        }
    }


    /**
     * All three guards return silently. The body is cast to UserFight without a check, so any
     * other body type throws here.
     */
    private void handleMsgFight(ChatMessage chatMessage) {
        if (isFightDisabled()) {
            return;
        }
        if (!PokemonSwitch.isOpen()) {
            return;
        }
        if (chatMessage == null) {
            return;
        }
        ConnectorUser.UserFight userFight = (ConnectorUser.UserFight) chatMessage.getBody();
        Logger.d("fight", "handleMsgFight userFight " + userFight);
        // A false result from updateUserFight drops the message: it gets no chat line and no
        // animation.
        boolean setSuccess = updateUserFight(chatMessage);
        Logger.d("fight", "handleMsgFight setSuccess " + setSuccess + " userFight " + userFight);
        if (!setSuccess) {
            return;
        }


        // Only actions 2 and 3 carry a gift to attach. The target gift below is set even when the
        // lookup returns null.
        if (2 == userFight.getAction() || 3 == userFight.getAction()) {
            GiftModel giftModel = getGiftModel(userFight.getGiftId());
            if (giftModel != null) {
                chatMessage.setGift(giftModel);
                Logger.d(logTag, "handleMsgFight  精灵球礼物 giftModel " + giftModel.toString());
            }
        }

        GiftModel giftModel = getGiftModel(userFight.getTargetGiftId());
        chatMessage.setTargetGift(giftModel);
        // A failure in handleFightMessage is only logged. The message is still added and the fight
        // still plays.
        try {
            handleFightMessage(chatMessage);
            if (giftModel != null) {
                Logger.d(logTag, "handleMsgFight  精灵 giftModel " + giftModel.toString());
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        chatPresenter.addMessage(chatMessage);
        animationManager2.playFight(chatMessage);

        Logger.d("fight", "handleMsgFight userFight finish ");
    }


    /**
     * Starts PK with no status. Any failure is only printed and logged, so the caller continues.
     */
    private void onInfoGetStartPk() {
        try {
            startPk(null, false);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(LivePkHolder.Companion.getTag(), "onInfoGetStartPk error " + e.getMessage());
        }
    }


    private LongSparseArray<GiftModel> getGiftCache() {
        return giftCache;
    }


    /**
     * A null object changes nothing. Each field is set only when its key is present.
     */
    private void parsePKRevengePrepareData(PkStatus pkStatus, JsonObject object) {
        if (object != null) {

            if (object.has("preparationProcess")) {
                long preparationProcess = object.get("preparationProcess").getAsLong();
                pkStatus.setPreparationProcess(preparationProcess);
            }
            if (object.has("preparationTotal")) {
                long preparationTotal = object.get("preparationTotal").getAsLong();
                pkStatus.setPreparationTotal(preparationTotal);
            }

            if (object.has("revengePreparationLeftTime")) {
                long revengePreparationLeftTime = object.get("revengePreparationLeftTime").getAsLong();
                pkStatus.setRevengePreparationLeftTime(revengePreparationLeftTime);
            }

            if (object.has("revengeUid")) {
                long revengeUid = object.get("revengeUid").getAsLong();
                pkStatus.setRevengeUid(revengeUid);
            }

            Logger.d("pkmsg", "parsePKRevengePrepareData " + object);
        }
    }

    /**
     * The surface is created once and fills its parent. -1 is MATCH_PARENT.
     */
    private void startCameraCapture(int width, int height) {
        // This global fps limit is refreshed on every start, whatever the previous value.
        FpsMonitor.limitFps = UserManager.isLimitFps();
        String msgx = "startCameraCapture.";
        msgx += ("width=" + width);
        msgx += (",height=" + height);
        Logger.d(logTag, msgx + ",limitFps=" + FpsMonitor.limitFps);
        if (cameraSurface == null) {
            cameraSurface = new GLSurfaceView(HostActivity.activity);
            cameraSurface.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        }
        // A new controller gets size, init, camera id, capture flag and beautify config, in that
        // order. An existing one is only touched when the size changes, and then only size and
        // facing are re-applied.
        if (cameraCapture == null) {
            cameraCapture = new BeautifyController(cameraSurface, cameraFacing);
            cameraCapture.setPreviewSize(width, height);
            cameraCapture.init();
            cameraCapture.setCameraId(cameraId);
            cameraCapture.setCaptureFlag(captureFlag);
            if (beautifyConfig != null) {
                cameraCapture.setBeautifyConfig(beautifyConfig);
            }
        } else if (!cameraCapture.getPreviewSize().equals(width, height)) {
            cameraCapture.setPreviewSize(width, height);
            cameraCapture.setCameraFacing(cameraFacing);
        }
        // The view is rebound on every call, including when nothing changed.
        bindCameraView((int) UserManager.getUserId(), cameraSurface);
    }


    /**
     * Only types 1 to 4 are named. Any other type, or a null DAO for type 3, returns an empty
     * string.
     */
    private String buildGiftName(int giftType, long packId) {
        String giftName = "";
        if (giftType == 1) {
            giftName = HostActivity.getString(R.string.share_pack_ucoin);
        } else if (giftType == 2) {
            giftName = HostActivity.getString(R.string.exp);
        } else if (giftType == 3) {
            // A missing row, a blank name or a database error all fall back to the generic pack
            // label.
            try {
                PropModelDao propModelDao = DaoManager.getInstance(HostActivity.getContext()).getDaoSession().getPropModelDao();
                if (propModelDao != null) {
                    PropModel propModel = propModelDao.queryBuilder()
                            .limit(1)
                            .where(PropModelDao.Properties.Id.eq(packId))
                            .unique();
                    if (propModel != null && !TextUtils.isEmpty(propModel.getName())) {
                        giftName = propModel.getName();
                    } else {
                        giftName = HostActivity.getString(R.string.pack_pro);
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
                giftName = HostActivity.getString(R.string.pack_pro);
            }
        } else if (giftType == 4) {
            // When the gift is not in the local gift list, the generic gift label is used.
            GiftModel giftModel = getGiftModel(packId);
            if (giftModel == null) {
                giftName = HostActivity.getString(R.string.live_gift_imagic);
            } else {
                giftName = giftModel.getName();
            }
        }
        return giftName;
    }


}
