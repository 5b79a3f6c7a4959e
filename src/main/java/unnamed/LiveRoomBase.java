package unnamed;
import org.greenrobot.greendao.AbstractDao;
import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.LongSparseArray;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.pplive.stream.filter.BeautifyConfigModel;
import com.ixdevex.uplive.ferrari.FerrariPriceLayout;
import com.ixdevex.uplive.live.balloon.BalloonMainDialog;
import com.ixdevex.uplive.live.conference.ConferenceWindow;
import com.ixdevex.uplive.live.dc.holder.ChatPresenter;
import com.ixdevex.uplive.live.dc.holder.LiveDreamGiftHolder;
import com.ixdevex.uplive.live.dc.holder.LivePkHolder;
import com.ixdevex.uplive.live.dc.holder.LiveTopHolder;
import com.ixdevex.uplive.live.dc.holder.LiveWebViewDialog;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.live.widget.LiveFrameLayout;
import com.ixdevex.uplive.model.db.BindMobileSwitchModel;
import com.ixdevex.uplive.model.db.LiveRedpacInfo;
import com.ixdevex.uplive.model.json.AnniversaryProgressMsg;
import com.ixdevex.uplive.model.json.AnniversaryTakeResult;
import com.ixdevex.uplive.model.json.LiveLoudSpeak;
import com.ixdevex.uplive.model.json.TreasureInfo;
import com.ixdevex.uplive.profile.BindMobileRightUtils;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.proto.fans.FansGroupInfo;
import com.ixdevex.uplive.proto.fans.FansGroupTaskInfo;
import com.ixdevex.uplive.widget.CircleProgressView;
import com.ixdevex.uplive.widget.keyboardheight.KeyboardHeightObserver;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.ixdevex.garuda.chatroom.proto.extend.UserRedpacketMsg;
import com.ixdevex.uplive.gd.PropModelDao;
import com.ixdevex.uplive.gd.LiveMsgAckRecordDao;
import com.ixdevex.uplive.model.db.PropModel;
import com.ixdevex.uplive.model.json.LuckyGiftExtraInfo;
import com.ixdevex.uplive.model.json.PkUserInfo;
import java.util.Iterator;
import java.util.Set;
import com.ixdevex.garuda.chatroom.proto.PresenceRegister;
import com.ixdevex.uplive.model.db.LiveMsgAckRecord;
import com.ixdevex.uplive.model.json.LivePkResult;
import com.google.gson.JsonSyntaxException;
import org.jetbrains.annotations.NotNull;
import android.animation.Animator;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Gravity;
import android.widget.ImageView;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.json.LiveRedPacketInfo;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.GsonBuilder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixdevex.uplive.chat.model.AuthorRank;
import com.ixdevex.uplive.chat.model.ShareIntoModel;
import com.ixdevex.uplive.live.dc.holder.LiveUserInviteHolder;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.json.GuardExtraInfo;
import com.ixdevex.uplive.model.json.OfficialAuthorInfo;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.db.RoomConfigInfoModel;
import com.ixdevex.uplive.player.LivePlayerDelegate;
import com.ixdevex.uplive.proto.ResultResponse;
import com.facebook.drawee.controller.AbstractDraweeController;
import java.util.HashSet;
import android.net.Uri;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.main.fansgroup.FansGroupDialogFragment;
import com.ixdevex.uplive.model.db.GuardianResourceConfigs;
import com.ixdevex.uplive.model.db.RoomEnterTextByLevel;
import com.ixdevex.uplive.model.json.UserInfoExtraInfo;
import com.ixdevex.uplive.proto.MallGiftSendResult;
import com.ixdevex.uplive.proto.PackGiftSendResult;
import com.ixdevex.uplive.proto.SensitiveViolationReport;
import com.ixdevex.uplive.webview.WebViewModel;
import com.growingio.android.sdk.instrumentation.Instrumented;
import android.os.Handler;
import androidx.annotation.Nullable;
import com.ixdevex.pplive.stream.conference.ZegoParams;
import com.ixdevex.uplive.live.model.LiveShareResponse;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser1V1;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.widget.PopupWindowUtils;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.proto.pk.PkInfoGet;
import com.ixdevex.garuda.chatroom.proto.Message;
import com.ixdevex.uplive.model.db.ClientReportModel;
import com.ixdevex.uplive.proto.ReportAppEvent;
import com.ixdevex.uplive.proto.RoomListTopOuterClass;
import com.ixdevex.uplive.widget.keyboardheight.KeyboardHeightProvider;
import com.google.protobuf.ProtocolStringList;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import com.ixdevex.uplive.profile.ferrari.FerrariActivity;
import com.ixdevex.uplive.live.capture.CapturePlaybackDialog;
import com.ixdevex.uplive.model.json.CommonboWebpGiftInfo;
import com.ixdevex.uplive.proto.fans.FansApiGroupTaskPage;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * This is the abstract base for a live room page. It listens to room, user, keyboard and PK events
 * and keeps the holders that draw each part of the room.
 */
