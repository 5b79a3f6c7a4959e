/*
 * Builds and drives a slide-in "more" panel for a live room: a three-column grid of icon items,
 * plus an optional game grid, inflated lazily into the root layout the first time it is shown.
 * Every item sits in one list that is re-sorted after each add or remove by looking up the item's
 * type in a fixed display order, so handlers only add or remove by type and leave ordering and
 * adapter updates to refreshItems. Room callbacks, setters and event-bus subscriptions update
 * shared state (gift info, mode, extra and competition events, host mall) and rebuild the matching
 * items; items created before the view exists are kept in fields and folded in by initItems.
 * Touches on the container go through a gesture detector that drags the panel sideways and, on
 * release, either finishes hiding it or animates it back. setRoomConfig and initViews must run
 * before the first showPanel, because initItems reads roomConfig, translateItem and typeOrder.
 */
package unnamed;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.AbstractDao;
import android.animation.Animator;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.profile.ferrari.FerrariActivity;
import com.ixdevex.uplive.gd.LiveGameModelDao;
import com.ixdevex.uplive.live.adapter.PopItemAdapter;
import com.ixdevex.uplive.live.adapter.holder.IconItemBaseHolder;
import com.ixdevex.uplive.live.dc.holder.adapter.GameListAdapter;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.model.db.LiveGameModel;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.profile.ui.VipGradeActivity;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.settings.ui.GiftSettingsActivity;
import com.ixdevex.uplive.webview.ComWebViewActivity;
import com.ixdevex.uplive.webview.WebViewModel;
import com.ixdevex.uplive.widget.GameSmallProgressView;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;
import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间的更多设置面板
 */
@NBSInstrumented
public class LiveMorePanel extends BaseDanmakuFragment implements View.OnClickListener, GestureDetector.OnGestureListener, PopItemAdapter.OnItemClickListener {
    /**
     * Item type codes. An item's type sets its sort position through typeOrder and, for most
     * types, the branch taken in onItemClick; types with no case there only reach the outer
     * itemClickListener.
     */
    public static final int TYPE_GAME = 1;
    public static final int TYPE_BROADCAST = 5;
    public static final int TYPE_TRANSLATE = 7;
    public static final int TYPE_HOST_MALL = 10;
    public static final int TYPE_INTERACTIVE = 15;
    public static final int TYPE_MINIMIZE = 16;
    public static final int TYPE_COMPETITION = 17;
    public static final int TYPE_SHARE = 18;
    public static final int TYPE_EMOJI = 19;
    public static final int TYPE_POKE_BALLOON = 20;
    public static final int TYPE_MANOR = 21;
    public static final int TYPE_SCROLL_LOCK = 22;
    private static final int TYPE_RECORD = 0;
    private static final int TYPE_GUARD = 2;
    private static final int TYPE_VIP = 3;
    private static final int TYPE_CAR = 4;
    private static final int TYPE_PACKET = 6;
    /**
     * Translate-hint preference keys: the first holds whether the dialog may still appear (false
     * once "don't show again" is checked), the second holds the day it was last shown.
     */
    public static final String TRANSLATE_POP_HINT_TIP_KEY = "translate_pop_hint_tip_s";
    public static final String TRANSLATE_POP_HINT_DATES_KEY = "translate_pop_hint_tip_dates";
    private static final int TYPE_PRIVATE_MESSAGE = 8;
    private static final int TYPE_LUCKY_GIFT = 9;
    private static final int TYPE_AUDIO_MODE = 11;
    private static final int TYPE_VIDEO_MODE = 12;
    /**
     * Audio-mode variant with its own icon, chosen by updateModeItem while modeState is active or
     * extraState is set; onItemClick has no branch for it.
     */
    private static final int TYPE_AUDIO_MODE_ALT = 13;
    private static final int TYPE_GIFT_SETTINGS = 14;


    private final String voiceHasHintKey = "voice_has_hint";
    private final String voicePopTimesKey = "voice_hint_pop_times";
    /**
     * The tip-times and tip-date keys back the translate item's red dot: shouldShowVoiceTip reads
     * them and recordVoiceTip writes them.
     */
    private final String voiceHintTipTimesKey = "voice_hint_tip_times";
    private final String voiceHintPopDateKey = "voice_hint_pop_date";
    private final String voiceHintTipDateKey = "voice_hint_tip_date";

    private final String roomControlHintKey = "room_control_hint_bottom";
    private final String morePopHintKey = "more_pop_hint";
    private String logTag = "LiveMoreHolder";
    /**
     * Null until initItems runs on first inflate. The same list is handed to moreAdapter, so every
     * change to it is followed by refreshItems or notifyDataSetChanged.
     */
    private List<LiveBottomIconItem> panelItems;
    /**
     * Outer listener. onItemClick calls it for every item before its own handling, and the
     * translate dialog's OK button calls it with translateItem.
     */
    private PopItemAdapter.OnItemClickListener itemClickListener;
    /**
     * Receives one visibility value: VISIBLE when any panel item has its red dot set, GONE
     * otherwise.
     */
    private LiveBottomItem redDotController;
    /**
     * Last gift info response with a success code; addBroadcastItem leaves the broadcast item
     * untouched while this holds a gift whose id is 0 or less.
     */
    private GiftInfoResponse giftInfo;
    private View moreView;
    private View moreContainer;
    /**
     * The view that is dragged and animated horizontally; moreContainer is the full-screen layer
     * behind it that takes the touches and is shown or hidden as a whole.
     */
    private View slidePanel;
    private View firstChargeHint;
    private RecyclerView moreRecycler;
    private MoreItemAdapter moreAdapter;
    private RecyclerView gameRecycler;
    private GameListAdapter gameAdapter;
    /**
     * Must be set before the first inflate: initItems and refreshPokeItem read pokeBalloonEnabled
     * from it, and checkManorUnlocked reads its gift list.
     */
    private LiveRoomBase roomConfig;
    /**
     * Latest mode, extra and competition events. updateModeItem and addCompetitionItems read them,
     * and onReset clears them.
     */
    private ModeStateEvent modeState;
    private ExtraStateEvent extraState;
    private CompetitionEvent competitionState;
    private ViewGroup rootLayout;
    private LiveBottomIconItem gameHintItem;
    /**
     * Items that may be created before the panel is inflated. initItems adds each one that is
     * non-null, so state that arrives early is not lost.
     */
    private LiveBottomIconItem luckyGiftItem;
    private LiveBottomIconItem broadcastItem;
    private LiveBottomIconItem packetItem;
    private LiveBottomIconItem translateItem;
    private LiveBottomIconItem hostMallItem;
    /**
     * Display order of the types that are ranked, built once in initViews; typeSortIndex maps a
     * type to its position here.
     */
    private List<Integer> typeOrder;
    /**
     * Duration in milliseconds of both the show and the hide slide animations.
     */
    private long animDuration = 300;
    /**
     * Set to true once the "more page" query finds games with ShowInMorePage 1 or 3. The shown
     * code never sets it back to false. scheduleGameHint needs it.
     */
    private boolean hasGameList = false;
    /**
     * Game key to latest download percent. It is filled by updateDownloadProgress and passed to
     * gameAdapter when the adapter is built.
     */
    private HashMap<String, Integer> downloadProgress = new HashMap<>();
    /**
     * Room language, defaulting to "en". The translate tip and the translate dialog are skipped
     * when it equals AppState.language.
     */
    private String languageCode = "en";
    /**
     * Set by onFling when a fast swipe has already started the hide, so that the ACTION_UP handler
     * does not run onTouchUp as well.
     */
    private boolean flungClosed = false;
    private GestureDetectorCompat gestureDetector;
    /**
     * Last x position set by moveByTouch, read by shouldSnapOpen on release; resetPanelPosition
     * sets it back to restMargin.
     */
    private int translationX;
    /**
     * Resting x of the open panel: 30% of the screen width in left-to-right layouts, 0 in
     * right-to-left layouts.
     */
    private int restMargin;
    /**
     * x of the finger at ACTION_DOWN; drag offsets are measured from it.
     */
    private float touchDownX;
    /**
     * True once onScroll has moved the panel during the current gesture; the ACTION_UP handler
     * reads it and then clears it.
     */
    public boolean scrolled = false;
    /**
     * One-shot timer for the delayed game red dot; cancelHintTimer stops it and sets it to null.
     */
    public Timer hintTimer;

