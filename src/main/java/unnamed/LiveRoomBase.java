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

/**
 * This is the abstract base for a live room page. It listens to room, user, keyboard and PK events
 * and keeps the holders that draw each part of the room.
 */
@NBSInstrumented
public abstract class LiveRoomBase extends BaseFragment2
        implements RoomEventListener, LiveRoomListener, KeyboardHeightObserver, LiveHousePresenter.PkListener {

    private LiveGuideHolder guideHolder;
    public LiveGameHolder gameHolder;
    private LiveNoticeHolder noticeHolder;
    public LiveFrameLayout liveFrameLayout;
    public LiveRoomAction roomAction;
    private GiftComboHolder comboHolder;
    private ChatController chatController;
    public List<BaseDialogFragment> configChangeListeners;
    public LiveInputHolder inputHolder;
    public LiveRoomState roomState;
    public LiveHousePresenter roomRightsChecker;
    public PkStatus liveGame;
    public Map<String, Long> lastShowTimes;
    public ConnectorUser.UserFight userFight;
    public RoomInfoModel roomInfo;
    public AnchorEvent currentMessage;
    private LiveGuardHolder guardHolder;
    private GiftAnimController giftAnimController;
    private SharedPreferences preferences;
    private LiveRedpacInfo redpacInfo;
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
    public LiveBottomHolder chatPresenter;
    private long enterTime;
    private BoxAnimHolder boxAnimHolder;
    public LiveBannerHolder bannerHolder;
    private LiveTaskHolder taskHolder;
    public List<String> stringList;
    private LiveGiftHolder giftHolder;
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
     * preferences and the red packet texts on a new thread, so preferences stays null until that
     * thread has run.
     */
    public LiveRoomBase(@NonNull FragmentPresenter2 fragmentPresenter,
                        @NonNull LayoutInflater inflater, ViewGroup viewGroup, boolean livePermission) {
        super(fragmentPresenter, inflater, viewGroup);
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
        new Thread(new Runnable() {
            @Override
            public void run() {
                preferences = hostActivity.getContext().getSharedPreferences("liveHint", Context.MODE_PRIVATE);
                // The red packet texts are loaded on this thread so that the database query stays
                // off the calling thread.
                loadRedpacInfo();
            }
        }).start();
        this.liveStartMirror = LiveUtils.isLiveStartMirror(fragmentPresenter.hostArg);
        this.lastOrientation = fragmentPresenter.getContext().getResources().getConfiguration().orientation;
    }

    /**
     * The key is per user ("watch" plus the user id) and defaults to false. This must not be
     * called before the constructor's background thread has assigned preferences.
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
            this.redpacInfo = (LiveRedpacInfo) DaoManager.getSession(this.hostActivity.getContext()).getLiveRedpacInfoDao().queryBuilder().limit(1).unique();
            if (this.redpacInfo == null) {
                this.redpacInfo = new LiveRedpacInfo();
                this.redpacInfo.setRedPacketBestLucky(this.hostActivity.getString(R.string.redPacketBestLucky));
                this.redpacInfo.setRedPacketContent(this.hostActivity.getString(R.string.redPacketContent));
                this.redpacInfo.setRedPacketMessage(this.hostActivity.getString(R.string.redPacketMessage));
            } else {
                if (TextUtils.isEmpty(this.redpacInfo.getRedPacketBestLucky())) {
                    this.redpacInfo.setRedPacketBestLucky(this.hostActivity.getString(R.string.redPacketBestLucky));
                }
                if (TextUtils.isEmpty(this.redpacInfo.getRedPacketContent())) {
                    this.redpacInfo.setRedPacketContent(this.hostActivity.getString(R.string.redPacketContent));
                }
                if (TextUtils.isEmpty(this.redpacInfo.getRedPacketMessage())) {
                    this.redpacInfo.setRedPacketMessage(this.hostActivity.getString(R.string.redPacketMessage));
                }
            }
            // The field is read once into a local so that the null check and the call use the same
            // holder. This method runs on the constructor's background thread, where
            // activityHolder may not be set yet.
            LiveActivityHolder holder = this.activityHolder;
            if (holder != null) {
                holder.setRedpacInfo(this.redpacInfo);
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
                    this.hostActivity.showToast(String.format(this.getResString(R.string.box_progress_count), msg.getCurrentFullCount()));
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
                                anchorEvent.setContent(StringFormatter.format(this.getResString(R.string.live_msg_purple), showContent));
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
}