@NBSInstrumented
public abstract class LiveRoomBase extends BaseFragment2
        implements RoomEventListener, StreamBase.LiveRoomCallback, LiveRoomListener, KeyboardHeightObserver, HouseListener.PkListener {

    /** The room's presenter, under the names the room's parts reach it by. */
    public final LiveRoomManager manager;
    public final LiveRoomManager hostActivity;
    public final LiveRoomManager HostActivity;
    public final LiveRoomManager roomManager;
    /** The room's page (the root view of its layout). */
    public View PageView;

    private LiveGuideHolder guideHolder;
    public LiveGameHolder gameHolder;
    private LiveNoticeHolder noticeHolder;
    public LiveFrameLayout liveFrameLayout;
    public LiveRoomAction roomAction;
    private GiftComboHolder comboHolder;
    private ChatController chatController;
    public List<BaseDanmakuFragment> configChangeListeners;
    public LiveInputHolder inputHolder;
    public LiveRoomState roomState;
    public HouseListener roomRightsChecker;
    public PkStatus liveGame;
    public Map<String, Long> lastShowTimes;
    public ConnectorUser.UserFight userFight;
    public RoomInfoModel roomInfo;
    public AnchorEvent currentMessage;
    private LiveGuardHolder guardHolder;
    private GiftAnimController giftAnimController;
    private SharedPreferences preferences;
    private volatile LiveRedpacInfo redpacInfo;
    public LiveRedpacInfo currentRedpacInfo;
    private SimpleDraweeView boxIconView;
    private List<LiveUserListener> connectorList;
    private View boxView;
    public List<DelayGiftState> delayGiftQueue;
    private AlertDialog alertDialog;
    public DelayGiftState currentDelayGift;
    private SimpleDraweeView balloonIconView;
    private View giftEffectView;
    private TextView countView;
    private SimpleDraweeView giftEffectIcon;
    private TextView timeView;
    private CircleProgressView giftProgressView;
    private FerrariPriceLayout ferrariPriceLayout;
    private View giftProgressLayout;
    public ConferenceMemberHolder expressionHolder;
    public LiveDreamGiftHolder dreamGiftHolder;
    public ConferenceHolder conferenceHolder;
    private PopupWindow popupWindow;
    public ViewGroup bottomContainer;
    public ViewGroup leftContainer;
    private List<Integer> giftIdList;
    public ConstraintLayout rootLayout;
    public int keyboardHeight;
    public FrameLayout balloonContainer;
    private boolean keyboardShown;
    public RoomController roomController;
    private Runnable hideTask;
    public RoomCallback roomCallback;
    public LiveWebViewDialog webViewDialog;
    public GLSurfaceView cameraSurface;
    public BalloonMainDialog balloonDialog;
    private BeautifyConfigModel beautifyConfig;
    public boolean balloonOpened;
    private String roomTag;
    private View balloonEntranceView;
    private boolean entranceShown;
    private LiveShareHolder shareHolder;
    private LiveWishHolder wishHolder;
    public LivePkHolder pkHolder;
    public PkStatus lastPkStatus;
    private TreasureInfo treasureInfo;
    private GiftModel selectedGift;
    private List<PendingAction> pendingActions;
    public boolean roomActive;
    public LiveRankHolder rankHolder;
    public LiveTopHolder topHolder;
    private int giftCount;
    private LiveMicHolder micHolder;
    private LiveCarHolder carHolder;
    public BottomChatPresenter chatPresenter;
    private long enterTime;
    private BoxAnimHolder boxAnimHolder;
    public LiveBannerHolder bannerHolder;
    private LiveTaskHolder taskHolder;
    public List<String> stringList;
    private ConferenceHolder giftHolder;
    private LiveEffectHolder effectHolder;
    public LiveEventListener eventListener;
    private LiveActivityHolder activityHolder;
    public HouseListener houseListener;
    public final String roomId = "conference";
    private LongSparseArray<GiftModel> giftSparseArray = new LongSparseArray<>();
    private final List<GiftModel> giftList = new ArrayList<>();
    private final LongSparseArray<GiftModel> giftMap = new LongSparseArray<>();
    private final List<GiftModel> pendingGifts = new ArrayList<>();
    private final List<MallMountInfo.MountInfo> mountInfos = new ArrayList<>();
    public boolean flagJ3 = false;
    public boolean flagK3 = true;
    public boolean canShowMount = true;
    public final LongSparseArray<ConferenceWindow> conferenceWindows = new LongSparseArray<>();
    private int cameraFacing = 1;
    public boolean flagO4 = true;
    public List<Runnable> pendingTasks = new ArrayList<>();
    public int pendingCount = -1;
    private boolean flagX4 = false;
    private SystemMsgFilter systemMsgFilter = new SystemMsgFilter(this);
    private List<ConnectorSystem.TopThree> topThreeList = new ArrayList<>();
    public String tag = "baseLiveDC";
    private final String mountKey = "mount";
    private final String normalKey = "normal";
    private final String newUserKey = "newuser";
    private final long tenMinutesMs;
    private final long oneHourMs;
    private final long oneMinuteMs;
    private final long fiveMinutesMs;
    private boolean delayHintEnabled;
    private String cachedTag;
    private Runnable delayGiftRunnable;
    public long lastGiftTime;
    public boolean hasLivePermission;
    private boolean liveStartMirror;
    private int lastOrientation;

    /**
     * The constructor registers this object with the event bus. It then loads the "liveHint"
     * preferences and loads the red packet texts on a new thread, so redpacInfo stays null until
     * that thread has run.
     */
    public LiveRoomBase(@NonNull FragmentPresenter2 fragmentPresenter,
                        @NonNull LayoutInflater inflater, ViewGroup viewGroup, boolean livePermission) {
        super(fragmentPresenter, inflater, viewGroup);
        this.manager = (LiveRoomManager) fragmentPresenter;
        this.hostActivity = this.manager;
        this.HostActivity = this.manager;
        this.roomManager = this.manager;
        // The durations are in milliseconds: 10 × 60 × 1000 = 600000, 60 × 60 × 1000 = 3600000, 60
        // × 1000 = 60000 and 5 × 60 × 1000 = 300000.
        this.tenMinutesMs = 600000;
        this.oneHourMs = 3600000;
        this.oneMinuteMs = 60000;
        this.fiveMinutesMs = 300000;
        this.delayHintEnabled = true;
        this.cachedTag = "delay_hint";
        this.delayGiftRunnable = () -> LiveRoomBase.resetRoomView(LiveRoomBase.this);
        this.lastGiftTime = -1;
        EventBusHelper.register(this);
        this.hasLivePermission = livePermission;
        this.preferences = hostActivity.getContext().getSharedPreferences("liveHint", Context.MODE_PRIVATE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The red packet texts are loaded on this thread so that the database query stays
                // off the calling thread.
                loadRedpacInfo();
            }
        }).start();
        this.createTime = System.currentTimeMillis();
        this.minuteLong = this.oneMinuteMs;
        this.giftModels = new ArrayList<>();
        this.liveStartMirror = LiveUtils.isLiveStartMirror(fragmentPresenter.getContext());
        this.lastOrientation = fragmentPresenter.getContext().getResources().getConfiguration().orientation;
    }

    /**
     * The key is per user ("watch" plus the user id) and defaults to false. preferences is
     * assigned in the constructor.
     */
    private boolean isWatchPrefSet() {
        return preferences.getBoolean("watch" + UserPrefs.getUserId(), false);
    }

    /**
     * The method plays the balloon gift animation only when the event has a sender and the JSON
     * carries both giftId and winGiftId. Malformed JSON, a non-object root or non-numeric ids
     * throw, and the catch logs them, so nothing is shown.
     */
    private void handleBalloonGiftMsg(AnchorEvent event, String json) {
        try {
            LogUtil.debug("BalloonGame", "handleBalloonGiftMsg----json---->" + json);
            Constant.UserInfo userInfo = event.getUserInfo();
            if (userInfo != null) {
                LogUtil.debug("BalloonGame", "handleBalloonGiftMsg----userInfo--->" + userInfo.toString());
                if (!TextUtils.isEmpty(json)) {
                    JsonElement parse = new JsonParser().parse(json);
                    JsonObject jsonObject = parse.getAsJsonObject();
                    if (jsonObject.has("giftId") && jsonObject.has("winGiftId")) {
                        long giftId = jsonObject.get("giftId").getAsLong();
                        long winGiftId = jsonObject.get("winGiftId").getAsLong();
                        playWebpAnimForBalloonGift(giftId, winGiftId, userInfo);

                    }
                }
            } else {
                LogUtil.debug("BalloonGame", "handleBalloonGiftMsg----userInfo is null--->");
            }
        } catch (Exception e) {
            LogUtil.error(e);
        }
    }

    /**
     * Loud speak messages are dropped in house mode when the new-user rights check passes.
     */
    private void forwardLoudSpeak(LiveLoudSpeak loudSpeak) {
        if (isNewUserRightsGranted()) {
            return;
        }
        this.chatController.showLoudSpeak(loudSpeak);
    }

    // Picks the cheapest available gift of type 7.
    private GiftModel findActiveSeat() {
        GiftModel found = null;
        // A price of 0 means nothing has been picked yet. The method returns null when no
        // available gift of type 7 exists.
        int bestPrice = 0;
        for (GiftModel member : this.giftList) {
            if (member.isAvailable() && 7 == member.getType()) {
                if (bestPrice == 0) {
                    bestPrice = member.getPrice();
                    found = member;
                } else if (member.getPrice() < bestPrice) {
                    bestPrice = member.getPrice();
                    found = member;
                }
            }
        }
        return found;
    }

    /**
     * This runs only for a user with no phone but a country code. It makes sure the stored switch
     * for that country lists the LIVE_ROOM_MESSAGE right, creating the row when it is missing, and
     * then caches the model on UserPrefs.
     */
    private void ensureBindMobileSwitch() {
        if (TextUtils.isEmpty(UserPrefs.getUserPhone()) && !TextUtils.isEmpty(UserPrefs.getCountryCode())) {
            AbstractDao dao = DaoManager.getSession(this.hostActivity.getContext()).getBindMobileSwitchModelDao();
            BindMobileSwitchModel model = (BindMobileSwitchModel) dao.load(UserPrefs.getCountryCode());
            if (model == null) {
                model = new BindMobileSwitchModel();
                model.setCountryCode(UserPrefs.getCountryCode());
                JsonArray array = new JsonArray();
                array.add(BindMobileRightUtils.BindMobileRight.LIVE_ROOM_MESSAGE.getRightFlag());
                model.setActions(array.toString());
                dao.insertOrReplaceInTx(new BindMobileSwitchModel[]{model});
            } else if (TextUtils.isEmpty(model.getActions()) || !model.getActions().contains(BindMobileRightUtils.BindMobileRight.LIVE_ROOM_MESSAGE.getRightFlag())) {
                JsonArray array;
                if (TextUtils.isEmpty(model.getActions())) {
                    array = new JsonArray();
                } else {
                    // Stored actions must parse as a JSON array. Anything else throws from
                    // getAsJsonArray, and this method does not catch it.
                    JsonElement jsonElement = new JsonParser().parse(model.getActions());
                    array = jsonElement.getAsJsonArray();
                }
                array.add(BindMobileRightUtils.BindMobileRight.LIVE_ROOM_MESSAGE.getRightFlag());
                model.setActions(array.toString());
                dao.update(model);
            }
            UserPrefs.bindMobileSwitch = model;
        }
    }

    /**
     * The method loads the first stored red packet record. Each missing text, or every text when
     * no record exists, is filled from string resources. Any failure is logged and leaves
     * redpacInfo as it was.
     */
    private void loadRedpacInfo() {
        try {
            LiveRedpacInfo info = (LiveRedpacInfo) DaoManager.getSession(this.hostActivity.getContext()).getLiveRedpacInfoDao().queryBuilder().limit(1).unique();
            if (info == null) {
                info = new LiveRedpacInfo();
                info.setRedPacketBestLucky(this.hostActivity.getString(R.string.redPacketBestLucky));
                info.setRedPacketContent(this.hostActivity.getString(R.string.redPacketContent));
                info.setRedPacketMessage(this.hostActivity.getString(R.string.redPacketMessage));
            } else {
                if (TextUtils.isEmpty(info.getRedPacketBestLucky())) {
                    info.setRedPacketBestLucky(this.hostActivity.getString(R.string.redPacketBestLucky));
                }
                if (TextUtils.isEmpty(info.getRedPacketContent())) {
                    info.setRedPacketContent(this.hostActivity.getString(R.string.redPacketContent));
                }
                if (TextUtils.isEmpty(info.getRedPacketMessage())) {
                    info.setRedPacketMessage(this.hostActivity.getString(R.string.redPacketMessage));
                }
            }
            this.redpacInfo = info;
            this.hostActivity.post(new Runnable() {
                @Override
                public void run() {
                    if (gifFlowHandler != null) {
                        gifFlowHandler.bindRedpacInfo(redpacInfo);
                    }
                }
            });
            // The field is read once into a local so that the null check and the call use the same
            // holder. This method runs on the constructor's background thread, where
            // activityHolder may not be set yet.
            LiveActivityHolder holder = this.activityHolder;
            if (holder != null) {
                holder.setRedpacInfo(info);
            }
        } catch (Exception e) {
            LogUtil.error(e);
        }
    }

    /**
     * The box progress bar always updates. Only when currentFullCount is above 0 does the method
     * also post a purple chat line, play the box animation and, for a user with live permission,
     * show a count toast.
     */
    private void handleBoxProgressMessage(AnchorEvent anchorEvent, ConnectorSystem.SystemNotice notice) {
        if (notice != null && !TextUtils.isEmpty(notice.getExtJson())) {
            LogUtil.debug("live_aniversary", "handleBoxProgressMessage json " + notice.getExtJson());
            AnniversaryProgressMsg msg = NBSGsonInstrumentation.fromJson(new Gson(), notice.getExtJson(), AnniversaryProgressMsg.class);
            this.activityHolder.updateBoxProgress(msg, "message");
            if (msg.getCurrentFullCount() > 0) {
                //聊天面板
                AnchorEvent copy = anchorEvent.copy();
                copy.setType(1);
                copy.setSystemStyle(true);
                copy.setShowName(false);
                copy.setShowLevel(false);
                copy.setContent(StringFormatter.format(this.hostActivity.getString(R.string.live_msg_purple),
                        StringFormatter.format(this.hostActivity.getString(R.string.box_show_message), msg.getWaitTime())));
                this.chatPresenter.addMessage(copy);
                String webpUrl = UserPrefs.getConfigValue("box_webp_url");
                String voiceUrl = UserPrefs.getConfigValue("box_voice_url");
                if (!TextUtils.isEmpty(webpUrl)) {
                    AudioCache cache = AudioCache.INSTANCE;
                    File webpFile = cache.getCachedFile(webpUrl, AppState.downloadDir);
                    // The animation plays only when the webp file is already cached in the
                    // download dir. Nothing is fetched here, and the voice file is looked up
                    // without an existence check.
                    if (webpFile != null && webpFile.exists()) {
                        File voiceFile = cache.getCachedFile(voiceUrl, AppState.downloadDir);
                        this.boxAnimHolder.playBoxAnim(webpFile, voiceFile, msg.getCurrentFullCount());
                    }
                }
                if (this.hasLivePermission) {
                    this.hostActivity.showToast(String.format(this.getString(R.string.box_progress_count), msg.getCurrentFullCount()));
                }
            }


        }
    }

    private void handleBoxTakeMessage(AnchorEvent anchorEvent, ConnectorSystem.SystemNotice notice) {
        // History events are skipped, so replayed take results never reach the chat.
        if (anchorEvent.isHistory()) {
            return;
        }
        if (notice != null && !TextUtils.isEmpty(notice.getExtJson())) {
            LogUtil.debug("live_aniversary", "handleBoxTakeMessage json " + notice.getExtJson());
            AnniversaryTakeResult msg = NBSGsonInstrumentation.fromJson(new Gson(), notice.getExtJson(), AnniversaryTakeResult.class);
            // Null giftType or giftId would fail on unboxing, so each defaults to 0 before the
            // name is built.
            String name = buildGiftName(msg.getGiftType() != null ? msg.getGiftType() : 0, msg.getGiftId() != null ? msg.getGiftId() : 0);
            anchorEvent.setContent(StringFormatter.format(this.hostActivity.getString(R.string.box_take_message),
                    name, msg.getNum()));
            LogUtil.log("handleBoxTakeMessage parse result  name " + name + " num " + msg.getNum());
            anchorEvent.setType(1);
            this.chatPresenter.addMessage(anchorEvent);
        }
    }

    /**
     * Nothing is added unless the JSON has content and showType and the localized text is
     * non-empty. A showType other than 0 or 1 is ignored.
     */
    private void handleCommonMsg(AnchorEvent anchorEvent, String json) {
        LogUtil.debug("commonMsg", "handleCommonMsg " + json);
        if (!TextUtils.isEmpty(json)) {
            JsonElement parse = new JsonParser().parse(json);
            JsonObject jsonObject = parse.getAsJsonObject();
            if (jsonObject.has("content")) {
                // toString() keeps the JSON form, so a string value reaches parseLocalizedText
                // with its quotes, for example "hi" arrives as "\"hi\"", and an object arrives as
                // its JSON text.
                String content = jsonObject.get("content").toString();
                String showContent = LiveUtils.parseLocalizedText(content);
                if (!TextUtils.isEmpty(showContent) && jsonObject.has("showType")) {
                    int showType = jsonObject.get("showType").getAsInt();
                    switch (showType) {
                        case 0:
                        case 1:
                            LogUtil.debug("commonMsg", "handleCommonMsg show showContent " + showContent);
                            anchorEvent.setType(1);
                            // type 0, or no sender: purple system line
                            if (showType == 0 || anchorEvent.getUserInfo() == null){
                                anchorEvent.setSystemStyle(true);
                                anchorEvent.setShowName(false);
                                anchorEvent.setShowLevel(false);
                                anchorEvent.setContent(StringFormatter.format(this.getString(R.string.live_msg_purple), showContent));
                                anchorEvent.setFormatRes(R.string.live_msg_purple);
                            }
                            // type 1 with a sender: shown as that user's line
                            else {
                                anchorEvent.setFormatRes(R.string.live_msg_txt_white_no_colon);
                                anchorEvent.setSystemStyle(false);
                                anchorEvent.setShowName(true);
                                anchorEvent.setContent(showContent);
                                anchorEvent.setShowLevel(true);
                            }
                            this.chatPresenter.addMessage(anchorEvent);
                            break;
                    }
                }
            }
        }
    }

    /**
     * The rights checker is consulted only in house mode, so outside it this is always false.
     */
    private boolean isRoomRightsGranted() {
        return isHouseMode() && this.roomRightsChecker.hasRoomRights();
    }

    /**
     * For room type one the expression goes to the conference member view and to chat. During a
     * started PK game it also goes to the PK view, and both can happen for the same event.
     */
    private void handleExpressionMsg(AnchorEvent anchorEvent) {
        if (anchorEvent.getMessage() != null) {
            if (anchorEvent.getMessage() instanceof ConnectorUser.ExpressionMsg) {
                ConnectorUser.ExpressionMsg expressionMsg = (ConnectorUser.ExpressionMsg) anchorEvent.getMessage();
                if (this.isRoomTypeOne()) {
                    this.expressionHolder.showExpression(anchorEvent.getUserMsg().getUserInfo().getUId(), expressionMsg);
                    this.chatPresenter.addMessage(anchorEvent);
                }
                if (this.hasLiveGame() && this.isPkStarted()) {
                    this.pkHolder.showExpression(anchorEvent.getUserMsg().getUserInfo().getUId(), expressionMsg);
                }
            }

        }
    }

    private boolean isNewUserRightsGranted() {
        return isHouseMode() && this.roomRightsChecker.hasNewUserRights();
    }

    /**
     * Content must be a JSON object for the non-empty case. Type 2 reports a finished task, type 3
     * a level upgrade and type 1 a change of fan count or group name. Other types are ignored.
     */
    private void handleFansGroupMessage(AnchorEvent anchorEvent) {
        if (anchorEvent.getMessage() != null) {
            if (anchorEvent.getMessage() instanceof ConnectorSystem.FansGroupMsg) {
                ConnectorSystem.FansGroupMsg fansGroupMsg = (ConnectorSystem.FansGroupMsg) anchorEvent.getMessage();
                LogUtil.debug("fans_group", "handleFansGroupMessage json " + fansGroupMsg.getContent() + " msg " + fansGroupMsg);
                if (!TextUtils.isEmpty(fansGroupMsg.getContent())) {
                    JsonElement parse = new JsonParser().parse(fansGroupMsg.getContent());
                    JsonObject jsonObject = parse.getAsJsonObject();
                    switch (fansGroupMsg.getType()) {
                        // fans group task finished
                        case 2: {
                            if (jsonObject.has("taskType")) {
                                int type = jsonObject.get("taskType").getAsInt();
                                // Missing taskPoint, taskTarget or limit fields default to 0.
                                int point = 0;
                                if (jsonObject.has("taskPoint")) {
                                    point = jsonObject.get("taskPoint").getAsInt();
                                }
                                int target = 0;
                                if (jsonObject.has("taskTarget")) {
                                    target = jsonObject.get("taskTarget").getAsInt();
                                }

                                int limit = 0;
                                if (jsonObject.has("limit")) {
                                    limit = jsonObject.get("limit").getAsInt();
                                }
                                anchorEvent.setFormatRes(R.string.live_msg_txt_white_no_colon);
                                anchorEvent.setType(1);
                                // A limit of 1 selects the capped wording, which has no points
                                // argument.
                                if (limit == 1) {
                                    anchorEvent.setContent(StringFormatter.format(this.hostActivity.getString(R.string.fans_group_task_finish_limit), FansGroupTaskFormatter.Companion.getTaskText(FansGroupTaskInfo.GroupTaskInfo.Type.forNumber(type), target)));
                                } else {
                                    anchorEvent.setContent(StringFormatter.format(this.hostActivity.getString(R.string.fansgroup_msg_task_finish), FansGroupTaskFormatter.Companion.getTaskText(FansGroupTaskInfo.GroupTaskInfo.Type.forNumber(type), target), String.valueOf(point)));
                                }

                                this.chatPresenter.addMessage(anchorEvent);
                                // A refresh is posted only when the event's sender is the current
                                // user.
                                if (anchorEvent.getUserInfo() != null && anchorEvent.getUserInfo().getUId() == UserPrefs.getUserId()) {
                                    EventBusHelper.post(new FansGroupRefreshEvent());
                                }
                            }
                            break;
                        }
                        // fans group level upgraded
                        case 3: {
                            if (jsonObject.has("newGrade")) {
                                anchorEvent.setFormatRes(R.string.live_msg_txt_white_no_colon);
                                anchorEvent.setContent(StringFormatter.format(this.hostActivity.getString(R.string.fansgroup_msg_upgrade), String.valueOf(jsonObject.get("newGrade").getAsInt())));
                                anchorEvent.setType(1);
                                this.chatPresenter.addMessage(anchorEvent);
                                if (anchorEvent.getUserInfo() != null && anchorEvent.getUserInfo().getUId() == UserPrefs.getUserId()) {
                                    EventBusHelper.post(new FansGroupRefreshEvent());
                                }
                            }
                            break;
                        }
                        // fans count or group name changed
                        case 1: {
                            // Case 1 catches its own parse errors, so a bad fansNumber or
                            // groupName only gets logged.
                            try {
                                Integer count = null;
                                if (jsonObject.has("fansNumber")) {
                                    count = jsonObject.get("fansNumber").getAsInt();
                                }
                                String name = null;
                                if (jsonObject.has("groupName")) {
                                    name = jsonObject.get("groupName").getAsString();
                                }
                                // The top bar updates when at least one field is present, and null
                                // is passed for the absent one.
                                if (count != null || name != null) {
                                    this.topHolder.updateFansGroup(count, name);
                                }
                            } catch (Exception e) {
                                LogUtil.error(e);
                            }
                            break;
                        }
                    }
                } else if (fansGroupMsg.getType() == 4 && this.hasLivePermission) {
                    if (this.isRoomTypeOne()) {
                        this.sendHandlerMessage(4122, 4);
                    }
                    if (this.hostActivity instanceof AnchorLivePresenter) {
                        FansGroupInfo.GroupInfo info = UserPrefs.fansGroupInfo;
                        // The create dialog opens only when group info exists but its name is
                        // empty. With no group info it does not open.
                        if (info != null && TextUtils.isEmpty(info.getName())) {
                            this.chatPresenter.getFansGroupHolder().showCreateDialog();
                        }
                    }
                }
            }
        }
    }

    private LiveRoomHelper roomHelper;
    private SimpleDraweeView mAvatar;
    private View Panel;
    private boolean delayGiftPending;
    public BeautifyController cameraCapture;
    private String cameraId;
    private GiftModel currentGift;
    private SeatPresenter animationManager2;
    private MicPresenter liveUiController;
    private LongSparseArray<GiftModel> giftCache;
    public String logTag;
    private final long createTime;
    private final long minuteLong;
    private boolean captureFlag;


    /**
     * A room id of 0 on either side, or a message with no room, counts as a match. Only two
     * non-zero, different ids are rejected.
     */
    private boolean isSameRoom(AnchorEvent msg) {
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
    public static void dispatchH5ActiveMsg(LiveRoomBase liveRoom, AnchorEvent chatMessage) {
        liveRoom.handleH5ActiveMsg(chatMessage);
    }

    /**
     * No separator is inserted. Label "a1" with id 2 and label "a" with id 12 both give "a12".
     */
    private String buildKey(String label, long id) {
        return label + id;
    }

    public static void dispatchMsgFight(LiveRoomBase liveRoom, AnchorEvent chatMessage) {
        liveRoom.handleMsgFight(chatMessage);
    }


    public static void dispatchGameWinningMsg(LiveRoomBase liveRoom, AnchorEvent chatMessage) {
        liveRoom.handleGameWinningMsg(chatMessage);
    }

    /**
     * 处理游戏优胜消息：若开关都开启，则设置消息样式并下发到聊天列表
     */
    private void handleGameWinningMsg(AnchorEvent chatMessage) {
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
        AnchorEvent chatMessage = new AnchorEvent(12);
        chatMessage.setBody(ConnectorSystem.SystemBroadcast.newBuilder().build());
        chatMessage.setNotice(new NoticeText(content, false));
        chatPresenter.addMessage(chatMessage);
    }


    /**
     * handleH5ActiveMsg
     */

    private void handleH5ActiveMsg(AnchorEvent chatMessage) {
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
    private void handleMsgAddOrRemoveLabel(AnchorEvent chatMessage) {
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
    private void handleLuckGiftPrizeMsg(AnchorEvent chatMessage, ConnectorSystem.SystemNotice systemNotice) {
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
                                    .setListener(new DownloadListener() {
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
     * All four host getters return the given room's HostActivity.
     */
    public static BaseCardView getHostView(LiveRoomBase liveRoomBase) {
        return liveRoomBase.HostActivity;
    }


    public static BaseCardView getChatHost(LiveRoomBase liveRoomBase) {
        return liveRoomBase.HostActivity;
    }


    public static BaseCardView getStreamHost(LiveRoomBase liveRoomBase) {
        return liveRoomBase.HostActivity;
    }


    public static BaseCardView getCardHost(LiveRoomBase liveRoomBase) {
        return liveRoomBase.HostActivity;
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

    public static void dispatchLuckGiftPrize(LiveRoomBase liveRoom, AnchorEvent chatMessage, ConnectorSystem.SystemNotice systemNotice) {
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
            pkStatus.setUuid(object.get("pkUuid").getAsString());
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
                pkStatus.resetFightFromUsers();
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
            pkStatus.setEnemyRoomId(pkRoomId);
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
    private void checkLanguageFlag(AnchorEvent chatMessage) {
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
    private void dispatchMsgByType(AnchorEvent chatMessage, GiftModel info, GiftModel giftModel) {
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
    private void handleMsgFight(AnchorEvent chatMessage) {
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

    public LongSparseArray<GiftModel> getGiftCache() {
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
    public LiveSeatHolder guardPanel;
    private PkInfoHolder broadcastHolder;

    public LiveRoomAction giftBoard;
    public ConferenceController chatHolder;
    private List<StreamRequest> pendingItems;
    public GiftFlowHandler gifFlowHandler;

    private LiveRankHolder hostManager;
    public LiveRedpacInfo redPacketInfo;

    public CachedConfig liveHouseInfo;
    private DecorationGiftHandler decorationGiftHandler;
    private LiveWidgetHolder widgetHolder;
    private String newUserTag;
    private boolean storagePermissionHinted;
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
                startPKStreaming(liveGame.getZegoParams(), liveGame.getPkWithUid());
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
                showTipMessage(hostActivity.getString(liveGame.isAMatchPK() ? R.string.live_pk_start_msg_hint_match : R.string.live_pk_start_msg_hint_invite));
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
        gift.setName(hostActivity.getString(R.string.live_gift_imagic));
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
                    nickName = sendMsg.getHeader().getUserInfo().getUserName();
                } catch (Exception e) {
                }
                String avatarUrl = " ";
                try {
                    avatarUrl = sendMsg.getHeader().getUserInfo().getUserIcon();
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
                if (gift.getCouldAnimShow()) {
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
                    if (gift.getGiftType() != 6) {//精灵类型不延迟播放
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
    public LiveSeatPanel liveRoomHolder;
    private LiveFloatHolder liveContext;

    //delayGift logic
    private View delayGiftView;//延迟礼物view容器
    private CircleProgressView delayGiftDismissView;
    private View delayGiftShowView;
    private Runnable pendingRunnable;


    private void applyTopThree(AnchorEvent event) {
        event.setTopThree(topThreeList, displayFlag);
    }

    /**
     * Returns true only when the event carries a UserFight that should be applied. It returns
     * false when there is no UserFight, when the event is older than currentMessage, or when it
     * repeats action 1, 3 or 4 for the same target transaction as the stored fight.
     */
    private boolean updateUserFight(AnchorEvent event) {
        // 判断当前消息是否有用户PK
        ConnectorUser.UserFight nowPk = null;

        if (event.getMessage() != null && event.getMessage() instanceof ConnectorUser.UserFight) {

            ConnectorUser.UserFight userFight = (ConnectorUser.UserFight) event.getMessage();

            if (userFight != null) {
                nowPk = userFight;

                // currentMessage is only assigned on the first accepted fight, so later events are
                // compared against that event's sequence. Accepting here replaces the stored fight
                // but keeps currentMessage.
                if (this.userFight != null && currentMessage != null) {
                    // 判断消息的执行先后，如果当前消息，早于队列中的消息，则废弃
                    if (event.getSequence() < currentMessage.getSequence()) {
                        return false;
                    }

                    // Only exact repeats of actions 1, 3 and 4 are dropped. Any other action, or a
                    // different target transaction, replaces the stored fight.
                    if (nowPk.getTargetTransactionId().equals(this.userFight.getTargetTransactionId())) {
                        if (1 == nowPk.getAction() && 1 == this.userFight.getAction()) {
                            return false;
                        }

                        if (3 == nowPk.getAction() && 3 == this.userFight.getAction()) {
                            return false;
                        }

                        if (4 == nowPk.getAction() && 4 == this.userFight.getAction()) {
                            return false;
                        }
                    }

                    this.userFight = userFight;
                    return true;
                }

                this.userFight = userFight;
                currentMessage = event;
                return true;
            }
        }
        return false;
    }

    /**
     * These static accessors let other classes reach private state and methods. They do no checks,
     * and the setters return the value they store.
     */
    public static void accessRemoveDelayGift(LiveRoomBase owner, DelayGiftState state) {
        owner.removeDelayGift(state);
    }

    public static void accessResetCurrentDelayGiftInfo(LiveRoomBase owner, String tag) {
        owner.resetCurrentDelayGiftInfo(tag);
    }

    public static boolean isDelayHintEnabled(LiveRoomBase owner) {
        return owner.delayHintEnabled;
    }

    public static boolean setDelayHintEnabled(LiveRoomBase owner, boolean enabled) {
        owner.delayHintEnabled = enabled;
        return enabled;
    }

    public static String getCachedTag(LiveRoomBase owner) {
        return owner.cachedTag;
    }

    public static FragmentPresenter2 getPresenter(LiveRoomBase owner) {
        return owner.presenter;
    }

    public static PopupWindow getPopupWindow(LiveRoomBase owner) {
        return owner.popupWindow;
    }

    public static PopupWindow setPopupWindow(LiveRoomBase owner, PopupWindow window) {
        owner.popupWindow = window;
        return window;
    }

    public static View getDelayGiftView(LiveRoomBase owner) {
        return owner.delayGiftView;
    }

    public static FragmentPresenter2 presenterOf(LiveRoomBase owner) {
        return owner.presenter;
    }

    public static boolean checkRoomRightsGranted(LiveRoomBase owner) {
        return owner.isRoomRightsGranted();
    }

    public static Runnable getPendingRunnable(LiveRoomBase owner) {
        return owner.pendingRunnable;
    }

    public static FragmentPresenter2 fetchPresenter(LiveRoomBase owner) {
        return owner.presenter;
    }

    /**
     * The layout is refreshed only when the orientation value changes. Other configuration changes
     * leave it alone.
     */
    private void onOrientationChanged(Configuration newConfig) {
        if (lastOrientation != newConfig.orientation) {
            lastOrientation = newConfig.orientation;
            refreshRoomLayout(false);
        }
    }

    /**
     * When several mounts share an id, the last one wins. When none matches, the current user
     * falls back to the mount in their own profile, whatever its id.
     */
    private MallMountInfo.MountInfo findMountInfo(long uid, int mountId) {
        MallMountInfo.MountInfo mountInfo = null;

        for (MallMountInfo.MountInfo mountInfo1 : mountInfos) {
            if (mountId == mountInfo1.getMountId()) {
                mountInfo = mountInfo1;
            }
        }

        if (null == mountInfo && uid == UserPrefs.getUserId()) {
            if (UserPrefs.getProfileModel() != null) {
                mountInfo = UserPrefs.getProfileModel().getMountInfo();
            }
        }
        return mountInfo;
    }

    /**
     * Either check is enough to show a red packet.
     */
    private boolean canShowAnyRedpacket(UserRedpacketMsg.UserRedpacket userRedpacket) {
        return isGiftPackZero(userRedpacket) || canShowRedpacket(userRedpacket);
    }

    private boolean isOppoCph1707() {
        // Matches only this manufacturer and model, ignoring case.
        return "OPPO".equalsIgnoreCase(Build.MANUFACTURER) && "CPH1707".equalsIgnoreCase(Build.MODEL);
    }

    /**
     * The click is reported to VdsAgent before the record is removed. The flag keyed by the
     * model's key is cleared only when that key is non-empty.
     */
    private void onLiveDialogConfirm(LiveListModel liveListModel, DialogInterface dialog, int which) {
        VdsAgent.lambdaOnDialogClick(dialog, which);
        removeLiveRecord(liveListModel);

        if (!TextUtils.isEmpty(liveListModel.getKey())) {
            UserPrefs.setBooleanPref(liveListModel.getKey(), false);
        }
    }

    /**
     * Counts are only logged. Type 1 counts as small. Other gifts are classed by their model
     * class, and null entries are skipped. If an exception occurs, the summary still logs the
     * counts reached so far.
     */
    private void logGiftResponse(GiftListData giftListData) {
        if (giftListData == null) {
            return;
        }
        int smallGiftCount = 0;
        int webGiftCount = 0;
        int notOnlineNeedLoadWebGiftCount = 0;
        int decorGiftCount = 0;
        try {
            if (ListUtils.isNotEmpty(giftListData.getGiftList())) {
                for (GiftModel mGiftModel : giftListData.getGiftList()) {
                    if (mGiftModel == null) {
                        continue;
                    }
                    if (mGiftModel.getGiftType() == 31) {
                        Logger.d(logTag, "onGiftResponse LIVE_GIFT_TYPE_TREASURE id = " + mGiftModel.getId());
                    }
                    if (mGiftModel.getGiftType() == 1) {
                        smallGiftCount++;
                    } else {
                        // A web gift is counted as web even if it also needs a web load.
                        if (mGiftModel instanceof GiftResource) {
                            if (mGiftModel.isDynamicGift()) {
                                webGiftCount++;
                            } else if (!((GiftResource) mGiftModel).isWebpGiftInCache()) {
                                notOnlineNeedLoadWebGiftCount++;
                            }
                        } else if (mGiftModel instanceof DecorationGiftModel) {
                            decorGiftCount++;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.d(logTag, "onGiftResponse isMultiLiveRoom = " + isRoomTypeOne() + " smallGiftCount = " + smallGiftCount + " ,webGiftCount = " + webGiftCount + " ,notOnlineNeedLoadWebGiftCount = " + notOnlineNeedLoadWebGiftCount + " ,decorGiftCount=" + decorGiftCount);
    }

    private void handlePKTextMsg(String text) {
        applyPkThemeResult(text, liveGame);
    }

    private void handlePKStartMsg(AnchorEvent event) {
        // The previous status is saved before the content check, so an empty message still moves
        // liveGame into lastPkStatus without replacing it.
        lastPkStatus = liveGame;
        String content = ((ConnectorSystem.MultiliveMsg) event.getMessage()).getContent();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // liveGame is replaced before the check below. If parsing leaves no live game, the new
        // object stays but startPk is not called.
        liveGame = new PkStatus();
        parseContentToPkStatus(liveGame, content);
        if (!hasLiveGame()) {
            return;
        }
        event.setPkStatus(liveGame);
        startPk(event, true);
        // The agree toast goes only to the inviter, outside PK mode. The nickname is empty when no
        // opponent info was parsed.
        if (liveGame.getInviteStartUid() == UserPrefs.getUserId() && !liveGame.isAMatchPK()) {
            String tempNickName = "";

            if (liveGame.getPkWithUserinfo() != null) {
                tempNickName = liveGame.getPkWithUserinfo().getUsername();
            }
            presenter.showToast(StringFormatter.format(presenter.getString(R.string.live_pk_agree_hint), tempNickName));
        }

        Logger.d("pkmsg", "handlePKStartMsg pkStatus " + liveGame.toString());
    }

    private void handlePkFinishMsg(AnchorEvent event) {
        ConnectorSystem.MultiliveMsg multiliveMsg = (ConnectorSystem.MultiliveMsg) event.getMessage();
        // The content is parsed into a temporary status, so liveGame is replaced only when the UI
        // is kept. On destroy, the existing status is reset in place.
        PkStatus temp = new PkStatus();
        parseContentToPkStatus(temp, multiliveMsg.getContent());
        if (temp.getUiDestroy()) {
            releaseRoom();
            if (liveGame != null) {
                liveGame.resetAll();
            }
            Logger.d("pkmsg", "handlePKFinish finishPk and  release");
        } else {
            liveGame = temp;
            refreshPkViews();
            if (liveGame.getNextRevenge()) {
                sendSystemBroadcast(presenter.getString(R.string.revenge_prepare_success_msg));
            }
            Logger.d("pkmsg", "handlePKFinish update status");
        }
    }

    private void handleQaNoticeMsg(AnchorEvent event) {
        if (event.getNotice() != null) {
            Logger.d("qaNotice", "handleQaNoticeMsg " + event.getNotice().toString());
            event.buildNoticeText(presenter.getActivity());
            if (!TextUtils.isEmpty(event.getText())) {
                event.setHighlight(false);
                chatPresenter.addMessage(event);
            }
        }
    }

    private void applyPkRevengeJson(AnchorEvent event) {
        JsonObject object = parseMultiliveContent(event);
        if (object != null) {
            parsePKRevengePrepareData(liveGame, object);
        }
    }

    private void handlePkFightFinish(AnchorEvent event) {
        ConnectorSystem.MultiliveMsg multiliveMsg = (ConnectorSystem.MultiliveMsg) event.getMessage();
        String content = multiliveMsg.getContent();
        // With no status, nothing from this message can be applied, so a fresh PK status request
        // is made instead.
        if (liveGame == null) {
            Logger.d(LivePkHolder.companion.getTag(), "handlePkFightFinish pk status is null,request pk info");

            requestPkInfoIfNotPking("pk fight finish");
            return;
        }

        if (TextUtils.isEmpty(content)) {
            return;
        }

        JsonObject rootObject = new JsonParser().parse(content).getAsJsonObject();

        applyPkResultJson(rootObject, liveGame);

        parsePKRevengePrepareData(liveGame, rootObject);

        // The finish message is posted before any release. The room is kept while a punishment
        // phase follows.
        event.setPkStatus(liveGame);
        event.putExtra(16, liveGame.getPkFinishText(presenter));
        chatPresenter.addMessage(event);

        if (!liveGame.isHasPunish()) {
            releaseRoom();
        }
        Logger.d("pkmsg", "handlePkFightFinish content " + content + " \n pkStatus " + liveGame.toString());
    }

    private void requestPkInfoIfNotPking(String tag) {
        Logger.d(LivePkHolder.companion.getTag(), "requestPkInfoIfNotPking isPking " + hasLiveGame() + " tag " + tag);
        if (!hasLiveGame()) {
            requestPkStatus("requestPkInfoIfNotPking");
        }
    }

    private void handlePkRevengeAccept(AnchorEvent event) {
        if (!hasLiveGame()) {
            return;
        }

        // These flags change before the JSON is read, so an unreadable payload still marks the
        // revenge preparation as started.
        liveGame.setInRevengePreparation(true);
        liveGame.setRevengeInviting(false);

        JsonObject rootObject = parseMultiliveContent(event);
        if (rootObject == null) {
            return;
        }

        parsePKRevengePrepareData(liveGame, rootObject);

        // The server's left time overrides any value set by parsePKRevengePrepareData, and only
        // when the key is present.
        if (rootObject.has("revengePreparationLeftTime")) {
            liveGame.setRevengePreparationLeftTime(rootObject.get("revengePreparationLeftTime").getAsLong());
        }

        // rebuke is the user asking for revenge. enemy is the other side: the opponent when the
        // revenge user is the current author, otherwise the current author.
        String rebuke = liveGame.getUsernameByUid(liveGame.getRevengeUid());
        String enemy = liveGame.getUsernameByUid(liveGame.getCurrentAuthorUid() == liveGame.getRevengeUid() ? liveGame.getPkWithUid() : liveGame.getCurrentAuthorUid());
        // PK model 0 uses the invite wording. Any other model uses the match wording and adds the
        // star ratio.
        if (liveGame.getPkModel() == 0) {
            sendSystemBroadcast(StringFormatter.format(presenter.getString(R.string.revenge_accept_invite_msg_format), enemy, rebuke, rebuke));
        } else {
            sendSystemBroadcast(StringFormatter.format(presenter.getString(R.string.revenge_accept_match_msg_format), enemy, rebuke, rebuke, String.valueOf(liveGame.getRevengeStarRatio())));
        }

        Logger.d("pkmsg", "handlePkRevengeAccept " + liveGame.toString());
    }

    private void handleRevengeFail() {
        // The message depends on whether the current user is the one who asked for revenge.
        sendSystemBroadcast(presenter.getString(liveGame.getRevengeUid() == getCurrentUid() ? R.string.revenge_prepare_fail_msg : R.string.revenge_prepare_enemy_fail_msg));
    }

    /**
     * Stores results only for the current user and the opponent, keyed in the JSON by uid as a
     * string. releaseRoom runs even when the content is empty or there is no status.
     */
    private void applyPkInfoJson(AnchorEvent event) {
        ConnectorSystem.MultiliveMsg multiliveMsg = (ConnectorSystem.MultiliveMsg) event.getMessage();
        String content = multiliveMsg.getContent();
        if (!TextUtils.isEmpty(content) && liveGame != null) {
            Gson gson = new Gson();
            JsonObject rootObject = new JsonParser().parse(content).getAsJsonObject();

            if (rootObject.has(String.valueOf(getCurrentUid()))) {
                liveGame.putPkResult(getCurrentUid(), NBSGsonInstrumentation.fromJson(gson, rootObject.get(String.valueOf(getCurrentUid())).toString(), LivePkResult.class));
            }

            if (rootObject.has(String.valueOf(liveGame.getPkWithUid()))) {
                liveGame.putPkResult(liveGame.getPkWithUid(), NBSGsonInstrumentation.fromJson(gson, rootObject.get(String.valueOf(liveGame.getPkWithUid())).toString(), LivePkResult.class));
            }

            event.putExtra(16, liveGame.getPkFinishText(presenter));
            event.setPkStatus(liveGame);
            chatPresenter.addMessage(event);
        }
        releaseRoom();
    }

    /**
     * Each visibility change is also reported to VdsAgent. Callers pass the view to show first.
     */
    private void showAndDismiss(View showView, View dismissView) {
        if (showView.getVisibility() == View.VISIBLE) {
            dismissView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(dismissView, View.GONE);
            return;
        }
        Logger.d(logTag, "delayGift showAndDismiss showView " + (showView.getVisibility() == View.VISIBLE)
                + " ,dismissView =  " + (dismissView.getVisibility() == View.VISIBLE));
        showView.setAlpha(0.0F);
        showView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(showView, View.VISIBLE);
        dismissView.animate().alpha(0.0F).setDuration(200L).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
                dismissView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(dismissView, View.GONE);
                showView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(showView, View.VISIBLE);
                showView.animate().alpha(1.0F).setDuration(200L).start();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                dismissView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(dismissView, View.GONE);
                showView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(showView, View.VISIBLE);
                showView.animate().alpha(1.0F).setDuration(200L).start();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {}

            @Override
            public void onAnimationStart(Animator animator) {}
        });
    }

    private void closeGiftPanel() {
        if (chatPresenter != null && chatPresenter.giftPanel != null) {
            chatPresenter.giftPanel.dismiss();
        }
    }

    /**
     * Layout params come from the existing view when present, otherwise wrap_content. Only one
     * margin is set per branch, so a reused view keeps its other margin.
     */
    private void showBalloonEntrance() {
        View entranceView = this.balloonEntranceView;
        FrameLayout.LayoutParams layoutParams;
        if (entranceView != null && entranceView.getLayoutParams() != null) {
            layoutParams = (FrameLayout.LayoutParams) this.balloonEntranceView.getLayoutParams();
        } else {
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        if (LayoutConfig.isBottomAligned()) {
            layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
            layoutParams.bottomMargin = presenter.getDimensionPixelSize(R.dimen.two_hun_dp);
        } else {
            layoutParams.gravity = Gravity.END;
            layoutParams.topMargin = presenter.getDimensionPixelSize(R.dimen.one_seventy_dp);
        }
        // The entrance view is inflated and added to balloonContainer once. Later calls only
        // reposition it.
        if (this.balloonEntranceView == null) {
            this.balloonEntranceView = LayoutInflater.from(presenter.getActivity())
                    .inflate(R.layout.balloon_entrance_layout, null, false);
            SimpleDraweeView animView = (SimpleDraweeView) this.balloonEntranceView.findViewById(R.id.enterAnimSd);
            animView.setController(Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                    .setUri("res:///2131624695").build());
            animView.setOnClickListener(new BaseClickListener() {
                @Override
                public void onClicked(View view) {
                    super.onClicked(view);
                    LiveRoomBase.getContextHolderI(LiveRoomBase.this).sendEmptyMessage(4148);
                }
            });
            ((ImageView) this.balloonEntranceView.findViewById(R.id.closeBtn)).setOnClickListener(view -> onHintClick(view));
            balloonContainer.addView(this.balloonEntranceView);
        }
        this.balloonEntranceView.setLayoutParams(layoutParams);
    }

    /**
     * Pushes the current displayFlag to each registered fragment. Nothing happens on a null or
     * empty list.
     */
    private void updateMembersVisibility() {
        if (ListUtils.isNotEmpty(configChangeListeners)) {
            for (BaseDanmakuFragment baseDanmakuFragment : configChangeListeners) {
                baseDanmakuFragment.applyDisplayFlag(displayFlag);
            }
        }
    }

    /**
     * The queue head becomes the current gift but stays in the queue. It is removed separately
     * through removeDelayGift. An empty queue hides the container.
     */
    private void resetCurrentDelayGiftInfo(String tag) {
        currentDelayGift = null;
        if (ListUtils.isNotEmpty(delayGiftQueue)) {
            currentDelayGift = delayGiftQueue.get(0);
            updateDelayGiftView();
            Logger.d(logTag, "delayGift resetCurrentDelayGiftInfo  tag " + tag + " ,currentDelayGiftInfo = " + currentDelayGift + " size = " + delayGiftQueue.size());
        } else {
            View view = delayGiftView;
            if (view != null) {
                view.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(view, View.GONE);
                Logger.d(logTag, "delayGift resetCurrentDelayGiftInfo dismiss count = 0 ");
            }
        }
    }

    /**
     * Matches by identity and removes only the first match. Failures are reported rather than
     * thrown.
     */
    private void removeDelayGift(DelayGiftState state) {
        try {
            if (ListUtils.isNotEmpty(delayGiftQueue)) {
                Iterator<DelayGiftState> iterator = delayGiftQueue.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next() == state) {
                        iterator.remove();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.instance.report(e);
        }
    }

    private void notifyGiftPanelCount(int calculateMaxGiftPanelCount) {
        if (chatPresenter != null && chatPresenter.getGiftPanelView() != null) {
            chatPresenter.getGiftPanelView().setMaxPanelCount(calculateMaxGiftPanelCount);
        }
    }

    private void dismissPopupWindow() {
        // Dismisses only while the activity is not finishing.
        if (popupWindow != null && popupWindow.isShowing() && !presenter.getActivity().isFinishing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Created lazily once, with the best-lucky label set at creation only.
     */
    private LiveRedpacInfo getRedPacketInfo() {
        if (redPacketInfo == null) {
            redPacketInfo = new LiveRedpacInfo();
            redPacketInfo.setRedPacketBestLucky(presenter.getString(R.string.redPacketBestLucky));
        }
        return redPacketInfo;
    }

    private void showDelayGiftClickView() {
        showAndDismiss(delayGiftShowView, delayGiftDismissView);
    }

    /**
     * Every queued state with the same resourceId gets the new pair, primary or secondary. The
     * view is redrawn only when the current gift's id matches the resource's id.
     */
    private void updateDelayGiftProgress(long progress, long total, boolean primary, GiftResource resource) {
        if (ListUtils.isNotEmpty(delayGiftQueue)) {
            for (DelayGiftState state : delayGiftQueue) {
                if (state.getGift() != null && state.getGift().getGiftId() == resource.getGiftId()) {
                    if (primary) {
                        state.setPrimaryProgress(progress);
                        state.setPrimaryTotal(total);
                    } else {
                        state.setSecondaryProgress(progress);
                        state.setSecondaryTotal(total);
                    }
                }
            }
            if (currentDelayGift != null && currentDelayGift.getGift() != null
                    && currentDelayGift.getGift().getId() == resource.getId()) {
                updateDelayGiftView();
            }
        }
    }

    /**
     * Events already handled are skipped, and unsupported notice types are dropped without a
     * message.
     */
    private void handleUserNotice(AnchorEvent event) {
        if (event.isHandled()) {
            return;
        }
        ConnectorUser.UserNotice notice = (ConnectorUser.UserNotice) event.getMessage();
        UserNoticeType noticeType = UserNoticeType.instance;
        if (noticeType.isSupported(notice.getType())) {
            // Only the local gift type is looked up in giftMap. Every other type goes through
            // getGiftById.
            if (noticeType.getLocalGiftType() == notice.getType()) {
                event.setGift(giftMap.get(notice.getGiftId()));
            } else {
                event.setGift(getGiftById(notice.getGiftId()));
            }
            if (!TextUtils.isEmpty(notice.getExtJson())) {
                Gson gson = new GsonBuilder().create();
                String extJson = notice.getExtJson();
                // gson is non-null, so the instrumented fromJson path is the one taken.
                event.putExtra(8, !(gson instanceof Gson) ? gson.fromJson(extJson, LiveRedPacketInfo.class)
                        : NBSGsonInstrumentation.fromJson(gson, extJson, LiveRedPacketInfo.class));
            }
            chatPresenter.addMessage(event);
        }
    }

    /**
     * Each listed user gets its own copy of the event, holding a one-user SystemUserBroadcast, so
     * users are shown and filtered one by one.
     */
    private void handleSystemUserBroadcast(AnchorEvent event) {
        ConnectorSystem.SystemUserBroadcast systemUserBroadcast = (ConnectorSystem.SystemUserBroadcast) event.getMessage();

        if (ListUtils.isNotEmpty(systemUserBroadcast.getSystemUsersList())) {
            boolean hadSystemUser = false;

            for (ConnectorSystem.SystemUser systemUser : systemUserBroadcast.getSystemUsersList()) {
                // The host is never announced as a system user.
                if (liveHouseInfo != null && liveHouseInfo.getHostUid() == systemUser.getUserInfo().getUId()) {
                    continue;
                }

                boolean isSystemBroadcast;
                if (Constant.UserType.ROBOT == systemUser.getUserInfo().getUType()) {
                    if (roomInfo != null && roomInfo.isPrivateLiveFlag()) {
                        continue;
                    }

                    // Among robots, only the first with grade above 3 is announced. For robots of
                    // grade 5, 6 and 2 in that order, only the grade 5 robot counts. Non-robot
                    // users always count.
                    isSystemBroadcast = !hadSystemUser && systemUser.getUserInfo().getUserGrade() > 3;

                    if (isSystemBroadcast) {
                        hadSystemUser = true;
                    }
                } else {
                    isSystemBroadcast = true;
                }

                Constant.UserInfo userInfo = systemUser.getUserInfo();

                if (!LiveUtils.isUserCountryAllowed(userInfo)) {
                    Logger.d(logTag, "userLoginAndOutMessage no show userInfo = " + userInfo);
                    continue;
                }

                AnchorEvent temp = event.copyWithUser(userInfo);

                applyTopThree(temp);
                temp.setMessage(ConnectorSystem.SystemUserBroadcast.newBuilder().addSystemUsers(systemUser).build());

                // Type 16 reports every entering user that passes the filters, whether or not they
                // count as a system broadcast.
                if (16 == event.getType()) {
                    onUserEntered(userInfo);
                }

                if (isSystemBroadcast && 15 == event.getType()) {
                    // A pinned event about the current user is not added again. Nothing is added
                    // while liveHouseInfo is null.
                    if (!event.isPinned() || userInfo.getUId() != UserPrefs.getUserId()) {
                        if (liveHouseInfo != null && userInfo.getUId() != liveHouseInfo.getHostUid()) {
                            addSystemUser(systemUser, temp, userInfo);
                        }
                    }
                }

                // Pinned events go to the top holder for every user that passed the filters.
                if (event.isPinned()) {
                    topHolder.showTopMessage(temp);
                }
            }
        }
    }
    private boolean extraFlag;
    private boolean pendingFlag;

    private List<Integer> downloadingGiftIds;
    private String normalTag;
    public boolean activeFlag;
    public boolean displayFlag;

    private LivePanelHolder panelHolder;
    public GiftResourceLoader resourceLoader;
    private LiveMenuHolder menuHolder;
    public LiveEventRouter eventRouter;
    public Map<String, Long> lastSendTimes;
    public RoomInfoModel roomInfoModel;
    private boolean hintClicked;
    public boolean active;
    private long lastStickerTime;
    public LiveBottomHolder bottomHolder;
    public LiveHousePresenter fightListener;
    public String screenName;
    private boolean stateFlag;
    private long initTime;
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
                        event.setCached(resource.isUseMp4());
                        EventDispatcher.post(event);
                        Analytics.onEventHappenCount(new AnalyticsEvent(getLiveContext(LiveRoomBase.this).getActivity().getApplicationContext(), "webp_dowload_success"));
                        // The delay and guide are refreshed only for a non-mp4 resource whose gift
                        // is the one currently selected in the room.
                        if (!resource.isUseMp4() && getCurrentGift(LiveRoomBase.this) != null && resource.getGiftId() == getCurrentGift(LiveRoomBase.this).getGiftId()) {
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
                        synchronized (LiveRoomBase.this) {
                            downloadingGiftIds.remove(Integer.valueOf(resource.getGiftId()));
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
        reporter.saveEvent(reporter.getBalloonEnterClose());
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
        if (!canShowAnyRedpacket(redPackMsg)) {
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

    public ChatHolder2 liveController;

    private EventPresenter chatHolder2;

    private ListenPresenter liveEventBinder;

    private KeyboardHolder liveRoomPresenter;

    private ShareManager roomPresenter;

    private ChatPresenter liveEventRouter;

    private CarPreviewController liveMessageHolder;

    private AnimationManager animationManager;

    public ProfilePopup attentionController;

    private GuardianOpenDialog dataSource;

    public LiveEventListener liveGiftHandler;

    public MiniShowManager miniShowManager;

    private SimpleDraweeView avatarView;

    public boolean isHost;

    private boolean liveStateFlag;

    public boolean holdersVisible;

    public boolean headerAllowed;

    private boolean headerSuppressed;

    private String mountTag;

    public LivePkHolder pkHolder2;

    public boolean hasBoughtGuardian;

    private void handleTopThreeMsg(AnchorEvent kc) {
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
        ClientReporter.INSTANCE.saveEvent(ClientReporter.INSTANCE.getBalloonEnterClick());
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
    public void handleMultiMsgNotify(AnchorEvent kc, ConnectorSystem.MultiliveMsg multliveMsg) {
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
                    kc.setTextColorRes(R.string.live_msg_purple);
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
        for (BaseDanmakuFragment holder : configChangeListeners) {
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
    public void handleBackgroundUrlUpdate(AnchorEvent kc, String content) {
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
            attentionController.onFollowSuccess(bc.getUid());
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
                    AnchorEvent message = new AnchorEvent(54);
                    message.setData(broadcast);
                    message.setSelfMessage(false);
                    message.setUserInfo(UserManager.buildRoomUserInfo(getRoomInfo()));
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
        for (BaseDanmakuFragment holder : configChangeListeners) {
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
            for (BaseDanmakuFragment holder : configChangeListeners) {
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
            giftBoard.dismiss();
        }

        dismissRedPacketPopup();
        // Drops any pending delay gift callback so it cannot fire after the view is gone.
        hostActivity.removeCallbacks(delayGiftRunnable);
    }

    public void handlePokemonMsg(AnchorEvent kc) {
        if (!PokemonSwitch.isOpen()) {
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

    public void handleBalloonDialogBroadcast(AnchorEvent kc, ConnectorSystem.SystemBroadcast broadcast) {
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
        liveEventBinder = new ListenPresenter(hostActivity);
        animationManager = new AnimationManager(hostActivity);
        // Reads pageView, so the page view must already be set when this runs.
        liveMessageHolder = new CarPreviewController(hostActivity, pageView);
        liveContext = new LiveFloatHolder(hostActivity);
        liveRoomHolder = new DialogManager(hostActivity);
        expressionHolder.setSeatController(giftHolder);
        dreamGiftHolder = new LiveDreamGiftHolder(hostActivity);
        shareHolder = new LiveShareHolder(hostActivity);
        boxAnimHolder = new BoxAnimHolder(hostActivity);
        activityHolder = new LiveActivityHolder(hostActivity);
        // The room's list of parts (initHolderList) names some parts made above by other names.
        pkHolder = pkHolder2;
        keyboardHolder = liveRoomPresenter;
        carPreviewController = liveMessageHolder;
        liveMsgHolder = new LiveMsgHolder(hostActivity);
        guardDialog = new LiveGuardDialog(hostActivity);
        barrageHolder = new DanmakuOverlay(hostActivity);
        liveSeatHolder = new LiveSeatHolder(hostActivity);
        conferenceMemberHolder = expressionHolder;
        conferenceHolder = new ConferenceHolder(hostActivity);
        taskHolder = new LiveTaskHolder(hostActivity);
        // the room's conference, under both of its names, and its guests' windows
        chatHolder = new ConferenceController();
        conferenceController = chatHolder;
        conferencePresenter = new ConferencePresenter();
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
            for (BaseDanmakuFragment holder : configChangeListeners) {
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
            dataSource.handleBuyResult(buyGuardianResult);
            dataSource.dismiss();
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
            for (BaseDanmakuFragment holder : configChangeListeners) {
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
            if (topUserListResponse.getRequest() == null) {
                return;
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

    /** The room asks for a bound phone before chatting: the room's message right is then listed. */
    private boolean phoneAuth;

    private void setPhoneAuth(boolean phoneAuth) {
        this.phoneAuth = phoneAuth;
        if (phoneAuth) {
            ensureBindMobileSwitch();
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

    /** The room's stream plays a user's stream on view: the user joins the room's picture. */
    @Override
    public void setPlayView(int uid, View view) {
        onUserJoin(uid, view);
    }

    /** The stream's room was lost: a viewer's own joining ends. */
    @Override
    public void onKickOut() {
        if (!isAnchor) {
            stopConference("onKickOut");
        }
    }

    @Override
    public void onEndJoinLive() {
        if (!isAnchor) {
            stopConference("onEndJoinLive");
        }
    }

    /** A viewer's stream joined without publishing: the room's player already plays the show. */
    @Override
    public void onLoginFallback() {
    }

    /** The host's picture is seat 0 of the mix; the guests follow in the order of their seats. */
    @Override
    public int getMixPosition(int uid) {
        return expressionHolder.getSeatUsers().indexOf((long) uid) + 1;
    }

      /**
       * Holders are told synchronously, and one holder failing does not stop the rest. Seat and
       * window removal is posted to hostActivity and runs later on its thread.
       */
      @Override
      public void onUserLeave(int uid) {
          if (ListUtil.isNotEmpty(configChangeListeners)) {
              for (BaseDanmakuFragment holder : configChangeListeners) {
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
    public boolean panelOpen;

    public boolean paused;

    public boolean exiting;
    public boolean danmakuEnabled;
    private boolean released;
    private boolean mirror;

    private FollowHolder followHolder;

    /**
     * Landscape (2) is never returned. It is rechecked against the real screen size and mapped to
     * 0 when the width is greater, otherwise 1. Other configuration values pass through unchanged.
     */
    public int getScreenOrientation() {
        int orientation = hostActivity.getContext().getResources().getConfiguration().orientation;
        if (orientation == 2) {
            //横屏时再按屏幕宽高判断
            orientation = ListUtils.getScreenWidth(hostActivity.getContext()) > ListUtils.getScreenHeight(hostActivity.getContext()) ? 0 : 1;
        }
        return orientation;
    }

    /**
     * Returns 0 until topHolder exists.
     */
    public long getOnlineCount() {
        return topHolder == null ? 0L : topHolder.getOnlineCount();
    }


    /**
     * @see LiveTopHolder#setExpanded(boolean)
     */
    public void setTopBarExpanded(boolean isOpen) {
        // topHolder must already be set. Unlike getOnlineCount, there is no null guard here.
        topHolder.setExpanded(isOpen);
    }

    public void onTranslateResponse(final ChatGiftMessage fvar) {
        // A null response or a missing result is ignored. Success also grants hasLivePermission
        // before the chat and balance update.
        if (fvar == null || fvar.getResponse() == null) {
            return;
        }
        if (ResultResponse.Code.SC_SUCCESS == fvar.getResponse().getCode()) {
            hasLivePermission = true;
            chatPresenter.onTranslated(fvar);
            chatPresenter.giftHolder.updateDiamond(fvar.getResponse().getBalance());
        } else if (ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH == fvar.getResponse().getCode()) {
            hostActivity.showToast(R.string.live_txt_trans_no_money);
            if (isMinimized()) {
                return;
            }
            // The toast is shown first and the recharge panel opens 600 ms later. The minimized
            // check runs only before posting and is not repeated when the Runnable runs.
            hostActivity.postDelayed(new Runnable() {
                @Override
                public void run() {
                    chatPresenter.giftHolder.showRecharge(1L);
                }
            }, 600L);

        } else {
            showMessage(R.string.live_translate_error);
        }
    }

    public void setPanelOpen(boolean isOpen) {
        panelOpen = isOpen;
    }

    public void setBadgeCount(int size) {
        getChatPresenter().getBadgeHolder().setCount(size);
    }

    public void onExpressionBuyResponse(final ExpressionBuyResult response) {
        // The recharge dialog opens before the holder sees the result. The balance is updated only
        // on success.
        if (response.getCode() == ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH) {
            showRechargeDialog(LiveUtils.RECHARGE_FROM_LIVE);
        }
        expressionHolder.onBuyResult(response);

        if (response.getCode() == ResultResponse.Code.SC_SUCCESS) {
            chatPresenter.getGiftPanel().updateBalance(response.getBalance());
        }
    }

    public void setHolderCurrentRoomInfoModel() {
        /*
         * 给聊天界面设置最新房间信息
         */
        Logger.d(logTag, "setHolderCurrentRoomInfoModel currentUserRoomInfo = " + roomInfo);

        if (ListUtils2.isNotEmpty(configChangeListeners)) {
            for (BaseDanmakuFragment fragment : configChangeListeners) {
                try {
                    // Fragments already holding this same instance are skipped. An exception from
                    // one fragment is printed and the loop goes on to the rest.
                    if (fragment.getRoomInfo() != roomInfo)
                        fragment.setRoomInfo(roomInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        // expressionHolder must be set before this is called.
        chatPresenter.setExpressionState(expressionHolder.getState());
    }

    public RoomInfoModel getRoomInfo() {
        return roomInfo;
    }

    public void onExpressionSendResponse(final ExpressionSendResult response) {
        // Unlike the buy response, the balance is updated before expressionHolder gets the result.
        if (response.getCode() == ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH) {
            showRechargeDialog(LiveUtils.RECHARGE_FROM_LIVE);
        }
        if (response.getCode() == ResultResponse.Code.SC_SUCCESS) {
            chatPresenter.getGiftPanel().updateBalance(response.getBalance());
        }
        expressionHolder.onSendResult(response);
    }

    public void dispatchHouseListener() {
        if (ListUtils.isNotEmpty(configChangeListeners)) {
            for (BaseDanmakuFragment fragment : configChangeListeners) {
                fragment.setHouseListener(roomRightsChecker);
            }
        }
    }

    public void hideViolationNotice() {
        if (chatPresenter != null) {
            chatPresenter.hideViolationNotice();
        }
    }

    public LiveDreamGiftHolder getDreamGiftHolder() {
        return dreamGiftHolder;
    }


    public void addChatMessage(final AnchorEvent anchorEvent) {
        // Filtered events never reach the chat.
        if (anchorEvent.isFiltered()) {
            return;
        }
        chatPresenter.addMessage(anchorEvent);
    }

    /**
     * Gifts are replaced only on a successful Gifto response with a non-empty list. An empty
     * response keeps the previous gifts. With duplicate ids the map keeps the last gift, while
     * pendingGifts keeps every entry.
     */
    public void onGiftoListResponse(GiftListData response) {
        if (response != null && ResultResponse.Code.GIFTO_MALL_REQUEST_SUCCESS == response.getCode() && ListUtils.isNotEmpty(response.getGifts())) {
            giftMap.clear();
            pendingGifts.clear();
            pendingGifts.addAll(response.getGifts());
            for (GiftModel gift : response.getGifts()) {
                giftMap.put(gift.getId(), gift);
            }
            // With no gift panel yet the data stays in giftMap and pendingGifts. The loaded
            // callback still runs.
            if (chatPresenter.getGiftPanel() != null) {
                chatPresenter.getGiftPanel().setGifts(pendingGifts);
                chatPresenter.getGiftPanel().setGiftMap(giftMap);
            }
            chatPresenter.onGiftoListLoaded(response);
        }
    }

    public void dispatchAnchorState() {
        // The anchor flag always reaches every fragment. The house config is pushed only when
        // liveHouseInfo exists.
        if (ListUtils.isNotEmpty(configChangeListeners)) {
            for (BaseDanmakuFragment fragment : configChangeListeners) {
                fragment.setAnchorFlag(isAnchor);
            }
        }
        if (liveHouseInfo != null) {
            if (configChangeListeners != null) {
                for (BaseDanmakuFragment fragment : configChangeListeners) {
                    fragment.setHouseConfig(liveHouseInfo);
                }
            }
        }
    }

    public void showViolationReport(final SensitiveViolationReport.ViolationInfo fvar) {
        // Only a positive time counts as a violation. It marks the notice as shown before the text
        // is built, and anything else hides the notice.
        if (fvar != null && fvar.getTime() > 0) {
            UserPrefs.setViolationReportFlag(true);
            showMessageText(StringFormatter.format(getString(R.string.violation_report_content), TimeFormatter.formatDate(hostActivity.getContext(), fvar.getTime()), TimeFormatter.formatDuration(fvar.getExpireTime())));
        } else {
            hideViolationNotice();
        }
    }

    /**
     * giftCache is swapped for the response's map before the flow handler, mounts, expressions,
     * dream gifts and animations are told. Those steps read the new cache.
     */
    public void onGiftAllListResponse(GiftListData response) {
        if (response != null && ListUtils.isNotEmpty(response.getGifts())) {
            Logger.d("gift_list", "onGiftAllListResponse size = " + response.getGifts().size());
            giftCache = response.getGiftMap();
            gifFlowHandler.setGiftCache(getGiftCache());

            MountManager.INSTANCE.updateGifts(response.getGifts());
            expressionHolder.onGiftListLoaded();
            //梦幻礼物
            if (null != getDreamGiftHolder()) {
                getDreamGiftHolder().onGiftListUpdated();
            }

            animationManager2.onGiftListLoaded();
            Logger.d("giftPay", "globalGiftModelsMap size " + giftCache.size());
        }

    }


    /**
     * Reconnects and a null userInfo are skipped, while a null fvar is not checked. The method is
     * synchronized, so the read of lastSendTimes in hasRecentlyShown and the later put for the
     * same key happen as one step across threads.
     */
    public synchronized void onUserLoginMessage(final ConnectorSystem.SystemUser fvar, AnchorEvent anchorEvent, final Constant.UserInfo userInfo) {
        if (userInfo == null || fvar.getIsReconn()) {
            return;
        }

        boolean added = false;
        // A mount needs a positive id and a resource already downloaded for this user. Otherwise
        // the entry falls through to the text branch.
        boolean canShowMountAni = userInfo.getMountId() > 0 && isMountResourceDownloaded(userInfo.getUId(), userInfo.getMountId());
        Logger.d("onUserLoginMessage", "用户进场 uid = " + userInfo.getUId() + " ," +
                "canShowMountAni = " + canShowMountAni + " ," +
                "getHighWorthFlag = " + userInfo.getHighWorthFlag() + " mountId = " + userInfo.getMountId() + " ," +
                "getIsShowHighText = " + fvar.getIsShowHighText() + " userInfo " + userInfo.toString() + " ," +
                "isLiveHouse = " + isLiveHouse());
        //坐骑入场
        if (canShowMountAni) {
            // Mount entries are throttled per uid: 600 * 1000 ms is 10 minutes in an ordinary
            // room, and 60 * 60 * 1000 ms is 60 minutes in a live house. The "mount" key is
            // separate from the text keys, so the two limits run independently.
            boolean hasHighLevelHint = hasRecentlyShown(buildKey("mount", userInfo.getUId()), !isLiveHouse() ? 600 * 1000L : 60 * 60 * 1000L);
            Logger.log("onUserLoginMessage hasHighLevelHint = " + hasHighLevelHint);
            if (!hasHighLevelHint) {
                //获取当前播放的坐骑动画
                MallMountInfo.MountInfo mountInfo = findMountInfo(userInfo.getUId(), userInfo.getMountId());
                //如果有支持的坐骑动画 则开始播放
                showMountEffect(userInfo);

                added = true;

                UserInfoExtraInfo userInfoExtraInfo = anchorEvent.getExtraInfo();
                if (userInfoExtraInfo != null && userInfoExtraInfo.isGuard() && mountInfo != null && mountInfo.getPayType() == 3) {
                    anchorEvent.putExtra(3, UserPrefs.getGuardianConfig(userInfoExtraInfo.getGuardLevel()));
                }
                // mountInfo may be null here. The extra is still attached and the message is still
                // added.
                anchorEvent.putExtra(2, mountInfo);
                // The time is stored only after the effect is started. A mount that cannot play
                // leaves no timestamp, so its next entry is tried again.
                lastSendTimes.put(buildKey("mount", userInfo.getUId()), System.currentTimeMillis());
                Logger.d("onUserLoginMessage", "play mount info " + (mountInfo == null ? "" : mountInfo));
            }
        } else if (fvar.getIsShowHighText()) {
            // A mount entry takes this whole branch, so a user whose mount can play never gets the
            // high-level text here, even when fvar asks for it.
            String keyType;
            long interval;
            if (userInfo.getNewUserFlag() == 1) {
                keyType = "newuser";
                // New users wait 5 minutes between texts in an ordinary room and 60 minutes in a
                // live house. Other users wait 1 minute and 60 minutes.
                interval = isLiveHouse() ? 60 * 60 * 1000L : 5 * 60 * 1000L;
            } else {
                keyType = "normal";
                interval = isLiveHouse() ? 60 * 60 * 1000L : 60 * 1000L;
            }

            boolean hasHighLevelHint = hasRecentlyShown(buildKey(keyType, userInfo.getUId()), interval);
            if (hasHighLevelHint) {
                Logger.d("onUserLoginMessage", "userinfo uid " + userInfo.getUId() + " 频率太高 ");
            } else {
                // The time is stored before the enter text is looked up. A user who ends up with
                // no message is therefore still throttled for the full interval.
                lastSendTimes.put(buildKey(keyType, userInfo.getUId()), System.currentTimeMillis());
                // 是否有特殊等级的入场文案和js动画
                RoomEnterTextByLevel roomEnterTextByLevel = EnterTextRepository.getInstance().getEnterText(userInfo, hostActivity.getContext());
                if (roomEnterTextByLevel != null) {
                    Logger.d("onUserLoginMessage", "userinfo uid " + userInfo.getUId() + " getEnterTextByLevel " + roomEnterTextByLevel.toString());
                    //设置BroadcastEvent
                    BroadcastEvent broadcastEvent = new BroadcastEvent(roomEnterTextByLevel.getAnimation(), LiveUtils.getUserDisplayName(userInfo),
                            userInfo.getUserIcon(), userInfo.getUserGrade());
                    Logger.d("onUserLoginMessage", "userinfo uid " + userInfo.getUId() + " EnterRoomModel " + broadcastEvent.toString());
                    if (userInfo.getUId() == UserPrefs.getUserId()) {
                        broadcastEvent.setUserLabel(UserPrefs.getUserLabel());
                    } else {
                        broadcastEvent.setUserLabel(LiveUtils.getLabel(userInfo.getUserLabelsList()));
                    }
                    coachBroadcast(broadcastEvent);
                }

                //自己进直播间
                if (roomEnterTextByLevel == null) {
                    if (anchorEvent.isSelf()) {
                        added = true;
                    } else {
                        //当前等级文案和动画
                        roomEnterTextByLevel = EnterTextRepository.getInstance().getEnterTextByGrade(userInfo.getUserGrade(), hostActivity.getContext());
                    }
                }
                if (roomEnterTextByLevel != null) {
                    added = true;
                    anchorEvent.putExtra(4, roomEnterTextByLevel);
                } else if (LiveUtils.isGuestRegister(userInfo.getRegisterType())) {
                    added = true;
                }
            }
        }
        if (added) {
            chatPresenter.addMessage(anchorEvent);
            Logger.d("onUserLoginMessage", "用户进场 addMsg success uid " + userInfo.getUId() + " userName " + userInfo.getUserName());
        } else {
            Logger.d("chatroom", "user login can not add msg list " + userInfo);
        }
    }


    public void setDanmakuFill(boolean fill) {
        if (ListUtils.isNotEmpty(configChangeListeners)) {
            for (BaseDanmakuFragment fragment : configChangeListeners) {
                fragment.setFill(fill);
                fragment.refreshLayout();
            }
        }
    }


    /** Not enough diamonds: the diamond list opens; from says where the recharge was asked for. */
    public void showRechargeDialog(int from) {
        AppNavigator.openDiamondList(hostActivity.getContext(), String.valueOf(from));
    }

    /** A gift could not be paid for: the gift panel notes the scene and the recharge opens. */
    private void onMoneyNotEnough(int scene, GiftItem item) {
        hostActivity.dismissLoading();
        chatPresenter.giftHolder.showRecharge(scene);
        showRechargeDialog(LiveUtils.RECHARGE_FROM_LIVE);
    }

    /** A notice of the room shown in the chat's tip line. */
    private void showMessageText(String text) {
        if (chatPresenter != null) {
            chatPresenter.showTip(text);
        }
    }

    public void onGiftBuyResponse(final GiftItem fvar, boolean reSend) {
        if (fvar == null || fvar.getResult() == null) {
            return;
        }

        // Both success codes count as a completed purchase. Every other code is handled by one of
        // the branches below, and codes not listed are silently ignored.
        if (ResultResponse.Code.SC_SUCCESS != fvar.getResult().getCode()
                && ResultResponse.Code.GIFTO_MALL_REQUEST_SUCCESS != fvar.getResult().getCode()) {
            if (ResultResponse.Code.SC_MALL_MONEY_NOT_ENOUGH == fvar.getResult().getCode()) {
                onMoneyNotEnough(fvar.getScene(), fvar);
            } else if (ResultResponse.Code.SC_SYSTEM_ERROR == fvar.getResult().getCode()) {
                // On a system error the request is rebuilt with the same transaction id. List type
                // 0 builds a mall request and every other type builds a pack request. The message
                // is only queued when reSend is true, and a later repeated-transaction response is
                // just logged.
                if (fvar.getListType() == 0) {
                    fvar.setMallRequest(MallGiftSendResult.Request.newBuilder().setTransactionId(
                            fvar.getTransactionId()).build());
                } else {
                    fvar.setPackRequest(PackGiftSendResult.Request.newBuilder().setTransactionId(
                            fvar.getTransactionId()).build());
                }
                if (reSend)
                    hostActivity.sendMessage(hostActivity.obtainMessage(1030, fvar));
            } else if (ResultResponse.Code.SC_MALL_TRANSACTION_REPEATED == fvar.getResult().getCode()) {
                Logger.d("liveGiftBuy", " order transaction id repeat ");
            } else if (ResultResponse.Code.SC_MALL_BUY_GUARD_DIAMOND_LOW == fvar.getResult().getCode()) {
                hostActivity.dismissLoading();
                hostActivity.showToast(R.string.guardian_buy_price_low);

            } else if (ResultResponse.Code.SC_PACK_GIFT_EXPIRE == fvar.getResult().getCode()) {
                chatPresenter.giftHolder.onPackGiftExpired(fvar);
            } else if (ResultResponse.Code.SC_PACK_GIFT_NOT_AVAILABLE == fvar.getResult().getCode()) {
                //服务器背包状态异常，不可用
                chatPresenter.giftHolder.clearPackSelection();
                chatPresenter.giftHolder.reloadPack();
            } else if (ResultResponse.Code.SC_MALL_GIFT_GUARD_TOO_LOW == fvar.getResult().getCode()) {
                // fvar.getGift() must be non-null here. A missing config gives an empty guardian
                // name in the text.
                final GuardianResourceConfigs config = UserPrefs.getGuardianConfig(fvar.getGift().getGuardLevel());
                String guardianName = config != null ? config.getGuardName() : "";
                String content = StringFormatter.format(hostActivity.getString(R.string.guardian_gift_tips), guardianName);
                // A dialog is shown only when the gift went to the current anchor. Any other
                // receiver gets a plain toast.
                if (fvar.getReceiverId() != getCurrentAnchorId()) {
                    hostActivity.showToastText(content);
                    return;
                }
                hostActivity.showDialog("", content, hostActivity.getString(R.string.cancel), hostActivity.getString(R.string.live_more_guard),
                        new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                dialog.dismiss();
                                hostActivity.sendEmptyMessage(19010);
                            }
                        });
            } else if (ResultResponse.Code.GIFTO_MALL_GTO_BALANCE_NOT_ENOUGH == fvar.getResult().getCode()) {
                chatPresenter.getGiftPanel().updateGtoBalance(fvar.getResult().getGtoBalance());
                AppNavigator.openWebViewWithUrl(hostActivity.getContext(), APIConfigs.getGtoRechargeUrl());
            } else if (ResultResponse.Code.GIFTO_MALL_GIFT_SEND_VIP_LIMIT == fvar.getResult().getCode()) {
                hostActivity.showToastText(StringFormatter.format(hostActivity.getString(R.string.gift_for_vip_x), fvar.getGift().getVipName()));
            } else if (ResultResponse.Code.GIFTO_MALL_GIFTO_RECEIVE_NOT_AUTHORITY == fvar.getResult().getCode()) {
                hostActivity.showErrorToast(R.string.gifto_can_not_receive);
            }

        } else {
            // The event is counted only when the receiver is not the house owner, and only inside
            // a live house.
            if (liveHouseInfo != null && liveHouseInfo.getOwnerId() != fvar.getReceiverId()) {
                Analytics.onEvent("chatroom_sendgift_others_success");
            }
            // Type 16 clears currentGift. Type 17 skips both the refresh and the last-room record.
            // Every other type records this room before refreshing.
            if (null != fvar.getGiftModel()) {
                if (16 == fvar.getGiftModel().getGiftType()) {
                    currentGift = null;
                    chatPresenter.refreshGiftPanel();
                } else if (17 != fvar.getGiftModel().getGiftType()) {
                    UserPrefs.setLiveRoomGiftStatus(getRoomId());
                    chatPresenter.refreshGiftPanel();
                }
            }

            if (fvar.getResult().isFirstSend()) {
                Analytics.trackEvent(hostActivity.getContext(), "barrage_success_people");
                showFirstGiftToast();
            }

            hasLivePermission = true;
            topHolder.updateHostBill(fvar.getResult().getContribution(), "onGiftBuy");

            onRedpackPurchased(fvar);

            chatPresenter.onGiftSent();
            // For pack gifts the amount the server actually sent replaces the requested amount.
            // This happens before the effects below read fvar.
            if (fvar.getListType() == 1 && fvar.getPackRequest() != null) {
                int sendAmount = fvar.getResult().getCount();
                Logger.d(logTag, "onGiftBuyResponse TYPE_GIFT_LIST_PACK sendAmount = " + sendAmount);
                fvar.setAmount(sendAmount);
            }

            // List type 5 plays the gift and updates only the GTO balance. It bypasses the type
            // switch and the diamond balance update.
            if (fvar.getListType() == 5) {
                chatPresenter.giftHolder.playGift(fvar);
                chatPresenter.giftHolder.updateGtoBalance(fvar.getResult().getGtoBalance());
            } else {
                switch (fvar.getGiftType()) {
                    case 0:
                        // A gift still in a combo is not played again from here.
                        if (!fvar.isComboing()) chatPresenter.giftHolder.playGift(fvar);
                        break;
                    case 1:
                        Analytics.countEvent("user_bulletscreen");
                        chatPresenter.showBarrage(fvar);
                        break;
                    case 6:
                        this.hostActivity.showSuccessToast(R.string.guardian_buy_success);
                        // The guard danmu is sent only for a new guard purchase, not for a
                        // renewal.
                        if (liveHouseInfo != null && fvar.getResult() != null && !fvar.getResult().isRenew()) {
                            RedPacketUtils.sendDanmu(hostActivity.getString(R.string.live_guard_danmu), hostActivity,
                                    UserPrefs.buildRoomUserInfo(getRoomInfo()), 1000L, !isMinimized());
                        }
                        break;
                    case 7:
                        chatPresenter.showFireworks(fvar);
                        break;
                    case 14:
                        chatPresenter.showPlanetEffect(fvar);
                        break;
                }

                // Only list type 0 writes the balance to prefs and to the panel.
                if (fvar.getListType() == 0) {
                    UserPrefs.setDiamond(fvar.getResult().getBalance());
                    chatPresenter.giftHolder.updateDiamond(fvar.getResult().getBalance());
                }
            }
        }

    }

    public void onUserLoginOut(final Constant.UserInfo fvar) {
        Logger.d(logTag, "onUserLoginOut userInfo = " + fvar);
    }

    public void setDanmakuEnabled(final boolean enabled) {
        this.danmakuEnabled = enabled;
        if (ListUtils.isNotEmpty(configChangeListeners)) {
            for (BaseDanmakuFragment fragment : configChangeListeners) {
                try {
                    fragment.setDanmakuEnabled(enabled);

                } catch (Exception e) {
                    Logger.printError(e);
                }
            }
        }

    }

    public void showWebDialog(final WebViewParams fvar) {
        try {
            // A null result keeps the previous dialog. Exceptions are logged, not thrown.
            LiveWebViewDialog dialog = AppNavigator.showLiveWebViewWithConfig(hostActivity, webViewDialog, fvar.toConfig());
            if (dialog != null) {
                webViewDialog = dialog;
            }
        } catch (Exception e) {
            Logger.printError(e);
        }
    }

    public CarPreviewController getLiveMessageHolder() {
        return liveMessageHolder;
    }


    public void onGiftResponse(GiftListData response) {
        if (response != null && ResultResponse.Code.SC_SUCCESS == response.getCode() && ListUtils.isNotEmpty(response.getCategories())) {
            saveGiftList(response);
            Logger.d("gift_list", "onGiftResponse size " + response.getGifts().size() + " scene = " + response.getScene());
            chatPresenter.setGiftTabs(response.getTabs());
            chatPresenter.liveGiftPanel.onGiftListLoaded(response);
            chatPresenter.liveGiftPanel.refreshGiftList();
        }

    }

    public void setRankList(List<RankItem> list) {
        if (chatPresenter != null) {
            chatPresenter.setRankList(list);
        }
    }

    public void setGuideShown(boolean guideShown) {
        this.guideShown = guideShown;
    }

    public void openUrl(String url) {
        try {
            String newwindow = Uri.parse(url).getQueryParameter("newwindow");
            // newwindow=1 opens a separate dialog that is not stored. Any other value reuses
            // webViewDialog, which is replaced only when a non-null dialog comes back.
            if (!TextUtils.isEmpty(newwindow) && "1".equals(newwindow)) {
                AppNavigator.showLiveWebView(hostActivity, null, new WebViewModel().setUrl(url).setAnchorId(getLiveAnchorId()).setRoomId(getRoomId()));
            } else {
                LiveWebViewDialog dialog = AppNavigator.showLiveWebView(hostActivity, webViewDialog, new WebViewModel().setUrl(url).setAnchorId(getLiveAnchorId()).setRoomId(getRoomId()));
                if (dialog != null) {
                    webViewDialog = dialog;
                }
            }
        } catch (Exception e) {
            Logger.printError(e);
        }

    }


    public void addCommonSysMsg(String sysTip, String fromName, String content) {
        Logger.d(logTag, "addCommonSysMsg content = " + sysTip + ",from = " + fromName + ",extra = " + content);
        // An empty tip adds nothing. The tip is wrapped in the purple format string before it is
        // stored.
        if (TextUtils.isEmpty(sysTip)) {
            return;
        }
        AnchorEvent anchorEvent = new AnchorEvent();
        anchorEvent.setCategory(1);
        anchorEvent.setMessageType(1004);
        sysTip = StringFormatter.format(getString(R.string.live_msg_purple), sysTip);

        anchorEvent.setContent(sysTip);
        //系统、活动链接
        String linkUrl = "";
        // A link is taken only from a JSON object whose type is 1 and that has a url. Any parse
        // failure is reported and the message is still added, without a link.
        if (!TextUtils.isEmpty(content)) {
            try {
                JsonParser parser = new JsonParser();
                JsonObject tObject = parser.parse(content).getAsJsonObject();
                if (tObject.has("type") && 1 == tObject.get("type").getAsInt()
                        && tObject.has("url")) {
                    linkUrl = tObject.get("url").getAsString();
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorReporter.INSTANCE.report(e);
            }
        }
        if (!TextUtils.isEmpty(linkUrl)) {
            anchorEvent.putExtra(9, linkUrl);
        }
        anchorEvent.setClickable(false);
        anchorEvent.setSystem(true);
        anchorEvent.setTextColorRes(R.string.live_msg_purple);
        anchorEvent.setShowAvatar(false);
        anchorEvent.setShowLevel(false);
        chatPresenter.addMessage(anchorEvent);
    }

    public LiveTaskHolder getRoomPresenter() {
        return roomPresenter;
    }

    public boolean isMultiLiveRoom() {
        // A null roomInfo counts as not multi.
        return roomInfo != null && roomInfo.getLiveType() == 2;
    }

    public void onGuardInfo(GuardInfoResponse info) {
        if (dataSource != null) {
            dataSource.onGuardInfoLoaded(info);
        }
        // The fans group dialog is updated only while a fragment with that tag is attached.
        FansGroupDialogFragment fragment = (FansGroupDialogFragment) hostActivity.activity.getSupportFragmentManager().findFragmentByTag("FansGroupDialogFragment");
        if (fragment != null) {
            fragment.updateGuardInfo(info);
        }
    }


    public void setMirror(boolean mirror) {
        // The flag is kept even before a camera exists.
        this.mirror = mirror;
        if (cameraCapture != null) {
            cameraCapture.setMirror(mirror);
        }
    }

    public void updateProfile(ProfileModel model) {
        chatPresenter.updateProfile(model);
    }

    @Override
    public void addUserListener(@NonNull LiveUserListener connector) {
        // The list is created on first use. Adding the same listener twice keeps both entries.
        if (connectorList == null) {
            connectorList = new ArrayList<>();
        }
        connectorList.add(connector);
    }


    public LiveSeatPanel getSeatPanel() {
        return liveRoomHolder;
    }

    private boolean guideShown;
    public LiveHouseRemindView giftPanelHolder;

    private SimpleDraweeView topIconView;
    private SimpleDraweeView bottomIconView;
    private DanmakuOverlay barrageHolder;
    private CarPreviewController carPreviewController;
    public LiveSeatHolder liveSeatHolder;
    private KeyboardHolder keyboardHolder;
    private LiveMsgHolder liveMsgHolder;
    public List<BaseDanmakuFragment> danmakuFragments;
    public LiveRedpacInfo redpacketInfo;
    private TextView rankNameText;
    private SimpleDraweeView coverView;
    public ConferenceMemberHolder conferenceMemberHolder;
    private List<Integer> uidList;
    public int orientationValue;
    private boolean orientationFlag;
    public ConferenceController conferenceController;
    private Runnable delayGiftTimeoutTask;
    private LiveGuardDialog guardDialog;
    private TreasureInfo pendingTreasure;
    private LongSparseArray<GiftModel> globalGiftModelsMap;
    private final List<GiftModel> giftModels;
    public boolean videoFrameEnabled;
    private boolean liveFlag;
    public long selectedGiftTime;
    public boolean showOrWatch;

    public void onGuardInfoResponse(GuardInfoResponse response) {
        if (dataSource != null) {
            dataSource.onGuardInfoLoaded(response);
            // topHolder is refreshed only when dataSource exists, and it is assumed to be non-null
            // here.
            topHolder.refreshGuardInfo();
        }

        if (chatPresenter != null) {
            chatPresenter.updateGuardLevel(response.getGuardLevel());
        }

        if (attentionController != null) {
            if (response.getGuardInfo() != null) {
                attentionController.setGuardInfo(response.getGuardInfo().getGuardUserInfo(), response.getGuardInfo().getGuardCount(), response.getGuardLevel());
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
                liveGame.clear();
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
            this.danmakuFragments.add(liveEventBinder);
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
            configChangeListeners = danmakuFragments;
        }
    }

    /**
     * A user was removed from the room (the message is the removed user's): the room's chat tells
     * it; the removed user's own room stops and says so, and leaves.
     */
    public void handleForceOutMsg(AnchorEvent response) {
        response.setText(StringFormatter.format(hostActivity.getString(R.string.live_remove_user_success), response.getUserInfo().getUserName()));
        response.setSystemStyle(true);
        if (response.getUserInfo().getUId() == UserPrefs.getUserId() && manager instanceof LiveWatchManager) {
            LivePlayerDelegate.shared.stop();
            ((LiveWatchManager) manager).leaveChatRoom();
            ((LiveWatchManager) manager).showForceOutDialog();
        }
        // isAdmin() reads the user's labels (ProfileModel.labelList, kept from the profile answer)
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

    public void handlePermissionResult(PermissionUseResult result) {
        attentionController.onPermissionResult(result);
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
        roomRightsChecker = houseListener;
        lastSendTimes = new HashMap<>();
        leftContainer = (ViewGroup) pageView.findViewById(R.id.flConference);
        bottomContainer = (ViewGroup) pageView.findViewById(R.id.flStream);
        rootLayout = (ConstraintLayout) pageView.findViewById(R.id.rlLive);
        balloonContainer = (FrameLayout) pageView.findViewById(R.id.mainLayout);
        // The containers must be looked up before the layout and holders are initialised, because
        // those steps use them.
        // The holder list must exist before listeners are bound, so later events reach every
        // holder.
        initHolderList();
        initBottomBar();
        initOverlayViews();
        bindViews(pageView);
        initRoomLayout();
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
    public ConferencePresenter conferencePresenter;
    public int liveState;
    public FrameLayout frameContainer;
    public String fragmentTag;
    public boolean canShowDelayGift;
    private boolean delayPopupPending;
    private String delayHintPrefKey;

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
            startCameraCaptureForRoom();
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
            attentionController.onFollowRemoved(response.getUid());
            topHolder.onFollowResult(response);
            if (getLivePresenter() != null) {
                getLivePresenter().onCarouselEvent(new FollowStateEvent(response.getUid(), false));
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
        return liveGame != null && liveGame.isPking();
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
            EventPoster.post(new SeatUserEvent(event.getGift().getGiftId(), expressionHolder.getSeatPanel().getSelectedUids()));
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
            playWebpGift(userInfo.getUId(), giftSenderInfo, 1, false, giftResource, winGiftModel.getWebpUrl());
        }
    }

    public void setVoiceSession(CachedConfig configModel) {
        this.liveHouseInfo = configModel;
        // the user card learns whose room it is (its menu's permissions name the room's owner)
        if (attentionController != null) {
            attentionController.setHouseConfig(configModel);
        }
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
            lp.topMargin = hostActivity.getDimensionPixelSize((isRoomTypeOne() ? R.dimen.one_hun_forty_dp : R.dimen.two_hun_dp));
            lp.leftMargin = hostActivity.getDimensionPixelSize(R.dimen.live_top_common_margin);
            // leftMargin covers every API level, and from API 17 the start margin is also set to
            // the same value so relative layout uses it.
            if (Build.VERSION.SDK_INT >= 17) {
                lp.setMarginStart(hostActivity.getDimensionPixelSize(R.dimen.live_top_common_margin));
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
                        if (currentDelayGift != null && currentDelayGift.getGift() != null && currentDelayGift.getGift().getCouldAnimShow()) {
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
                                    int dx = locations[0] + itemWidth + getHostFramework(LiveRoomBase.this).getDimensionPixelSize(R.dimen.tendp);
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
                    if (currentDelayGift.getGift().getCouldAnimShow() && currentDelayGift.getProgress() == 100.0F) {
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

    public CachedConfig cachedConfig;
    public boolean roomFlag;
    public boolean pkFlag;
    private boolean viewFlag;
    private boolean modeFlag;


    /**
     * Removes the pending reauth runnable so it cannot fire after destroy. It also detaches
     * listeners from pending stream requests so their callbacks no longer reach this fragment, and
     * the keyboard's listener from the activity's window, which outlives the room.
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
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(null);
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
        return getLiveStatus() != null && (getLiveStatus().isPking());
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
        roomActive = false;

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



        if (LiveRegionPolicy.instance.shouldFilterLiveMsg()) {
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
        roomActive = true;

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

                if (!pkStatus.isPking() || pkStatus.isPkRealFinish()) {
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
                            if (pkStatus.isPkRealFinish()) {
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
                    liveGame.setNextRevenge(false);
                }
                what = "复仇接受 ";
                break;
            case 53:
                if (liveGame != null) {
                    liveGame.setRevengeInviting(false);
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
                    liveGame.setPkLeftTime(0);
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
                    liveGame.setNextRevenge(false);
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
    public RoomParams roomParams;
    private SimpleDraweeView avatarView2;
    private int orientation;
    private GiftDownloadHandler giftDownloadHandler;
    public boolean roomLoaded;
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
        if (giftModel instanceof GiftResource) {
            if (giftDownloadHandler == null) {
                giftDownloadHandler = new GiftDownloadHandler(this, manager);
            }
            giftDownloadHandler.onDownloaded((GiftResource) giftModel);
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
                attentionController.showProfile(profileModel);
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
        LifecycleReporter.INSTANCE.reportModel(eventLog);
        Logger.d(logTag, "saveGiftAniMob type = "+type);
    }

    public void postRechargeSuccess(int amount) {
        ClientReporter.INSTANCE.setRechargeSource("recharge_success_from_turn_table");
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
            Logger.d("chatroom", "onReceiveMsg " + model.getMsgId());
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
                            case 8:
                                handleHeartMsg(model);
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
                                LivePlayerDelegate.shared.stop();
                                break;
                            case 40:
                                forwardGiftMessage(LiveRoomBase.this, model);
                                break;
                            case 42:
                                handleForceOutMsg(model);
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

    /** The room's gifts as loaded (the more panel looks for the red packet among them). */
    public List<GiftModel> getGiftList() {
        return giftList;
    }

    /** The balloon game is open in this room: the more panel offers its poke item. */
    public boolean pokeBalloonEnabled;

    public void reportMessageType(int giftCnt, GiftItem giftConfigModel) {
        try {
            if (!isWatchOnly()) {
                // showType is checked before the gift type. For type 13, a special gift reports
                // type 2 and any other reports type 1. Type 28 reports type 3.
                if (giftConfigModel.getType()==1) {
                    ClientReporter.INSTANCE.reportEvent(ClientReporter.INSTANCE.getPayDanMu());
                } else if (giftConfigModel.getType()==7) {
                    ClientReporter.INSTANCE.reportEvent(ClientReporter.INSTANCE.getPayBroadcast());
                } else if (giftConfigModel.getGift() != null && giftConfigModel.getGift().getGiftType()==13) {
                    ClientReporter.INSTANCE.reportEventWithParam(ClientReporter.INSTANCE.getPayRedPacket(), "type", (giftConfigModel.getGift().isSpecial() ? 2 :1)+"");
                } else if (giftConfigModel.getGift() != null && giftConfigModel.getGift().getGiftType()==28) {
                    ClientReporter.INSTANCE.reportEventWithParam(ClientReporter.INSTANCE.getPayRedPacket(), "type","3");
                } else if (giftConfigModel.getGift() != null && giftConfigModel.getGift().getGiftType() == 30) {
                    ClientReporter.INSTANCE.reportEvent(ClientReporter.INSTANCE.getPayLuckyGift());
                } else if (giftConfigModel.getGift() != null) {
                    ClientReporter.INSTANCE.reportEventWithParam(ClientReporter.INSTANCE.getPayGift(), "type","" + giftConfigModel.getGift().getGiftType());
                }
                // The count is updated even when no event matched. Watch-only users skip both.
                chatPresenter.giftHolder.updateCount(giftCnt);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public boolean isRoomReady = false;
    private boolean balloonGameShown = false;
    public boolean balloonGameOn;
    private long timeoutLong;
    private long hourLong;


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
            roomInfo.setTagIds(event.getRoomInfo().getTagIds());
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
                Logger.d("redpack", "抢红包成功 " + (result.getPrize() != null ? result.getPrize().getUserAccount() : 0));
                // Only a positive account amount is added to the stored user account.
                if (result.getPrize() != null && result.getPrize().getUserAccount() > 0) {
                    UserPrefs.addUserAccount(result.getPrize().getUserAccount());
                }
                if (result.getPrize() != null && result.getPrize().getGiftType() == 3) {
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
                            if (result.getPrize() == null) {
                                return;
                            }
                            if (GiftTypes.INSTANCE.isAccountType(result.getBoxInfo().getBox().getType())) {
                                chatPresenter.getSeatPanel().updateUserAccount(result.getPrize().getUserAccount());
                            } else if (result.getBoxInfo().getBox().getType() == GiftTypes.INSTANCE.getCoinType()) {
                                chatPresenter.getSeatPanel().updateAmount(result.getPrize().getNum());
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
                    ConnectorSystem.SystemNotice notice = ConnectorSystem.SystemNotice.parseFrom(eventMsg.getExtenseBody());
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
            attentionController.dismissPopup();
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
            ferrariPriceLayout.reapplyDefaultTextSize();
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

        // The same state under the names the room's pieces use.

        private boolean disabled;

        public GiftResource getGift() {
            return giftModel;
        }

        public void setGiftResource(GiftResource gift) {
            this.giftModel = gift;
        }

        /** The gift as a webp gift, when it is one. */
        public GiftType getWebpGift() {
            return giftModel instanceof GiftType ? (GiftType) giftModel : null;
        }

        public GiftSenderInfo getSenderInfo() {
            return animationUser;
        }

        public void setSenderInfo(GiftSenderInfo senderInfo) {
            this.animationUser = senderInfo;
        }

        public long getSenderId() {
            return sendUid;
        }

        public int getGiftCount() {
            return numContinuous;
        }

        public void setCount(int count) {
            this.numContinuous = count;
        }

        public boolean isCombo() {
            return isGifto;
        }

        public void setFlagValue(boolean flag) {
            this.isGifto = flag;
        }

        public void setPrimaryProgress(long progress) {
            this.webpDownloadSize = progress;
        }

        public void setPrimaryTotal(long total) {
            this.webpAllSize = total;
        }

        public void setSecondaryProgress(long progress) {
            this.audioDownloadSize = progress;
        }

        public void setSecondaryTotal(long total) {
            this.audioAllSize = total;
        }

        /** Its resources could not be loaded: it stays in the queue but does not play. */
        public void disable() {
            this.disabled = true;
        }

        public boolean isDisabled() {
            return disabled;
        }
    }

    // ---- what the room's pieces call and no piece held: the room's own names for its parts ----

    private final java.util.Set<Long> receivedMsgIds = new java.util.HashSet<>();
    private boolean multiLiveFlag;
    private boolean roomLocked;
    private boolean minimized;
    private int currentGameIndex;
    private int pkState;

    public static LiveManager accessHandler(LiveRoomBase room) {
        return room.manager;
    }

    public static LiveManager accessManager(LiveRoomBase room) {
        return room.manager;
    }

    public static LiveManager getCancelManager(LiveRoomBase room) {
        return room.manager;
    }

    public static LiveManager getConfirmManager(LiveRoomBase room) {
        return room.manager;
    }

    public static LiveManager getDialogManager(LiveRoomBase room) {
        return room.manager;
    }

    public static LiveManager getTitleManager(LiveRoomBase room) {
        return room.manager;
    }

    public static LiveManager getFightFirstManager(LiveRoomBase room) {
        return room.manager;
    }

    public static LiveManager getFightHintManager(LiveRoomBase room) {
        return room.manager;
    }

    public static LiveManager getContextHolderB(LiveRoomBase room) {
        return room.manager;
    }

    public static LiveManager getContextHolderC(LiveRoomBase room) {
        return room.manager;
    }

    public static LiveManager getContextHolderD(LiveRoomBase room) {
        return room.manager;
    }

    public static LiveManager getContextHolderE(LiveRoomBase room) {
        return room.manager;
    }

    public static LiveManager getContextHolderF(LiveRoomBase room) {
        return room.manager;
    }

    public static LiveManager getContextHolderI(LiveRoomBase room) {
        return room.manager;
    }

    public static LiveManager getHostFramework(LiveRoomBase room) {
        return room.manager;
    }

    public static LiveManager getHostOf(LiveRoomBase room) {
        return room.manager;
    }

    public static LiveManager getNoticeManager(LiveRoomBase room) {
        return room.manager;
    }

    public static LiveRoomManager getSessionManager(LiveRoomBase room) {
        return room.manager;
    }

    public static Runnable getDelayGiftRunnable(LiveRoomBase room) {
        return room.delayGiftRunnable;
    }

    public static boolean getMultiLiveFlag(LiveRoomBase room) {
        return room.multiLiveFlag;
    }

    public static void setMultiLiveFlag(LiveRoomBase room, boolean flag) {
        room.multiLiveFlag = flag;
    }

    public static PopupWindow getRedPacketPopup(LiveRoomBase room) {
        return room.popupWindow;
    }

    public static void setRedPacketPopup(LiveRoomBase room, PopupWindow window) {
        room.popupWindow = window;
    }

    public static void callRemoveDelayGift(LiveRoomBase room, DelayGiftState state) {
        room.removeDelayGift(state);
    }

    public static void resetDelayGiftFor(LiveRoomBase room, String tag) {
        room.resetCurrentDelayGiftInfo(tag);
    }

    public static void loadRedpacInfoAsync(LiveRoomBase room) {
        room.loadRedpacInfo();
    }

    public static void initBindMobileRight(LiveRoomBase room) {
        room.ensureBindMobileSwitch();
    }

    public static boolean isPkRunningOf(LiveRoomBase room) {
        return room.hasLiveGame() && room.isPkStarted();
    }

    /** The hint of a delay gift's click goes away (it is shown for 10 s). */
    public static void resetRoomView(LiveRoomBase room) {
        room.dismissPopupWindow();
    }

    // ---- the room's messages by their kind (onReceiveMessage) ----

    public static void dispatchWelcomeMsg(LiveRoomBase room, AnchorEvent event) {
        room.chatPresenter.addMessage(event);
    }

    public static void dispatchBoxMsgA(LiveRoomBase room, AnchorEvent event) {
        if (event.getBody() instanceof ConnectorSystem.SystemNotice) {
            room.handleBoxTakeMessage(event, (ConnectorSystem.SystemNotice) event.getBody());
        }
    }

    public static void dispatchBoxMsgB(LiveRoomBase room, AnchorEvent event) {
        if (event.getBody() instanceof ConnectorSystem.SystemNotice) {
            room.handleBoxProgressMessage(event, (ConnectorSystem.SystemNotice) event.getBody());
        }
    }

    public static void dispatchCommonMsgA(LiveRoomBase room, AnchorEvent event) {
        room.handleCommonMsg(event, event.getExtJson());
    }

    public static void dispatchRankMsg(LiveRoomBase room, AnchorEvent event) {
        room.handleTopThreeMsg(event);
    }

    public static void dispatchFansMsg(LiveRoomBase room, AnchorEvent event) {
        room.handleFansGroupMessage(event);
    }

    public static void dispatchTakeMsg(LiveRoomBase room, AnchorEvent event) {
        dispatchBoxMsgA(room, event);
    }

    public static void dispatchSystemMsg(LiveRoomBase room, AnchorEvent event) {
        room.handleSystemMsg(event);
    }

    public static void dispatchExpressionMsg(LiveRoomBase room, AnchorEvent event) {
        room.handleExpressionMsg(event);
    }

    public static void dispatchGroupMsg(LiveRoomBase room, AnchorEvent event) {
        room.handleChannelMsg(event);
    }

    public static void dispatchPeerMsg(LiveRoomBase room, AnchorEvent event) {
        room.chatPresenter.addMessage(event);
    }

    public static void dispatchMountMsg(LiveRoomBase room, AnchorEvent event) {
        if (event.getUserInfo() != null) {
            room.showMountEffect(event.getUserInfo());
        }
    }

    public static void dispatchJoinMsg(LiveRoomBase room, AnchorEvent event) {
        room.handleOnlineUsers(event);
    }

    public static void forwardGiftMessage(LiveRoomBase room, AnchorEvent event) {
        room.handleGiftUserToUser(event);
    }

    public static void forwardGiftoRedpack(LiveRoomBase room, AnchorEvent event, boolean fromPack) {
        room.handleNewRedPackMessage(event);
    }

    public static void forwardRedpackMessage(LiveRoomBase room, AnchorEvent event) {
        room.handleNewRedPackMessage(event);
    }

    /** A gift sent in the room: its gift message is read from the body, then shown. */
    public void onGiftMessage(AnchorEvent event) {
        handleMsgGift(event);
        if (event.getGiftMsg() != null) {
            giftMsgCommon(event);
        }
    }

    public void onBarrageMessage(AnchorEvent event) {
        event.setBarrage(true);
        chatPresenter.showBarrage(event);
        barrageHolder.onCreate();
        barrageHolder.sendDanmaku(LiveBottomHolder.lineText(event));
        chatPresenter.addMessage(event);
    }

    /** A user came in: the broadcast is the one that puts a line in the chat (type 15). */
    public void onEnterMessage(AnchorEvent event) {
        event.setType(15);
        handleSystemUserBroadcast(event);
    }

    public void onNoticeMessage(AnchorEvent event) {
        onSystemNoticeMessage(event);
    }

    /** The host ended the show: the page shows the end of the room, and the room's parts close. */
    public void onLiveStopMessage(AnchorEvent event) {
        manager.sendMessage(manager.obtainMessage(2036, new LiveEndModel(getRoomId(), getAnchorUid(), getOnlineCount())));
        onRoomClosed();
    }

    public void onActivityMessage(AnchorEvent event) {
        handleCommonMsg(event, event.getExtJson());
    }

    public void onLinkMicMessage(AnchorEvent event) {
        handleMultiLiveMsg(event);
    }

    public void onEffectMessage(AnchorEvent event) {
        handleStickerMessage(event);
    }

    public void onReceiveLiveText(ConnectorUser.UserRequest request, AnchorEvent event) {
        onReceiveTextMessage(request, event);
    }

    /** Messages the room already showed (by id) are not shown again. */
    public boolean isDuplicateMessage(AnchorEvent event) {
        long msgId = event.getHeader().getMsgId();
        return msgId != 0 && receivedMsgIds.contains(msgId);
    }

    /** A message of this room (or of no room in particular). */
    public boolean isValidMessage(AnchorEvent event) {
        return isSameRoom(event);
    }

    public boolean shouldShowMessage(AnchorEvent event) {
        return canShowMessage(event);
    }

    public void recordMessage(AnchorEvent event) {
        long msgId = event.getHeader().getMsgId();
        if (msgId != 0) {
            receivedMsgIds.add(msgId);
        }
        currentMessage = event;
    }

    /** The room's way of showing a message: which side it came from, and its words filtered where the region asks. */
    public void decorateMessage(AnchorEvent event) {
        event.setAnchorSide(anchorSide);
        event.setFilterMessageContent(LiveRegionPolicy.instance.shouldFilterLiveMsg());
    }

    public void processText(AnchorEvent event) {
        checkLanguageFlag(event);
    }

    public void addSystemUser(ConnectorSystem.SystemUser systemUser, AnchorEvent event, Constant.UserInfo userInfo) {
        event.setUserInfo(userInfo);
        chatPresenter.addMessage(event);
    }

    public void onUserEntered(Constant.UserInfo userInfo) {
        if (topHolder != null && userInfo != null) {
            topHolder.onReceiveMessage(userInfo.getUId(), "enter");
        }
    }

    public void coachBroadcast(BroadcastEvent broadcastEvent) {
        broadcastHolder.showBroadcast(broadcastEvent);
    }

    public void handleBroadcastMsg(AnchorEvent event, ConnectorSystem.SystemBroadcast broadcast) {
        event.setText(broadcast.getContent());
        event.setSystemStyle(true);
        chatPresenter.addMessage(event);
    }

    public void showSystemText(String content, String key, String extJson) {
        if (!TextUtils.isEmpty(content)) {
            sendSystemBroadcast(content);
        }
    }

    public void handleExtraNotice(AnchorEvent event, String json) {
        handleCommonMsg(event, json);
    }

    public void handleGiftSend(AnchorEvent event) {
        gifFlowHandler.handleGift(event);
    }

    public void handleGiftDisplay(AnchorEvent event) {
        gifFlowHandler.handleGift(event);
    }

    public void handleGuardEvent(AnchorEvent event) {
        chatPresenter.handleGuardMsg(event);
    }

    public void handleMultiLiveAction(AnchorEvent event, ConnectorSystem.MultiliveMsg msg) {
        expressionHolder.handleMultiLiveMsg(event);
    }

    public void updateMultiLiveState(AnchorEvent event) {
        refreshConnectors();
        // the PK's messages (types from 50 on) are the PK's; the seats' tell the room what one did to another
        if (event.getBody() instanceof ConnectorSystem.MultiliveMsg
                && ((ConnectorSystem.MultiliveMsg) event.getBody()).getType() >= PkConstants.MSG_PK_START) {
            handleMultiliveMsg(event);
        } else if (event.getBody() instanceof ConnectorSystem.MultiliveMsg) {
            handleMultiMsgNotify(event, (ConnectorSystem.MultiliveMsg) event.getBody());
        }
    }

    public void handleNoticeEvent(AnchorEvent event) {
        handleUserNotice(event);
    }

    public void handleRoomEvent(AnchorEvent event) {
        handleRoomMessage(event);
    }

    public void handlePkStartMsg(AnchorEvent event) {
        handlePKStartMsg(event);
    }

    public void handlePkTextMsg(String text) {
        handlePKTextMsg(text);
    }

    public void applyPkResultJson(JsonObject object, PkStatus pkStatus) {
        updatePkResults(object, pkStatus);
    }

    public void applyPkThemeResult(String content, PkStatus pkStatus) {
        applyPkResult(content, pkStatus);
    }

    public boolean hasRecentlyShown(String key, long time) {
        return isRecentlySent(key, time);
    }

    // ---- the room's host, its room and the current user ----

    public long getAnchorId() {
        return getAnchorUid();
    }

    public long getAuthorUid() {
        return getAnchorUid();
    }

    public long getCurrentAnchorId() {
        return getAnchorUid();
    }

    public long getLiveAnchorId() {
        return getAnchorUid();
    }

    public long getHostUid() {
        return getAnchorUid();
    }

    public long getLiveUid() {
        return getAnchorUid();
    }

    public long getCurrentUid() {
        return UserPrefs.getUserId();
    }

    public long getCurrentRoomId() {
        return getRoomId();
    }

    /** This room's id as a PK request names it. */
    public long getZroomId() {
        return getRoomId();
    }

    public RoomInfoModel getRoomInfoModel() {
        return roomInfo;
    }

    public long getLiveHouseAnchorRoomId() {
        return liveHouseInfo != null ? liveHouseInfo.getRoomId() : 0;
    }

    public String getAnchorDesc() {
        return "anchorUid = " + getAnchorUid() + ",roomId = " + getRoomId();
    }

    public String getAuthorInfoText() {
        return getAnchorDesc();
    }

    public String getSelfName() {
        return UserPrefs.getUserName();
    }

    public String getLogSuffix() {
        return getRoomDebugInfo();
    }

    public boolean isLiveHouse() {
        return roomInfo != null && roomInfo.isLiveHouse();
    }

    public boolean isHouseMode() {
        return isLiveHouse();
    }

    public boolean isVoiceLive() {
        return isVoiceLiveRoom();
    }

    public boolean isRoomTypeTwo() {
        return roomInfo != null && roomInfo.getLiveType() == 2;
    }

    /** A room where guests join the host on mics. */
    public boolean isConferenceRoom() {
        return isRoomTypeOne() || hasConferenceWindows();
    }

    public boolean isConferenceOn() {
        return hasConferenceWindows();
    }

    public boolean isConferenceUser(long uid) {
        return conferenceWindows.get(uid) != null;
    }

    public Set<Integer> getConferenceUids() {
        return getConferenceMemberIds();
    }

    public boolean isWatchOnly() {
        return !isBroadcaster();
    }

    public boolean isAdmin() {
        return isSuperManager() || (roomInfo != null && roomInfo.isControlPower());
    }

    public boolean isMinimized() {
        return minimized;
    }

    public boolean isPageVisible() {
        return roomActive;
    }

    public boolean isLiveActive() {
        return roomActive;
    }

    public boolean isPortraitRoom() {
        return getScreenOrientation() == 1;
    }

    public boolean isScreenRotated() {
        return getScreenOrientation() == 0;
    }

    public boolean isLowQualityMode() {
        return FpsMonitor.limitFps;
    }

    public boolean isRestrictedMode() {
        return LiveRegionPolicy.instance.isRestricted();
    }

    public boolean isFightDisabled() {
        return isRestrictedMode();
    }

    /** The room does not scroll to other rooms while it is locked. */
    public boolean isRoomLocked() {
        return roomLocked;
    }

    public void setRoomLocked(boolean locked) {
        this.roomLocked = locked;
    }

    public boolean isTalkModeActive() {
        return keyboardShown;
    }

    public boolean isPkStarted() {
        return liveGame != null && liveGame.isPking();
    }

    public PkStatus getLiveStatus() {
        return liveGame;
    }

    public void setPkStarted(boolean started) {
        if (roomInfo != null) {
            roomInfo.setPkStarted(started);
        }
    }

    public void setPkState(int state) {
        this.pkState = state;
        if (state == 1 && liveGame != null) {
            liveGame.setPkRealFinish(false);
        }
    }

    public void setPkVisible(boolean visible) {
        if (pkHolder != null) {
            pkHolder.setVisible(visible);
        }
    }

    public void refreshPkViews() {
        if (pkHolder != null) {
            pkHolder.refreshPkView();
        }
    }

    public void requestPkStatus(String tag) {
        requestPkInfo(tag);
    }

    public void endPk() {
        stopPk();
    }

    public void resetPk() {
        if (liveGame != null) {
            liveGame.resetAll();
        }
        resetPkHolders();
    }

    public void resetPkHolders() {
        if (pkHolder != null) {
            pkHolder.reset();
            pkHolder.setPkStatus(liveGame);
        }
        setPkVisible(isPageVisible());
    }

    public void hidePkHolders() {
        setPkVisible(false);
    }

    public void clearPkState() {
        if (liveGame != null) {
            liveGame.clearPkInfo();
        }
        if (pkHolder != null) {
            pkHolder.clearPkInfo();
        }
    }

    // ---- gifts ----

    public GiftModel getGiftModel(long giftId) {
        GiftModel gift = giftMap.get(giftId);
        if (gift != null) {
            return gift;
        }
        for (GiftModel model : giftList) {
            if (model.getGiftId() == giftId) {
                return model;
            }
        }
        return null;
    }

    public GiftModel getGiftById(long giftId) {
        return getGiftModel(giftId);
    }

    public GiftModel getGiftById(int giftId) {
        return getGiftModel(giftId);
    }

    public GiftModel findGift(long giftId) {
        return getGiftModel(giftId);
    }

    public GiftModel findGift(int giftId) {
        return getGiftModel(giftId);
    }

    public GiftModel findGiftById(long giftId) {
        return getGiftModel(giftId);
    }

    /** The room's gift list as loaded: kept by id for the gift messages. */
    public void saveGiftList(GiftListData data) {
        if (data == null || data.getGiftList() == null) {
            return;
        }
        giftList.clear();
        giftList.addAll(data.getGiftList());
        for (GiftModel model : data.getGiftList()) {
            giftMap.put(model.getGiftId(), model);
        }
    }

    public void saveGiftLabels(GiftListResponse response) {
        chatPresenter.setGiftTabs(response);
    }

    public void reportGiftAnimation(String type) {
        saveGiftAnimMob(type);
    }

    public void onDelayGiftDownloadFailed(GiftResource resource, boolean isAnimTask, Throwable throwable) {
        if (delayGiftQueue == null) {
            return;
        }
        for (DelayGiftState state : new ArrayList<>(delayGiftQueue)) {
            if (state.getGift() != null && state.getGift().getGiftId() == resource.getGiftId()) {
                if (isAnimTask) {
                    removeDelayGift(state);
                } else {
                    state.completeAudioDownload();
                }
            }
        }
        if (currentDelayGift != null && currentDelayGift.getGift() != null
                && currentDelayGift.getGift().getGiftId() == resource.getGiftId()) {
            if (isAnimTask) {
                resetCurrentDelayGift("onDelayGiftDownloadFailed");
            } else {
                updateDelayGiftView();
            }
        }
    }

    public void updateDelayGiftStatus(long size, long current, boolean isAnimTask, GiftResource resource) {
        updateDelayGiftProgress(current, size, isAnimTask, resource);
    }

    public void resetCurrentDelayGift(String tag) {
        resetCurrentDelayGiftInfo(tag);
    }

    public void showDelayGiftViews() {
        showDelayGiftClickView();
    }

    public void showAndDismissView(CircleProgressView showView, View dismissView) {
        showAndDismiss(showView, dismissView);
    }

    public void dismissRedPacketPopup() {
        dismissPopupWindow();
    }

    public MallMountInfo.MountInfo getMountInfo(int type) {
        return findMount(type);
    }

    public boolean isMountResourceDownloaded(long uid, int mountId) {
        return mountResourceHasDownload(uid, mountId);
    }

    public int getCurrentIndex() {
        return currentGameIndex;
    }

    /** The balloon game moves on to its next gift. */
    public void playNextGift() {
        currentGameIndex++;
        animationManager2.playNext();
    }

    // ---- the room's layout and parts ----

    public LiveBottomHolder getBottomHolder() {
        return chatPresenter;
    }

    public ConferenceHolder getConferenceHolder() {
        return giftHolder;
    }

    public LiveHousePresenter getLivePresenter() {
        return fightListener;
    }

    public void registerChild(BaseDanmakuFragment child) {
        addHolderToAllList(child);
    }

    /** Fits the room's layout to its kind (voice, multi-guest, video). */
    public void initRoomLayout() {
        refreshRoomLayout(false);
    }

    public void initBottomBar() {
        resetBottomState();
    }

    /** Finds the views of the delay gift over the room. */
    public void initOverlayViews() {
        delayGiftView = pageView.findViewById(R.id.flDelayGift);
        delayGiftDismissView = pageView.findViewById(R.id.cpvDelayGift);
        delayGiftShowView = pageView.findViewById(R.id.ivDelayGift);
    }

    /** The keyboard's height reaches the room while its page is shown. */
    public void initListeners() {
        if (keyboardHeightProvider == null && manager.getActivity() != null) {
            keyboardHeightProvider = new KeyboardHeightProvider(manager.getActivity());
            keyboardHeightProvider.setKeyboardHeightObserver(this);
        }
    }

    private KeyboardHeightProvider keyboardHeightProvider;

    public void refreshRoomLayout() {
        refreshRoomLayout(false);
    }

    public void refreshRoomLayout(boolean force) {
        updateVoiceAnimation(isVoiceLiveRoom());
        updateChatVisibility();
    }

    public void refreshLayout() {
        refreshRoomLayout(true);
    }

    public void updateLayout(boolean landscape) {
        if (liveFrameLayout != null) {
            liveFrameLayout.setLandscape(landscape);
        }
        refreshLayout();
    }

    public void updateRoomViews(boolean force) {
        refreshHolders();
    }

    public void updateRoomState() {
        refreshRoomState();
    }

    public void refreshVoiceState() {
        updateVoiceAnimation(isVoiceLiveRoom());
    }

    public void refreshChatState() {
        updateChatVisibility();
    }

    public void refreshEntrances() {
        if (balloonGameOn) {
            showBalloonEntrance();
        }
        chatPresenter.refreshGameEntrance();
    }

    public void onConfigurationChanged2(Configuration newConfig) {
        notifyConfigurationChanged(newConfig);
    }

    public void resetBottomState() {
        chatPresenter.resetBottom();
    }

    public void hideInputPanel() {
        chatPresenter.hideSoftKeyboard();
    }

    public void closeSeatPanels() {
        if (liveSeatHolder != null) {
            liveSeatHolder.dismiss();
        }
        if (guardPanel != null) {
            guardPanel.dismiss();
        }
    }

    public void applyTalkMode(boolean show) {
        chatPresenter.setOverlay(show, true);
    }

    public void clearPendingState() {
        pendingTasks.clear();
        pendingCount = -1;
    }

    public void clearLiveState() {
        receivedMsgIds.clear();
        currentMessage = null;
        roomActive = false;
    }

    public void setBackgroundUrl(String url) {
        changeMultiLiveRoomBg(url);
    }

    public void setNoticeText(String notice) {
        showNotice(notice);
    }

    public void showTipMessage(String text) {
        chatPresenter.showTip(text);
    }

    public void showTreasure(TreasureInfo info) {
        handleTreasureInfo(info);
    }

    public void switchRoom(LiveListModel model) {
        jumpToAnotherRoom(model);
    }

    /** The room leaves the list of rooms the page scrolls through (another room was picked). */
    public void removeLiveRecord(LiveListModel model) {
        if (roomCallback != null) {
            roomCallback.onLiveEnd(model);
        }
    }

    public void reloadRoom() {
        manager.sendEmptyMessage(1026);
    }

    public boolean shouldInterceptBack() {
        return handleBackPressed();
    }

    public void onNetworkStatusChange(NetworkStatusEvent event) {
        onNetworkStatus(event);
    }

    /** Takes a guest off the mics of the room. */
    public void kickOutUser(Integer uid) {
        if (uid != null) {
            expressionHolder.removeSeat(uid);
            onUserLeave(uid);
        }
    }

    /** The camera's picture shows in the room's stream area. */
    public void bindCameraView(int uid, GLSurfaceView view) {
        if (view.getParent() != bottomContainer) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            bottomContainer.addView(view, 0);
        }
    }

    @Override
    public void setRootView(View view) {
        super.setRootView(view);
        PageView = view;
    }
}
