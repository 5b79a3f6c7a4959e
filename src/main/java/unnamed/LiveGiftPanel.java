/*
 * Drives the live-room gift panel: it inflates the panel lazily from a ViewStub, hands the gift
 * grid, tabs, pack list and balance to a LiveGiftPublicHolder built in the constructor, and keeps
 * its own selection state, meaning the selected gift or pack item, the target uid and name, and
 * copies of the seat authors for multi-seat rooms. Each opening path (showPopNormal,
 * showPopWithOther, showPopWithMulti) calls prepareViews before showPanel, so the bound views
 * exist before they are touched. A send goes through sendSelectedGift to the holder, and after the
 * server answers, sendGiftMsg builds local ConnectorUser messages on a worker thread and posts
 * them to the manager wrapped in ChatMessage objects. A level bar shows profile progress, animates
 * level-ups and previews the experience a selected gift would add, while the self-reposting
 * countdownRunnable drives the lianfaCountText continuous-send counter.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.garuda.chatroom.proto.ConnectorUser;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.live.adapter.LiveGiftAuthorAdapter;
import com.ixdevex.uplive.live.dc.holder.LiveGiftPublicHolder;
import com.ixdevex.uplive.live.model.LiveMultiModel;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.db.LiveNumberModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.json.LevelUpModel;
import com.ixdevex.uplive.profile.ui.GradeActivity;
import com.ixdevex.uplive.profile.ui.VipGradeActivity;
import com.ixdevex.uplive.proto.MallGiftSend;
import com.ixdevex.uplive.proto.MallMultiGiftSend;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.widget.CircleProgressView;
import com.ixdevex.uplive.widget.VipGradeView;
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager;
import com.ixdevex.uplive.widget.bubbleview.BubblePopupWindow;
import com.ixdevex.uplive.widget.bubbleview.BubbleStyle;
import com.cia.lv.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.google.protobuf.Message;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The panel is its own listener for view clicks, for the holder's gift events, for PK info, and
 * for the level bar animators: onAnimationUpdate writes levelProgress, and onAnimationEnd
 * refreshes the experience preview once a level animation finishes.
 */