    public LiveMorePanel(FragmentPresenter2 fragmentPresenter2) {
        super(fragmentPresenter2);
    }

    /**
     * Removes any existing packet item first so that repeated calls keep only one. Before inflate
     * both list calls do nothing, and packetItem is kept for initItems.
     */
    private void addPacketItem() {
        removeItemType(TYPE_PACKET);
        packetItem = new LiveBottomIconItem(TYPE_PACKET, R.string.share_packet_title, R.mipmap.live_drawer_icon_package);
        addItem(packetItem);
    }

    /**
     * Only viewers (not the anchor) in a multi-live room get the turntable item, and only while
     * sharing or interactive mode is on and the adapter exists; removing first keeps a single
     * copy.
     */
    private void addTurntableItem() {
        if (!isAnchor) {
            if ((LiveUtils.isSharing || isInteractiveOpen()) && isMultiLive() && moreAdapter != null) {
                removeItemType(TYPE_INTERACTIVE);
                addItem(new LiveBottomIconItem(TYPE_INTERACTIVE, R.string.interactive, R.mipmap.live_icon_turntable, "turn_table_hint", true));
            }
        }
    }

    /**
     * 滑动距离是否足够关闭面板
     */
    private boolean shouldSnapOpen() {
        // A true result means close: onTouchUp then hides the panel. With a 1080 px screen in LTR
        // the panel rests at 324 and closes once dragged past 648 (60%). In RTL x only runs from 0
        // down to -1080, and the panel closes once |x| passes 324.
        if (DeviceUtils.isRtl()) {
            return Math.abs(translationX) > ListUtils.getScreenWidth(getManager().getActivity()) * 0.3;
        }
        return translationX > ListUtils.getScreenWidth(getManager().getActivity()) * 0.6;
    }

    /**
     * Stops any pending game-hint task and drops the reference, so a later schedule starts from
     * scratch.
     */
    private void cancelHintTimer() {
        if (hintTimer != null) {
            hintTimer.cancel();
            hintTimer = null;
        }
    }

