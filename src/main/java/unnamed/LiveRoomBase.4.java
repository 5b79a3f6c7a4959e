package unnamed;

import android.animation.Animator;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import androidx.collection.LongSparseArray;

import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.garuda.chatroom.proto.extend.UserRedpacketMsg;
import com.ixdevex.uplive.live.dc.holder.LivePkHolder;
import com.ixdevex.uplive.live.dc.holder.LiveTopHolder;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.db.LiveRedpacInfo;
import com.ixdevex.uplive.model.json.LivePkResult;
import com.ixdevex.uplive.model.json.LiveRedPacketInfo;
import com.ixdevex.uplive.model.json.TreasureInfo;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.widget.CircleProgressView;
import com.ixdevex.uplive.widget.keyboardheight.KeyboardHeightObserver;
import com.cia.lv.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.util.Iterator;
import java.util.List;

@NBSInstrumented
public abstract class LiveRoomBase extends BaseFragment2 implements LiveRoomCallback, LiveRoomListener, KeyboardHeightObserver, HouseListener.PkListener {
    public final String roomId;

    public LiveBottomHolder chatPresenter;
    public LiveSeatPanel liveRoomHolder;
    public LiveTopHolder topHolder;
    public LivePkHolder pkHolder;
    private LiveFloatHolder liveContext;
    public GLSurfaceView cameraSurface;
    public FrameLayout balloonContainer;
    public RoomInfoModel roomInfo;
    public LiveHouseInfo liveHouseInfo;
    public List<BaseDanmakuFragment> configChangeListeners;
    public PkStatus liveGame;
    //上一次的pk状态信息
    public PkStatus lastPkStatus;

    private List<LiveUserListener> connectorList;
    private List<ConnectorSystem.TopThree> topThreeList;

    /**
     * Keyed by gift id, as read from UserNotice.getGiftId.
     */
    private final LongSparseArray<GiftModel> giftMap;
    public boolean hasLivePermission;
    private final List<MallMountInfo.MountInfo> mountInfos;
    private PopupWindow popupWindow;
    private TreasureInfo treasureInfo;
    public LiveRedpacInfo redPacketInfo;

    //delayGift logic
    private View delayGiftView;//延迟礼物view容器
    private CircleProgressView delayGiftDismissView;
    private View delayGiftShowView;
    /**
     * The head of the queue is the gift shown. It stays in the queue until removeDelayGift takes
     * it out.
     */
    public List<DelayGiftState> delayGiftQueue;//延迟礼物队列
    public DelayGiftState currentDelayGift;//当前正在显示的礼物
    private boolean delayHintEnabled;
    private String cachedTag;
    private Runnable pendingRunnable;

    public AnchorEvent currentMessage;
    public ConnectorUser.UserFight userFight;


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
                            if (mGiftModel.isWebGift()) {
                                webGiftCount++;
                            } else if (mGiftModel.needsWebLoad()) {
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
        if (liveGame.getInviteStartUid() == UserPrefs.getUserId() && !liveGame.isPkMode()) {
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
        if (temp.isUiDestroy()) {
            releaseRoom();
            if (liveGame != null) {
                liveGame.resetAll();
            }
            Logger.d("pkmsg", "handlePKFinish finishPk and  release");
        } else {
            liveGame = temp;
            refreshPkViews();
            if (liveGame.isNextRevenge()) {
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
        showView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(showView, View.VISIBLE);
        dismissView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(dismissView, View.GONE);
        if (showView.getVisibility() == View.VISIBLE) {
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
                if (state.getGift() != null && state.getGift().resourceId == resource.resourceId) {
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

    private String cameraId;
    private int cameraFacing;
    private boolean extraFlag;
    private boolean pendingFlag;

    private View balloonEntranceView;

    private List<Integer> downloadingGiftIds;

    private int lastOrientation;
    private final String normalTag;
    public String logTag;
    public boolean activeFlag;
    public boolean displayFlag;
}