public class LiveGiftPanel extends BaseDanmakuFragment implements
        View.OnClickListener,
        OnGiftEventListener,
        LiveGiftPublicHolder.PkInfo,
        ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    private SimpleDraweeView animationPreview;
    private GiftSender giftAnimationView;
    private ViewStub giftStub;//礼物内容部分
    private View giftContentLayout;
    private TextView lianfaCountText;
    /**
     * Guards inflateGiftViews, because a ViewStub can be inflated only once; every view bound in
     * bindViews is null until this becomes true.
     */
    private boolean giftViewInflated;
    private VipGradeView vipGradeView;
    private FrameLayout vipContainer;
    public RecyclerView userRecyclerView;
    private TabLayout tabLayout;
    public WrapContentLinearLayoutManager userLayoutManager;
    private View rootView;
    public LiveGiftAuthorAdapter authorAdapter;
    private View charmIcon;
    private View giftGuideClickView;
    private RelativeLayout giftLayout;
    private Button sendButton;
    private View giftGuideSendView;
    private TextView sendOtherText;//帮他人送礼提示
    private View chargeLinkLayout;
    private LevelUpModel levelUpModel;
    private TextView chargeText;
    private TextView allAuthorButton;
    private View giftBarAll;
    private View multiBar;
    /**
     * Created on first use in onFuncResult and reused for later pack-use results.
     */
    public GiftResultPopup resultPopup;
    private SimpleDraweeView multiAvatar;
    /**
     * Last number choice from onNumberSelected; updateGiftExperienceView multiplies the gift
     * experience by its amount and uses 1 while this is null.
     */
    private LiveNumberModel currentNumber;
    private TextView multiUserName;
    private TextView multiCoinText;
    /**
     * Together with selectedItem, compared by reference in onGiftItemClick to tell a second tap on
     * the same slot from a first tap.
     */
    private GiftModel selectedGiftModel;
    private VipGradeView multiVipGradeView;
    /**
     * Set only by onPackListItemClick for PackProItem entries; while it is non-null, canSendAll is
     * false and multi-seat sending is refused.
     */
    private PackProItem selectedPackModel;
    private VipGradeView allVipGradeView;
    private GiftSlot selectedItem;
    private View attentionIcon;
    private View levelLayout;
    private ChargeConfirmDialog confirmDialog;
    private TextView levelDescText;
    private View levelLayoutWrapper;
    private SimpleDraweeView levelUpAnim;
    private TextView levelText;
    private ProgressBar levelProgress;
    private TextView levelUpDescText;
    private BubblePopupWindow bubblePopup;
    private GiftPanelListener panelListener;
    private CircleProgressView circleProgress;
    private View sendNumsLayout;
    private LinearLayout moneyLayout;
    private View levelExampleView;
    private View levelParent;
    /**
     * Zero means that no separate receiver is chosen, and getRid then falls back to the anchor
     * uid.
     */
    private long targetUid;
    private String targetName;
    private ViewGroup giftBar;
    private View previewLayer;

    private final int modeNone = 0;
    private final int modePack = 1;
    private final int modeAuthor = 2;
    /**
     * Delay in milliseconds between countdown ticks; with countdown at 30 the counter needs about
     * 31 ticks, roughly 3.1 seconds, to hide itself.
     */
    private int countdownIntervalMs = 100;
    /**
     * Hint keys carry the user id, so each account keeps its own one-time flags in the "liveHint"
     * preferences.
     */
    private String chargeHintKey = "charge_hint" + UserPrefs.getUserId();
    public String numClickHintKey = "numclick_hint" + UserPrefs.getUserId();
    private String decorClickHintKey = "decorclick_hint" + UserPrefs.getUserId();
    private Random random = new Random();
    /**
     * Remaining ticks of the continuous-send counter; reset to 30 by showLianfaIfNeeded,
     * stopLianfa and restartLianfa.
     */
    private int countdown = 30;//礼物倒计时
    /**
     * Cleared for 100 ms by restartLianfa so that tickCountdown skips the tick that follows a
     * manual tap.
     */
    private boolean countdownEnabled = true;
    /**
     * Records the last opening mode: 0 for showPopNormal, 1 for showPopWithOther and 2 for
     * showPopWithMulti; later opens and onAuthorInfoUpdate read it to decide on resets.
     */
    private int showType = 0;
    private String logTag = "LiveGiftHolder";
    /**
     * Gates both the holder's charge-link visibility callback and the recharge tab badge; a
     * RECHARGE_SUCCESS web action sets it to false.
     */
    private boolean rechargeBadgeVisible = false;
    // Ticks the continuous-send countdown once per interval
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            tickCountdown();
            // The runnable reposts itself after each tick, so once bindViews posts it the loop
            // runs until onRelease removes the callback.
            getManager().postDelayed(this, countdownIntervalMs);
        }
    };
    private String pokemonClickKey = "pokemon_click";
    /**
     * Loaded in the constructor from hintPrefs; while true, onPokemonClick asks for confirmation
     * before sending.
     */
    private boolean pokemonClickHint = true;
    /**
     * Bound to lianfaCountText in bindViews with a 200 ms throttle, so each tap on the counter
     * restarts the countdown and sends the selection again through onMoreClick.
     */
    public ThrottleClickListener throttledClickListener = new ThrottleClickListener() {
        @Override
        public void onClicked(View v) {
            super.onClicked(v);
            onMoreClick();
        }
    };
    /**
     * Read from hintPrefs in initViews and cleared, both in memory and in preferences, the first
     * time showPanel schedules the charge bubble.
     */
    private boolean chargeHintPending = true;
    /**
     * Passed to the holder as its guardian level, both in the constructor and in setHolderMode; it
     * starts at -1.
     */
    private int holderMode = -1;
    /**
     * Set once onPackListLoaded runs; from then on showPanel stops inserting its placeholder
     * first-recharge slot.
     */
    private boolean packListRequested = false;
    private boolean multiMode = false;
    /**
     * Holds copies of the seat models shown by authorAdapter, while selectedAuthors holds separate
     * copies, so the two lists are always matched by uid and never by identity.
     */
    public List<LiveMultiModel> authorList = new ArrayList<>();
    public List<LiveMultiModel> selectedAuthors = new ArrayList<>();
    /**
     * Read after layout in initViews and cleared after the first multi-seat pack send asks for
     * confirmation.
     */
    private boolean multiAllHintPending = true;
    /**
     * Set by onRoomReset and consumed by the next onRoomInfoChanged, which then selects the first
     * gift page.
     */
    private boolean pendingRefresh = false;
    private long animDuration = 300L;
    /**
     * Receiver of the previous send session, copied from targetUid in resetSendToOtherData and
     * used by the opening methods to decide whether the old selection is kept.
     */
    private long lastSendUid = 0L;
    private GiftModel lastSentGift = null;
    /**
     * Kept true while a recharge confirmation is owed, so that onPortrait can show the dialog
     * after a landscape detour.
     */
    private boolean confirmDialogPending = false;
    private boolean showingPack = false;
    /**
     * Taken from the gift list data; when true, a second tap on an already selected gift or prop
     * sends it.
     */
    private boolean sendOnSecondTap = false;
    private boolean giftBadgeVisible = false;
    /**
     * Id fingerprint computed in checkGiftBadge, stored to preferences by clearGiftBadge once the
     * gift tab has been seen.
     */
    private String badgeGiftIds = "";
    private TabStyler tabStyler = new TabStyler(this);
    private final LiveRoomBase liveContext;
    private LiveGiftPublicHolder giftHolder;
    private SharedPreferences hintPrefs;

    /**
     * Builds the holder and wires this panel in as its multi-mic presenter, PK info source and buy
     * listener, then seeds it with the room's gift list and id cache; hintPrefs is opened last and
     * must exist before initViews reads it.
     */
    public LiveGiftPanel(BaseCardView baseCardView, @NonNull LiveRoomBase liveContext) {
        super(baseCardView);
        this.liveContext = liveContext;
        this.giftHolder = new LiveGiftPublicHolder(baseCardView, 0);
        giftHolder.setMultiMicPresenter(this);
        giftHolder.setPkInfo(this);
        giftHolder.setGuardianLevel(holderMode);
        giftHolder.setBuyListener(this);
        giftHolder.setGiftList(liveContext.getAllGiftList());
        giftHolder.mergeGiftById(liveContext.getGiftCache());

        // While rechargeBadgeVisible is false the holder's visibility changes are ignored, so the
        // charge link is left as it is.
        giftHolder.setSendCallback(new VisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean show) {
                if (!rechargeBadgeVisible) {
                    return;
                }
                if (chargeLinkLayout != null) {
                    chargeLinkLayout.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            }
        });
        hintPrefs = baseCardView.getContext().getSharedPreferences("liveHint", Context.MODE_PRIVATE);
        this.pokemonClickHint = hintPrefs.getBoolean(pokemonClickKey, true);
    }

    /**
     * Called only after prepareViews, because it touches sendButton, giftLayout and levelLayout
     * directly; it closes seat panels, refreshes the balance, shows the layouts and then slides
     * the content in.
     */
    private void showPanel() {
        if (selectedPackModel == null) {
            sendButton.setText(R.string.live_gift_send);
        }
        liveContext.closeSeatPanels();
        refreshBalance();
        giftLayout.setVisibility(View.VISIBLE);
        levelLayout.setVisibility(View.VISIBLE);
        EventSender.post(new GiftPanelShowEvent(true));
        // The charge bubble is shown at most once: the flag is cleared and saved right away, even
        // if the delayed runnable later finds the panel inactive or hidden and shows nothing.
        if (!isShowOrWatch && chargeHintPending && !giftHolder.isFirstCharged()) {
            // A 50 ms delay lets the panel lay out before the bubble is anchored to moneyLayout.
            getManager().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isActive && isGiftLayoutVisible()) {
                        bubblePopup = BubbleHints.show(moneyLayout, R.string.live_gift_charge_hint,
                                BubbleStyle.ArrowDirection.Down);
                    }
                }
            }, 50L);
            chargeHintPending = false;
            hintPrefs.edit().putBoolean(chargeHintKey, false).apply();
        }
        // With no gifts loaded, message 2005 goes to the manager, and the log line records it as a
        // gift list request.
        if (ListUtils2.isEmpty(liveContext.getAllGiftList())) {
            getManager().sendEmptyMessage(2005);
            Logger.debug("gift_list", " requestGiftList frome gift holder");
        }
        giftHolder.refreshGiftViews();
        // Until a real pack list has arrived, a lone first-recharge placeholder stands in as the
        // pack content.
        if (UserPrefs.isFirstRechargeNew() && !packListRequested) {
            List<GiftSlot> list = new ArrayList<>();
            GiftSlot firstRechargeItem = new PackGiftItem();
            firstRechargeItem.setType(GiftSlot.Companion.firstRechargeType());
            list.add(firstRechargeItem);
            giftHolder.setPackGifts(list, true);
        }
        showLevelUpAnimIfCan();
        // The static needRefreshPack flag is consumed here, so only the first open after it is
        // raised sends message 2034.
        if (isShowPack() && LiveConfig.needRefreshPack) {
            getManager().sendEmptyMessage(2034);
            LiveConfig.needRefreshPack = false;
        }
        getGiftLayout().setVisibility(View.VISIBLE);
        // Clearing the listener drops the one hidePanel set on the same view animator; without it
        // the old end callback would fire after this slide-in and hide the layout again.
        giftContentLayout.animate().translationY(0.0F).setDuration(animDuration).setListener(null).start();
    }

    /**
     * Redraws the seat list, and in multi-seat rooms updates the all-seats button, the send button
     * state and the experience preview; both branches set the same text and differ only in
     * background, white_40 when every seat is selected.
     */
    private void notifyMulti() {
        if (authorAdapter != null) {
            authorAdapter.notifyDataSetChanged();
        }
        if (isMultiLive()) {
            if (authorList.size() > 1) {
                allAuthorButton.setVisibility(View.VISIBLE);
                if (selectedAuthors.size() == authorList.size()) {
                    allAuthorButton.setText(R.string.gift_all_author);
                    allAuthorButton.setBackgroundResource(R.drawable.white_40_bg_round_corner_14dp);
                } else {
                    allAuthorButton.setText(R.string.gift_all_author);
                    allAuthorButton.setBackgroundResource(R.drawable.set_button_rounded_14);
                }
            } else {
                // With one seat or none the button stays INVISIBLE rather than GONE, so the bar
                // keeps its layout.
                allAuthorButton.setVisibility(View.INVISIBLE);
            }
            onGiftChecked(selectedGiftModel != null || selectedPackModel != null);
            updateGiftExperienceView();
            Logger.debug(logTag, "notifyMulti getSelectedAuthorCount = " + getSelectedAuthorCount() + " ,selectedModel = " + selectedGiftModel + " ,selectedPackProModel = " + selectedPackModel);
        }
    }

    private void prepareViews() {
        multiMode = false;
        inflateGiftViews();
    }

    /**
     * Plays the level animation once per LevelUpModel, and only when the level views exist and the
     * panel is visible; hasPlayAni is set afterwards, so a call made while the panel is hidden
     * leaves the animation for the next showPanel.
     */
    private void showLevelUpAnimIfCan() {
        try {
            if (levelProgress == null) {
                return;
            }
            Logger.debug(logTag, "showLevelUpAniIfCan current  getProgress" + levelProgress.getProgress());
            if (levelUpModel == null || levelUpModel.getHasPlayAni()) {
                return;
            }
            if (giftLayout.getVisibility() != View.VISIBLE) {
                return;
            }
            levelExampleView.setVisibility(View.GONE);
            // An empty level text counts as level 0, which then differs from any positive grade
            // and takes the level-up path.
            boolean empty = TextUtils.isEmpty(levelText.getText().toString());
            if ((empty ? 0 : Integer.parseInt(levelText.getText().toString())) == levelUpModel.getGrade()) {
                // Same level: animate straight to the new progress
                ValueAnimator animator = ValueAnimator.ofInt(levelProgress.getProgress(), levelUpModel.getCurrentProgress());
                animator.setInterpolator(new LinearInterpolator());
                // The ternary yields 1000 when the new progress is below the current one and 0
                // otherwise, so the duration is 1000 ms or 500 ms; from 60 to 40, for example, the
                // difference is negative and the animation takes 1000 ms.
                animator.setDuration(Math.max(500,
                        (levelUpModel.getCurrentProgress() - levelProgress.getProgress()) * 3000 / 100 < 0 ? 1000 : 0));
                animator.addUpdateListener(this);
                animator.addListener(this);
                animator.start();
            } else {
                // Level up: fill the bar, then restart from zero to the new progress
                AnimatorSet set = new AnimatorSet();
                // The first phase fills the bar to 100 at 30 ms per point; from progress 40 that
                // is 60 points, or 1800 ms.
                ValueAnimator animator = ValueAnimator.ofInt(levelProgress.getProgress(), 100);
                animator.setInterpolator(new LinearInterpolator());
                animator.setDuration((100 - levelProgress.getProgress()) * 3000 / 100);
                animator.addUpdateListener(this);
                ValueAnimator nextAnimator = ValueAnimator.ofInt(0, levelUpModel.getCurrentProgress());
                nextAnimator.setInterpolator(new LinearInterpolator());
                // The second phase runs from 0 to the new progress, also at 30 ms per point, so a
                // new progress of 25 takes 750 ms; a negative result falls back to 1000 ms.
                int nextDuration = levelUpModel.getCurrentProgress() * 3000 / 100;
                nextAnimator.setDuration(nextDuration < 0 ? 1000L : nextDuration);
                nextAnimator.addUpdateListener(this);
                set.playSequentially(animator, nextAnimator);
                // The listener sits on the set rather than on each animator, so onAnimationEnd
                // refreshes the experience preview once, after both phases.
                set.addListener(this);
                set.start();
                // Any earlier level-text animation is cancelled and its offset cleared, so the
                // slide always starts from the resting position.
                levelText.animate().cancel();
                levelText.setTranslationY(0.0F);
                levelUpAnim.setVisibility(View.VISIBLE);
                // The old number slides up 50 px over 1 s, then the new grade is set, the text is
                // moved to y 50 and it slides back to translation 0, after which the upgrade image
                // is hidden again.
                levelText.animate().translationY(-50.0F).setDuration(1000L).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        levelText.setText(String.valueOf(levelUpModel.getGrade()));
                        levelText.setY(50.0F);
                        levelText.animate().translationY(0.0F).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationCancel(Animator animator) {
                                levelUpAnim.setVisibility(View.INVISIBLE);
                                // The listener is cleared so that later animations on levelText do
                                // not hide levelUpAnim.
                                levelText.animate().setListener(null);
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                levelUpAnim.setVisibility(View.INVISIBLE);
                                levelText.animate().setListener(null);
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }

                            @Override
                            public void onAnimationStart(Animator animator) {
                            }
                        }).setDuration(1000L).start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }
                });
            }
            levelUpModel.setHasPlayAni(true);
            Logger.debug(logTag, "showLevelUpAniIfCan levelUpModel " + levelUpModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the all-seats selection; when every seat is already selected, all are cleared except
     * the anchor's seat, which is kept for non-show/watch users or while the bag tab is open.
     */
    private void onMultiAllClicked() {
        Logger.debug(logTag, "onMultiAllClicked selectedModel = " + selectedGiftModel + " ,isPackGiftSelected = " + giftHolder.hasSelectedPackIndex() + " ,selectedPackProModel= " + selectedPackModel);
        if (selectedAuthors.size() == authorList.size()) {
            selectedAuthors.clear();
            for (LiveMultiModel model : authorList) {
                if (model.uid == getAnchorUid() && (!isShowOrWatch || giftHolder.isBagOpened())) {
                    model.setSelected(true);
                    LiveMultiModel copy = copyAuthorModel(model);
                    copy.setSelected(true);
                    selectedAuthors.add(copy);
                    continue;
                }
                model.setSelected(false);
            }
        } else {
            // With a single seat, selecting everything is allowed without the pack or gift
            // restrictions checked below.
            if (authorList.size() > 1) {
                if (!canSendAll()) {
                    if (selectedPackModel != null) {
                        getManager().showToast(R.string.pack_multi_pro_hint);
                    } else {
                        getManager().showToast(R.string.gift_all_cant);
                    }
                    return;
                }
                GiftModel model = selectedGiftModel;
                // A gift that cannot go to everyone blocks the all-seats choice; canSendToAll
                // receives whether a pack slot is selected.
                if (model != null && !model.canSendToAll(giftHolder.hasSelectedPackIndex())) {
                    getManager().showToast(R.string.gift_all_only);
                    return;
                }
            }
            if (giftHolder.isBagOpened()) {
                ClientReporter.INSTANCE.reportEvent("action_chatroom_click_allmic_bag");
            } else {
                ClientReporter.INSTANCE.reportEvent("action_chatroom_click_allmic");
            }
            // Every seat gets a fresh selected copy, so a repeated press rebuilds selectedAuthors
            // without duplicates.
            selectedAuthors.clear();
            for (LiveMultiModel model : authorList) {
                model.setSelected(true);
                LiveMultiModel copy = copyAuthorModel(model);
                copy.setSelected(true);
                selectedAuthors.add(copy);
            }
        }
        notifyMulti();
    }

    /**
     * A null or empty list leaves both author lists untouched; otherwise it keeps seats with a
     * positive uid that are not in PREPARE state, drops the user's own seat unless
     * canSendGiftToSelf allows it, and carries each seat's selection over by uid.
     */
    private void updateAuthorList(List<LiveMultiModel> multiUserList) {
        Logger.debug(logTag, "updateAuthorList canSendGiftToMySelf = " + canSendGiftToSelf());
        if (ListUtils2.isNotEmpty(multiUserList)) {
            authorList.clear();
            for (LiveMultiModel multiModel : multiUserList) {
                if (multiModel.uid > 0L && multiModel.getState() != LiveMultiModel.State.PREPARE) {
                    Logger.debug(logTag, "updateAuthorList onMulti.uid=" + multiModel.uid + ",index=" + multiModel.index);
                    if (multiModel.uid == UserPrefs.getUserId() && !canSendGiftToSelf()) {
                        continue;
                    }
                    LiveMultiModel liveMultiModel = copyAuthorModel(multiModel);
                    liveMultiModel.setSelected(isAuthorSelected(multiModel.uid));
                    authorList.add(liveMultiModel);
                }
            }

            // Selections whose seat has left are gathered first and removed afterwards, which
            // avoids changing selectedAuthors while it is being iterated.
            List<LiveMultiModel> toRemove = new ArrayList<>();
            for (LiveMultiModel model : selectedAuthors) {
                boolean found = false;
                for (LiveMultiModel author : authorList) {
                    if (author.uid == model.uid) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    toRemove.add(model);
                }
            }
            if (toRemove.size() > 0) {
                selectedAuthors.removeAll(toRemove);
            }
            notifyMulti();
        }
    }

    /**
     * Only a PackProItem turns the button into "use"; any other pack slot shows "send", and with
     * no slot selected the text is left as it is.
     */
    private void updateBtnByPackModel() {
        GiftSlot selectedPack = giftHolder.getSelectedPackItem();
        Logger.debug(logTag, "updateBtnByPackModel selectedPack = " + selectedPack);
        if (selectedPack != null) {
            if (selectedPack instanceof PackProItem) {
                sendButton.setText(R.string.use);
            } else {
                sendButton.setText(R.string.live_gift_send);
            }
        }
    }

    /**
     * Restyles every tab: its custom view is inflated on first use, the underline and text colour
     * follow the selected position, and the name, type tag and badge come from the label at the
     * same index; the badge is hidden first and shown only for recharge or gifto labels whose flag
     * is set.
     */
    private void refreshGiftTabs() {
        if (tabLayout != null) {
            int tabCount = tabLayout.getTabCount();
            if (tabCount > 0) {
                for (int i = 0; i < tabCount; i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    List<ItemInfo> labels = giftHolder.getCurrentLabels();
                    if (tab != null) {
                        if (tab.getCustomView() == null) {
                            tab.setCustomView(R.layout.gift_tab_item);
                        }
                        TextView title = (TextView) tab.getCustomView().findViewById(R.id.tvTitle);
                        View line = tab.getCustomView().findViewById(R.id.ivLine);
                        View badge = tab.getCustomView().findViewById(R.id.ivBadge);
                        badge.setVisibility(View.GONE);
                        if (i == tabLayout.getSelectedTabPosition()) {
                            line.setVisibility(View.VISIBLE);
                        } else {
                            line.setVisibility(View.GONE);
                        }
                        setTabTextState(title, i == tabLayout.getSelectedTabPosition());
                        tabStyler.apply(title, i == tabLayout.getSelectedTabPosition());
                        // Tabs beyond the label count keep their previous title and tag.
                        if (i < labels.size()) {
                            title.setText(labels.get(i).getName());
                            // The Integer type tag is read back by onTabSelected, which clears the
                            // gifto badge when that tab is chosen.
                            tab.setTag(labels.get(i).getType());
                            if (labels.get(i).getType() != ItemInfo.TYPE_NORMAL) {
                                if (labels.get(i).getType() == ItemInfo.TYPE_RECHARGE) {
                                    if (rechargeBadgeVisible) {
                                        badge.setVisibility(View.VISIBLE);
                                    }
                                } else if (labels.get(i).getType() == ItemInfo.TYPE_GIFTO) {
                                    if (giftBadgeVisible) {
                                        badge.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    TextUtils.isEmpty(labels.get(i).getLabelUrl());
                                }
                            }
                        }
                    }
                }
                // The tab widths are recomputed after each restyle, because title lengths may have
                // changed.
                setTabWidth(tabLayout, 0);
            }
        }
    }

    private void setTabTextState(TextView textView, boolean selected) {
        textView.setTextColor(getManager().getColor(selected ? R.color.gift_tab_title_selected : R.color.gift_tab_title_normal));
    }

    /**
     * Sends one unit of gift 2005 to the anchor through message 1013: multi-seat rooms use a
     * MallMultiGiftSend request with scene 6, the PK uuid and the anchor as mid, and other rooms
     * use a MallGiftSend request; both carry a transaction id from the holder.
     */
    private void sendPokemonGift(String key) {
        GiftItem request = new GiftItem(5);
        request.setGiftId(2005);
        request.setInternal(true);
        if (isMultiLive()) {
            request.setMultiRequest(MallMultiGiftSend.Request.newBuilder().setRid(getRid()).setRoomId((int) getRoomId())
                    .setPkuuid(getPkUuid()).setScene(6).setGiftId(2005).setAmount(1).setIsDelay(false)
                    .setMid(getAnchorUid()).setTransactionId(giftHolder.createTransactionId(2005L)).build());
        } else {
            request.setMallRequest(MallGiftSend.Request.newBuilder().setRid(getAnchorUid()).setRoomId((int) getRoomId())
                    .setGiftId(2005).setTransactionId(giftHolder.createTransactionId(2005L)).build());
        }
        getManager().sendMessage(getManager().obtainMessage(1013, request));
    }

    /**
     * Builds a fingerprint by appending the ids of new gifts after a fixed prefix with no
     * separators, so new ids 12 and 3 give "gifto_id_123"; a list with no new gifts yields only
     * the prefix, and an empty list yields "".
     */
    private String buildGiftIdsString(List<GiftModel> list) {
        StringBuilder builder = new StringBuilder();
        if (ListUtils2.isNotEmpty(list)) {
            builder.append("gifto_id_");
            for (GiftModel model : list) {
                if (model.isNewGift()) {
                    builder.append(model.getId());
                }
            }
        }
        return builder.toString();
    }

    /**
     * Null or empty names and extJson become "", because generated protobuf setters reject null
     * strings; the gift type is 1 for list type 1 and 0 otherwise, and request.getResult() must
     * not be null.
     */
    private Message buildGiftToUserMessage(GiftItem request, String giftName, long sendGiftId, long giftId,
            int numContinuous, int giftAmount, int sendGiftAmount, String extJson, String receiverName, long receiverUid) {
        return ConnectorUser.UserGiftToUser.newBuilder().setGiftId(giftId).setSendGiftId(sendGiftId)
                .setGiftName(TextUtils.isEmpty(giftName) ? "" : giftName)
                .setRUserInfo(Constant.UserInfo.newBuilder().setUId(receiverUid)
                        .setUserName(TextUtils.isEmpty(receiverName) ? "" : receiverName).build())
                .setMoney(request.getTotalPrice()).setNumContinuous(numContinuous).setGiftAmount(giftAmount)
                .setSendGiftAmount(sendGiftAmount).setBiggerRatio(request.getResult().getBiggerRatio())
                .setIsContinuous(request.getGift().isContinuous()).setGiftType(request.getListType() == 1 ? 1 : 0)
                .setExtJson(TextUtils.isEmpty(extJson) ? "" : extJson).build();
    }

    private void buyGift() {
        Logger.debug(logTag, "buyGift " + getAuthorInfo());
        giftHolder.buyGift();
    }

    private boolean canSendGiftToSelf() {
        // && binds tighter than ||, so the result is true for the anchor, or for anyone whose
        // profile is loaded and whose self-gifting flag is on.
        return UserPrefs.getUserId() == getAnchorUid() || UserPrefs.getProfileModel() != null && UserPrefs.isSelfGiftEnabled();
    }

    /**
     * Resizes the preview layer and shows or hides its header; orientation changes call it with
     * screen-dependent sizes.
     */
    private void updatePreviewLayout(int headerVisibility, int width, int height) {
        if (previewLayer != null) {
            View header = previewLayer.findViewById(R.id.previewHeader);
            header.setVisibility(headerVisibility);
            ViewGroup.LayoutParams layoutParams = previewLayer.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            previewLayer.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only the anchor's client caches decoration gifts, looping over the gifts of every current
     * label.
     */
    private void preloadDecorGifts() {
        Iterator<ItemInfo> iterator = giftHolder.getCurrentLabels().iterator();
        while (iterator.hasNext()) {
            for (GiftModel model : iterator.next().getGifts()) {
                if (model instanceof DecorationGiftModel && liveContext.isAnchor) {
                    MountManager.INSTANCE.cacheWebpGift(model);
                }
            }
        }
    }

    /**
     * Same caching as preloadDecorGifts, but for a freshly delivered list; an empty list returns
     * at once.
     */
    private void preloadDecorGiftList(List<GiftModel> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        for (GiftModel model : list) {
            if (model instanceof DecorationGiftModel && liveContext.isAnchor) {
                MountManager.INSTANCE.cacheWebpGift(model);
            }
        }
    }

    /**
     * Saving badgeGiftIds makes the next checkGiftBadge find the stored fingerprint equal, so the
     * badge stays off until the new-gift set changes.
     */
    private void clearGiftBadge() {
        if (giftBadgeVisible) {
            Logger.debug("giftolist", "setGifToBadgeGone record ids str " + badgeGiftIds);
            giftBadgeVisible = false;
            UserPrefs.setGiftoIdList(badgeGiftIds);
            refreshGiftTabs();
        }
    }

    /**
     * Copies only uid, name, avatar and index, so callers must set the selected flag themselves,
     * and coins or state are not carried.
     */
    private LiveMultiModel copyAuthorModel(LiveMultiModel model) {
        LiveMultiModel copy = new LiveMultiModel();
        copy.uid = model.uid;
        copy.userName = model.userName;
        copy.avatar = model.avatar;
        copy.index = model.index;
        return copy;
    }

    /**
     * Acts only while the panel is visible: the content slides down by its measured height and
     * giftLayout goes GONE on end or cancel, while the bars, level row, holder state and events
     * are reset at once rather than after the animation.
     */
    private void hidePanel() {
        if (giftLayout != null && giftLayout.getVisibility() == View.VISIBLE) {
            if (giftContentLayout.getMeasuredHeight() > 0) {
                giftContentLayout.animate().setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationCancel(Animator animator) {
                        getGiftLayout().setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        getGiftLayout().setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                    }
                }).translationY(giftContentLayout.getMeasuredHeight()).setDuration(animDuration).start();
            }
            EventSender.post(new GiftPanelShowEvent(false));
            giftBar.setVisibility(View.GONE);
            multiBar.setVisibility(View.GONE);
            giftBarAll.setVisibility(View.GONE);
            levelLayout.setVisibility(View.GONE);
            giftHolder.setShowing(false);
            giftHolder.resetOnSendToOther();
            if (panelListener != null) {
                panelListener.onShowChanged(false);
            }
            EventSender.post(new PackPanelCloseEvent());
            giftHolder.onDismiss();
        }
        // The number popup is closed even when the panel was already hidden.
        giftHolder.dismissNumberPopup();
    }

    private int getSelectedAuthorCount() {
        return selectedAuthors.size();
    }

    /**
     * The dialog is created once and reused; its button reports the daily-recharge event and posts
     * a RechargeEvent with amount 0 for the anchor before closing.
     */
    private void showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ChargeConfirmDialog(getManager().getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClientReporter reporter = ClientReporter.INSTANCE;
                    reporter.reportEvent(reporter.getPayDailyRecharge());
                    EventSender.post(new RechargeEvent(true, 0L, getAnchorUid()));
                    confirmDialog.dismiss();
                }
            });
        }
        confirmDialog.show();
        // Clearing the flag here keeps onPortrait from showing the dialog a second time.
        confirmDialogPending = false;
    }

    /**
     * Inflates the stub, binds the views that live outside bindViews, and wires the preview layer,
     * whose tap or send button hides it and brings back the send button that onGiftItemClick had
     * hidden.
     */
    private void inflateGiftViews() {
        if (giftViewInflated) {
            return;
        }
        View inflatedView = giftStub.inflate();
        giftViewInflated = true;

        sendOtherText = (TextView) inflatedView.findViewById(R.id.tvSendOther);
        chargeLinkLayout = inflatedView.findViewById(R.id.llChargeLink);
        chargeText = (TextView) inflatedView.findViewById(R.id.tvCharge);
        previewLayer = inflatedView.findViewById(R.id.animationPreviewLayer);
        animationPreview = (SimpleDraweeView) inflatedView.findViewById(R.id.animationPreview);

        previewLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewLayer.setVisibility(View.GONE);
                sendButton.setVisibility(View.VISIBLE);
            }
        });

        inflatedView.findViewById(R.id.btnPreviewSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview's send clears the holder's free gift before sending.
                giftHolder.clearFreeGift();
                sendSelectedGift();
                previewLayer.setVisibility(View.GONE);
                sendButton.setVisibility(View.VISIBLE);
            }
        });

        giftContentLayout = inflatedView.findViewById(R.id.rlGiftContent);
        // A tap on the content background reaches onClick as rlGiftContent, which dismisses the
        // panel.
        giftContentLayout.setOnClickListener(this);

        bindViews(inflatedView);
    }

    /**
     * Computes the percent progress inside the current level: with exp 150, current-level exp 100
     * and next exp 300 the span is 200 and the progress is 50×100/200 = 25; a zero span or zero
     * next exp gives 100; exceptions such as a missing profile are reported and leave the views
     * unchanged.
     */
    private void updateLevelData() {
        try {
            ProfileModel profileModel = UserPrefs.getProfileModel();
            long max = profileModel.getNextExp() - profileModel.getCurrentExp();
            int progress;
            if (max == 0L || profileModel.getNextExp() == 0L) {
                progress = 100;
            } else {
                progress = (int) ((profileModel.getExp() - profileModel.getCurrentExp()) * 100L / max);
            }

            Logger.debug(logTag, "setLevelData ext " + profileModel.getExp() + " nex exp " + profileModel.getNextExp() + " current level exp " + profileModel.getCurrentExp() + " grade " + profileModel.getGrade()
                    + " progress " + progress);
            // The description shows the experience still needed, nextExp minus exp, which in the
            // example above is 150.
            levelUpDescText.setText(StringFormatter.format(getManager().getString(R.string.level_up_format),
                    Long.valueOf(profileModel.getNextExp() - profileModel.getExp())));
            levelText.setText(String.valueOf(profileModel.getGrade()));
            // Only the upper bound is clamped; exp below the level floor would give a negative
            // value.
            int min = Math.min(100, progress);
            levelProgress.setProgress(min);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.reporter.report(e);
            Logger.debug(logTag, "setLevelData error = " + e.getMessage());
        }
    }

    private boolean isAuthorSelected(long uid) {
        for (LiveMultiModel model : selectedAuthors) {
            if (model.uid == uid) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sizes giftLayout, where -1 is MATCH_PARENT: landscape game rooms get full width and the game
     * landscape height, other landscape rooms the gift_width dimension and full height, and
     * portrait gets screen width by gift_height.
     */
    private void updatePanelSize() {
        boolean landscape = isLandscape();
        int width = -1;
        int height;
        if (landscape) {
            int giftWidth = getManager().getDimensionPixelSize(R.dimen.gift_width);
            if (isGameLive()) {
                height = getManager().getDimensionPixelSize(R.dimen.gift_height_lanscape_game);
            } else {
                width = giftWidth;
                height = -1;
            }
        } else {
            width = ScreenUtils.getScreenWidth(getManager().getContext());
            height = getManager().getDimensionPixelSize(R.dimen.gift_height);
        }
        if (giftLayout != null) {
            ViewGroup.LayoutParams layoutParams = giftLayout.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            giftLayout.setLayoutParams(layoutParams);
        }
    }

    private boolean isShowPack() {
        return giftHolder != null && giftHolder.isBagOpened();
    }

    /**
     * In landscape, recharge opens directly and the pending flag survives, so onPortrait later
     * shows the confirmation dialog as well.
     */
    private void requestConfirmDialog() {
        confirmDialogPending = true;
        if (isLandscape()) {
            openRecharge(1);
        } else {
            showConfirmDialog();
        }
    }

    /**
     * Compares the stored fingerprint with the new one on an io thread and delivers the result on
     * the main thread; badgeGiftIds is written only when the two differ, lists without gifts are
     * skipped, and errors are ignored.
     */
    private void checkGiftBadge(final GiftListData data) {
        if (ListUtils2.isNotEmpty(data.getGifts())) {
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    String oldIds = UserPrefs.getGiftoIdList();
                    String newIds = buildGiftIdsString(data.getGifts());
                    Logger.debug("giftolist", "oldidstr " + oldIds + " \n new ids str " + newIds);
                    boolean changed;
                    if (!TextUtils.equals(oldIds, newIds)) {
                        changed = true;
                        badgeGiftIds = newIds;
                    } else {
                        changed = false;
                    }
                    emitter.onNext(changed);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
                @Override
                public void onNext(Boolean showBadge) {
                    // A finishing activity drops the result, so tabs are not restyled during
                    // teardown.
                    if (!getManager().getActivity().isFinishing()) {
                        Logger.debug("giftolist", "need show badge " + showBadge);
                        giftBadgeVisible = showBadge;
                        refreshGiftTabs();
                    }
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onSubscribe(Disposable d) {
                }
            });
        }
    }

    /**
     * Draws an overlay that starts at the current progress and spans the experience the selection
     * would add: a 300 px bar at 40% starts at 120 px, and with a 200-exp span, gift experience
     * 10, two seats and amount 5 the total of 100 exp maps to 150 px.
     */
    private void updateGiftExperienceView() {
        try {
            Logger.debug(logTag, "showGiftExperienceViewIfCan selectedModel = " + selectedGiftModel + " ,currentNum =" + currentNumber);
            if (selectedGiftModel == null) {
                levelExampleView.setVisibility(View.GONE);
                return;
            }
            if (levelParent.getMeasuredWidth() == 0) {
                // Before the first layout the parent has no width, so it is measured unspecified
                // to get a usable size.
                levelParent.measure(0, 0);
            }
            int totalNum;
            // In multi-seat mode each selected seat counts once; with no seats selected the total
            // is 0 and the overlay is hidden.
            if (isMultiSelect()) {
                totalNum = getSelectedAuthorCount();
            } else {
                totalNum = 1;
            }
            if (selectedGiftModel.getExperience() > 0
                    && UserPrefs.getProfileModel().getNextExp() > 0L
                    && levelParent.getMeasuredWidth() > 0 && totalNum > 0) {
                Logger.debug(logTag, "showGiftExperienceViewIfCan getProgress" + levelProgress.getProgress() + " giftModel " + selectedGiftModel + " next exp " + UserPrefs.getProfileModel().getNextExp());

                final int xLocation = levelProgress.getProgress() * levelParent.getMeasuredWidth() / 100;
                int maxWidth = (int) (UserPrefs.getProfileModel().getNextExp() - UserPrefs.getProfileModel().getCurrentExp());
                int width;
                if (maxWidth == 0) {
                    width = 0;
                } else {
                    long experience = selectedGiftModel.getExperience() * totalNum;
                    LiveNumberModel number = currentNumber;
                    width = (int) (experience * (number != null ? number.getAmount() : 1) * levelParent.getMeasuredWidth() / maxWidth);
                    // The overlay is clipped at the bar's end: starting at 250 px on a 300 px bar,
                    // a 150 px width becomes 50 px.
                    if (xLocation + width > levelParent.getMeasuredWidth()) {
                        width = levelParent.getMeasuredWidth() - xLocation;
                    }
                }
                // Converts the width back to a percentage with a floor of 3, so 150 px of 300 px
                // gives 50 and a tiny gain still shows 3%.
                int targetProgress = Math.max(3, width * 100 / levelParent.getMeasuredWidth());
                Logger.debug(logTag, "showGiftExperienceViewIfCan getProgress" + levelProgress.getProgress() + " giftModel " + selectedGiftModel + " next exp " + UserPrefs.getProfileModel().getNextExp() + " xLocation " + xLocation + " width " + width + " targetProgress " + targetProgress);

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) levelExampleView.getLayoutParams();
                // An overlay that is already visible with the same measured width is left alone,
                // so repeated refreshes do not restart the grow animation.
                if (levelExampleView.getVisibility() == View.VISIBLE && levelExampleView.getMeasuredWidth() == width) {
                    Logger.debug(logTag, "showGiftExperienceViewIfCan same width return");
                    return;
                }
                // The width starts at 0 and the animator below grows it, keeping the left margin
                // fixed at the progress position.
                layoutParams.width = 0;
                layoutParams.leftMargin = xLocation;
                // The start margin is set as well on API 17 and above, so layouts that resolve
                // start margins place the overlay the same way.
                if (Build.VERSION.SDK_INT >= 17) {
                    layoutParams.setMarginStart(xLocation);
                }
                levelExampleView.setLayoutParams(layoutParams);
                levelExampleView.setVisibility(View.VISIBLE);
                ValueAnimator animator = ValueAnimator.ofInt(0, targetProgress);
                animator.setInterpolator(new AccelerateInterpolator());
                animator.setDuration(300L);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Each frame turns the animated percentage into pixels of the parent
                        // width, so 50 on a 300 px bar gives 150 px.
                        int increaseValue = (int) ((float) ((Integer) animation.getAnimatedValue()).intValue()
                                * levelParent.getMeasuredWidth() / 100.0F);
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) levelExampleView.getLayoutParams();
                        params.width = increaseValue;
                        params.leftMargin = xLocation;
                        if (Build.VERSION.SDK_INT >= 17) {
                            params.setMarginStart(xLocation);
                        }
                        levelExampleView.setLayoutParams(params);
                    }
                });
                animator.start();
            } else {
                levelExampleView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug(logTag, "showGiftExperienceViewIfCan error e " + e.getMessage());
            ErrorReporter.reporter.report(e);
        }
    }

    /**
     * Stops the continuous-send counter before posting the recharge request for the anchor.
     */
    public void showRecharge(long amount) {
        stopLianfa();
        EventSender.post(new RechargeEvent(true, amount, getAnchorUid()));
    }

    /**
     * Opens the panel in normal mode first, so the holder's pages exist before the tab and
     * position are selected.
     */
    public void showPopAndSelect(int tab, int position) {
        showPopNormal();
        if (giftHolder != null) {
            giftHolder.selectGift(tab, position);
        }
    }

    /**
     * Reloads the holder data, restyles the tabs, caches decoration gifts for the anchor and
     * refreshes the grid, in that order.
     */
    public void refreshGiftList() {
        giftHolder.reloadGiftData();
        refreshGiftTabs();
        preloadDecorGifts();
        giftHolder.refreshGifts();
    }

    /**
     * Shows the gift-selection guide only to non-show/watch users while active; the view is found
     * and made to hide on tap once, its listeners are set on every call, and the guide is recorded
     * as shown.
     */
    public void showGiftGuide() {
        if (!isShowOrWatch && isActive) {
            if (giftGuideClickView == null) {
                hideOnClick(giftGuideClickView = rootView.findViewById(R.id.llGiftGuideClick));
            }
            Button button = (Button) rootView.findViewById(R.id.btnSelctGift);
            giftGuideClickView.setOnClickListener(new ThrottleClickListener() {
                @Override
                public void onClicked(View v) {
                    super.onClicked(v);
                    giftGuideClickView.setVisibility(View.GONE);
                }
            });
            button.setOnClickListener(new ThrottleClickListener() {
                @Override
                public void onClicked(View v) {
                    super.onClicked(v);
                    giftGuideClickView.setVisibility(View.GONE);
                    onGuideSelectGift();
                    Analytics.onEvent("chatroom_gift_giude2_click");
                }
            });
            giftGuideClickView.setVisibility(View.VISIBLE);
            UserPrefs.setGiftGuideShown();
        }
    }

    /**
     * Closes the bubble popup, posts a closing RechargeEvent and then releases the holder.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissPopups();
        if (giftHolder != null) {
            giftHolder.release();
        }
    }

    /**
     * Shows the continuous-send counter for a GiftModel that supports it, or for a PackGiftItem
     * with a positive amount whose cached model supports it; any other item, or one that fails
     * these checks, clears the send-to-other target instead.
     */
    public void showLianfaIfNeeded(Object item) {
        if (item == null) {
            return;
        }
        boolean showLianfa;
        if (item instanceof GiftModel) {
            showLianfa = ((GiftModel) item).supportLianfa;
        } else if (item instanceof PackGiftItem) {
            PackGiftItem packItem = (PackGiftItem) item;
            int count = packItem.getAmount();
            GiftModel model = (GiftModel) liveContext.getGiftCache().get(packItem.getGiftId());
            showLianfa = model != null && model.supportLianfa && count > 0;
        } else {
            showLianfa = false;
        }
        if (showLianfa) {
            // Showing the counter starts a fresh 30-tick countdown, which tickCountdown then
            // decrements.
            countdown = 30;
            lianfaCountText.setVisibility(View.VISIBLE);
            Analytics.onEvent("chatroom_mall_more_shown");
        } else {
            resetSendToOtherData();
        }
    }

    /**
     * Toggles one seat; this is refused while a pack prop is selected, and also when the gift
     * cannot go to everyone and the seat is not the anchor's.
     */
    public void onMultiSelectChanged(LiveMultiModel model) {
        Logger.debug(logTag, "onMultiSelectChanged.uid=" + model.uid + ",index=" + model.index + ",m.sel=" + model.isSelected() + ",sel="
                + isAuthorSelected(model.uid) + ",canSendAll=" + canSendAll() + " ,selectedModel = " + selectedGiftModel + " ,isPackGiftSelected = " + giftHolder.hasSelectedPackIndex());
        if (!canSendAll()) {
            if (selectedPackModel != null) {
                getManager().showToast(R.string.pack_multi_pro_hint);
            } else {
                getManager().showToast(R.string.gift_all_cant);
            }
            return;
        }
        GiftModel giftModel = selectedGiftModel;
        if (giftModel != null && !giftModel.canSendToAll(giftHolder.hasSelectedPackIndex()) && model.uid != getAnchorUid()) {
            getManager().showToast(R.string.gift_all_only);
            return;
        }
        if (isAuthorSelected(model.uid)) {
            model.setSelected(false);
            // The entry is removed by uid because selectedAuthors holds copies; removing through
            // the list inside the loop is fine only because the loop breaks right after.
            Iterator<LiveMultiModel> iterator = selectedAuthors.iterator();
            while (iterator.hasNext()) {
                LiveMultiModel selected = iterator.next();
                if (model.uid == selected.uid) {
                    selectedAuthors.remove(selected);
                    break;
                }
            }
        } else {
            model.setSelected(true);
            LiveMultiModel copy = copyAuthorModel(model);
            copy.setSelected(true);
            selectedAuthors.add(copy);
        }
        notifyMulti();
    }

    /**
     * Opens the panel for the room's anchor and decides whether the old selection survives: after
     * another normal open it is reset only if the last receiver was someone other than the anchor,
     * after other modes it is always reset, and in multi-seat rooms it is kept when the last
     * receiver was the anchor.
     */
    public void showPopNormal() {
        prepareViews();
        liveContext.hideInputPanel();
        boolean canReset;
        if (showType == 0) {
            long uid = lastSendUid;
            canReset = uid != 0L && uid != getAnchorUid();
        } else {
            canReset = true;
        }
        if (isMultiLive() && lastSendUid == getAnchorUid()) {
            canReset = false;
        }
        if (canReset) {
            resetStatus();
        }
        Logger.debug(logTag, "showPopNormal canReset = " + canReset + " ,lastSendUid = " + lastSendUid + " ,lastShowType = " + showType + " ,selectedModel = " + selectedGiftModel);
        // The previous target is saved as lastSendUid and cleared, so getRid resolves to the
        // anchor for the holder's rid.
        resetSendToOtherData();
        giftHolder.setRid(getRid());
        giftHolder.setRoomId(getRoomId());
        giftHolder.resetSelectedNumber();
        stopLianfa();
        targetUid = 0L;
        targetName = "";
        setSendToOther(false);
        showPanel();
        showType = 0;
        // The seat picker appears only in multi-seat rooms that have seats and no running PK;
        // show/watch users start with no seat selected, others with the index-0 seat.
        if (isMultiLive() && authorList.size() > 0 && !isInPk()) {
            multiMode = true;
            giftBarAll.setVisibility(View.VISIBLE);
            if (isShowOrWatch) {
                resetMultiSelectedToNone();
            } else {
                selectFirstAuthor();
            }
        } else {
            multiMode = false;
            if (isMultiLive()) {
                // Multi-seat rooms in PK, or without seats, post the single receiver so other
                // parts can follow the anchor.
                EventSender.post(new SingleAuthorEvent(getAnchorUid()));
            }
            giftBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any page change clears the selected gift and prop; entering a pack page refreshes the seats
     * and selects the first one, and leaving it refreshes the seats again, clearing the selection
     * for show/watch users.
     */
    @Override
    public void onPageSwitch(int position, ItemInfo labelModel) {
        selectedGiftModel = null;
        selectedPackModel = null;
        updateGiftExperienceView();
        Logger.debug(logTag, "onPageSwitch showingPack = " + showingPack);
        if (labelModel != null && labelModel.isPack()) {
            updateAuthorList(getMultiList());
            selectFirstAuthor();
            showingPack = true;
            Logger.debug(logTag, "onPageSwitch updateAuthorList showing pack");
        } else if (showingPack) {
            showingPack = false;
            if (isShowOrWatch) {
                updateAuthorList(getMultiList());
                resetMultiSelectedToNone();
                Logger.debug(logTag, "onPageSwitch updateAuthorList author showing gift list");
            } else {
                updateAuthorList(getMultiList());
            }
        }
        Logger.debug(logTag, "onPageSwitch giftLabelModel = " + labelModel);
    }

    public void onMultiListChanged(List<LiveMultiModel> list) {
        updateAuthorList(list);
    }

    /**
     * Does nothing unless the uid is non-zero and the name non-empty; otherwise it targets that
     * user, shows the formatted name line instead of the VIP plate, and resets the holder when the
     * user differs from the last receiver.
     */
    public void showPopWithOther(long uid, String name) {
        if (uid != 0L && !TextUtils.isEmpty(name)) {
            prepareViews();
            liveContext.hideInputPanel();
            stopLianfa();
            this.targetUid = uid;
            this.targetName = name;
            giftHolder.setRid(getRid());
            sendOtherText.setText(Html.fromHtml(StringFormatter.format(getManager().getString(R.string.gift_send_other_format),
                    getManager().getString(R.string.live_gift_send), name)));
            setSendToOther(true);
            giftHolder.resetIfNeeded(lastSendUid != this.targetUid);
            giftBar.setVisibility(View.VISIBLE);
            multiBar.setVisibility(View.GONE);
            giftBarAll.setVisibility(View.GONE);
            showPanel();
            showType = 1;
        }
    }

    /**
     * The decoration send hint appears once per account; the flag is saved before the bubble is
     * shown.
     */
    @Override
    public void onDecorItemClick(GiftModel model, int position) {
        if (hintPrefs.getBoolean(decorClickHintKey, true)) {
            hintPrefs.edit().putBoolean(decorClickHintKey, false).apply();
            BubbleHints.show(sendButton, R.string.live_gift_decor_send_hint, BubbleStyle.ArrowDirection.Down);
        }
    }

    /**
     * Shows the pack-use result and hands the response to the holder; the popup's action sends
     * message 4049 carrying the result's function code.
     */
    public void onFuncResult(final PackUseResponse response) {
        if (resultPopup == null) {
            resultPopup = new GiftResultPopup(getManager());
        }
        resultPopup.show(response, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getManager().sendMessage(getManager().obtainMessage(4049,
                        Integer.valueOf(response.getResponse().getResult().getFuncCode())));
            }
        });
        giftHolder.onPackUseResponse(response);
    }

    /**
     * Targets a seat user and shows the seat bar; a null model still opens the panel with the
     * previous target kept.
     */
    public void showPopWithMulti(LiveMultiModel model) {
        prepareViews();
        if (model != null) {
            stopLianfa();
            levelLayout.setVisibility(View.VISIBLE);
            multiBar.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(model.getAvatar())) {
                multiAvatar.setImageURI(Uri.parse(ImageUrlUtil.resize(model.getAvatar(), "_100_100")));
            }
            multiUserName.setText(model.getUserName());
            multiCoinText.setText(String.valueOf(model.getCoins()));
            targetUid = model.getUid();
            targetName = model.getUserName();
            giftHolder.setRid(getRid());
            boolean canReset;
            // A new receiver normally resets the selection, but in multi-seat rooms switching
            // between two non-anchor seats keeps it, because both uids differ from the anchor.
            if (lastSendUid != targetUid) {
                canReset = true;
            } else {
                canReset = false;
            }
            if (isMultiLive() && lastSendUid != getAnchorUid() && model.getUid() != getAnchorUid()) {
                canReset = false;
            }
            Logger.debug(logTag, "showPopWithMulti canReset = " + canReset);
            giftHolder.setSendToOther(model.getUid() != getAnchorUid(), canReset);
            refreshGiftTabs();
            if (canReset) {
                resetStatus();
            }
            giftHolder.resetIfNeeded(canReset);
        }
        showPanel();
        showType = 2;
    }

    /**
     * Flags a page reset for the next room info, clears the animation view and target, stops the
     * counter and closes the panel.
     */
    @Override
    public void onRoomReset() {
        super.onRoomReset();
        pendingRefresh = true;
        if (giftAnimationView != null) {
            giftAnimationView.onRoomReset();
        }
        resetSendToOtherData();
        stopLianfa();
        dismiss();
    }

    /**
     * Appends a first-recharge placeholder to the received pack list itself when the flag is set,
     * hands the list to the holder and fixes the send button text for the selected slot.
     */
    public void onPackListLoaded(PackInfo packList) {
        packListRequested = true;
        if (UserPrefs.isFirstRechargeNew()) {
            PackGiftItem firstRechargeItem = new PackGiftItem();
            firstRechargeItem.setType(GiftSlot.Companion.firstRechargeType());
            packList.getPackItems().add(firstRechargeItem);
        }
        giftHolder.onPackResponse(packList);
        updateBtnByPackModel();
    }

    /**
     * Shows the send guide; the view is found once and made to hide on tap, and its button hides
     * the guide and sends the selection.
     */
    public void showSendGuide() {
        if (giftGuideSendView == null) {
            hideOnClick(giftGuideSendView = rootView.findViewById(R.id.llGiftGuideSend));
        }
        Button button = (Button) rootView.findViewById(R.id.btnSendGiftHint);
        giftGuideSendView.setOnClickListener(new ThrottleClickListener() {
            @Override
            public void onClicked(View v) {
                super.onClicked(v);
                giftGuideSendView.setVisibility(View.GONE);
            }
        });
        button.setOnClickListener(new ThrottleClickListener() {
            @Override
            public void onClicked(View v) {
                super.onClicked(v);
                giftGuideSendView.setVisibility(View.GONE);
                sendSelectedGift();
            }
        });
        Analytics.onEvent("chatroom_gift_giude3_shown");
        giftGuideSendView.setVisibility(View.VISIBLE);
    }

    public void onRedPacketGiftEvent(RedPacketGiftEvent event) {
        giftHolder.setMoneyAndRefresh(event.getBalance());
        sendRedPacketGifts(event.getGifts());
    }

    /**
     * Passes the mode to the holder and rebuilds the tab styling when the tab count differs from
     * the label count or a tab lacks its custom view.
     */
    public void setSendToOther(boolean sendToOther) {
        giftHolder.setSendToOther(sendToOther, true);
        // Rebuild the tabs when their count changed or a tab lost its custom view
        boolean needRefresh = tabLayout.getTabCount() != giftHolder.getCurrentLabels().size();
        if (!needRefresh) {
            for (int i = 0; i < giftHolder.getCurrentLabels().size(); i++) {
                if (tabLayout.getTabAt(i) == null || tabLayout.getTabAt(i).getCustomView() == null) {
                    needRefresh = true;
                    break;
                }
            }
        }
        if (needRefresh) {
            refreshGiftTabs();
        }
        try {
            if (vipContainer != null && sendOtherText != null) {
                // Sending to another user swaps the VIP plate for the receiver's name line; both
                // views exist only after inflation.
                if (sendToOther) {
                    sendOtherText.setVisibility(View.VISIBLE);
                    vipContainer.setVisibility(View.GONE);
                } else {
                    sendOtherText.setVisibility(View.GONE);
                    vipContainer.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onPackGiftSent() {
        // Stops the continuous-send counter after a successful pack send.
        getManager().showSuccessToast(R.string.pack_gift_sent_out);
        stopLianfa();
    }

    /**
     * Sends gift 2005 for signed-in non-show/watch users; the first send asks for confirmation,
     * and choosing to continue saves the flag so later clicks send at once.
     */
    public void onPokemonClick(final String key) {
        if (LoginDialogManager.showLoginDialog(getManager().getActivity())) {
            return;
        }
        if (!isShowOrWatch) {
            if (pokemonClickHint) {
                getManager().showAlertDialog(getManager().getString(R.string.hint), getManager().getString(R.string.live_pokemon_click_hint),
                        getManager().getString(R.string.cancel), getManager().getString(R.string.live_pokemon_click), null,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                pokemonClickHint = false;
                                hintPrefs.edit().putBoolean(pokemonClickKey, pokemonClickHint).apply();
                                sendPokemonGift(key);
                            }
                        });
            } else {
                sendPokemonGift(key);
            }
        }
    }

    public void showCircleProgress(GiftModel model) {
        // Does nothing until setCircleProgress has supplied the view.
        if (circleProgress != null) {
            circleProgress.setVisibility(View.VISIBLE);
            circleProgress.setProgress(model.getProgress());
            circleProgress.setColor(getManager().getColor(R.color.gift_circle));
        }
    }

    /**
     * Copies the guardian level and the current target into the request; the receiver uid is 0
     * when sending to the anchor.
     */
    @Override
    public void fillGiftRequest(GiftItem request) {
        if (request != null) {
            request.setGuardianLevel(giftHolder.getGuardianLevel());
            request.setToUid(targetUid);
            request.setToName(targetName);
        }
    }

    /**
     * Runs every 100 ms but counts only while the counter is visible and enabled: it shows 29 down
     * to 0, and the tick after 0 calls stopLianfa.
     */
    public void tickCountdown() {
        if (lianfaCountText.getVisibility() == View.VISIBLE && countdownEnabled) {
            int value = countdown;
            if (value == 0) {
                stopLianfa();
            } else {
                value--;
                countdown = value;
                lianfaCountText.setText(String.valueOf(value));
            }
        }
    }

    /**
     * Pushes the room's scene, layout flags, decoration support and multi-send flag into the
     * holder, resizes the panel, and picks the multi-seat or normal backgrounds.
     */
    @Override
    public void setCurrentUserRoomInfo(RoomInfoModel model) {
        super.setCurrentUserRoomInfo(model);
        if (model != null) {
            giftHolder.setScene(model.getLiveType());
            updatePanelSize();
            giftHolder.setLayoutFlags(isGameLive(), isLandscape());
            Logger.debug(logTag, "setCurrentUserRoomInfo isDressingFlag = " + model.isDressingFlag() + " ,isVoiceLive = " + model.isVoiceLive());
            // Show/watch users get decorations from the global dressing switch, others from the
            // room's dressing flag, and voice rooms never get them.
            if (isShowOrWatch) {
                giftHolder.setDecorSupported(LiveUtils.isDressingEnabled() && !model.isVoiceLive());
            } else {
                giftHolder.setDecorSupported(model.isDressingFlag() && !model.isVoiceLive());
            }
            giftHolder.setMultiSend(isMultiLive());
            giftHolder.setRoomInfo(model);
            int bgColor = R.color.live_gift_list_bg;
            try {
                // The name and VIP plate backgrounds change only after inflation, but the layout
                // colours below are set whenever those views exist.
                if (sendOtherText != null && vipContainer != null) {
                    if (isMultiLive()) {
                        sendOtherText.setBackgroundResource(R.mipmap.gift_name_plate_bg_multi);
                        vipContainer.setBackgroundResource(R.mipmap.gift_vip_plate_bg_multi);
                        bgColor = R.color.live_gift_list_bg_multi;
                    } else {
                        sendOtherText.setBackgroundResource(R.mipmap.gift_name_plate_bg);
                        vipContainer.setBackgroundResource(R.mipmap.gift_vip_plate_bg);
                    }
                }
                if (giftLayout != null) {
                    giftLayout.setBackgroundColor(getManager().getColor(bgColor));
                }
                if (levelLayout != null) {
                    levelLayout.setBackgroundColor(getManager().getColor(bgColor));
                }
                if (multiBar != null) {
                    multiBar.setBackgroundColor(getManager().getColor(bgColor));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onGiftSent(GiftItem request) {
        giftHolder.onGiftResponse(request);
    }

    @Override
    public boolean isShowing() {
        return giftLayout != null && giftLayout.getVisibility() == View.VISIBLE;
    }

    public void setVipGrade(int grade) {
        if (vipGradeView != null) {
            vipGradeView.setGrade(grade);
        }
        if (multiVipGradeView != null) {
            multiVipGradeView.setGrade(grade);
        }
        if (allVipGradeView != null) {
            allVipGradeView.setGrade(grade);
        }
    }

    /**
     * Hides the follow icon only after a successful follow of the user currently targeted.
     */
    public void onFollowResult(FollowResponse response) {
        if (rootView != null && response != null && ResultResponse.Code.SC_SUCCESS == response.getCode() && targetUid == response.getUid()) {
            attentionIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Selects the seat with index 0 and deselects the rest; with no such seat the selection ends
     * up empty, and notifyMulti runs only when authorList has entries.
     */
    public void selectFirstAuthor() {
        if (selectedAuthors != null) {
            selectedAuthors.clear();
        }
        if (ListUtils2.isNotEmpty(authorList)) {
            for (LiveMultiModel model : authorList) {
                if (model.index == 0) {
                    model.setSelected(true);
                    LiveMultiModel copy = copyAuthorModel(model);
                    copy.setSelected(true);
                    selectedAuthors.add(copy);
                    continue;
                }
                model.setSelected(false);
            }
            notifyMulti();
        }
    }

    /**
     * Clears every seat selection and refreshes the picker even when authorList is empty.
     */
    public void resetMultiSelectedToNone() {
        if (selectedAuthors != null) {
            selectedAuthors.clear();
        }
        if (ListUtils2.isNotEmpty(authorList)) {
            for (LiveMultiModel model : authorList) {
                model.setSelected(false);
            }
        }
        notifyMulti();
        Logger.debug(logTag, "resetMultiSelectedToNone ");
    }

    /**
     * Builds messages for the seats selected right now; sendGiftMsg uses the private overload with
     * a snapshot taken before its worker thread starts.
     */
    public List<Message> buildGiftAllRequestMsg(GiftItem request, String giftName, long sendGiftId, long giftId,
            int numContinuous, int giftAmount, int sendGiftAmount, String extJson) {
        return buildGiftAllRequestMsg(request, giftName, sendGiftId, giftId, numContinuous, giftAmount, sendGiftAmount, extJson, selectedAuthors);
    }

    /**
     * Makes one to-user message per seat; when the result has a receive batch for that uid, the
     * count is (batch − 1) × amount + giftAmount, so batch 3 with amount 10 and giftAmount 10
     * gives 30.
     */
    private List<Message> buildGiftAllRequestMsg(GiftItem request, String giftName, long sendGiftId, long giftId,
            int numContinuous, int giftAmount, int sendGiftAmount, String extJson, List<LiveMultiModel> authors) {
        List<Message> list = new ArrayList<>();
        for (LiveMultiModel model : authors) {
            Message message = null;
            if (request.getResult() != null && ListUtils2.isNotEmpty(request.getResult().getReceiveBatches())) {
                for (ReceiveBatch batch : request.getResult().getReceiveBatches()) {
                    if (batch.getUid() != model.getUid()) {
                        continue;
                    }
                    int num = (batch.getBatch() - 1) * request.getAmount() + giftAmount;
                    Logger.debug(logTag, "buildGiftAllRequestMsg ReceiveGiftBatch = " + batch + " ,numb = " + num
                            + " giftRequest.getSelectNum() " + request.getAmount());
                    // Gifts that are not continuous ignore the batch and use the request amount.
                    if (!request.getGift().isContinuous()) {
                        num = request.getAmount();
                    }
                    message = buildGiftToUserMessage(request, giftName, sendGiftId, giftId, num, giftAmount, sendGiftAmount, extJson, model.userName, model.uid);
                    break;
                }
            }
            // Seats without a matching batch, or a result with no batches, fall back to the
            // numContinuous the caller passed.
            if (message == null) {
                message = buildGiftToUserMessage(request, giftName, sendGiftId, giftId, numContinuous, giftAmount, sendGiftAmount, extJson, model.userName, model.uid);
            }
            list.add(message);
        }
        return list;
    }

    public void clearFreeGift() {
        giftHolder.clearFreeGift();
    }

    public Message buildGiftMessage(GiftItem request, String giftName, long sendGiftId, long giftId,
            int numContinuous, int giftAmount, int sendGiftAmount, String extJson) {
        // Requests aimed at a user become UserGiftToUser messages addressed to that receiver, and
        // everything else becomes a room-wide UserGift, which alone carries the transaction id;
        // both need request.getResult() to be non-null.
        return request.isToUser() ? buildGiftToUserMessage(request, giftName, sendGiftId, giftId, numContinuous, giftAmount, sendGiftAmount, extJson, request.getToName(), request.getReceiverId())
                : ConnectorUser.UserGift.newBuilder().setGiftId(giftId).setSendGiftId(sendGiftId)
                .setGiftName(TextUtils.isEmpty(giftName) ? "" : giftName).setTransactionId(request.getTransactionId())
                .setMoney(request.getTotalPrice()).setNumContinuous(numContinuous).setGiftAmount(giftAmount)
                .setBiggerRatio(request.getResult().getBiggerRatio()).setSendGiftAmount(sendGiftAmount)
                .setIsContinuous(request.getGift().isContinuous()).setExtJson(!TextUtils.isEmpty(extJson) ? extJson : "")
                .setGiftType(request.getListType() == 1 ? 1 : 0).build();
    }

    public void resetSendToOtherData() {
        // Both branches store the current target, so lastSendUid becomes targetUid, or 0 when
        // there is none, before the target is cleared.
        long uid = this.targetUid;
        if (uid != 0L) {
            lastSendUid = uid;
        } else {
            lastSendUid = 0L;
        }
        targetName = "";
        this.targetUid = 0L;
        Logger.debug(logTag, "resetSendToOthterData");
    }

    /**
     * Clears the holder's and the panel's selection, disables sending through onGiftChecked and
     * hides the experience overlay.
     */
    public void resetStatus() {
        Logger.debug(logTag, "resetStatus");
        giftHolder.resetStatus();
        onGiftChecked(false);
        selectedGiftModel = null;
        selectedItem = null;
        selectedPackModel = null;
        levelExampleView.setVisibility(View.GONE);
    }

    /**
     * Builds a display-only room gift of one unit; a gift missing from the room list gets an empty
     * name, price 0 and a non-continuous flag.
     */
    public void sendLocalGift(long giftId) {
        GiftModel model = liveContext.getGiftById(giftId);
        sendLocalGiftMsg(ConnectorUser.UserGift.newBuilder().setGiftId(giftId).setSendGiftId(giftId)
                .setGiftName(model != null ? model.getName() : "").setTransactionId("")
                .setMoney(model != null ? model.getPrice() : 0L).setNumContinuous(1).setGiftAmount(1)
                .setSendGiftAmount(1).setIsContinuous(model != null && model.isContinuous()).build(), false);
    }

    /**
     * Sends the current selection and then always hides the panel; a single selected seat becomes
     * the holder's rid and, when it is not the anchor, the target as well.
     */
    public void sendSelectedGift() {
        if (giftHolder != null) {
            Logger.debug(logTag, "sendGift isNormalStoreGiftSelected = " + giftHolder.isNormalStoreGiftSelected() + " ,isPackGiftSelected = " + giftHolder.hasSelectedPackIndex()
                    + " ,isDecorStoreGiftSelected = " + giftHolder.isDecorGiftSelected());
        }
        if (isMultiSelect() && selectedAuthors.size() == 1) {
            long uid = selectedAuthors.get(0).uid;
            giftHolder.setRid(uid);
            if (uid != getAnchorUid()) {
                targetUid = uid;
                targetName = selectedAuthors.get(0).getUserName();
            }
        }
        // Checks run in order: store gift first, then pack slot, then decoration; without a
        // network connection nothing is sent but the panel still closes.
        if (giftHolder.isNormalStoreGiftSelected()) {
            Analytics.logEvent(new AnalyticsEvent(getManager().getContext(), "e_fb_giving_present"));
            if (!!ScreenUtils.isNetworkAvailable(getManager().getContext())) {
                buyGift();
                showLianfaIfNeeded(giftHolder.getSelectedGift());
            }
        } else if (giftHolder.hasSelectedPackIndex()) {
            GiftSlot item = getSelectedPackItem();
            Logger.debug(logTag, "sendGift baseModel = " + item);
            if (!!ScreenUtils.isNetworkAvailable(getManager().getContext()) && item != null) {
                // Pack gifts of type 31 may go only to the anchor, so any other rid shows a toast
                // and returns before the panel closes.
                if (item instanceof PackGiftItem && ((PackGiftItem) item).getGiftModel().getType() == 31 && getRid() != getAnchorUid()) {
                    getManager().showToast(R.string.send_host_only_hint);
                    return;
                }
                // Input-type pack items do not send here; their function code goes to message
                // 4145.
                if (item.isInputGift()) {
                    Logger.debug(logTag, "sendGift isInputGift getFunCode= " + item.getFuncCode() + " ,baseModel = " + item);
                    postMessage(4145, item.getFuncCode());
                } else if (isMultiSelect() && multiAllHintPending && getSelectedAuthorCount() > 1) {
                    getManager().showAlertDialog(R.string.hint, R.string.pack_multi_all_hint, R.string.cancel, R.string.ok, null,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    giftHolder.sendPackGift();
                                    showLianfaIfNeeded(getSelectedPackItem());
                                    dialog.dismiss();
                                }
                            });
                    UserPrefs.clearFirstSendPackMultiAll();
                    multiAllHintPending = false;
                } else {
                    giftHolder.sendPackGift();
                    showLianfaIfNeeded(getSelectedPackItem());
                }
            }
        } else if (giftHolder.isDecorGiftSelected() && !!ScreenUtils.isNetworkAvailable(getManager().getContext())) {
            Analytics.trackEvent(getManager().getContext(), "chatroom_gift_dressup_click");
            buyGift();
            resetSendToOtherData();
        }
        hidePanel();
        Analytics.onAdjustEvent("ADJUST_EVENT_TOKEN");
    }

    /**
     * Updates the holder's room id, selects the first page after a room reset, and always returns
     * the pager to its first item.
     */
    @Override
    public void onRoomInfoChanged(RoomInfoEvent event) {
        super.onRoomInfoChanged(event);
        onPanelRefresh();
        try {
            if (giftHolder != null) {
                giftHolder.setRoomId(getRoomId());
                if (pendingRefresh) {
                    pendingRefresh = false;
                    if (giftHolder.getCurrentLabels().size() > 0) {
                        if (!isMultiLive()) {
                            giftHolder.selectPage(0);
                        } else {
                            giftHolder.selectPage(0);
                        }
                    }
                }
                if (giftHolder.getGiftViewPager() != null) {
                    giftHolder.getGiftViewPager().setCurrentItem(0, false);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Like sendLocalGift but addressed to the given user info, so it is posted as a to-user
     * message.
     */
    public void sendLocalGiftToUser(long giftId, Constant.UserInfo info) {
        GiftModel model = liveContext.getGiftById(giftId);
        sendLocalGiftMsg(ConnectorUser.UserGiftToUser.newBuilder().setGiftId(giftId).setSendGiftId(giftId)
                .setGiftName(model != null ? model.getName() : "").setRUserInfo(info).setMoney(model != null ? model.getPrice() : 0L)
                .setNumContinuous(1).setGiftAmount(1).setSendGiftAmount(1).setIsContinuous(model != null && model.isContinuous()).build(), true);
    }

    /**
     * Turns a server-confirmed purchase into local chat messages: the sent gift is resolved from
     * the holder, then the room cache, then a minimal model built from the request's gift info,
     * and without any of these nothing is posted.
     */
    public void sendGiftMsg(final GiftItem request) {
        Logger.debug(logTag, "sendGiftMsg giftRequest = " + request);
        if (request.getListType() == 5) {
            lastSentGift = giftHolder.getGiftById(request.getGiftId());
            giftHolder.resetSelectionAfterSend();
        } else {
            giftHolder.resetSelectionAfterSend();
            if ((lastSentGift = giftHolder.getGiftById(request.getGiftId())) == null) {
                lastSentGift = liveContext.getGiftById(request.getGiftId());
            }
        }
        // A pack send that leaves 0 items clears the selection and stops the counter, since the
        // slot is used up.
        if (request.getListType() == 1 && request.getResult() != null && selectedItem != null && request.getResult().getLeftAmount() == 0) {
            selectedItem = null;
            selectedGiftModel = null;
            stopLianfa();
            Logger.debug(logTag, "sendGiftMsg reset selectedModel");
        }
        if (lastSentGift == null && request.getGiftModel() != null) {
            (lastSentGift = new GiftModel()).setName(request.getGiftModel().getName());
            lastSentGift.setId(request.getGiftModel().getGiftId());
            Logger.debug("giftPay", "sendGiftMsg click model is null use into gift info " + lastSentGift);
        }
        if (lastSentGift == null) {
            Logger.debug("giftPay", "sendGiftMsg click model is null " + request.getGiftId());
            return;
        }
        final GiftModel sentGift = lastSentGift;
        // The seat list is copied before the thread starts, so later selection changes on the main
        // thread do not affect the messages built.
        final List<LiveMultiModel> authors = new ArrayList<>(selectedAuthors);
        // Builds and posts the local gift messages off the main thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                // getResult() is dereferenced here without a check, so every request reaching this
                // point must carry a result.
                long continuousCount = request.getResult().getContinuousCount();
                Logger.debug("giftAnimation",
                        "sendGiftMsg \u8d2d\u4e70\u6210\u529f \u672c\u6b21\u8fde\u53d1\u6570\u91cf " + continuousCount);
                // Gifts of type 13 or 28 produce no local message.
                if (13 == sentGift.getType()) {
                    return;
                }
                if (28 == sentGift.getType()) {
                    return;
                }
                int selectNum = request.getAmount();
                // For type 9 the result's box gifts are expanded into one message each; in
                // send-all multi requests each message goes to the box gift's receiver, with the
                // name looked up in the seat snapshot, and box gifts without a receiver are
                // skipped.
                if (9 == sentGift.getType()) {
                    Logger.debug("giftAnimation", "sendGiftMsg \u5b9d\u7bb1\u793c\u7269 isSendAll = " + isSendAll());
                    if (request.getResult() != null && CollectionUtils.isNotEmpty(request.getResult().getBoxGifts())) {
                        for (BoxGift boxGift : request.getResult().getBoxGifts()) {
                            GiftModel model = giftHolder.getGiftById(boxGift.getGiftId());
                            if (isSendAll() && request.getMultiLiveRequestAlt() != null) {
                                if (boxGift.getReceiverUid() > 0L) {
                                    String receiverName = "";
                                    for (LiveMultiModel author : authors) {
                                        if (boxGift.getReceiverUid() == author.uid) {
                                            receiverName = author.userName;
                                            break;
                                        }
                                    }
                                    Message message = buildGiftToUserMessage(request, model != null ? model.getName() : "", request.getGiftId(), boxGift.getGiftId(),
                                            boxGift.getAmount(), boxGift.getAmount(), selectNum, request.getExtJson(1), receiverName, boxGift.getReceiverUid());
                                    Logger.debug(logTag, "sendGiftMsg request " + message);
                                    sendLocalGiftMsg(message, true);
                                    continue;
                                }
                                Logger.debug(logTag,
                                        "\u5168\u9ea6\u6253\u8d4f\uff0c\u5b9d\u7bb1\u7206\u51fa\u793c\u7269\uff0c\u65e0\u63a5\u6536\u8005id\u3002giftId="
                                                + boxGift.getGiftId());
                                continue;
                            }
                            Message message = buildGiftMessage(request, model != null ? model.getName() : "", request.getGiftId(), boxGift.getGiftId(),
                                    boxGift.getAmount(), boxGift.getAmount(), selectNum, request.getExtJson());
                            sendLocalGiftMsg(message, request.isToUser());
                        }
                    } else if (isSendAll() && request.isMultiSend()) {
                        List<Message> list = buildGiftAllRequestMsg(request, request.getGift().getName(), 0L, request.getGiftId(), selectNum, 0, selectNum, request.getExtJson(), authors);
                        if (ListUtils2.isNotEmpty(list)) {
                            for (Message message : list) {
                                sendLocalGiftMsg(message, true);
                            }
                        }
                    } else {
                        Message message = buildGiftMessage(request, request.getGift().getName(), 0L, request.getGiftId(), selectNum, 0, selectNum, request.getExtJson());
                        sendLocalGiftMsg(message, request.isToUser());
                    }
                } else if (request.getGift() != null) {
                    // Gifts that are not continuous, not type 24 and not from the pack list send
                    // the chosen number as both the continuous count and the send amount, with
                    // giftAmount 0.
                    if (!request.getGift().isContinuous() && request.getGift().getType() != 24 && request.getListType() != 1) {
                        Logger.debug("giftAnimation", "sendGiftMsg \u5176\u4ed6\u793c\u7269 selectNum = " + selectNum);
                        if (isSendAll() && request.isMultiSend()) {
                            List<Message> list = buildGiftAllRequestMsg(request, request.getGift().getName(), 0L, request.getGiftId(), selectNum, 0, selectNum, request.getExtJson(1), authors);
                            if (ListUtils2.isNotEmpty(list)) {
                                for (Message message : list) {
                                    sendLocalGiftMsg(message, true);
                                }
                            }
                        } else {
                            Message message = buildGiftMessage(request, request.getGift().getName(), 0L, request.getGiftId(), selectNum, 0, selectNum, request.getExtJson());
                            sendLocalGiftMsg(message, request.isToUser());
                        }
                    } else {
                        // Continuous gifts use the server combo count, at least 1, and
                        // numContinuous = (combo − 1) × selectNum + sendAmount; combo 4 with 10
                        // per send gives 40, and pack sends take sendAmount from the result count.
                        int combo = continuousCount < 1L ? 1 : (int) continuousCount;
                        int sendAmount;
                        if (request.getListType() == 1 && request.getPackRequest() != null) {
                            sendAmount = request.getResult().getCount();
                        } else {
                            sendAmount = selectNum;
                        }
                        int numContinuous = (combo - 1) * selectNum + sendAmount;
                        Logger.debug("giftAnimation", "sendGiftMsg sendAmount = " + sendAmount);
                        if (isSendAll() && request.isMultiSend()) {
                            List<Message> list = buildGiftAllRequestMsg(request, request.getGift().getName(), 0L, request.getGiftId(), numContinuous, sendAmount, 0, request.getExtJson(1), authors);
                            if (ListUtils2.isNotEmpty(list)) {
                                for (Message message : list) {
                                    sendLocalGiftMsg(message, true);
                                }
                            }
                        } else {
                            Message message = buildGiftMessage(request, request.getGift().getName(), 0L, request.getGiftId(), numContinuous, sendAmount, 0, request.getExtJson());
                            sendLocalGiftMsg(message, request.isToUser());
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Posts one local room message per red-packet gift the holder knows; unknown gift ids are
     * skipped.
     */
    public void sendRedPacketGifts(List<RedPacketGift> list) {
        if (ListUtils2.isNotEmpty(list)) {
            for (RedPacketGift gift : list) {
                GiftModel model = giftHolder.getGiftById(gift.getGiftId());
                if (model != null) {
                    sendLocalGiftMsg(ConnectorUser.UserGift.newBuilder().setGiftId(gift.getGiftId()).setSendGiftId(gift.getGiftId())
                            .setGiftName(model.getName()).setTransactionId(gift.getTransactionId()).setMoney(model.getPrice())
                            .setNumContinuous(gift.getNumContinuous()).setGiftAmount(1).setSendGiftAmount(1)
                            .addAllRedPackets(gift.getRedPackets()).setIsContinuous(model.isContinuous()).build(), false);
                }
            }
        }
    }

    @Override
    public void onLiveModeChanged(boolean mode) {
        super.onLiveModeChanged(mode);
        // The live mode turns the holder's label filter on or off, and non-show/watch users
        // re-bind both guide views from the root.
        giftHolder.setLabelFilterEnabled(mode);
        if (!isShowOrWatch) {
            giftGuideClickView = rootView.findViewById(R.id.llGiftGuideClick);
            giftGuideSendView = rootView.findViewById(R.id.llGiftGuideSend);
        }
    }

    public boolean canSendAll() {
        // Any selected pack prop blocks multi-seat sending; isSendAll and the seat toggles depend
        // on this.
        return selectedPackModel == null;
    }

    /**
     * Wraps the message in a ChatMessage of kind 1 with the user's room info, uses message type 44
     * for to-user gifts, marks it needSend false and passes it to the manager as message 1017.
     */
    public void sendLocalGiftMsg(Message message, boolean toUser) {
        Constant.UserInfo info = UserPrefs.buildRoomUserInfo(getRoomInfo());
        ChatMessage chatMessage = new ChatMessage(1);
        if (toUser) {
            chatMessage.setMessageType(44);
        }
        chatMessage.setGMessage(com.ixdevex.garuda.chatroom.proto.Message.GMessage.newBuilder().setUserInfo(info).build());
        chatMessage.setContent(message);
        chatMessage.setNeedSend(false);
        getManager().sendMessage(getManager().obtainMessage(1017, chatMessage));
        Logger.debug(logTag, "sendLocalGiftMsg " + message.toString());
    }

    /**
     * The circle view must be supplied here before showCircleProgress or updateCircleColor use it.
     */
    public void setCircleProgress(CircleProgressView circleProgress) {
        this.circleProgress = circleProgress;
        circleProgress.setColor(getManager().getColor(R.color.gift_circle));
        circleProgress.setCircleBgColor(getManager().getColor(R.color.white_20));
        circleProgress.setStroke(getManager().getContext().getResources().getDimensionPixelSize(R.dimen.live_gift_circle_stroke));
    }

    /**
     * Landscape uses smaller margins and 12 sp charge text, portrait 15 dp margins and 14 sp;
     * margin end is set only on API 17 and above, while the right margin is always set.
     */
    @Override
    public void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);
        if (chargeLinkLayout != null && chargeText != null) {
            LinearLayout.LayoutParams chargeParams = (LinearLayout.LayoutParams) chargeLinkLayout.getLayoutParams();
            ViewGroup.MarginLayoutParams sendParams = (ViewGroup.MarginLayoutParams) sendButton.getLayoutParams();
            if (isLandscape()) {
                chargeParams.leftMargin = getManager().getDimensionPixelSize(R.dimen.four_dp);
                if (Build.VERSION.SDK_INT >= 17) {
                    sendParams.setMarginEnd(getManager().getDimensionPixelSize(R.dimen.tendp));
                }
                sendParams.rightMargin = getManager().getDimensionPixelSize(R.dimen.tendp);
                chargeText.setTextSize(2, 12.0F);
            } else {
                chargeParams.leftMargin = getManager().getDimensionPixelSize(R.dimen.ten_dp);
                if (Build.VERSION.SDK_INT >= 17) {
                    sendParams.setMarginEnd(getManager().getDimensionPixelSize(R.dimen.fifteen_dp));
                }
                sendParams.rightMargin = getManager().getDimensionPixelSize(R.dimen.fifteen_dp);
                chargeText.setTextSize(2, 14.0F);
            }
        }
    }

    /**
     * A visible guide takes the press and both guides are hidden; otherwise a visible panel is
     * dismissed and the press consumed, and only then does the base class decide.
     */
    @Override
    public boolean shouldTakePress() {
        if (giftGuideClickView == null || giftGuideClickView.getVisibility() != View.VISIBLE) {
            if (giftGuideSendView == null || giftGuideSendView.getVisibility() != View.VISIBLE) {
                Logger.debug(logTag, "shouldTakePress rlGift VISIBLE = " + (giftLayout != null && giftLayout.getVisibility() == View.VISIBLE));
                if (giftLayout != null && giftLayout.getVisibility() == View.VISIBLE) {
                    dismiss();
                    return true;
                }
                return super.shouldTakePress();
            }
        }
        giftGuideClickView.setVisibility(View.GONE);
        giftGuideSendView.setVisibility(View.GONE);
        return true;
    }

    /**
     * Stores the second-tap send flag before the holder sees the configuration.
     */
    public void onGiftListLoaded(GiftListData data) {
        sendOnSecondTap = data.isSendOnSecondTap();
        giftHolder.onGiftConfigReceived(data);
    }

    /** The back key closes the open panel. */
    @Override
    public boolean handleBackPressed() {
        // Only reports whether the panel is visible; the method hides nothing itself.
        return isShowing();
    }

    @Override
    public void onClose() {
        dismiss();
    }

    /**
     * Clears the target only if the panel was visible, hides it and its preview layer, stops a
     * running counter and posts a dismiss event in every case.
     */
    public void dismiss() {
        Logger.debug(logTag, "dismiss rlGiftContent.getVisibility() " + (giftContentLayout != null && giftContentLayout.getVisibility() == View.VISIBLE));
        if (giftLayout != null) {
            Logger.debug(logTag, "dismiss rlGift.getVisibility() = " + giftLayout.getVisibility());
            if (giftLayout.getVisibility() == View.VISIBLE) {
                resetSendToOtherData();
            }
            hidePanel();
            previewLayer.setVisibility(View.GONE);
        }
        if (lianfaCountText != null && lianfaCountText.getVisibility() == View.VISIBLE) {
            Logger.debug(logTag, "dismiss lianfaStop");
            stopLianfa();
        }
        EventSender.post(new GiftPanelDismissEvent());
    }

    /**
     * While a normal-mode panel is open, the holder's rid follows the anchor when the author info
     * changes.
     */
    @Override
    public void onAuthorInfoUpdate() {
        super.onAuthorInfoUpdate();
        if (isGiftLayoutVisible() && showType == 0) {
            if (giftHolder != null) {
                giftHolder.setRid(getAnchorUid());
                Logger.debug(logTag, "onAuthorInfoUpdate reset rid " + getAuthorInfo());
            }
        }
    }

    public void setGiftModels(List<GiftModel> list) {
        if (giftHolder != null) {
            giftHolder.setGiftList(list);
        }
    }

    public View getGiftLayout() {
        return giftLayout;
    }

    /**
     * Merges the id map into the holder's gift lookup.
     */
    public void setGiftMap(LongSparseArray<GiftModel> array) {
        if (giftHolder != null) {
            giftHolder.mergeGiftById(array);
        }
    }

    public List<LiveMultiModel> getSelectedAuthors() {
        return selectedAuthors;
    }

    public void setGiftNotice(String notice) {
        if (giftHolder != null) {
            giftHolder.setMoneyHint(notice);
        }
    }

    /**
     * The first-recharge slot requires sign-in, clears the selection, closes the panel and asks
     * for recharge; a PackProItem is selected on the first tap and sent on a second tap of the
     * same item when sendOnSecondTap is on; other slots only reset the button text and leave
     * selectedPackModel unchanged.
     */
    @Override
    public void onPackListItemClick(@NonNull GiftSlot item, int position) {
        Logger.debug(logTag, "onPackListItemClick reset selected model sendButtonKg " + sendOnSecondTap + " packItem " + item);
        if (item.isFirstRechargeItem()) {
            if (LoginDialogManager.showLoginDialog(getManager().getActivity())) {
                return;
            }
            selectedPackModel = null;
            selectedGiftModel = null;
            Logger.debug(logTag, "onPackListItemClick isFirstRechargeItem ");
            hidePanel();
            requestConfirmDialog();
            return;
        }
        if (item instanceof PackProItem) {
            selectedGiftModel = null;
            sendButton.setText(R.string.use);
            PackProItem selected = selectedPackModel;
            if (selected != null && selected == item) {
                if (sendOnSecondTap) {
                    giftHolder.markSecondTap();
                    sendSelectedGift();
                    Logger.debug(logTag,
                            "onPackListItemClick \u540c\u4e00\u4e2a\u9053\u5177\u70b9\u51fb\u4e86\u7b2c\u4e8c\u6b21 \u53d1\u9001\u8be5\u9053\u5177 "
                                    + selectedPackModel.toString());
                }
            } else {
                selectedPackModel = (PackProItem) item;
                Logger.debug(logTag, "onPackListItemClick \u7b2c\u4e00\u6b21\u70b9\u51fb \u8bb0\u5f55 packItem " + item);
            }
            updateGiftExperienceView();
        } else {
            sendButton.setText(R.string.live_gift_send);
        }
        Logger.debug(logTag, "onPackListItemClick finish selectedPackProModel = " + selectedPackModel);
    }

    /**
     * Reloads the holder, caches new decoration gifts for the anchor and checks whether the gifto
     * badge should appear.
     */
    public void onGiftListUpdated(GiftListData data) {
        if (giftHolder != null) {
            giftHolder.reloadGiftData();
        }
        preloadDecorGiftList(data.getGifts());
        checkGiftBadge(data);
    }

    /**
     * In a PK the PK status's uuid, or "" if blank (a room is in a PK only with a PK status).
     * Outside PK the result is always "".
     */
    @Override
    public String getPkUuid() {
        String pkUuid = "";
        if (isInPk()) {
            if (pkStatus != null) {
                return !TextUtils.isEmpty(pkStatus.getUuid()) ? pkStatus.getUuid() : pkUuid;
            }
            // When pkStatus is null during a PK, the uuid is taken from liveListModel's PK info if
            // it is non-empty.
            LiveListModel model = liveListModel;
            if (model != null && model.getPkInfo() != null && !TextUtils.isEmpty(liveListModel.getPkInfo().getPkUuid())) {
                pkUuid = liveListModel.getPkInfo().getPkUuid();
            }
        }
        return pkUuid;
    }

    /**
     * The explicit target wins; with no target the anchor receives the gift.
     */
    @Override
    public long getRid() {
        long uid = this.targetUid;
        return uid == 0L ? getAnchorUid() : uid;
    }

    public GiftSlot getSelectedPackItem() {
        return giftHolder.getSelectedPackItem();
    }

    /**
     * The mode is stored, so a holder created later also receives it.
     */
    public void setHolderMode(int holderMode) {
        this.holderMode = holderMode;
        if (giftHolder != null) {
            giftHolder.setGuardianLevel(holderMode);
        }
    }

    public GiftModel getSelectedGift() {
        return giftHolder.getSelectedGift();
    }

    /**
     * Selects the first gift of the first page and shows the send guide, but only when that gift
     * is of type 16.
     */
    public void onGuideSelectGift() {
        GiftModel model = giftHolder.getGiftAt(0, 0);
        if (16 == model.getType()) {
            selectGift(model, 0);
            showSendGuide();
        }
    }

    /**
     * Binds only the stub and the counter here, since the remaining views exist after inflation;
     * the multi-seat hint flag is read after the view's next layout.
     */
    @Override
    public void initViews(View view) {
        rootView = view;
        giftStub = (ViewStub) view.findViewById(R.id.giftStub);
        lianfaCountText = (TextView) view.findViewById(R.id.tvLianfa);
        chargeHintPending = hintPrefs.getBoolean(chargeHintKey, true);
        view.post(new Runnable() {
            @Override
            public void run() {
                multiAllHintPending = UserPrefs.isFirstSendPackMultiAll();
            }
        });
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Stopping the countdown callback ends the self-reposting tick loop before the holder is
        // released.
        getManager().removeCallbacks(countdownRunnable);
        giftHolder.release();
    }

    /**
     * Scans the whole room list and reports whether any type-16 gift is marked as a guide gift.
     */
    public boolean hasGuideGift() {
        boolean found = false;
        for (GiftModel model : liveContext.getAllGiftList()) {
            if (16 == model.getType() && model.isGuideGift()) {
                found = true;
            }
        }
        return found;
    }

    /**
     * Runs after layout and reaches TabLayout's private slidingTabIndicator and each tab view's
     * customView by reflection; each tab becomes its custom view's width plus 20 dp, with the
     * given margin on both sides, and a missing field leaves the widths as they were.
     */
    public void setTabWidth(@NonNull final TabLayout tabs, final int margin) {
        tabs.post(new Runnable() {
            @Override
            public void run() {
                // Sizes every tab to its custom view through TabLayout's private fields
                try {
                    Field indicatorField = tabs.getClass().getDeclaredField("slidingTabIndicator");
                    indicatorField.setAccessible(true);
                    LinearLayout indicator = (LinearLayout) indicatorField.get(tabs);
                    for (int i = 0; i < indicator.getChildCount(); i++) {
                        View child = indicator.getChildAt(i);
                        Field customViewField = child.getClass().getDeclaredField("customView");
                        customViewField.setAccessible(true);
                        View customView = (View) customViewField.get(child);
                        customView.measure(0, 0);
                        int width = customView.getMeasuredWidth() + getManager().getDimensionPixelSize(R.dimen.twenty_dp);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                        layoutParams.width = width;
                        layoutParams.rightMargin = layoutParams.leftMargin = margin;
                        child.setLayoutParams(layoutParams);
                        child.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setRoomInfo(RoomInfoModel model) {
        onRoomInfoChanged(new RoomInfoEvent(model));
    }

    public void setGiftRequest(GiftItem request) {
        giftHolder.setGiftRequest(request);
    }

    /**
     * Binds the inflated panel; the holder's initViews must run before setupWithViewPager because
     * the pager comes from the holder, and this method also starts the countdown loop and attaches
     * the seat adapter to authorList.
     */
    public void bindViews(View view) {
        sendNumsLayout = view.findViewById(R.id.rlSendNums);
        vipContainer = (FrameLayout) view.findViewById(R.id.vipContainer);
        moneyLayout = (LinearLayout) view.findViewById(R.id.llMoney);
        levelExampleView = view.findViewById(R.id.vlLevelExample);
        levelParent = view.findViewById(R.id.flLevelParent);
        sendButton = (Button) view.findViewById(R.id.btnSendGift);
        giftLayout = (RelativeLayout) view.findViewById(R.id.rlGift);
        giftBar = (ViewGroup) view.findViewById(R.id.giftBar);
        tabLayout = (TabLayout) view.findViewById(R.id.giftTabLayout);
        vipGradeView = (VipGradeView) view.findViewById(R.id.vipGrade);
        allAuthorButton = (TextView) view.findViewById(R.id.giftAllBtn);
        giftBarAll = view.findViewById(R.id.giftBarAll);
        allAuthorButton.setOnClickListener(this);
        multiBar = view.findViewById(R.id.flBarMulti);
        multiAvatar = (SimpleDraweeView) view.findViewById(R.id.sdAvatar);
        multiUserName = (TextView) view.findViewById(R.id.tvUserName);
        multiCoinText = (TextView) view.findViewById(R.id.tvMultiCoin);
        multiVipGradeView = (VipGradeView) view.findViewById(R.id.vipGradeMulti);
        allVipGradeView = (VipGradeView) view.findViewById(R.id.vipGradeAll);
        attentionIcon = view.findViewById(R.id.ivGiftAttention);
        charmIcon = view.findViewById(R.id.ivCharmDis);
        levelLayout = view.findViewById(R.id.rlLevl);
        levelDescText = (TextView) view.findViewById(R.id.tvLevelDesc);
        levelLayoutWrapper = view.findViewById(R.id.llLevl);
        levelUpAnim = (SimpleDraweeView) view.findViewById(R.id.sdLevelUpAni);
        levelText = (TextView) view.findViewById(R.id.tvLevel);
        levelProgress = (ProgressBar) view.findViewById(R.id.pbLevel);
        levelUpDescText = (TextView) view.findViewById(R.id.tvLevelUpDesc);
        levelUpAnim.setController(Fresco.newDraweeControllerBuilder()
                .setUri("http://cdn.example/background/live_upgrade.webp").setAutoPlayAnimations(true).build());
        levelDescText.setOnClickListener(new ThrottleClickListener() {
            @Override
            public void onClicked(View v) {
                super.onClicked(v);
                if (LoginDialogManager.showLoginDialog(getManager().getActivity())) {
                    return;
                }
                ActivityLauncher.start(getManager().getContext(), GradeActivity.class);
            }
        });
        try {
            // A failure in the holder's view setup is logged and binding continues.
            giftHolder.initViews(view);
        } catch (Exception e) {
            Logger.error(e);
        }
        multiAvatar.setOnClickListener(new ThrottleClickListener() {
            @Override
            public void onClicked(View v) {
                super.onClicked(v);
                getManager().sendMessage(getManager().obtainMessage(4080, new ProfileRequest(targetUid, true, true)));
            }
        });
        setVipGrade(UserPrefs.getUserVipGrade());
        onPanelRefresh();
        refreshBalance();
        // With autoRefresh on, the TabLayout rebuilds its tabs when the pager adapter changes, so
        // the holder's refresh listener restyles them again through refreshGiftTabs.
        tabLayout.setupWithViewPager(giftHolder.getGiftViewPager(), true);
        refreshGiftTabs();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    View line = customView.findViewById(R.id.ivLine);
                    line.setVisibility(View.VISIBLE);
                    TextView title = (TextView) customView.findViewById(R.id.tvTitle);
                    tabStyler.apply(title, true);
                    setTabTextState(title, true);
                }
                // The tag is the label type set in refreshGiftTabs; opening the gifto tab saves
                // the fingerprint and clears the badge.
                if (tab.getTag() != null && ((Integer) tab.getTag()).intValue() == ItemInfo.TYPE_GIFTO) {
                    clearGiftBadge();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    View line = customView.findViewById(R.id.ivLine);
                    line.setVisibility(View.GONE);
                    TextView title = (TextView) customView.findViewById(R.id.tvTitle);
                    tabStyler.apply(title, false);
                    setTabTextState(title, false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        sendButton.setOnClickListener(this);
        attentionIcon.setOnClickListener(this);
        vipGradeView.setOnClickListener(this);
        multiVipGradeView.setOnClickListener(this);
        allVipGradeView.setOnClickListener(this);
        charmIcon.setOnClickListener(this);
        // The full screen width set here is replaced by updatePanelSize a few lines later.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) giftLayout.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getManager().getContext());
        giftLayout.setLayoutParams(layoutParams);
        getManager().post(countdownRunnable);
        ThrottleClickListener listener = this.throttledClickListener;
        // Taps on the counter are throttled to one every 200 ms.
        listener.CLICK_INTERVAL_TIME = 200L;
        lianfaCountText.setOnClickListener(listener);
        giftHolder.setPanelStyle(0);
        updatePanelSize();
        giftHolder.setRefreshListener(new LiveGiftPublicHolder.RefreshListener() {
            @Override
            public void notifyDataSetChanged() {
                refreshGiftTabs();
            }
        });
        updateLevelData();
        userRecyclerView = (RecyclerView) view.findViewById(R.id.rvUsers);
        (userLayoutManager = new WrapContentLinearLayoutManager(getManager().getContext())).setOrientation(RecyclerView.HORIZONTAL);
        authorAdapter = new LiveGiftAuthorAdapter(authorList, getManager(), this);
        userRecyclerView.setLayoutManager(userLayoutManager);
        userRecyclerView.setAdapter(authorAdapter);
    }

    /**
     * A new number choice rescales the experience preview.
     */
    @Override
    public void onNumberSelected(LiveNumberModel model) {
        currentNumber = model;
        updateGiftExperienceView();
    }

    /**
     * True only in seat-picker mode when every listed seat is selected; with both lists empty it
     * is also true.
     */
    public boolean isAllAuthorsSelected() {
        boolean allSelected = false;
        try {
            if (isMultiSelect() && selectedAuthors.size() == authorList.size()) {
                allSelected = true;
            }
            return allSelected;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setGiftSender(GiftSender giftSender) {
        giftAnimationView = giftSender;
    }

    /**
     * Selects a store gift: a cached preview animation replaces the send button, the type-30 toast
     * appears once, the counter is hidden, and a second tap on the same model in the same slot
     * sends when sendOnSecondTap is on and a seat is available.
     */
    @Override
    public void onGiftItemClick(GiftModel model, int position, GiftSlot item) {
        Button button = sendButton;
        if (button == null) {
            return;
        }
        button.setText(R.string.live_gift_send);
        if (model == null) {
            return;
        }
        if (model instanceof GiftResource) {
            GiftResource animatedModel = (GiftResource) model;
            if (!TextUtils.isEmpty(animatedModel.getPreviewAnimation())) {
                AudioCache store = AudioCache.INSTANCE;
                if (store.isCached(animatedModel.getPreviewAnimation())) {
                    previewLayer.setVisibility(View.VISIBLE);
                    sendButton.setVisibility(View.GONE);
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setUri(Uri.fromFile(store.getCachedFile(animatedModel.getPreviewAnimation(), null))).setAutoPlayAnimations(true).build();
                    animationPreview.setController(controller);
                }
            }
        }
        if (model.getType() == 30 && UserPrefs.isShowLuckyGiftToast()) {
            getManager().showLongToast(R.string.lucky_gift_toast);
            UserPrefs.setShowLuckyGiftToast(false);
        }
        if (lianfaCountText.getVisibility() == View.VISIBLE) {
            lianfaCountText.setVisibility(View.GONE);
        }
        Logger.debug(logTag, "onGiftItemClick model " + model.toString() + " sendButtonKg " + sendOnSecondTap);
        // Picking a store gift drops any selected pack prop, which allows multi-seat sending
        // again.
        selectedPackModel = null;
        GiftModel selected = selectedGiftModel;
        if (selected != null && selected == model && selectedItem == item) {
            if (sendOnSecondTap && hasAuthorSelection()) {
                giftHolder.markSecondTap();
                sendSelectedGift();
                Logger.debug(logTag,
                        "onGiftItemClick \u540c\u4e00\u4e2a\u793c\u7269\u70b9\u51fb\u4e86\u7b2c\u4e8c\u6b21 \u53d1\u9001\u8be5\u793c\u7269 "
                                + selectedGiftModel.toString());
            }
        } else {
            selectedGiftModel = model;
            selectedItem = item;
            Logger.debug(logTag, "onGiftItemClick \u8bb0\u5f55 selectedModel" + selectedGiftModel.toString());
        }
        updateGiftExperienceView();
    }

    /**
     * Landscape uses a three-column grid, closes the panel, hides the seat bar, closes recharge
     * and sizes the preview to gift_width by the screen width, without its header.
     */
    @Override
    public void onLandscape() {
        super.onLandscape();
        if (giftHolder != null) {
            giftHolder.setLayoutFlags(isGameLive(), true);
            giftHolder.setColumnCount(3);
            hidePanel();
        }
        if (multiBar != null) {
            multiBar.setVisibility(View.GONE);
        }
        updatePanelSize();
        EventSender.post(new RechargeEvent(false, 0L, 0L));
        updatePreviewLayout(View.GONE, getManager().getDimensionPixelSize(R.dimen.gift_width), ScreenUtils.getScreenWidth(getManager().getContext()));
    }

    public boolean hasAuthorSelection() {
        // Outside seat-picker mode there is always a receiver, while in picker mode at least one
        // seat must be selected.
        return !isMultiSelect() || ListUtils2.isNotEmpty(selectedAuthors);
    }

    public void updateCoin(long coin) {
        giftHolder.setMoneyAndRefresh(coin);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        updateGiftExperienceView();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int value = (Integer) animator.getAnimatedValue();
        // The progress bar is written only while the animator runs.
        if (animator.isRunning()) {
            levelProgress.setProgress(value);
        }
    }

    @Override
    public void onClick(View view) {
        Logger.debug(logTag, "onClick gift v = " + view);
        switch (view.getId()) {
            // The holder syncs its send number before the send, so the current number choice is
            // used.
            case R.id.btnSendGift:
                giftHolder.syncSendNumber();
                sendSelectedGift();
                break;
            case R.id.giftAllBtn:
                onMultiAllClicked();
                break;
            case R.id.ivCharmDis:
                try {
                    AppNavigator.openWebViewWithUrl(getManager().getContext(), APIConfigs.charmUrl());
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            case R.id.ivGiftAttention:
                // Follow requests go to the manager as message 1018 for the current target; the
                // icon is hidden later by onFollowResult.
                getManager().sendMessage(getManager().obtainMessage(1018, new FollowRequest(targetUid, 0, targetName)));
                break;
            case R.id.rlGiftContent:
                dismiss();
                break;
            case R.id.vipGrade:
            case R.id.vipGradeAll:
            case R.id.vipGradeMulti:
                // The VIP grade views require sign-in before the VIP page opens.
                if (LoginDialogManager.showLoginDialog(getManager().getActivity())) {
                    return;
                }
                ActivityLauncher.start(getManager().activity, VipGradeActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Handled on the posting thread, so the holder receives the config on whatever thread posted
     * it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(GiftConfigEvent event) {
        giftHolder.onGiftConfigReceived(event.getData());
    }

    public void onGiftDownloadEvent(GiftDownloadEvent event) {
        giftHolder.onGiftDownloadEvent(event);
    }

    /**
     * Stores the new level data, tries the level animation and shows the remaining experience,
     * nextExp minus exp.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileLevelUpdateEvent(LevelUpModel model) {
        levelUpModel = model;
        Logger.debug(logTag, "onProfileLevelUpdateEvent model " + model.toString());
        showLevelUpAnimIfCan();
        levelUpDescText.setText(StringFormatter.format(getManager().getString(R.string.level_up_format),
                Long.valueOf(model.getNextExp() - model.getExp())));
    }

    @Override
    public void onLiveHouseRoomChange() {
        super.onLiveHouseRoomChange();
        Logger.debug(logTag, "onLiveHouseRoomChange gift holder = " + getAuthorInfo());
        dismiss();
        stopLianfa();
    }

    public void refreshBalance() {
        giftHolder.refreshMoneyAndPanel();
    }

    /**
     * True only when exactly one seat is selected and it is the anchor's; an empty selection gives
     * false.
     */
    public boolean isOnlyHostSelected() {
        boolean notEmpty = ListUtils2.isNotEmpty(selectedAuthors);
        boolean onlyHost = false;
        if (notEmpty) {
            if (selectedAuthors.size() > 1) {
                return false;
            }
            if (selectedAuthors.get(0).getUid() == getAnchorUid()) {
                onlyHost = true;
            }
        }
        return onlyHost;
    }

    public void setNumberList(List<LiveNumberModel> list) {
        if (ListUtils2.isEmpty(list)) {
            return;
        }
        giftHolder.setNumberList(list);
    }

    /**
     * Send-all requires seat-picker mode and no selected pack prop.
     */
    public boolean isSendAll() {
        return isMultiSelect() && canSendAll();
    }

    public void setPanelListener(GiftPanelListener panelListener) {
        this.panelListener = panelListener;
    }

    @Override
    public boolean canSendRedPack(GiftModel model) {
        Logger.debug(logTag, "canSendRedPack giftModel = " + model + " ,pkStatus = " + pkStatus);
        return !isInPk();
    }

    public boolean isMultiSelect() {
        return multiMode;
    }

    @Override
    public void updateCircleColor(GiftModel model) {
        circleProgress.setColor(getManager().getColor(R.color.gift_circle));
    }

    /**
     * Like isSendAll, but also requires more than one selected seat.
     */
    public boolean isSendAllToSeveral() {
        return isSendAll() && getSelectedAuthors().size() > 1;
    }

    public void setSendNumsVisibility(int visibility) {
        sendNumsLayout.setVisibility(visibility);
    }

    @Override
    public void onGiftProgress(GiftModel model) {
        showCircleProgress(model);
    }

    public boolean isGiftLayoutVisible() {
        return giftLayout != null && giftLayout.getVisibility() == View.VISIBLE;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    /**
     * In seat-picker mode the send button needs both a checked item and a selected seat; otherwise
     * the checked state alone enables it.
     */
    @Override
    public void onGiftChecked(boolean checked) {
        Logger.debug(logTag, "giftChecked checked = " + checked + " ,isShowPack = " + isShowPack() + " ,isShowOrWatch = " + isShowOrWatch);
        if (sendButton != null) {
            if (isMultiSelect()) {
                sendButton.setEnabled(checked && getSelectedAuthorCount() > 0);
            } else {
                sendButton.setEnabled(checked);
            }
        }
    }

    /**
     * The listener hides the view only when it is visible.
     */
    public void hideOnClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getVisibility() == View.VISIBLE) {
                    v.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Portrait uses four columns, closes the panel, gives the preview full width, 362 dp and its
     * header, and shows a recharge confirmation left pending from landscape.
     */
    @Override
    public void onPortrait() {
        super.onPortrait();
        if (giftHolder != null) {
            giftHolder.setLayoutFlags(isGameLive(), false);
            giftHolder.setColumnCount(4);
            hidePanel();
        }
        updatePanelSize();
        updatePreviewLayout(View.VISIBLE, ScreenUtils.getScreenWidth(getManager().getContext()),
                DensityUtils.dp2px(getManager().getContext(), 362.0F));
        if (confirmDialogPending) {
            showConfirmDialog();
        }
    }

    /**
     * A counter tap restarts the countdown and sends the current selection again.
     */
    public void onMoreClick() {
        Analytics.onEventHappenTypeForGender(new AnalyticsEvent(getManager().getContext(), "chatroom_mall_more_click"));
        restartLianfa();
        sendSelectedGift();
    }

    @Override
    public void onProfileResponse(ProfileModel model) {
        if (model != null) {
            Logger.info("onProfileResponse " + model.getUsername());
        }
        // Only a profile for the current non-zero target updates the follow icon; follow types 1
        // and 3 hide it, and other types show it unless the user's country code restricts it.
        if (model != null && targetUid != 0L && model.getUidLong() == targetUid && model.getUidLong() != 0L) {
            if (model.getFollowType() != 1 && model.getFollowType() != 3) {
                attentionIcon.setVisibility(View.VISIBLE);
                UserPrefs.hideViewIfRestricted(attentionIcon, model.getCountryCode());
            } else {
                attentionIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resets the countdown, hides the counter and syncs the holder's send number; the holder must
     * already exist.
     */
    public void stopLianfa() {
        countdown = 30;
        if (lianfaCountText != null) {
            lianfaCountText.setVisibility(View.GONE);
        }
        giftHolder.syncSendNumber();
    }

    /**
     * Resets the counter to 30 and pauses ticking for 100 ms, one tick interval, so the refreshed
     * value is not decremented at once.
     */
    public void restartLianfa() {
        countdown = 30;
        countdownEnabled = false;
        lianfaCountText.setText(String.valueOf(30));
        getManager().postDelayed(new Runnable() {
            @Override
            public void run() {
                countdownEnabled = true;
            }
        }, 100L);
    }

    /**
     * Rebuilds the display model for an incoming gift: without a model, both the shown gift and
     * the sent gift are looked up by the message's ids; unknown gifts are dropped, and
     * giftAnimationView must already be set through setGiftSender.
     */
    public void showGiftAnimation(ChatMessage chatMessage, GiftModel model) {
        GiftModel sendModel;
        if (model == null) {
            if (chatMessage.getGiftInfo().getSendType() == 1) {
                model = giftHolder.getGiftById(chatMessage.getGiftInfo().getGiftId());
                sendModel = giftHolder.getGiftById(chatMessage.getGiftInfo().getSendGiftId());
            } else {
                model = giftHolder.getGiftById(chatMessage.getGiftInfo().getGiftId());
                sendModel = giftHolder.getGiftById(chatMessage.getGiftInfo().getSendGiftId());
            }
        } else {
            sendModel = null;
        }
        if (model == null) {
            return;
        }
        GiftMsgModel giftInfo = chatMessage.getGiftInfo();
        GiftShowModel showModel = new GiftShowModel(chatMessage.getUserInfo().getUId(), new GiftWrapper(model), chatMessage.getGiftInfo().getGiftAmount());
        boolean animated = model instanceof GiftResource;
        if (animated) {
            showModel.setAnimatedGift(model);
        }
        showModel.setContinuous(giftInfo.isContinuous());
        // A sent gift of type 9 is shown through setBoxGift; otherwise GiftResource gifts show
        // combo 1, gifts with a combo count show that combo number, and the rest replace the
        // amount with the send amount.
        if (sendModel != null && 9 == sendModel.getType()) {
            showModel.setBoxGift(sendModel);
        } else {
            showModel.setAmount(chatMessage.getGiftInfo().getGiftAmount());
            if (animated) {
                showModel.setCombo(1);
            } else if (chatMessage.getGiftInfo().getComboCount() > 0) {
                showModel.setCombo(chatMessage.getGiftInfo().getComboNumber());
            } else {
                showModel.setAmount(chatMessage.getGiftInfo().getSendGiftAmount());
            }
        }
        showModel.setGiftInfo(chatMessage.getGiftInfo());
        showModel.setUserInfo(chatMessage.getUserInfo());
        giftAnimationView.showGiftAnimation(showModel);
        Logger.debug("giftAnimation", "showGiftAnimation giftModel " + model + " , showModel = " + showModel);
    }

    /**
     * Posts a closing RechargeEvent and dismisses the bubble popup if it is showing; errors are
     * logged.
     */
    public void dismissPopups() {
        try {
            EventSender.post(new RechargeEvent(false, 0L, 0L));
            PopupWindow popup = this.bubblePopup;
            if (popup != null && popup.isShowing()) {
                this.bubblePopup.dismiss();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(RefreshFromH5Event event) {
        Logger.debug(logTag, "onEvent RefreshFromH5 = " + event);
        // Only type 1 triggers message 2034.
        if (event.getType() == 1) {
            getManager().sendEmptyMessage(2034);
            Logger.debug(logTag, "onEvent RefreshFromH5 request pack list");
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(WebActionEvent event) {
        // A recharge success hides the badge, shows the charge link and refreshes the tabs and
        // balance; getAction must not be null here.
        if (event.getAction().equals("RECHARGE_SUCCESS")) {
            rechargeBadgeVisible = false;
            if (chargeLinkLayout != null) {
                chargeLinkLayout.setVisibility(View.VISIBLE);
            }
            refreshGiftTabs();
            giftHolder.refreshMoneyAndPanel();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onKeyboardChanged(boolean shown) {
    }

    public void onPanelRefresh() {
    }

    @Override
    public void selectGift(GiftModel model, int position) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    /**
     * Implemented by the constructor's send callback, which shows or hides the charge link while
     * rechargeBadgeVisible is true.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }
}