    /**
     * 更新红点状态
     */
    private void updateRedDot() {
        // Scans every item and shows the controller's dot if any item has one. Nothing happens
        // before the items exist or without a controller.
        if (ListUtils.isNotEmpty(panelItems) && redDotController != null) {
            boolean isShow = false;
            for (LiveBottomIconItem item : panelItems) {
                if (item.isShowRedDot()) {
                    isShow = true;
                    break;
                }
            }

            redDotController.setRedDotVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 隐藏游戏列表
     */
    private void hideGameList() {
        // Drops any game-type item from the list and hides the game grid; loadGameList calls this
        // first so the grid stays hidden when it returns early.
        removeItemType(TYPE_GAME);
        if (gameRecycler != null) {
            gameRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * 删除某种类型的条目
     */
    private void removeItemType(int type) {
        // Removes only the first item of the type and re-sorts right away. The break also stops
        // the iterator before it is used again on a list that refreshItems has just reordered.
        // Callers keep one item per type by always removing before adding.
        if (ListUtils.isNotEmpty(panelItems)) {
            Iterator<LiveBottomIconItem> iterator = panelItems.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getType() == type) {
                    iterator.remove();
                    refreshItems();
                    break;
                }
            }
        }
    }

    /**
     * 查找某种类型的条目
     */
    private LiveBottomIconItem findItem(int type) {
        // Returns the first item with the given type, or null when there is none or the list is
        // empty or not yet built.
        LiveBottomIconItem rItem = null;
        if (ListUtils.isNotEmpty(panelItems)) {
            for (LiveBottomIconItem item : panelItems) {
                if (item.getType() == type) {
                    rItem = item;
                    break;
                }
            }
        }

        return rItem;
    }

    /**
     * 计算剩余的空间
     */
    private int computeRestMargin() {
        // Example: a 1080 px wide screen gives a rest x of 324 in LTR, so the panel covers the
        // right 70%. RTL always rests at 0.
        if (DeviceUtils.isRtl()) {
            return 0;
        }
        return (int) (ListUtils.getScreenWidth(getManager().getActivity()) * 0.3);
    }

    /**
     * 获取type条目的排序号，根据显示顺序
     */
    private int typeSortIndex(int type) {
        // Returns the 1-based position in typeOrder, so GAME gives 1 and LUCKY_GIFT gives 2. Types
        // missing from typeOrder, such as PRIVATE_MESSAGE, get 0, and SortComparator then decides
        // where they go.
        for (int i = 0; i < typeOrder.size(); i++) {
            if (typeOrder.get(i) == type) {
                return i + 1;
            }
        }

        return 0;
    }


    /**
     * Runs its body only once. The order matters: views are looked up and sized before the touch
     * handling is attached, initItems needs moreRecycler, and the view is added to rootLayout (set
     * in initViews) last, filling the parent (-1, -1).
     */
    private void inflateMoreView() {
        if (moreView == null) {
            moreView = LayoutInflater.from(getManager().getActivity()).inflate(R.layout.live_include_more, null);
            slidePanel = moreView.findViewById(R.id.rlMoreContent);
            moreContainer = moreView.findViewById(R.id.llMoreContainer);
            firstChargeHint = moreView.findViewById(R.id.llFirstChargeHint);
            moreRecycler = (RecyclerView) moreView.findViewById(R.id.rvMore);
            gameRecycler = (RecyclerView) moreView.findViewById(R.id.rvMoreGame);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getManager().getActivity(), 3);
            gameRecycler.setLayoutManager(gridLayoutManager);
            // Sets the panel to 70% of the screen width before the rest x is computed.
            updateWidth();
            restMargin = computeRestMargin();
            gestureDetector = new GestureDetectorCompat(getManager().getActivity(), this);
            moreContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Every event goes to the detector first, so onDown records touchDownX and
                    // onScroll or onFling run before the release handling below.
                    gestureDetector.onTouchEvent(event);

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        Logger.d(logTag, "onTouch up");
                        // After a drag, the release either hides the panel or animates it back,
                        // unless a fling has already hidden it. Both flags are then cleared for
                        // the next gesture. Returning true keeps the whole gesture on this
                        // container.
                        if (scrolled && !flungClosed) {
                            onTouchUp();
                        }
                        scrolled = false;
                        flungClosed = false;
                    }
                    return true;
                }
            });

            initItems();

            // Publishes the newly inflated view on the event bus before it is attached to the root
            // layout.
            EventBusHelper.post(new MoreViewEvent(moreView));

            rootLayout.addView(moreView, new ViewGroup.LayoutParams(-1, -1));
        }
    }


    /**
     * 初始化条目显示顺序，最终条目的顺序通过在type上的"sortIndex字段"总体确定
     */
    private void initTypeOrder() {
        // MANOR is ranked only when the room is not restricted and the side-show preference is on,
        // the same test addManorItem uses to add the item.
        typeOrder = new ArrayList<>();

        // 游戏、幸运礼物
        typeOrder.add(TYPE_GAME);
        typeOrder.add(TYPE_LUCKY_GIFT);

        // 戳气球、庄园
        typeOrder.add(TYPE_POKE_BALLOON);
        if (!isRestrictedRoom() && UserPrefs.isManorRoomSideShow()) {
            typeOrder.add(TYPE_MANOR);
        }

        //滑动锁
        typeOrder.add(TYPE_SCROLL_LOCK);
        // 最小化
        typeOrder.add(TYPE_MINIMIZE);
    }

    /**
     * 条目排序
     */
    private void refreshItems() {
        // Sort indexes are assigned again on each call because items may have been added since the
        // last sort. The adapter is notified even when the list is empty or null.
        if (ListUtils.isNotEmpty(panelItems)) {
            assignSortIndex(panelItems);
            Collections.sort(panelItems, new LiveBottomIconItem.SortComparator());
        }
        if (moreAdapter != null) {
            moreAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Example in LTR with a 1080 px screen: restMargin 324, down at x 200, finger now at 500, so
     * scrollX is 300 and the panel moves to 624. Dragging left of the start clamps to 324, and
     * past the screen edge clamps to 1080. RTL mirrors this between -1080 and 0.
     */
    private void moveByTouch(MotionEvent e2) {

        float scrollX = e2.getX() - touchDownX;
        int resultMargin = (int) (restMargin + scrollX);
        if (DeviceUtils.isRtl()) {
            if (resultMargin > restMargin) {
                resultMargin = restMargin;
            } else if (resultMargin <= ListUtils.getScreenWidth(getManager().getActivity()) * -1) {
                resultMargin = ListUtils.getScreenWidth(getManager().getActivity()) * -1;
            }
        } else {
            if (resultMargin < restMargin) {
                resultMargin = restMargin;
            } else if (resultMargin >= ListUtils.getScreenWidth(getManager().getActivity())) {
                resultMargin = ListUtils.getScreenWidth(getManager().getActivity());
            }
        }
        Logger.d(logTag, "onmove resultMargin " + resultMargin + " scrollX " + scrollX);
        translationX = resultMargin;
        slidePanel.setX(resultMargin);
    }

    /**
     * 处理多人直播状态变化消息
     */
    private void onMultiStateChange() {
        // A new competition state can change the turntable, competition, share and emoji items,
        // and the red dot; the red dot is refreshed before the competition items are rebuilt.
        Logger.d(logTag, "onMultiStateChange multiStateEvent = " + competitionState);
        addTurntableItem();

        updateRedDot();
        addCompetitionItems();
    }

    /**
     * Called only on ACTION_UP after a drag that did not fling.
     */
    private void onTouchUp() {
        Logger.d(logTag, "on up");
        if (shouldSnapOpen()) {
            hidePanel();
        } else {
            animateBack();
        }
    }


    /**
     * 给条目分配显示顺序
     */
    private void assignSortIndex(List<LiveBottomIconItem> items) {
        // Writes each item's position from typeOrder into its sort index, which SortComparator
        // then uses.
        if (ListUtils.isNotEmpty(items)) {
            for (LiveBottomIconItem item : items) {
                item.setSortIndex(typeSortIndex(item.getType()));
            }
        }
    }

    /**
     * Called at inflate and on configuration change, so after a rotation the panel width (70% of
     * the new screen width) and the rest x both follow the new screen size.
     */
    private void updateWidth() {
        if (slidePanel != null) {
            ViewGroup.LayoutParams layoutParams = slidePanel.getLayoutParams();
            layoutParams.width = (int) (ListUtils.getScreenWidth(getManager().getActivity()) * 0.7);
            slidePanel.setLayoutParams(layoutParams);
        }
        restMargin = computeRestMargin();
    }

    /**
     * 是否应该展示语音提示
     */
    private boolean shouldShowVoiceTip() {
        // The tip is skipped when both languages are empty, when the app language equals the room
        // language, when a tip was already recorded today, or after 30 recorded tips.
        if (DeviceUtils.isEmpty(languageCode) && DeviceUtils.isEmpty(AppState.language)) {
            return false;
        }

        if (AppState.language.equals(languageCode)) {
            return false;
        }

        if (preferences.getString(voiceHintTipDateKey, "").equals(getDateHelper().getToday())) {
            return false;
        }

        if (preferences.getInt(voiceHintTipTimesKey, 0) >= 30) {
            return false;
        }

        return true;
    }

    /**
     * 延时显示游戏入口的红点提示
     */
    private void scheduleGameHint() {
        // Both times are cut to whole days by dividing milliseconds by 86,400,000, so a click
        // stored earlier the same day gives the same quotient and nothing is scheduled. Clicks
        // above 5, no follows, or no game list also skip the hint.
        long gamehintclicktime = UserPrefs.getPrefs().getLong("gamehintclicktime", 0);
        int clickTimes = UserPrefs.getPrefs().getInt("gameclicktimes", 0);
        if (clickTimes > 5 || gamehintclicktime / (1000 * 60 * 60 * 24) == System.currentTimeMillis() / (1000 * 60 * 60 * 24) ||
                UserPrefs.getProfileModel().getFollowTotal() <= 0 || !hasGameList) {
            return;
        }
        cancelHintTimer();
        // The task runs on the timer's own thread after 90 seconds. It cancels its timer, since it
        // is one-shot, and moves to the UI thread, where it checks again that the activity and
        // view are still alive before setting the dot.
        final Timer timer = new Timer();
        hintTimer = timer;
        hintTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                getManager().activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getManager().getActivity().isFinishing()) {
                            return;
                        }
                        if (isViewActive && gameHintItem != null) {
                            gameHintItem.setShowRedDot(true);
                            moreAdapter.notifyDataSetChanged();
                            updateRedDot();
                        }
                    }
                });
            }
        }, 90 * 1000);
    }

    /**
     * 展开动画
     */
    private void animateBack() {
        // Slides the panel to the open offset. The empty listener matters: the view's animator
        // keeps its listener between animations, so without it the listener left by hidePanel
        // would hide the container when this animation ends.
        slidePanel.animate().setInterpolator(new LinearInterpolator()).translationX(getDefaultOffset()).setDuration(animDuration)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).start();
    }

    /**
     * A translation of 0 is the open position; showPanel and the drag release animate back to it.
     */
    public int getDefaultOffset() {
        return 0;
    }

    @Override
    public boolean isSwipeEnabled() {
        return true;
    }


    /**
     * Holder used for every grid item. It tags the item view with an id built from the type, so
     * type 21 gives "Android_room_more_pop_21".
     */
    public static class ManorItemHolder extends IconItemBaseHolder {

        public ManorItemHolder(FragmentPresenter2 manager, View itemView, PopItemAdapter.OnItemClickListener itemClickListener) {
            super(manager, itemView, itemClickListener);
        }

        @Override
        public void setDatas(@NonNull LiveBottomIconItem bottomIconItem, int pos) {
            super.setDatas(bottomIconItem, pos);
            AbstractGrowingIO.setViewID(itemView, "Android_room_more_pop_" + bottomIconItem.getType());
        }
    }

    /**
     * 下载进度更新
     */
    private void updateDownloadProgress(DownloadProgress progress) {
        // Updates are ignored without a game key or before the panel is inflated. The percent is
        // stored first, then the cell tagged with the key plus "room" is updated if one is found,
        // so key "abc" looks for tag "abcroom". The bar shows for 1 to 99 and hides at 100 or at 0
        // and below.
        if (TextUtils.isEmpty(progress.getGameKey())) {
            return;
        }

        if (moreView == null) {
            return;
        }

        downloadProgress.put(progress.getGameKey(), progress.getPercent());

        FrameLayout convertView = (FrameLayout) moreView.findViewWithTag(progress.getGameKey() + "room");

        if (convertView == null) {
            return;
        }

        GameSmallProgressView progressView = (GameSmallProgressView) convertView.findViewById(R.id.downloadProgress);
        progressView.setProgress(progress.getPercent());

        //启动下载的同时才显示进度条
        convertView.setVisibility(View.VISIBLE);
        //下载完成或者失败，隐藏进度条
        if (progress.getPercent() == 100) {
            convertView.setVisibility(View.GONE);
        } else if (progress.getPercent() <= 0) {
            convertView.setVisibility(View.GONE);
        }

    }

    /**
     * The live list model's voice, multiple-type and audio flags decide which mode item
     * updateModeItem shows, so it is rebuilt whenever that model changes.
     */
    @Override
    public void onLiveListUpdated(LiveListModel liveListModel) {
        super.onLiveListUpdated(liveListModel);

        updateModeItem();
    }

    /**
     * Game state changes can turn interactive mode on, so the turntable item is checked again.
     */
    @Override
    public void onGameStateChanged(RoomInfoResponse roomInfoResponse) {
        super.onGameStateChanged(roomInfoResponse);
        addTurntableItem();
    }

    @Override
    public void onPanelDismissed() {
        // When the parent dismisses panels, this one also slides out with the usual animation.
        super.onPanelDismissed();
        hidePanel();
    }

    /**
     * Passes the given listener to every holder; initItems passes this panel, so grid clicks reach
     * onItemClick.
     */
    public static class MoreItemAdapter extends RecyclerAdapter<LiveBottomIconItem> {

        public PopItemAdapter.OnItemClickListener itemClickListener;

        public MoreItemAdapter(List<LiveBottomIconItem> datas, FragmentPresenter2 manager, PopItemAdapter.OnItemClickListener itemClickListener) {
            super(datas, manager);
            this.itemClickListener = itemClickListener;
        }

        @Override
        public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
            return new ManorItemHolder(manager, LayoutInflater.from(manager.getActivity()).inflate(R.layout.more_pop_item, parent, false), itemClickListener);
        }
    }


    /**
     * Slides the panel past the screen edge, then hides the whole container and parks the panel.
     * It does nothing before the first inflate.
     */
    public void hidePanel() {

        if (slidePanel != null) {
            slidePanel.animate().setInterpolator(new LinearInterpolator()).translationX(computeHiddenOffset()).setDuration(animDuration)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Runs only when the slide completes. animateBack replaces this
                            // listener, so a hide that is cut short by a show does not hide the
                            // container.
                            moreContainer.setVisibility(View.GONE);
                            resetPanelPosition();
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    }).start();
        }
    }

    /**
     * Clears state tied to the old room: the game-hint timer, the mode, extra and competition
     * events, the host mall item and the interactive item. The item changes apply only once the
     * panel exists.
     */
    @Override
    public void onReset() {
        super.onReset();
        cancelHintTimer();
        modeState = null;
        extraState = null;
        if (moreView != null) {
            if (hostMallItem != null) {
                panelItems.remove(hostMallItem);
                refreshItems();
                hostMallItem = null;
            }
            removeItemType(TYPE_INTERACTIVE);
        }
        competitionState = null;
    }

    /**
     * 隐藏偏移量
     */
    public int computeHiddenOffset() {
        // Screen width plus a random 0 to 99 px, negated in RTL. A 1080 px screen gives 1080 to
        // 1179, which is always fully off-screen.
        if (DeviceUtils.isRtl()) {
            return (ListUtils.getScreenWidth(getManager().getActivity()) + new Random().nextInt(100)) * -1;
        }
        return ListUtils.getScreenWidth(getManager().getActivity()) + new Random().nextInt(100);
    }


    /**
     * 显示直播间信息
     *
     * @param roomInfoModel 直播间信息对象
     */
    @Override
    public void onRoomInfoLoaded(RoomInfoModel roomInfoModel) {
        // Rebuilds the items that depend on the room: the broadcast item, record (removed in voice
        // and PK rooms), the game grid (hidden in restricted rooms), minimize and manor.
        super.onRoomInfoLoaded(roomInfoModel);
        addBroadcastItem();
        if (isVoiceRoom() || isPkMode()) {
            removeItemType(TYPE_RECORD);
        }
        if (isRestrictedRoom()) {
            hideGameList();
        } else {
            loadGameList();
        }
        resetMinimizeItem();
        resetManorItem();
    }

    @Override
    public boolean isPanelVisible() {
        // Visible means the container is VISIBLE; it is false before the first inflate.
        return moreContainer != null && moreContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Adds the packet item once an enabled gift with the id below is found in the room config's
     * gift list; null entries are skipped.
     */
    public void checkManorUnlocked() {
        if (ListUtils.isNotEmpty(roomConfig.getGiftList())) {
            for (GiftModel giftModel : roomConfig.getGiftList()) {
                if (giftModel != null && giftModel.getGiftId() == 1014 && giftModel.isEnabled()) {
                    addPacketItem();
                    break;
                }
            }
        }
    }

    /**
     * Only success responses are kept; failures leave the earlier gift info and the broadcast item
     * as they were.
     */
    public void onGiftInfo(GiftInfoResponse giftInfoResponse) {
        if (giftInfoResponse.getCode() == ResultResponse.Code.SC_SUCCESS) {
            this.giftInfo = giftInfoResponse;
            addBroadcastItem();
        }
    }

    /**
     * Parks the panel off-screen and invisible, and resets the drag state so the next gesture
     * starts from the rest x. It does nothing before inflate.
     */
    public void resetPanelPosition() {
        if (moreView != null) {
            slidePanel.setX(computeHiddenOffset());
            slidePanel.setY(slidePanel.getY());
            slidePanel.setVisibility(View.INVISIBLE);
            touchDownX = computeHiddenOffset();
            restMargin = computeRestMargin();
            translationX = restMargin;
        }
    }

    /**
     * Room language compared with AppState.language by the translate tip and dialog.
     */
    public void setLanguage(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setRoomConfig(LiveRoomBase config) {
        roomConfig = config;
    }

    /**
     * Any value other than View.VISIBLE hides the game grid.
     */
    public void setGameListVisible(int visible) {
        if (visible == View.VISIBLE) {
            loadGameList();
        } else {
            hideGameList();
        }
    }

    /**
     * Applies the current item state to the new controller at once.
     */
    public void setRedDotController(LiveBottomItem dotController) {
        this.redDotController = dotController;
        updateRedDot();
    }

    /**
     * Called by onItemClick for every click and by the translate dialog's OK button.
     */
    public void setItemClickListener(PopItemAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 处理物理返回
     */
    @Override
    public boolean onBackPressedClose() {
        // Consumes the back press only while the panel is showing, and closes it with the slide
        // animation.
        if (moreContainer != null && moreContainer.getVisibility() == View.VISIBLE) {
            hidePanel();
            return true;
        }
        return false;
    }

    /**
     * Two queries on the game table, both ordered by OrderInMorePage: ShowInMorePage 1 or 3 only
     * sets hasGameList, while 2 or 3 fills the grid. The grid adapter is built once, and later
     * calls only show the grid again. The anchor, a missing DAO session or a missing moreAdapter
     * leave it hidden.
     */
    private void loadGameList() {
        if (!UserPrefs.isGameEntryAllowed() || isRestrictedRoom()) {
            return;
        }

        hideGameList();

        if (isAnchor || DaoManager.getDaoSession() == null || DaoManager.getDaoSession().getLiveGameModelDao() == null || moreAdapter == null) {
            return;
        }
        AbstractDao liveGameDao = DaoManager.getDaoSession().getLiveGameModelDao();

        QueryBuilder queryBuilderMore = liveGameDao.queryBuilder().where(LiveGameModelDao.Properties.ShowInMorePage.in(1, 3));
        List<LiveGameModel> gameModelsMore = queryBuilderMore.orderAsc(LiveGameModelDao.Properties.OrderInMorePage).list();
        //存在游戏列表
        if (ListUtils.isNotEmpty(gameModelsMore)) {
            hasGameList = true;
        }

        //游戏列表Grid里面
        if (gameAdapter == null) {
            QueryBuilder queryBuilder = liveGameDao.queryBuilder().where(LiveGameModelDao.Properties.ShowInMorePage.in(2, 3));
            List<LiveGameModel> gameModels = queryBuilder.orderAsc(LiveGameModelDao.Properties.OrderInMorePage).list();
            if (ListUtils.isNotEmpty(gameModels)) {
                // The clicked cell's tag holds its game model. The panel closes only when
                // openLiveGame returns true, and nothing happens while interaction is blocked.
                gameAdapter = new GameListAdapter(getManager(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //游戏入口屏蔽交互
                        if (LoginDialogManager.isInteractionBlocked(getManager().getActivity())) {
                            return;
                        }
                        if (LiveUtils.openLiveGame(
                                getManager(),
                                (LiveGameModel) v.getTag(),
                                getRoomId(),
                                getHostUid(),
                                liveListModel
                        )) {
                            hidePanel();
                        }

                    }
                }, downloadProgress);
                gameAdapter.setDisplayType(1);
                gameRecycler.setAdapter(gameAdapter);
                gameAdapter.setGameList(gameModels);
                gameAdapter.notifyDataSetChanged();
            }
        }
        if (gameRecycler != null) {
            gameRecycler.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        // A click on the container closes the panel; any other id is ignored.
        switch (v.getId()) {
            case R.id.llMoreContainer:
                hidePanel();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(LiveBottomIconItem bottomIconItem) {
        // The panel hides and the outer listener is called for every item before the type branch.
        // This still happens when a branch later returns early because interaction is blocked. An
        // early return also skips the final red-dot update.
        hidePanel();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(bottomIconItem);
        }

        switch (bottomIconItem.getType()) {
            // Most branches check the interaction block first and do nothing further when it
            // applies; the others post a numeric message or open a screen.
            case TYPE_RECORD:
                if (LoginDialogManager.isInteractionBlocked(getManager().getActivity())) {
                    return;
                }
                getManager().sendEmptyMessage(2063);
                break;
            case TYPE_PRIVATE_MESSAGE:
                //私信屏蔽交互
                if (LoginDialogManager.isInteractionBlocked(getManager().getActivity())) {
                    return;
                }
                openPrivateMessage();
                break;
            case TYPE_GUARD:
                if (LoginDialogManager.isInteractionBlocked(getManager().getActivity())) {
                    return;
                }
                getManager().sendEmptyMessage(2066);
                break;
            case TYPE_VIP:
                if (LoginDialogManager.isInteractionBlocked(getManager().getActivity())) {
                    return;
                }
                ActivityNavigator.start(getManager().getActivity(), VipGradeActivity.class);
                break;
            case TYPE_CAR:
                if (LoginDialogManager.isInteractionBlocked(getManager().getActivity())) {
                    return;
                }
                ActivityNavigator.start(getManager().getActivity(), FerrariActivity.class);
                break;
            case TYPE_PACKET:
                if (LoginDialogManager.isInteractionBlocked(getManager().getActivity())) {
                    return;
                }
                getManager().sendEmptyMessage(1055);
                break;
            case TYPE_AUDIO_MODE:
                // Posts a switch to audio, then turns the first mode item of any variant into the
                // video-mode item, which switches back when clicked. If no mode item exists, one
                // is added.
                EventBusHelper.post(new ModeSwitchEvent(true));
                if (panelItems == null) {
                    return;
                }
                for (LiveBottomIconItem tIconItem : panelItems) {
                    if (tIconItem.getType() == TYPE_AUDIO_MODE ||
                            tIconItem.getType() == TYPE_VIDEO_MODE ||
                            tIconItem.getType() == TYPE_AUDIO_MODE_ALT) {
                        tIconItem.setType(TYPE_VIDEO_MODE);
                        tIconItem.setTextRes(R.string.video_mode);
                        tIconItem.setIconRes(R.mipmap.live_drawer_icon_live);
                        moreAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                addItem(new LiveBottomIconItem(TYPE_VIDEO_MODE, R.string.video_mode, R.mipmap.live_drawer_icon_live));
                break;
            case TYPE_VIDEO_MODE:
                // The reverse of the audio branch: posts a switch to video and turns the mode item
                // into the audio-mode item, adding one if none exists.
                EventBusHelper.post(new ModeSwitchEvent(false));
                if (panelItems == null) {
                    return;
                }
                for (LiveBottomIconItem tIconItem : panelItems) {
                    if (tIconItem.getType() == TYPE_AUDIO_MODE ||
                            tIconItem.getType() == TYPE_VIDEO_MODE ||
                            tIconItem.getType() == TYPE_AUDIO_MODE_ALT) {
                        tIconItem.setType(TYPE_AUDIO_MODE);
                        tIconItem.setTextRes(R.string.audio_mode);
                        tIconItem.setIconRes(R.mipmap.live_drawer_icon_microphone_s);
                        moreAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                addItem(new LiveBottomIconItem(TYPE_AUDIO_MODE, R.string.audio_mode, R.mipmap.live_drawer_icon_microphone_s));
                break;
            case TYPE_GIFT_SETTINGS:
                ActivityNavigator.start(getManager().getActivity(), GiftSettingsActivity.class);
                break;
            case TYPE_TRANSLATE:
                // Clearing the dot records a tip for today, so shouldShowVoiceTip stays false for
                // the rest of the day and stops after 30 tips in total.
                if (bottomIconItem.isShowRedDot()) {
                    bottomIconItem.setShowRedDot(false);
                    recordVoiceTip();
                    moreAdapter.notifyDataSetChanged();
                }
                break;
            case TYPE_GAME:
                // Clearing the game dot updates the controller at once.
                if (bottomIconItem.isShowRedDot()) {
                    bottomIconItem.setShowRedDot(false);
                    moreAdapter.notifyDataSetChanged();
                    updateRedDot();
                }
                break;
            case TYPE_LUCKY_GIFT:
                if (LoginDialogManager.isInteractionBlocked(getManager().getActivity())) {
                    return;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putParcelable("webView", new WebViewModel(APIConfigs.luckyGiftIntroUrl()));
                AppNavigator.startActivityWithBundle(getManager().activity, ComWebViewActivity.class, bundle1);
                break;
            case TYPE_MINIMIZE:
                // The panel is already sliding out from the top of this method; the second hide
                // restarts that slide before the message is posted.
                hidePanel();
                postEmptyMessage(4121);
                break;
            case TYPE_INTERACTIVE:
                if (LoginDialogManager.isInteractionBlocked(getManager().getActivity())) {
                    return;
                }
                EventBusHelper.post(new ShowGiftPanelEvent());
                break;
            case TYPE_POKE_BALLOON:
                postEmptyMessage(4148);
                break;
            case TYPE_MANOR:
                // The manor message needs room data and carries the farm url for the current host.
                if (roomData != null) {
                    postMessage(4075, UserPrefs.getFarmUrl(getHostUid(), true));
                }
                break;
            case TYPE_SCROLL_LOCK:
                // Toggles the lock. If room scrolling is allowed now, the item becomes "unlock"
                // with a lock icon and scrolling is turned off, or the other way round. The new
                // state is kept both in the shared flag and in the user preferences, with the same
                // labels initItems uses.
                boolean isCanScrollRoom = true;
                //处理滑动锁
                int textStringRes;
                int IconSRCRes;
                int toastStringRes;
                LiveBottomIconItem findItem = findItem(TYPE_SCROLL_LOCK);
                if (findItem != null) {
                    if (LiveUtils.isAutoCheckEnabled) {
                        textStringRes = R.string.live_scroll_unlock;
                        IconSRCRes = R.mipmap.live_more_icon_lock;
                        toastStringRes = R.string.live_scroll_lock_hint;
                        isCanScrollRoom = false;
                    } else {
                        textStringRes = R.string.live_scroll_lock;
                        IconSRCRes = R.mipmap.live_more_icon_unlock;
                        toastStringRes = R.string.live_scroll_unlock_hint;
                        isCanScrollRoom = true;
                    }
                    findItem.setTextRes(textStringRes);
                    findItem.setIconRes(IconSRCRes);
                    moreAdapter.notifyDataSetChanged();
                    getManager().showToast(toastStringRes);
                    LiveUtils.isAutoCheckEnabled = isCanScrollRoom;
                    UserPrefs.setCanScrollRoom(isCanScrollRoom);
                    Logger.d(logTag, "TYPE_LOCK onItemClick isCanScrollRoom-->" + isCanScrollRoom);
                }
                break;
            default:
                break;
        }

        updateRedDot();
    }

    /**
     * Does nothing unless the view is active. It inflates on first use, parks the panel
     * off-screen, makes both views visible, then slides the panel to the open offset.
     */
    public void showPanel() {
        if (!isViewActive) {
            return;
        }
        inflateMoreView();

        resetPanelPosition();
        moreContainer.setVisibility(View.VISIBLE);
        slidePanel.setVisibility(View.VISIBLE);
        animateBack();
    }

    /**
     * Shows the translate dialog at most once a day, and never when the languages match, the user
     * opted out, room info, the translate item or the outer listener is missing, or the account is
     * within its first day.
     */
    public void showTranslateHint() {

        if (DeviceUtils.isEmpty(languageCode) && DeviceUtils.isEmpty(AppState.language)) {
            return;
        }

        if (AppState.language.equals(languageCode)) {
            return;
        }

        //用户勾选过“不再提示”、没有房间信息、没有翻译条目或点击监听时不弹窗
        if (!preferences.getBoolean(TRANSLATE_POP_HINT_TIP_KEY, true)
                || roomInfoModel == null
                || translateItem == null
                || itemClickListener == null) {

            return;
        }

        if (UserPrefs.isRegisteredWithinDay()) {
            return;
        }

        //每天最多提示一次
        if (preferences.getString(TRANSLATE_POP_HINT_DATES_KEY, "").equals(getDateHelper().getToday())) {
            return;
        }

        new AlertDialogBuilder(getManager().getActivity())
                .showCheckDialog(R.string.hint, R.string.translate_open_hint, R.string.known_not_show_again, R.string.translate_open_hint_no,
                        R.string.ok, false, null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // OK opens translation by passing translateItem to the outer
                                // listener, just as a click on that grid item would.
                                itemClickListener.onItemClick(translateItem);
                            }
                        }, new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // The stored value is the inverse of the box, so checking "don't
                                // show again" saves false and blocks later dialogs.
                                preferences.putBoolean(TRANSLATE_POP_HINT_TIP_KEY, !isChecked);
                            }
                        });

        // The day is recorded when the dialog is shown, whatever the user then chooses.
        preferences.putString(TRANSLATE_POP_HINT_DATES_KEY, getDateHelper().getToday());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the panel width and rest x for the new screen size.
        updateWidth();
    }

    /**
     * 重置戳气球条目
     */
    public void refreshPokeItem() {
        // Removes the poke-balloon item and adds it back only if the room config still enables it.
        removeItemType(TYPE_POKE_BALLOON);
        if (roomConfig.pokeBalloonEnabled)
            addItem(new LiveBottomIconItem(TYPE_POKE_BALLOON, R.string.live_poke_balloon, R.mipmap.live_pop_icon_balloon));
    }

    @Override
    public void initViews(View view) {
        // Must run before showPanel: inflateMoreView adds to rootLayout, and initItems uses
        // translateItem and typeOrder through the sort.
        rootLayout = (ViewGroup) view.findViewById(R.id.rlLive);
        translateItem = new LiveBottomIconItem(TYPE_TRANSLATE, R.string.live_more_translate, R.mipmap.live_drawer_icon_translation);
        initTypeOrder();
    }

    @Override
    public void onHidden() {
        // Hides the container at once, with no animation and no position reset; showPanel resets
        // the position before the next show.
        super.onHidden();
        if (moreContainer != null) {
            moreContainer.setVisibility(View.GONE);
        }
    }

    /**
     * No duplicate check here; callers remove the same type first where needed. Before inflate
     * only the re-sort and notify run.
     */
    private void addItem(LiveBottomIconItem item) {
        if (panelItems != null) {
            panelItems.add(item);
        }
        refreshItems();
    }

    /**
     * Builds the base items, adds early items held in fields and the conditional ones, sorts, and
     * then adds minimize through addItem, which sorts again. The adapter is attached only after
     * that. The calls at the end run after it because loadGameList, updateModeItem and
     * addTurntableItem need moreAdapter.
     */
    private void initItems() {
        panelItems = new ArrayList<>();
        panelItems.add(new LiveBottomIconItem(TYPE_PRIVATE_MESSAGE, R.string.privatemessage, R.mipmap.live_icon_im));
        // The translate dot follows the daily tip limit in shouldShowVoiceTip.
        translateItem.setShowRedDot(shouldShowVoiceTip());
        panelItems.add(translateItem);
        panelItems.add(new LiveBottomIconItem(TYPE_GUARD, R.string.live_more_guard, R.mipmap.live_drawer_icon_guard));
        panelItems.add(new LiveBottomIconItem(TYPE_VIP, R.string.live_more_vip, R.mipmap.live_drawer_icon_vip));
        panelItems.add(new LiveBottomIconItem(TYPE_CAR, R.string.live_more_car, R.mipmap.live_drawer_icon_car));
        if (packetItem != null) {
            panelItems.add(packetItem);
        }
        if (broadcastItem != null) {
            panelItems.add(broadcastItem);
        }
        if (hostMallItem != null) {
            panelItems.add(hostMallItem);
        }
        if (luckyGiftItem != null) {
            panelItems.add(luckyGiftItem);
        }
        panelItems.add(new LiveBottomIconItem(TYPE_GIFT_SETTINGS, R.string.gift_settings, R.mipmap.live_icon_gift_set));

        // Record is offered only on Android 5.0 (Lollipop) and later, and never in PK or voice
        // rooms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!isPkMode() && !isVoiceRoom()) {
                panelItems.add(new LiveBottomIconItem(TYPE_RECORD, R.string.live_more_record, R.mipmap.live_more_icon_record));
            }
        }

        //显示戳气球
        if (roomConfig.pokeBalloonEnabled) {
            panelItems.add(new LiveBottomIconItem(TYPE_POKE_BALLOON, R.string.live_poke_balloon, R.mipmap.live_pop_icon_balloon));
        }

        //滑动锁
        if (LiveUtils.isAutoCheckEnabled) {
            panelItems.add(new LiveBottomIconItem(TYPE_SCROLL_LOCK, R.string.live_scroll_lock, R.mipmap.live_more_icon_unlock));
        } else {
            panelItems.add(new LiveBottomIconItem(TYPE_SCROLL_LOCK, R.string.live_scroll_unlock, R.mipmap.live_more_icon_lock));
        }
        Logger.d(logTag, "addItem TYPE_LOCK isCanScrollRoom-->" + LiveUtils.isAutoCheckEnabled);
        // This runs before moreAdapter exists, so the addItem inside only sorts.
        addManorItem();

        //调整排序
        assignSortIndex(panelItems);
        Collections.sort(panelItems, new LiveBottomIconItem.SortComparator());
        addMinimizeItem();


        moreAdapter = new MoreItemAdapter(panelItems, getManager(), this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(
                getManager().getActivity(),
                3
        );
        moreRecycler.setLayoutManager(gridLayoutManager);
        moreRecycler.setAdapter(moreAdapter);

        loadGameList();
        scheduleGameHint();
        updateRedDot();
        updateModeItem();
        addTurntableItem();
        addCompetitionItems();
    }

    /**
     * Only multi-live rooms are touched. All three items are removed first, then added again only
     * while competition is open; share needs the chat room, and emoji also needs a non-guest
     * account.
     */
    private void addCompetitionItems() {

        if (!isMultiLive()) {
            return;
        }

        removeItemType(TYPE_COMPETITION);
        removeItemType(TYPE_SHARE);
        removeItemType(TYPE_EMOJI);
        if (competitionState == null) {
            return;
        }
        if (competitionState.isOpen()) {
            addItem(new LiveBottomIconItem(TYPE_COMPETITION, R.string.competition_live_list, R.mipmap.live_icon_more_crowdfunding, true));
            if (isInChatRoom()) {
                addItem(new LiveBottomIconItem(TYPE_SHARE, R.string.live_chat_more_share, R.mipmap.live_more_icon_share));
            }
            if (isInChatRoom() && !AccountModeChecker.isGuestMode()) {
                addItem(new LiveBottomIconItem(TYPE_EMOJI, R.string.emoji, R.mipmap.live_more_icon_emoj));
            }
        }
    }

    private void addBroadcastItem() {
        // When gift info holds a gift id of 0 or less, the broadcast item is left as it is.
        // Private live rooms lose the item. Otherwise it is created and, if the panel exists,
        // swapped in, or else kept for initItems.
        if (!(giftInfo != null && giftInfo.getGift() != null && giftInfo.getGift().getGiftId() <= 0)) {

            //私密直播不显示大喇叭
            if (roomInfoModel == null || !roomInfoModel.isPrivateLiveFlag()) {

                broadcastItem = new LiveBottomIconItem(TYPE_BROADCAST, R.string.loud_speak_name, R.mipmap.live_drawer_icon_broadcast);

                if (moreView == null) {
                    return;
                }

                removeItemType(TYPE_BROADCAST);
                addItem(broadcastItem);
            } else {
                broadcastItem = null;
                removeItemType(TYPE_BROADCAST);
            }
        }
    }

    /**
     * The same test initTypeOrder uses to rank MANOR: the room must not be restricted and the
     * side-show preference must be on.
     */
    private void addManorItem() {
        if (!isRestrictedRoom()) {
            if (UserPrefs.isManorRoomSideShow()) {
                addItem(new LiveBottomIconItem(TYPE_MANOR, R.string.manor, R.mipmap.live_icon_game_manor_small));
            }
        }
    }

    /**
     * Minimize is added only for viewers in rooms that are not restricted.
     */
    private void addMinimizeItem() {
        if (!isAnchor && !isRestrictedRoom()) {
            addItem(new LiveBottomIconItem(TYPE_MINIMIZE, R.string.minimize, R.mipmap.live_pop_icon_minimize));
        }
    }

    /**
     * Rebuilds the manor item for the current room and preference.
     */
    private void resetManorItem() {
        removeItemType(TYPE_MANOR);
        addManorItem();
    }

    /**
     * Rebuilds the minimize item for the current anchor and room state.
     */
    private void resetMinimizeItem() {
        removeItemType(TYPE_MINIMIZE);
        addMinimizeItem();
    }


    /**
     * Removes all three mode variants, then multi-live rooms get none and other rooms get exactly
     * one. It is video-mode when the live list model is not a voice room, its multiple type is not
     * 1 and it is in audio mode, otherwise audio-mode. An active modeState or any extraState
     * overrides both with the alternate audio item.
     */
    private void updateModeItem() {
        if (moreAdapter != null && panelItems != null) {
            Iterator<LiveBottomIconItem> sliterator = panelItems.iterator();
            while (sliterator.hasNext()) {
                LiveBottomIconItem iItem = sliterator.next();
                if (iItem.getType() == TYPE_AUDIO_MODE ||
                        iItem.getType() == TYPE_VIDEO_MODE ||
                        iItem.getType() == TYPE_AUDIO_MODE_ALT) {
                    sliterator.remove();
                }
            }

            if (!isMultiLive()) {
                int modeType = TYPE_AUDIO_MODE;
                if (liveListModel != null && !liveListModel.isVoiceFlag() && liveListModel.getMultipleType() != 1 && liveListModel.isAudioMode()) {
                    modeType = TYPE_VIDEO_MODE;
                }

                LiveBottomIconItem switchItem = null;
                if (modeState != null && modeState.isActive() ||
                        extraState != null) {
                    modeType = TYPE_AUDIO_MODE_ALT;
                }

                switch (modeType) {
                    case TYPE_VIDEO_MODE:
                        switchItem = new LiveBottomIconItem(TYPE_VIDEO_MODE, R.string.video_mode, R.mipmap.live_drawer_icon_live);
                        break;
                    case TYPE_AUDIO_MODE:
                        switchItem = new LiveBottomIconItem(TYPE_AUDIO_MODE, R.string.audio_mode, R.mipmap.live_drawer_icon_microphone_s);
                        break;
                    case TYPE_AUDIO_MODE_ALT:
                        switchItem = new LiveBottomIconItem(TYPE_AUDIO_MODE_ALT, R.string.audio_mode, R.mipmap.live_drawer_icon_microphone);
                        break;
                }
                panelItems.add(switchItem);
            }
            refreshItems();
        }
    }

    /**
     * 记录语音提示次数
     */
    private void recordVoiceTip() {
        // Stores today and adds one to the total, which shouldShowVoiceTip caps at 30.
        preferences.putString(voiceHintTipDateKey, getDateHelper().getToday());
        preferences.putInt(voiceHintTipTimesKey, preferences.getInt(voiceHintTipTimesKey, 0) + 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHasLuckyGiftEvent(LuckyGiftEvent giftEvent) {
        // Removes the old lucky-gift item and adds a new one only when the event reports a lucky
        // gift; the field keeps the item for initItems if the panel is not yet built.
        removeItemType(TYPE_LUCKY_GIFT);
        if (giftEvent.hasLuckyGift) {
            luckyGiftItem = new LiveBottomIconItem(TYPE_LUCKY_GIFT, R.string.lucky_gift, R.mipmap.ic_live_drawer_lucky, true);
            addItem(luckyGiftItem);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Records the start x for moveByTouch; returning true lets the detector go on to report
        // scrolls and flings.
        touchDownX = e.getX();
        Logger.d(logTag, "ondown e " + e.getX());
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A tap with no drag anywhere the container receives it closes the panel.
        Logger.d(logTag, "onSingleTapUp " + e.getX());
        hidePanel();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Logger.d(logTag, " distanceX " + distanceX + " distanceY " + distanceY);
        // Marks the gesture as a drag so ACTION_UP runs the snap decision, and moves the panel to
        // follow the finger.
        scrolled = true;
        moveByTouch(e2);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Logger.d(logTag, " onFling velocityX " + velocityX);
        // Only a positive x velocity above 2000 pixels per second counts: it closes the panel and
        // blocks the snap decision on release.
        if (velocityX > 2000) {
            flungClosed = true;
            hidePanel();
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CompetitionEvent event) {
        // Stores the state, then rebuilds the turntable and competition items and the red dot.
        competitionState = event;
        onMultiStateChange();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onEvent(VoiceLiveChangeEvent event) {
        // When the event's source is a voice room, every mode item is removed and none is added
        // back.
        if (event.source.isVoiceRoom() && moreAdapter != null && panelItems != null) {
            Iterator<LiveBottomIconItem> sliterator = panelItems.iterator();
            while (sliterator.hasNext()) {
                LiveBottomIconItem iItem = sliterator.next();
                if (iItem.getType() == TYPE_AUDIO_MODE ||
                        iItem.getType() == TYPE_VIDEO_MODE ||
                        iItem.getType() == TYPE_AUDIO_MODE_ALT) {
                    sliterator.remove();
                }
            }
            refreshItems();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ModeStateEvent event) {
        // Stores the state; updateModeItem shows the alternate audio item while it is active.
        modeState = event;
        updateModeItem();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExtraStateEvent event) {
        // Any extra state forces the alternate audio item until a clear event arrives.
        extraState = event;
        updateModeItem();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExtraStateClearEvent event) {
        // Clears the extra state so updateModeItem can fall back to the normal audio or video
        // item.
        extraState = null;
        updateModeItem();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadEvent event) {
        // Passes the progress to updateDownloadProgress, which updates the game cell with the
        // matching key.
        updateDownloadProgress(event.getDownloadProgress());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HostMallEvent event) {
        // Only the first event for the current host creates the item, and later ones are ignored
        // until onReset clears it. It is created even before inflate so that initItems can add it.
        if (hostMallItem != null || getHostUid() != event.hostUid) {
            return;
        }
        hostMallItem = new LiveBottomIconItem(TYPE_HOST_MALL, R.string.host_mall, R.mipmap.live_drawer_icon_shop);
        hostMallItem.setExtra(event.mallInfo);

        if (moreView == null) {
            return;
        }
        addItem(hostMallItem);
    }
}
