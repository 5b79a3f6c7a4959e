/*
 * Runs the live-room gift panel. It is a ViewPager of label pages: each page is a grid of store
 * gifts, or in landscape game mode an inner pager of grids insideColumns wide. A backpack page
 * comes last and an optional gifto wallet page sits just before it. Gift config reaches the holder
 * through onGiftConfigReceived, and pack contents through onPackResponse; these fill the label
 * lists, the id-to-gift maps and the pack slot lists, which the pager adapter reads to build
 * pages. A tap goes through onStoreGiftClick or onPackItemClick, which check canSendGift, record
 * the selection and number, and enable sending. A send builds a GiftItem carrying one protobuf
 * request chosen by gift kind, panel type and multi-mic state, and posts it to getManager() as a
 * message; replies come back through onGiftResponse and onPackUseResponse. A one-second Timer
 * advances a local server clock for pack expiry, and a separate self-reposting runnable ticks the
 * free gift countdown.
 */
package com.ixdevex.uplive.live.dc.holder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.live.model.LiveMultiModel;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.db.GuardianResourceConfigs;
import com.ixdevex.uplive.model.db.LiveNumberModel;
import com.ixdevex.uplive.proto.MallGiftSend;
import com.ixdevex.uplive.proto.MallMultiGiftBatchSend;
import com.ixdevex.uplive.proto.MallMultiGiftSend;
import com.ixdevex.uplive.proto.PackGiftSend;
import com.ixdevex.uplive.proto.PackMultiGiftBatchSend;
import com.ixdevex.uplive.proto.gift.GiftoMallGiftRoomSend;
import com.ixdevex.uplive.proto.gift.GiftoMallGiftSend;
import com.ixdevex.uplive.widget.PopupWindowUtils;
import com.ixdevex.uplive.widget.ScaleGridView;
import com.ixdevex.uplive.widget.SwipableViewPager;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.collection.AbstractGrowingIO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AccountModeChecker;
import unnamed.AlertDialogBuilder;
import unnamed.Analytics;
import unnamed.AppNavigator;
import unnamed.BaseHolder;
import unnamed.ChatInputListener;
import unnamed.ChatPanelListener;
import unnamed.ErrorReporter;
import unnamed.EventBus;
import unnamed.FragmentPresenter2;
import unnamed.GameManager;
import unnamed.GiftDownloadEvent;
import unnamed.GiftDownloadRequest;
import unnamed.GiftGridAdapter;
import unnamed.GiftItem;
import unnamed.GiftListData;
import unnamed.GiftModel;
import unnamed.GiftResource;
import unnamed.GiftSlot;
import unnamed.ImageLoader;
import unnamed.ItemInfo;
import unnamed.ListUtils;
import unnamed.ListUtils2;
import unnamed.LiveGiftPanel;
import unnamed.LiveRoomAction;
import unnamed.LiveUtils;
import unnamed.Logger;
import unnamed.LoginDialogManager;
import unnamed.MountManager;
import org.jetbrains.annotations.NotNull;
import unnamed.NumberAdapter;
import unnamed.PackGiftItem;
import unnamed.PackInfo;
import unnamed.PackUseResponse;
import unnamed.RedpackDelayPopup;
import unnamed.PackProItem;
import unnamed.StringFormatter;
import unnamed.UserPrefs;

/**
 * Shared state is split two ways. A store pick is held in selectedGift with selectedPackIndex at
 * -1, and a pack pick is held in selectedPackIndex. currentLabels is a pointer that switches
 * between storeLabels and sendToOtherLabels, and the pager adapter reads every page from it.
 */
public class LiveGiftPublicHolder extends BaseHolder implements View.OnClickListener {
    /**
     * Panel kinds kept in giftType. STORE builds both label lists and the send-to-other pack list.
     * FROM_PALY keeps only the first label, renamed to the store name, and shows the number picker
     * through text colour. MUSE adds analytics events, gets no sort filter view, and has every
     * page built as a store page by the pager adapter.
     */
    public static final int GIFT_TYPE_STORE = 0;
    public static final int GIFT_TYPE_FROM_PALY = 1;
    public static final int GIFT_TYPE_MUSE = 2;
    /**
     * Backs the gifto label: ensureGiftoLabel hands this very list to the label, and
     * setPendingGifts refills it in place, so the label sees new gifts without being rebuilt.
     */
    private List<GiftModel> pendingGifts;
    private final List<ItemInfo> storeLabels;
    private final List<ItemInfo> sendToOtherLabels;
    /**
     * Always one of the two final lists above, never a copy. The pager adapter takes its page
     * count and titles from it, so each reassignment has to be followed by notifyGiftAdapter for
     * the pages to match.
     */
    private List<ItemInfo> currentLabels;
    private final List<GiftSlot> packItems;
    /**
     * Holds the same slot objects as packItems, restricted to those allowed for another target,
     * which is why removePackItem removes a slot from both lists.
     */
    private final List<GiftSlot> sendToOtherPackItems;
    private int giftType;
    /**
     * Index into getCurrentPackList(), or -1 for no pack pick. In inside-pager mode it is the
     * flattened index built by toPackIndex, not the position inside one inner grid.
     */
    private int selectedPackIndex;
    /**
     * When true, store labels and gifts must pass the stricter store-label match, the free gift
     * countdown is not started by findFindGift, and host-send reports are made.
     */
    public boolean labelFilterEnabled;
    private TextView tvFilter;
    private GiftSlot.PackSorter packSorter;
    private List<GiftModel> giftList;
    private long roomId;
    private long rid;
    private boolean sendToOther;
    private RoomInfoModel roomInfo;
    private PkInfo pkInfo;
    private PopupWindow numberPopup;
    private View numberPopView;
    private ListView numberListView;
    private NumberAdapter numberAdapter;
    private LiveNumberModel defaultNumber;
    private LiveNumberModel sendNumber;
    private GiftSelectListener listener;
    private SwipableViewPager giftViewPager;
    private GiftPagerAdapter giftPagerAdapter;
    private View loadingView;
    private View packEmptyView;
    private View rootView;
    private TextView tvMoney;
    private LiveNumberModel selectedNumber;
    private GiftModel selectedGift;
    public RedpackDelayPopup popupHelper;
    private View giftNumsView;
    private ImageView ivArrow;
    private SimpleDraweeView ivMoney;
    private TextView tvNumbers;
    private LinearLayout llMoney;
    private LiveRoomAction tipDialog;
    private List<LiveNumberModel> numberModels;
    private List<LiveNumberModel> filteredNumbers;
    private ItemInfo giftoLabel;
    /**
     * Page index of the label holding the free gift; refreshRunnable refreshes only that page's
     * grid on each tick.
     */
    private int freeGiftPosition = -1;
    private int selectedLabelIndex = -1;
    private int selectedGiftIndex = -1;
    public ChatInputListener buyListener;
    public ChatPanelListener packListener;
    private LiveGiftPanel multiMicPresenter;
    private SharedPreferences prefs;
    /**
     * Set by setPackGifts unless the call marks a finished PK, and read by the backpack page to
     * decide whether an empty list should show the empty view.
     */
    private boolean packLoaded = false;
    private String redpackClickKey = "redpack_click";
    private String redpackGiftoClickKey = "redpack_gifto_click";
    private String chestClickKey = "chest_click";
    private String diamondClickKey = "diamond_click";
    public boolean hasSpecialGift = false;
    /**
     * The four hint flags mirror booleans stored in the "liveHint" preferences, so each
     * confirmation hint in buyGift appears until the user answers it once.
     */
    private boolean chestHintShown;
    private boolean redpackHintShown;
    private boolean redpackGiftoHintShown;
    private boolean diamondHintShown;
    private String moneyHint;
    private GiftModel freeGift;
    /**
     * Gift lookup for pack slots and for most send responses. mergeGiftById may replace this
     * object wholesale, and updateLabelsPacks only adds ids that are missing.
     */
    public LongSparseArray<GiftModel> giftById = new LongSparseArray<>();
    private ItemInfo.GiftFilter giftFilter;
    private boolean showPrice;
    private int columnCount = 4;
    /**
     * Second id map, consulted for send type 5 responses, webp download events and
     * containsStoreGift.
     */
    public LongSparseArray<GiftModel> cachedGiftById = new LongSparseArray<>();
    public boolean landscapeMode = false;
    public boolean inGameMode = false;
    private String logTag = "LiveGiftPublicHolder";
    private RefreshListener refreshListener;
    private boolean showAllNumbers;
    private boolean decorSupported;
    private boolean multiSend;
    public Timer refreshTimer;
    private LiveGiftPanel.VisibilityListener sendCallback;
    private boolean giftNoticeChecked = false;
    /**
     * Wall-clock baseline for the tick: each second, serverTime moves forward by the time elapsed
     * since this value, and this value is then reset to now.
     */
    private long packUpdateTime;
    private long serverTime;
    private boolean bagOpened;
    /**
     * -1 means no level has been set, and canSendGift then skips the guardian check.
     */
    private int guardianLevel = -1;
    /**
     * Cell count of each inner grid in landscape game mode; it also sets the stride used by
     * toPackIndex and toInsideIndex.
     */
    private int insideColumns = 7;
    private int scene;
    private boolean secondTap;
    private GiftItem pendingRequest;

    public LiveGiftPublicHolder(FragmentPresenter2 context, int type) {
        super(context);
        selectedPackIndex = -1;
        packUpdateTime = System.currentTimeMillis();
        bagOpened = false;
        storeLabels = new ArrayList<>();
        sendToOtherLabels = new ArrayList<>();
        currentLabels = storeLabels;
        packItems = new ArrayList<>();
        sendToOtherPackItems = new ArrayList<>();
        serverTime = System.currentTimeMillis();
        pendingGifts = new ArrayList<>();
        giftType = type;
        // Hint flags persist across sessions in this private preferences file, keyed by the four
        // key fields.
        prefs = context.getActivity().getSharedPreferences("liveHint", Context.MODE_PRIVATE);
        chestHintShown = prefs.getBoolean(chestClickKey, false);
        redpackHintShown = prefs.getBoolean(redpackClickKey, false);
        diamondHintShown = prefs.getBoolean(diamondClickKey, false);
        chestHintShown = prefs.getBoolean(chestClickKey, false);
        redpackGiftoHintShown = prefs.getBoolean(redpackGiftoClickKey, false);
        diamondHintShown = prefs.getBoolean(diamondClickKey, false);
        // numberModels must exist before initViews, which hands it to setupNumberPopup.
        initNumberList();

    }

    /**
     * Adds the gifto label only when the wallet is shown and multi-send is off, and returns
     * whether it was added. It goes just before a trailing backpack label, or at the end when
     * there is none. Example: [Hot, Lucky, Backpack] has size 3 and a backpack last, so it is
     * inserted at index 2, giving [Hot, Lucky, Gifto, Backpack]. No duplicate check happens here;
     * addGiftoLabelIfNeeded does that first.
     */
    private boolean addGiftoLabelForStore() {
        boolean val = false;
        if (UserPrefs.isGiftoWalletShow()) {
            if (!isMultiSend()) {
                val = true;
                ensureGiftoLabel();
                int at = currentLabels.size();
                at = at > 0 && currentLabels.get(at - 1).getType() == ItemInfo.TYPE_BACKPACK ? at - 1 : at;
                currentLabels.add(at, giftoLabel);
                notifyGiftAdapter();
            }
        }
        return val;
    }

    /**
     * Gifto page: listeners get show type 5, and the money bar shows moneyHint instead of the
     * diamond balance, with an empty text when no hint has arrived.
     */
    private void showGiftoLabel(int position) {
        if (listener != null) {
            listener.onGiftSelected(position, giftPagerAdapter.getCount(), 5);
        }
        if (tvFilter != null) {
            tvFilter.setVisibility(View.GONE);
        }
        ivMoney.setImageURI("res:///2131624280");
        tvMoney.setText(TextUtils.isEmpty(moneyHint) ? "" : moneyHint);
        llMoney.setVisibility(View.VISIBLE);
    }

    /**
     * The number picker stays visible when disabled; half alpha marks it as inactive.
     */
    private void setGiftNums(boolean isEnable) {
        giftNumsView.setEnabled(isEnable);
        if (isEnable) {
            giftNumsView.setAlpha(1.0f);
        } else {
            giftNumsView.setAlpha(0.5f);
        }
    }

    /**
     * Built once and reused, so every later insert puts the same label object back.
     */
    private void ensureGiftoLabel() {
        if (giftoLabel == null) {
            giftoLabel = new ItemInfo();
            giftoLabel.setType(ItemInfo.TYPE_GIFTO);
            giftoLabel.setName(getManager().getString(R.string.gifto));
            giftoLabel.setGifts(pendingGifts);
        }
    }

    /**
     * Searches packItems only; a gift present only in the send-to-other list is always there as
     * well, because that list is a subset.
     */
    private boolean hasPackGift(long giftId) {
        if (ListUtils2.isNotEmpty(packItems)) {
            for (GiftSlot p : packItems) {
                if (p.getGiftId() == giftId) {
                    return true;
                }
            }
        }

        return false;
    }

    public void refreshGifts() {
        refreshGiftViews();
    }

    /**
     * Rebinds every page that currently has a view. Backpack pages get the current pack list, and
     * other pages get their label's gifts after getGiftFilter(). The GiftTag built here equals the
     * page's own tag, so bindGiftGridWithFlag reuses the existing adapter and only swaps its data.
     * Nothing happens before initViews or while there are no pages.
     */
    private void refreshStoreViews() {
        if (!isPagerReady() || !(giftPagerAdapter.getCount() > 0)) {
            return;
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        for (int i = 0; i < giftPagerAdapter.getCount(); i++) {
            if (currentLabels.size() < i) {
                return;
            }
            View view = giftPagerAdapter.findGridView(currentLabels.get(i), i);
            if (view != null) {
                ItemInfo labelModel = currentLabels.get(i);
                GiftTag bag = new GiftTag(labelModel.getType(), landscapeMode, i, 0, false);
                bindPageGifts(view, labelModel.getType() == ItemInfo.TYPE_BACKPACK ? getCurrentPackList() : getCurrentLabels().get(i).getFilteredGifts(getGiftFilter()), bag);
            }
        }
    }

    private boolean isPagerReady() {
        return giftPagerAdapter != null && giftViewPager != null;
    }

    /**
     * ensureGiftoLabel runs first so the pager adapter, which may substitute the holder's gifto
     * label, has one to use.
     */
    private void refreshGiftAdapter() {
        if (isPagerReady()) {
            ensureGiftoLabel();
            giftPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Refreshes a single page's grid in place without rebinding its data. Used by the free gift
     * tick; any failure, such as a grid whose adapter is not a GiftGridAdapter, is logged and
     * reported rather than thrown.
     */
    private void refreshGridPosition(int position) {
        try {
            if (!isPagerReady()) {
                return;
            }

            if (position >= currentLabels.size()) {
                return;
            }
            View v = giftPagerAdapter.findGridView(currentLabels.get(position), position);
            if (v != null) {
                GridView gvGifts = v.findViewById(R.id.gvGifts);
                if (gvGifts != null) {
                    GiftGridAdapter gridAdapter = (GiftGridAdapter) gvGifts.getAdapter();
                    gridAdapter.notifyDataSetChanged();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.INSTANCE.report(e);
        }
    }

    /**
     * Acts only on send type 1 replies that carry a result. A batch reply updates every grid id
     * listed by the server with its own left amount. A single reply uses the grid id from its own
     * request and the result's left amount.
     */
    private void updatePackAmounts(GiftItem response) {
        if (response != null && response.getResult() != null && response.getSendType() == 1) {
            if (response.getPackMultiRequest() != null) {
                if (ListUtils2.isNotEmpty(response.getResult().getGridAmounts())) {
                    for (PackMultiGiftBatchSend.GridAmount ga : response.getResult().getGridAmounts()) {
                        Logger.debug(logTag, "updatePackAmount PackMultiGiftBatchSend GridAmount = " + ga);
                        updatePackAmount(ga.getGridId(), ga.getLeftAmount(), response.getGiftId());
                    }
                }
            } else if (response.getPackRequest() != null) {
                updatePackAmount(response.getPackRequest().getGridId(), response.getResult().getLeftAmount(), response.getGiftId());
            }
        }
    }

    /**
     * Only backpack pages whose view tag equals the page's tag are rebound. Rebinding passes the
     * current serverTime to their adapters, which is how the one-second tick moves pack countdowns
     * forward while store pages are left alone.
     */
    private void refreshVisibleGrids() {
        if (!isPagerReady())
            return;
        for (int i = 0; i < this.giftPagerAdapter.getCount(); i++) {
            if (currentLabels.size() < i)
                return;
            View v = this.giftPagerAdapter.findGridView(currentLabels.get(i), i);
            if (v != null && v.getTag() != null && v.getTag().equals(giftPagerAdapter.makeGiftTag(currentLabels.get(i), i))
                    && ((GiftTag) v.getTag()).isBackpackLabel()) {
                bindPageGifts(v, getCurrentPackList(), giftPagerAdapter.makeGiftTag(currentLabels.get(i), i));
            }
        }
    }

    /**
     * Updates the first slot with a matching grid id. Example: amount 2 sets that slot's amount to
     * 2. Amount 0 removes the slot and clears the pack selection, and if no other slot holds the
     * same gift id the buy listener is told the gift is gone from the pack. Views are refreshed
     * even when no slot matched.
     */
    private void updatePackAmount(String gridId, int amount, long giftId) {
        for (GiftSlot p : packItems) {
            if (TextUtils.equals(p.getGridId(), gridId)) {
                if (amount > 0) {
                    p.setAmount(amount);
                } else {
                    removePackItem(p);
                    if (!hasPackGift(giftId)) {
                        if (buyListener != null) {
                            buyListener.onNoMoreGiftInPack();
                            Logger.debug(logTag, "updatePackListAfterBuy nomore gift in pack");
                        }
                    }
                }
                break;
            }
        }
        refreshGiftViews();
    }

    /**
     * Marks the webp of every valid gift-type pack slot as cached in MountManager, looking the
     * model up by the slot's gift id.
     */
    private void findSpecialGiftCheck() {
        for (GiftSlot slot : packItems) {
            if (slot instanceof PackGiftItem && !slot.isInvalid()) {
                MountManager.INSTANCE.setWebpCached(giftById.get(slot.getGiftId()), true);
            }
        }
    }

    /**
     * Works in two passes. First every non-null gift is handed to MountManager for caching; then
     * each type 17 gift that has a webp URL is loaded through ImageLoader, whose callbacks ignore
     * the result. Null entries are only counted and logged. The list must not be null, so
     * reloadGiftData needs setGiftList to have run first.
     */
    private void cacheWebpGifts(List<GiftModel> lists) {
        Logger.debug(logTag, "checkWebpGiftCache start ");
        int nullCount = 0;
        for (GiftModel giftModel : lists) {
            if (giftModel != null) {
                MountManager.INSTANCE.cacheWebpGift(giftModel);
            } else {
                nullCount++;
                Logger.debug(logTag, "checkWebpGiftCache giftModel null");
            }
        }
        for (GiftModel giftModel : lists) {
            if (giftModel != null) {
                if (giftModel.getGiftType() == 17 && !TextUtils.isEmpty(giftModel.getWebpUrl())) {
                    ImageLoader.load(getManager().context, giftModel.getWebpUrl(), new ImageLoader.Callback() {

                        @Override
                        public void onLoaded(Bitmap bitmap) {

                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                }
            }
        }
        Logger.debug(logTag, "checkWebpGiftCache start  end nullCount = " + nullCount);
    }

    /**
     * A pack-use reply updates its grid with the server's left amount. It passes gift id 0, so the
     * no-more-gift callback in updatePackAmount fires only if no pack slot has gift id 0.
     */
    public void onPackUseResponse(PackUseResponse response) {
        if (response == null || response.getResponse() == null || response.getResponse().getResult() == null) {
            return;
        }

        Logger.debug("giftBuy", "onPackProUseResponse " + response);
        if (response.getPackRequest() != null) {
            updatePackAmount(response.getPackRequest().getGridId(), response.getResponse().getResult().getLeftAmount(), 0L);
        }
    }

    private void notifyGiftAdapter() {
        if (giftPagerAdapter != null) {
            giftPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Narrows the number choices by price, and only while GameManager reports a game playing.
     * Example: price 100 gives a cap of 99, price 300 gives a cap of 52, and price 350 or more
     * disables the picker instead. The popup is rebuilt from the filtered list, replacing
     * numberAdapter.
     */
    private void updateNumberList(GiftModel giftModel) {
        if (!GameManager.getInstance().isPlaying() || giftModel == null) {
            return;
        }

        if (filteredNumbers == null) {
            filteredNumbers = new ArrayList<>();
        } else if (filteredNumbers.size() > 0) {
            filteredNumbers.clear();
        }

        int price = giftModel.getPrice();
        if (price >= 350) {
            // expensive gifts can only be sent one at a time
            setGiftNums(false);
        } else {
            int maxNum = 99;
            if (price > 210) {
                maxNum = 52;
            }

            for (LiveNumberModel model : numberModels) {
                if (model.amount <= maxNum) {
                    filteredNumbers.add(model);
                }
            }
            final List<LiveNumberModel> tempFilterNumbers = filteredNumbers;
            setupNumberPopup(tempFilterNumbers);
        }
    }

    /**
     * Falls back to 0 until setRoomInfo has run.
     */
    private long getAuthorUid() {
        return roomInfo != null ? roomInfo.getUid() : 0L;
    }

    /**
     * The send-to-other list is used only when sending to another target whose rid differs from
     * the room author's uid. Example: sendToOther true, rid 42, author 7 gives
     * sendToOtherPackItems; rid 7 gives packItems.
     */
    private List<GiftSlot> getCurrentPackList() {
        Logger.debug(logTag, "getCurrentPackList isSendToOther = " + sendToOther + ",getRid = " + getRid() + ",getAuthorUid= " + getAuthorUid());
        if (!sendToOther || getRid() == getAuthorUid()) {
            return packItems;
        } else {
            return sendToOtherPackItems;
        }
    }

    /**
     * Called when a page is selected. resetStatus clears the pack selection, the number and send
     * state first. Then the label type picks the gifto, backpack or store display. Only the gifto
     * page reports true to sendCallback. Any exception, including one from an out-of-range
     * position, is logged, and the callbacks after it are skipped.
     */
    private void onPageSelected(int position) {
        boolean isShowGiftNumsView = false;
        try {
            bagOpened = false;
            resetStatus();
            ItemInfo labelBean = currentLabels.get(position);

            if (currentLabels.size() > position && labelBean.getType() == ItemInfo.TYPE_GIFTO) {
                showGiftoLabel(position);
                isShowGiftNumsView = true;

            } else if (currentLabels.size() > position && labelBean.getType() == ItemInfo.TYPE_BACKPACK) {
                Analytics.onEvent("chatroom_bag_click");
                showBackpackPanel(position);
            } else {
                Analytics.onEvent("chatroom_gift_click");
                showGiftPanel(position);
            }

            if (buyListener != null) {
                buyListener.onGiftPageSelected(position, labelBean);
            }
            if (this.sendCallback != null) {
                this.sendCallback.onVisibilityChanged(isShowGiftNumsView);
            }
        } catch (Exception e) {
            Logger.error(e);
        }

    }

    /**
     * The buy listener hears about every tap, but invalid or expired slots stop there. A gift slot
     * must have a model in giftById and pass canSendGift as a pack send (type 1) before it goes
     * through onGiftClicked. Any other slot kind is refused while several non-host targets are
     * multi-selected; otherwise sending is enabled and the number picker disabled.
     */
    private void onPackItemClick(GiftGridAdapter adapter, @NonNull GiftSlot packItem, int position) {
        Logger.debug(logTag, "onPackListItemClick packItem = " + packItem + ",position=  " + position);
        if (buyListener != null) {
            buyListener.onPackItemClick(packItem, position);
        }
        if (packItem.isInvalid()) {
            return;
        }

        // expired items can not be selected
        if (packItem.isExpiredAt(this.serverTime)) {
            return;
        }

        if (packItem instanceof PackGiftItem) {
            GiftModel giftModel = giftById.get(packItem.getGiftId());
            if (giftModel == null) {
                return;
            }
            if (!canSendGift(giftModel, 1)) {
                return;
            }

            onGiftClicked(giftModel, 1, packItem);
        } else {
            if (multiMicPresenter != null && multiMicPresenter.isMultiSelect() && !multiMicPresenter.isOnlyHostSelected()) {
                getManager().showErrorToast(R.string.pack_multi_pro_hint);
                return;
            }

            if (buyListener != null) {
                buyListener.onSendEnabledChanged(true);
            }
            setGiftNums(false);
        }

        if (packListener != null) {
            packListener.onPackItemClick(packItem, position);
        }
        // Pack picks are tracked by index alone, so selectedGift is cleared here even after
        // onGiftClicked set it, and isStoreGiftSelected reports false for them.
        selectedGift = null;
        int packIndex = toPackIndex(adapter.getGiftTag(), position);
        // The number resets only when a different slot is picked, so tapping the same slot keeps
        // the chosen count.
        if (packIndex != selectedPackIndex) {
            resetSelectedNumber();
        }
        selectedPackIndex = packIndex;

        adapter.setSelectedIndex(position);
    }

    /**
     * Flattens an inner-grid position into a pack list index. Example: with insideColumns 7,
     * position 3 on inner page 2 gives 2 * 7 + 3 = 17. Outside the inner pager the position is
     * returned unchanged.
     */
    private int toPackIndex(GiftTag tag, int position) {
        return tag != null && tag.isInside() ? tag.getInsidePosition() * insideColumns + position : position;
    }

    /**
     * Reverses toPackIndex for one inner page and returns -1 when the selection lies on another
     * page. Example: index 17 on inner page 2 gives 17 - 14 = 3; on page 1 it gives 10, which is
     * not below 7, so -1.
     */
    private int toInsideIndex(GiftTag tag) {
        if (tag == null || !tag.isInside() || selectedPackIndex < 0) {
            return selectedPackIndex;
        }
        int local = selectedPackIndex - tag.getInsidePosition() * insideColumns;
        return local >= 0 && local < insideColumns ? local : -1;
    }

    /**
     * Adds pack gift models to giftById under their ids, and only when no entry exists yet;
     * existing models are kept.
     */
    private void updateLabelsPacks(List<GiftModel> giftModels) {
        if (ListUtils2.isEmpty(giftModels)) {
            return;
        }
        for (GiftModel gp : giftModels) {
            long giftId = gp.getId();
            if (giftById.get(giftId) == null) {
                giftById.put(giftId, gp);
            }
        }

    }

    /**
     * Store page: listeners get show type 0, and the money bar shows the stored diamond balance.
     */
    private void showGiftPanel(int pagePosition) {
        if (listener != null) {
            listener.onGiftSelected(pagePosition, giftPagerAdapter.getCount(), 0);
        }
        if (tvFilter != null) {
            tvFilter.setVisibility(View.GONE);
        }
        ivMoney.setImageURI("res:///2131625169");
        tvMoney.setText(String.valueOf(UserPrefs.getDiamond()));
        llMoney.setVisibility(View.VISIBLE);
    }

    private void refreshGridsIfReady() {
        if (giftPagerAdapter != null) {
            refreshVisibleGrids();
        }
    }

    /**
     * Type 24 gifts are handled here as decor gifts. Redpack gifts never become a selection: they
     * only post a message when the buy listener allows one, and on that path the buy listener must
     * be set. For other gifts the pack index is cleared before onGiftClicked, so the pick counts
     * as a store selection. A type 16 gift also resets the number.
     */
    private void onStoreGiftClick(GiftGridAdapter adapter, GiftModel giftModel, int position) {
        if (!canSendGift(giftModel, 0)) {
            return;
        }
        if (giftModel.isRedpack()) {
            if (buyListener.canSendRedPack(giftModel)) {
                getManager().sendEmptyMessage(1055);
            }
            return;
        }
        boolean isDecorGift = giftModel.getGiftType() == 24;

        selectedPackIndex = -1;
        adapter.setSelectedIndex(position);

        onGiftClicked(giftModel, 0, null);
        if (16 == giftModel.getGiftType()) {
            resetSelectedNumber();
        }
        if (isDecorGift) {
            if (buyListener != null) {
                buyListener.onDecorGiftClick(giftModel, position);
            }
        } else {
            if (buyListener != null) {
                buyListener.onStoreGiftClick(giftModel, position);
            }
            if (packListener != null) {
                packListener.onStoreGiftClick(giftModel, position);
            }
        }
    }

    /**
     * The giftType parameter is the send kind (0 store, 1 pack) and shadows the field;
     * this.giftType is the panel kind. The pick is accepted when the gift is in the current
     * labels, comes from the pack, or is in the cached store map; otherwise the selection is
     * cleared and sending disabled. Switching to a different gift resets the chosen number before
     * the new selection is stored.
     */
    public void onGiftClicked(GiftModel giftModel, int giftType, GiftSlot model) {

        if (giftModel == null) {
            return;
        }
        if (this.giftType == GIFT_TYPE_MUSE) {
            Analytics.onEvent("Small_video_details_gift_list_select_gift_click");
        }
        if (hasGiftInCurrentLabels(giftModel) || giftType == 1 || containsStoreGift(giftModel)) {
            // a different gift resets the selected number
            if (selectedGift != null && giftModel.getId() != selectedGift.getId()) {
                resetSelectedNumber();
            }
            selectedGift = giftModel;
            setSendEnabled(true);
            refreshGifts();
        } else {
            selectedGift = null;
            setSendEnabled(false);
        }

        if (buyListener != null) {
            buyListener.onGiftItemSelected(giftModel, giftType, model);

        }
        updateNumberList(giftModel);
    }

    /**
     * Compares by gift id across all gifts of every current label, ignoring the label filter.
     */
    private boolean hasGiftInCurrentLabels(GiftModel giftModel) {
        for (ItemInfo label : currentLabels) {
            for (GiftModel gift : label.getGifts()) {
                if (gift.getId() == giftModel.getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Rebuilds both label lists from the server tabs. Non-store panels keep only the first tab,
     * renamed to the store name. The store panel keeps the tabs that pass the label filter, or all
     * of them, and separately collects those valid for watching into sendToOtherLabels.
     * currentLabels then points back at storeLabels and gets the gifto and backpack labels added.
     */
    private void updateLabels(List<ItemInfo> tabs) {
        storeLabels.clear();
        sendToOtherLabels.clear();
        if (ListUtils2.isNotEmpty(tabs)) {
            if (giftType != GIFT_TYPE_STORE) {
                tabs.get(0).setName(getManager().getString(R.string.gift_type_store));
                storeLabels.add(tabs.get(0));
            } else {
                if (labelFilterEnabled) {
                    for (ItemInfo label : tabs) {
                        if (label.matchesFilter(getGiftFilter())) {
                            storeLabels.add(label);
                        } else {
                            Logger.debug(logTag, "setGiftLabelList show invalid label = " + label);
                        }
                    }
                } else {
                    storeLabels.addAll(tabs);
                }
                for (ItemInfo label : tabs) {
                    if (label.isValidForWatch()) {
                        sendToOtherLabels.add(label);
                    } else {
                        Logger.debug(logTag, "setGiftLabelList watch invalid label = " + label);
                    }
                }
                Logger.debug(logTag, "setGiftLabelList sendToOtherList size =  " + sendToOtherLabels.size());
            }
        }

        currentLabels = storeLabels;
        ensureBackpackLabel();
    }

    /**
     * Returns when the last label is already the backpack. Otherwise, including for an empty list,
     * it adds the gifto label (subject to addGiftoLabelForStore's conditions) and then appends a
     * new backpack label. Example: [Hot] becomes [Hot, Gifto, Backpack].
     */
    private void ensureBackpackLabel() {
        if (!(currentLabels.size() == 0 || currentLabels.get(currentLabels.size() - 1).getType() != ItemInfo.TYPE_BACKPACK)) {
            return;
        }

        addGiftoLabelForStore();
        ItemInfo itemInfoBP = new ItemInfo();
        itemInfoBP.setType(ItemInfo.TYPE_BACKPACK);
        itemInfoBP.setName(getManager().getString(R.string.gift_type_backpack));
        currentLabels.add(itemInfoBP);
    }

    private boolean containsStoreGift(GiftModel giftModel) {
        return cachedGiftById.get(giftModel.getId()) != null;
    }

    /**
     * Backpack page: listeners get show type 1, the money bar is hidden and the store selection is
     * cleared. The same message that refreshGiftViews sends is posted here.
     */
    private void showBackpackPanel(int position) {
        if (listener != null) {
            listener.onGiftSelected(position, giftPagerAdapter.getCount(), 1);
        }
        llMoney.setVisibility(View.GONE);
        setSelectedGift(null);
        getManager().sendEmptyMessage(2034);
        bagOpened = true;
    }

    /**
     * Starts from defaultNumber, so the result is never larger than it. Example: defaultNumber
     * amount 1 with models [10, 66] returns the default, while a null default with models [10, 66]
     * returns the 10 model.
     */
    private LiveNumberModel findMinNumberModel() {
        LiveNumberModel minAmount = defaultNumber;
        if (ListUtils2.isNotEmpty(numberModels)) {
            for (LiveNumberModel currentModel : numberModels) {
                if (minAmount == null) {
                    minAmount = currentModel;
                } else if (minAmount.getAmount() > currentModel.getAmount()) {
                    minAmount = currentModel;
                }
            }
        }

        return minAmount;
    }

    /**
     * Removing a slot also invalidates any pick, so the index is cleared, sending disabled and the
     * number reset. The empty view appears once packItems is empty.
     */
    private void removePackItem(GiftSlot packSlot) {
        packItems.remove(packSlot);
        sendToOtherPackItems.remove(packSlot);
        this.selectedPackIndex = -1;
        setSendEnabled(false);
        if (packItems.size() == 0) {
            showEmptyPack();
        }
        resetSelectedNumber();
    }

    /**
     * Rebinds every page with defaultUnSelected true, so store grids drop their highlight.
     * Backpack grids re-read their highlight from selectedPackIndex, which resetStatus has already
     * set to -1.
     */
    private void refreshPackGrids() {
        for (int i = 0; i < this.giftPagerAdapter.getCount(); i++) {
            if (currentLabels.size() <= i)
                return;
            View v = this.giftPagerAdapter.findGridView(currentLabels.get(i), i);
            if (v != null) {
                GiftTag bag = new GiftTag(currentLabels.get(i).getType(), landscapeMode, i, 0, false);
                bindPageGiftsOrGrid(v, currentLabels.get(i).getType() == ItemInfo.TYPE_BACKPACK ? getCurrentPackList() : currentLabels.get(i).getFilteredGifts(getGiftFilter()), bag, true);
            }
        }
    }

    /**
     * Landscape game mode rebuilds the page's inner pager and dots; otherwise the page's grid is
     * rebound in place.
     */
    private void bindPageGiftsOrGrid(View view, List<?> gifts, GiftTag tag, boolean defaultUnSelected) {
        if (isLandscapeGame()) {
            ViewPager vpInsideGifts = view.findViewById(R.id.vpInsideGifts);
            LinearLayout llPoints = view.findViewById(R.id.llPoints);
            setupInsidePager(vpInsideGifts, llPoints, gifts, tag);
        } else {
            GridView gridView = view.findViewById(R.id.gvGifts);
            bindGiftGridWithFlag(gridView, gifts, tag, defaultUnSelected);
        }
    }

    public void bindPageGifts(View view, List<?> gifts, GiftTag tag) {
        bindPageGiftsOrGrid(view, gifts, tag, false);
    }

    /**
     * Shown until the user presses the button with the box ticked; only then is the preference
     * stored.
     */
    private void showDecorHint() {
        if (!UserPrefs.isHasShowDecorTipsDialog()) {
            new AlertDialogBuilder(getManager().getActivity()).showCheckboxDialog(R.string.hint,
                    R.string.decor_gift_on_the_fly,
                    R.string.known_not_show_again,
                    R.string.know, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (giftNoticeChecked) {
                                UserPrefs.setHasShowDecorTipsDialog(true);
                            }
                            dialog.dismiss();
                        }
                    }, new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            giftNoticeChecked = isChecked;
                        }
                    });

        }
    }

    /**
     * Cancel only closes the dialog. The other button posts a message carrying the gift's guardian
     * level as its first int argument.
     */
    private void showGuardianTip(int guardianLevel, String guardianTitle) {
        String message = StringFormatter.format(getManager().getString(R.string.guardian_gift_tips), guardianTitle);
        getManager().showConfirmDialog("", message, getManager().getString(R.string.cancel), getManager().getString(R.string.live_more_guard), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                getManager().sendMessage(getManager().obtainMessage(19010, guardianLevel, 0, null));
            }
        });
    }

    private void showEmptyPack() {
        if (packEmptyView != null) {
            packEmptyView.setVisibility(View.VISIBLE);
        }

        if (tvFilter != null) {
            tvFilter.setAlpha(0.5f);
            tvFilter.setEnabled(false);
        }
    }

    private void hideEmptyPack() {
        if (tvFilter != null) {
            tvFilter.setAlpha(1.0f);
            tvFilter.setEnabled(true);
        }

        if (packEmptyView != null) {
            packEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Gifto and ordinary redpacks have separate flags; with no selection it reports false, so
     * buyGift would show the hint.
     */
    private boolean isRedpackHinted() {
        if (selectedGift != null) {
            return selectedGift.isGifto() ? redpackGiftoHintShown : redpackHintShown;
        }
        return false;
    }

    /**
     * The dialog's item index is passed to sortPacksBy: 0 default, 1 value, 2 expiry.
     */
    private void showPackSortDialog() {
        new AlertDialogBuilder(getManager().context).setItems(new Integer[]{
                R.string.my_pack_sort_default,
                R.string.my_pack_sort_value,
                R.string.my_pack_sort_expire
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sortPacksBy(which);
            }
        });

    }

    /**
     * Sorts the visible pack list in place, redraws, and labels the filter view with the chosen
     * order. An index outside 0..2 does nothing. It returns false in every case.
     */
    private boolean sortPacksBy(int which) {
        if (which == 0) {
            packSorter.setSortType(PackGiftItem.SORT_DEFAULT);
            Collections.sort(getCurrentPackList(), packSorter);
            refreshGiftViews();
            tvFilter.setText(R.string.my_pack_sort_default);
        } else if (which == 1) {
            packSorter.setSortType(PackGiftItem.SORT_VALUE);
            Collections.sort(getCurrentPackList(), packSorter);
            refreshGiftViews();
            tvFilter.setText(R.string.my_pack_sort_value);
        } else if (which == 2) {
            packSorter.setSortType(PackGiftItem.SORT_EXPIRE);
            Collections.sort(getCurrentPackList(), packSorter);
            refreshGiftViews();
            tvFilter.setText(R.string.my_pack_sort_expire);
        }
        return false;
    }

    public boolean isSpecialGiftActive() {
        return hasSpecialGift;
    }

    public void bindGiftGrid(GridView gridView, List<?> gifts, GiftTag tag) {
        bindGiftGridWithFlag(gridView, gifts, tag, false);
    }

    /**
     * Binds a gift or pack list to a grid. When the grid's adapter already carries an equal tag,
     * the data and server time are swapped into it. Backpack grids then restore their highlight
     * from selectedPackIndex, and store grids clear theirs only when defaultUnSelected is set.
     * Otherwise a new adapter is built, and both its own click callback and the grid's item click
     * route to the same store or pack handler by item type.
     */
    public void bindGiftGridWithFlag(GridView gridView, List<?> gifts, GiftTag tag, boolean defaultUnSelected) {
        // the grid is already bound to this tag
        GiftGridAdapter adapter = (GiftGridAdapter) gridView.getAdapter();
        if (adapter != null &&
                tag != null &&
                adapter.getGiftTag() != null &&
                adapter.getGiftTag().equals(tag)) {
            adapter.setGifts(gifts);
            adapter.setServerTime(serverTime);
            if (adapter.getGiftTag().isBackpackLabel()) {
                adapter.setSelectedIndex(toInsideIndex(tag));
            } else if (defaultUnSelected) {
                adapter.setSelectedIndex(-1);
            }
            return;
        }
        // Each new adapter gets the smallest number model, the price and all-numbers flags, and
        // the panel kind.
        GiftGridAdapter newAdapter = new GiftGridAdapter(getManager(), tag, gifts, this.giftType, showPrice, findMinNumberModel(), showAllNumbers, new GiftGridAdapter.OnGiftClickListener() {
            @Override
            public void onGiftClick(GiftGridAdapter adapter, Object item, int position) {
                if (item instanceof GiftModel) {
                    GiftModel gift = (GiftModel) item;
                    onStoreGiftClick(adapter, gift, position);
                } else if (item instanceof GiftSlot) {
                    GiftSlot packItem = (GiftSlot) adapter.getItem(position);
                    onPackItemClick(adapter, packItem, position);
                }
            }
        });
        gridView.setAdapter(newAdapter);
        if (tag.isBackpackLabel()) {
            newAdapter.setSelectedIndex(toInsideIndex(tag));
        }
        newAdapter.setServerTime(serverTime);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // A ScaleGridView is told the tapped position before the click is handled.
                if (gridView instanceof ScaleGridView) {
                    ((ScaleGridView) gridView).setPosition(position);
                }

                GiftGridAdapter adapter = (GiftGridAdapter) adapterView.getAdapter();
                Object item = adapter.getItem(position);
                if (item instanceof GiftModel) {
                    GiftModel gift = (GiftModel) item;
                    onStoreGiftClick(adapter, gift, position);
                } else if (item instanceof GiftSlot) {
                    GiftSlot packItem = (GiftSlot) adapter.getItem(position);
                    onPackItemClick(adapter, packItem, position);
                }
            }
        });
    }

    /**
     * Creates a fresh inner adapter on every call, so previously created inner pages are rebuilt,
     * and attaches a page-dot helper to llPoints.
     */
    public void setupInsidePager(ViewPager viewPager, LinearLayout llPoints, List<?> gifts, GiftTag tag) {
        if (viewPager != null) {
            viewPager.setAdapter(new InsidePagerAdapter(getManager(), this, gifts, tag));
            new PagePointHelper(viewPager, llPoints, getManager().getActivity());
        }
    }

    /**
     * Binds views and builds the pager. Order matters: the pager adapter reads currentLabels, the
     * number popup needs numberModels from the constructor, and defaultNumber is created only at
     * the end. The buy listener must already be set, because it is called without a null check.
     */
    @Override
    public void initViews(View view) {
        rootView = view;

        tvMoney = (TextView) view.findViewById(R.id.tvMoney);
        ivMoney = (SimpleDraweeView) view.findViewById(R.id.ivMoney);
        tvNumbers = (TextView) view.findViewById(R.id.tvNumbers);
        ivArrow = (ImageView) view.findViewById(R.id.ivArrowGift);
        llMoney = (LinearLayout) view.findViewById(R.id.llMoney);
        loadingView = view.findViewById(R.id.tvGiftLoading);
        giftNumsView = view.findViewById(R.id.llGiftNums);
        giftViewPager = (SwipableViewPager) view.findViewById(R.id.storePackViewPager);
        // Only these panel kinds get the sort filter view and a pack sorter, so tvFilter stays
        // null for MUSE, and every use of it is null-checked.
        if (this.giftType == GIFT_TYPE_STORE || this.giftType == GIFT_TYPE_FROM_PALY) {
            tvFilter = (TextView) view.findViewById(R.id.packFilter);
            tvFilter.setOnClickListener(this);
            packSorter = new GiftSlot.PackSorter(giftById);
        }
        giftPagerAdapter = new GiftPagerAdapter(getManager(), this);
        giftViewPager.setAdapter(giftPagerAdapter);

        giftViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LiveGiftPublicHolder.this.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        llMoney.setOnClickListener(this);
        giftNumsView.setOnClickListener(this);

        setupNumberPopup(numberModels);
        // Sending stays disabled until a gift or pack slot is picked.
        giftNumsView.setEnabled(false);
        giftNumsView.setAlpha(0.5f);

        if (this.giftType == GIFT_TYPE_FROM_PALY) {
            tvNumbers.setTextColor(getManager().getColor(R.color.txt_black_9));
        }
        tvNumbers.setText("1");
        // Labels may have arrived before the views existed, so the adapter and the store pages are
        // refreshed once the pager is attached.
        refreshGiftAdapter();
        refreshStoreViews();
        // Until this runs, defaultNumber is null; calling resetSelectedNumber earlier would set
        // both numbers to null.
        defaultNumber = new LiveNumberModel();
        defaultNumber.setAmount(1);
        selectedNumber = defaultNumber;
        sendNumber = defaultNumber;
        buyListener.onNumberModelChanged(sendNumber);
    }

    /**
     * Setting a new server time also resets the tick baseline, so the next tick adds only time
     * elapsed after this call.
     */
    public void setServerTimeAndReset(long serverTime) {
        this.serverTime = serverTime;
        this.packUpdateTime = System.currentTimeMillis();
    }

    public SwipableViewPager getGiftViewPager() {
        return giftViewPager;
    }

    public boolean isStoreMode() {
        return this.giftType == GIFT_TYPE_STORE;
    }

    /**
     * Inner pagers are used only when both flags are true; see isLandscapeGame.
     */
    public void setLayoutFlags(boolean inGame, boolean landscape) {
        this.inGameMode = inGame;
        this.landscapeMode = landscape;
    }

    /**
     * The giftType parameter is the send kind: 1 for pack sends, which skip the VIP check. The
     * checks run in order and the first failure shows its own message and returns false: storage
     * permission, animation resources ready, decor support, VIP level, free gift readiness,
     * guardian level (own target only), and the multi-mic all-only rule.
     */
    public boolean canSendGift(GiftModel giftModel, int giftType) {
        Logger.debug(logTag, "canSendGift giftModel = " + giftModel + " ,giftType = " + giftType);
        if (giftModel instanceof GiftResource) {
            GiftResource giftModel2 = (GiftResource) giftModel;

            // Resources are reloaded first, so a download that finished since the last check is
            // seen.
            giftModel2.loadResources();

            // A restricted account without storage permission gets an action dialog whose confirm
            // requests permission with request code 202; the send is refused either way.
            if (!LiveUtils.checkStoragePermissionState(getManager()) && AccountModeChecker.isRestricted()) {
                if (tipDialog == null) {
                    tipDialog = new LiveRoomAction(getManager());
                }
                tipDialog.show(new LiveRoomAction.Callback() {
                    @Override
                    public void onConfirm(@NotNull LiveRoomAction.Result result) {

                        LiveUtils.requestStoragePermission(getManager(), 202, true);
                    }

                    @Override
                    public void onCancel(@NotNull LiveRoomAction.Result result) {

                    }

                });
                return false;
            }

            // When the animation cannot play yet, a download request with its MD5 and gift id is
            // posted on the event bus and the user is asked to wait.
            if (!giftModel2.getCouldAnimShow()) {
                GiftDownloadRequest event = new GiftDownloadRequest(giftModel2.getAnimUrl(), giftModel2.getAnimMD5(), giftModel.getId());
                event.setGifto(giftModel2.isGifto());
                EventBus.post(event);
                getManager().showToast(R.string.live_gift_isloading_hint);
                return false;
            }
        }

        boolean isDecorGift = giftModel.getGiftType() == 24;

        if (isDecorGift && !decorSupported) {
            getManager().showToast(R.string.decor_not_support);
            return false;
        }

        if (giftType != 1) {
            // the VIP level only matters when it is above 0
            if (giftModel.getVipLevel() > 0 && giftModel.getVipLevel() > UserPrefs.getUserVipGrade()) {
                String content = StringFormatter.format(getManager().getString(R.string.gift_for_vip_x), giftModel.getVipLevel());
                getManager().showToastText(content);
                return false;
            }
        }

        if (17 == giftModel.getGiftType()) {
            if (!giftModel.isFreeReady()) {
                getManager().showErrorToast(R.string.gift_free_not_ready);
                return false;
            }
        }

        if (!sendToOther) {
            // A guardian level of -1 means unset, so gifts with any guard level pass. Example:
            // level 2 set and a gift needing 3 shows the tip for level 3 and refuses.
            if (guardianLevel > -1 && giftModel.getGuardLevel() > guardianLevel) {
                GuardianResourceConfigs config = UserPrefs.getGuardianConfig(giftModel.getGuardLevel());
                String title = config != null ? config.getGuardName() : "";
                showGuardianTip(giftModel.getGuardLevel(), title);
                return false;
            }
        }

        if (multiMicPresenter != null && multiMicPresenter.isMultiSelect()) {
            // Refuses only when the gift cannot go to everyone, the host is not the sole target,
            // and every author is selected.
            boolean canSendToAll = giftModel.canSendToAll(giftType == 1);
            Logger.debug(logTag, "canSendGift canSendToAll = " + canSendToAll);
            if (!canSendToAll && !multiMicPresenter.isOnlyHostSelected() && multiMicPresenter.isAllAuthorsSelected()) {
                getManager().showErrorToast(R.string.gift_all_only);
                return false;
            }
        }

        return true;
    }

    /**
     * Webp downloads are looked up in cachedGiftById and other downloads in giftById. A found
     * resource-backed gift reloads its resources and logs its cache state; gifts that are not
     * GiftResource are ignored.
     */
    public void onGiftDownloaded(GiftDownloadEvent event) {
        if (event.isWebp()) {
            GiftModel model = cachedGiftById.get(event.getGiftId());
            if (model != null && model instanceof GiftResource) {
                GiftResource test = (GiftResource) model;
                test.loadResources();
                String msg = "找到 并更新 id " + model.getId() + " is in cache " + test.isWebpGiftInCache() + " couldAnimShow=" + test.getCouldAnimShow();
                Logger.debug("liveGiftHolder.Gifto", msg);
            }
            return;
        }
        GiftModel model = giftById.get(event.getGiftId());
        if (model != null && model instanceof GiftResource) {
            GiftResource test = (GiftResource) model;
            test.loadResources();
            String msg = "找到 并更新 id " + model.getId() + " is in cache " + test.isWebpGiftInCache() + " couldAnimShow=" + test.getCouldAnimShow();
            Logger.debug("liveGiftHolder", msg);
        }
    }

    public boolean isMultiSend() {
        return multiSend;
    }

    /**
     * Refills the list object shared with the gifto label instead of replacing it.
     */
    public void setPendingGifts(List<GiftModel> gifts) {
        this.pendingGifts.clear();
        this.pendingGifts.addAll(gifts);
    }

    public void cancelRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    public boolean isNormalStoreGiftSelected() {
        Logger.debug(logTag, "isNormalStoreGiftSelected packSelectedGiftIndex " + selectedPackIndex + " selectedModel" + selectedGift);
        return selectedPackIndex < 0 && selectedGift != null && selectedGift.getGiftType() != 24;
    }

    /**
     * On the first call, or when empty, the caller's map object itself becomes cachedGiftById;
     * later calls copy entries in, overwriting existing ids.
     */
    public void mergeStoreGifts(LongSparseArray<GiftModel> gifts) {
        if (gifts != null) {
            if (this.cachedGiftById == null || this.cachedGiftById.size() == 0) {
                this.cachedGiftById = gifts;
            } else {
                for (int i = 0; i < gifts.size(); i++) {
                    this.cachedGiftById.put(gifts.keyAt(i), gifts.get(gifts.keyAt(i)));
                }
            }
        }

    }

    /**
     * Takes the first type 17 gift in label order and remembers its page index; the labelled break
     * stops both loops. If none is found the previous freeGift is kept, and startFreeGiftCountdown
     * does nothing while it is null.
     */
    public void findFreeGift() {
        labels:
        for (int i = 0; i < currentLabels.size(); i++) {
            for (GiftModel giftModel : currentLabels.get(i).getGifts()) {
                if (giftModel != null && 17 == giftModel.getGiftType()) {
                    freeGift = giftModel;
                    freeGiftPosition = i;
                    break labels;
                }
            }
        }
        if (!labelFilterEnabled) {
            startFreeGiftCountdown();
        }
    }

    public boolean isPackLoaded() {
        return packLoaded;
    }

    /**
     * Stores the gifto balance text, and redraws it only when the current page is the gifto page.
     */
    public void setMoneyHint(String moneyHint) {
        this.moneyHint = moneyHint;
        if (giftPagerAdapter != null &&
                tvMoney != null &&
                currentLabels.size() > giftViewPager.getCurrentItem()) {
            if (currentLabels.get(giftViewPager.getCurrentItem()).getType() != ItemInfo.TYPE_GIFTO) {
                return;
            }
            refreshMoneyDisplay();
        }
    }

    public void selectPage(int position) {
        selectPage(position, true);
    }

    /**
     * onPageCountChanged is an empty hook in this class.
     */
    public void selectPage(int position, boolean smoothScroll) {
        giftViewPager.setCurrentItem(position, smoothScroll);
        onPageCountChanged(position, giftPagerAdapter.getCount());
    }

    /**
     * Checks the gifto balance, then sends directly or through the confirmation popup, whose
     * button decides isDelay. The balance text and the unit price are parsed as doubles. Example:
     * hint "10", unit price 3, amount 4 gives 12 > 10, so the wallet exchange page opens and
     * nothing is sent. A parse failure is only logged and the send goes ahead.
     */
    public void checkAndRequestGift(GiftModel giftModel, LiveNumberModel numberModel) {
        // gifto balance not enough: open the wallet exchange page
        if (giftModel.isGifto()) {
            try {
                if (!TextUtils.isEmpty(moneyHint)
                        && Double.valueOf(moneyHint) < Double.valueOf(giftModel.getUnitPrice()) * numberModel.getAmount()) {
                    getManager().showToast(R.string.gifto_not_enough);
                    String url = APIConfigs.walletExchangeUrl();
                    AppNavigator.openWebViewWithUrl(getManager().getActivity(), url);
                    return;
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }

        if (17 == giftModel.getGiftType()) {
            Analytics.onEvent("chatroom_giftlist_freegift");
        }

        if (giftModel.isConfirmRequired()) {
            this.getPopupHelper().showGiftPopup(new RedpackDelayPopup.OnSendClickListener() {
                @Override
                public void onSendClick(boolean isDelay) {
                    // The request uses the same numberModel as the balance check above.
                    requestBuyGift(giftModel, numberModel, isDelay);
                }
            }, giftModel);
        } else {
            requestBuyGift(giftModel, numberModel, false);
        }
    }

    /**
     * Created lazily against rootView, so it needs initViews to have run.
     */
    public RedpackDelayPopup getPopupHelper() {
        if (popupHelper == null) {
            popupHelper = new RedpackDelayPopup(getManager(), rootView);
        }
        return popupHelper;
    }

    public boolean hasSelectedPackIndex() {
        return selectedPackIndex != -1;
    }

    public void setSendCallback(LiveGiftPanel.VisibilityListener sendCallback) {
        this.sendCallback = sendCallback;
    }

    /**
     * Disables sending when the selected gift's first matching pack slot has expired by the local
     * server time and the number view is enabled.
     */
    public void clearUnavailableSelection() {
        if (selectedGift != null
                && hasSelectedPackIndex()
                && ListUtils2.isNotEmpty(packItems)) {
            for (GiftSlot packItem : packItems) {
                if (packItem.getGiftId() == selectedGift.getId()) {
                    if (packItem.isExpiredAt(serverTime) && isWalletViewEnabled()) {
                        setSendEnabled(false);
                    }
                    break;
                }
            }
        }
    }

    public boolean isSendToOther() {
        return sendToOther;
    }

    public void setGuardianLevel(int level) {
        this.guardianLevel = level;
    }

    private boolean isWalletViewEnabled() {
        return giftNumsView.isEnabled();
    }

    public boolean isBagOpened() {
        return bagOpened;
    }

    /**
     * Sets and persists whichever redpack flag matches the selected gift's currency; with no
     * selection nothing is stored.
     */
    public void markRedpackHinted() {
        if (selectedGift != null) {
            if (selectedGift.isGifto()) {
                redpackGiftoHintShown = true;
                prefs.edit().putBoolean(redpackGiftoClickKey, true).apply();
            } else {
                redpackHintShown = true;
                prefs.edit().putBoolean(redpackClickKey, true).apply();
            }
        }
    }

    public boolean isStoreGiftSelected() {
        return selectedGift != null && selectedPackIndex < 0;
    }

    public void dismissNumberPopup() {
        if (numberPopup != null && numberPopup.isShowing()) {
            numberPopup.dismiss();
        }
    }

    /**
     * A negative balance means the reply carries none. 0 passes this check but setMoneyAndRefresh
     * ignores it, so only a positive balance is stored.
     */
    public void applyMoneyResult(GiftItem response) {
        long amount = response.getBalance();
        if (amount >= 0L) {
            setMoneyAndRefresh(amount);
        }
    }

    /**
     * Removes at most one invalid slot per call; returning right after the removal ends the loop
     * before the list is iterated again.
     */
    public void removeFinishedPacks() {
        if (ListUtils2.isNotEmpty(packItems)
                && giftPagerAdapter != null) {
            for (GiftSlot packItem : packItems) {
                if (packItem.isInvalid()) {
                    packItems.remove(packItem);
                    refreshVisibleGrids();
                    getManager().sendEmptyMessage(2034);
                    return;
                }
            }
        }
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    /**
     * Price buckets for analytics. Example: 150 tracks the first bucket, 500 the second and 1000
     * the third, while a price below 10 is not tracked.
     */
    public void reportGiftValue(GiftModel model) {
        if (model != null) {
            if (model.getPrice() >= 10 && model.getPrice() <= 200) {
                Analytics.track("user_sendgiftvalue10");
            } else if (model.getPrice() > 200 && model.getPrice() <= 999) {
                Analytics.track("user_sendgiftvalue201");
            } else if (model.getPrice() >= 1000) {
                Analytics.track("user_sendgiftvalue1000");
            }
        }

    }

    public void setMoneyAndRefresh(long amount) {
        if (amount > 0L) {
            UserPrefs.setDiamond(amount);
            refreshMoneyAndPanel();
        }
    }

    /**
     * With exactly one page and the pack not yet loaded, the same message that showBackpackPanel
     * sends is posted before the backpack pages are redrawn; redraw errors are logged.
     */
    public void refreshGiftViews() {
        if (this.giftPagerAdapter != null && this.giftPagerAdapter.getCount() == 1 && !isPackLoaded()) {
            this.getManager().sendEmptyMessage(2034);
        }
        try {
            refreshVisibleGrids();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Backpack and gifto pages show other content in the money bar, so the diamond text is left
     * alone there.
     */
    public void refreshMoneyAndPanel() {
        if (giftViewPager != null && currentLabels.size() > giftViewPager.getCurrentItem()) {
            int type = currentLabels.get(giftViewPager.getCurrentItem()).getType();
            if (type == ItemInfo.TYPE_BACKPACK || type == ItemInfo.TYPE_GIFTO) {
                return;
            }
        }

        updateMoneyText();
    }

    /**
     * Handles a send reply in this order: store the balance, clear a sent free gift's selection,
     * then find the model (cachedGiftById for send type 5, giftById otherwise). The model drives
     * value reporting, the type 16 reset, free gift ready for type 17 and the decor hint for type
     * 24. Send type 1 replies finally update pack amounts.
     */
    public void onGiftResponse(GiftItem response) {
        applyMoneyResult(response);
        refreshGridsAfterGiftPick();
        GiftModel model;
        if (response.getSendType() == 5) {
            model = getCachedGiftById(response.getGiftId());
        } else {
            model = getGiftById(response.getGiftId());
        }

        if (model != null) {
            reportGiftValue(model);
            resetSpecialGiftStates(model);
            switch (model.getGiftType()) {
                case 17: {
                    onFreeGiftReady();
                    break;
                }
                case 24: {
                    showDecorHint();
                    break;
                }
                default:
                    break;
            }

        }
        if (response.getSendType() == 1) {
            updatePackAmounts(response);
        }
    }

    public List<ItemInfo> getCurrentLabels() {
        return currentLabels;
    }

    public void setMultiSend(boolean multiSend) {
        this.multiSend = multiSend;
    }

    /**
     * Applies the column count to each page's grid in order, and stops at the first page whose
     * view, grid or adapter is missing.
     */
    public void setColumnCount(int count) {
        this.columnCount = count;
        if (isPagerReady()) {
            for (int i = 0; i < this.giftPagerAdapter.getCount(); i++) {
                if (currentLabels.size() < i)
                    return;
                View v = this.giftPagerAdapter.findGridView(currentLabels.get(i), i);
                if (v == null) {
                    return;
                }
                GridView gvGifts = v.findViewById(R.id.gvGifts);
                if (gvGifts == null || gvGifts.getAdapter() == null) {
                    return;
                }

                gvGifts.setNumColumns(count);
                ((GiftGridAdapter) gvGifts.getAdapter()).notifyDataSetChanged();
            }
        }
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public RefreshListener getRefreshListener() {
        return refreshListener;
    }

    public GiftSelectListener getGiftListener() {
        return listener;
    }

    public void setGiftListener(GiftSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Stops both clocks and releases every grid adapter, walking the inner pager children in
     * landscape game mode. Any failure is logged.
     */
    public void release() {
        cancelRefreshTimer();
        getManager().removeCallbacks(refreshRunnable);
        try {
            if (this.giftPagerAdapter != null && this.giftPagerAdapter.getCount() > 0) {
                for (int i = 0; i < this.giftPagerAdapter.getCount(); i++) {
                    if (currentLabels.size() < i) {
                        return;
                    }
                    View v = this.giftPagerAdapter.findGridView(currentLabels.get(i), i);
                    if (v != null) {
                        GridView gridView = null;
                        if (isLandscapeGame()) {

                            ViewGroup vpager = (ViewPager) v.findViewById(R.id.vpInsideGifts);
                            if (vpager.getChildCount() > 0) {
                                for (int j = 0; j < vpager.getChildCount(); j++) {
                                    gridView = vpager.getChildAt(j).findViewById(R.id.gvGifts);
                                    if (gridView.getAdapter() != null && gridView.getAdapter() instanceof GiftGridAdapter) {
                                        ((GiftGridAdapter) gridView.getAdapter()).release();
                                    }
                                }
                            }
                        } else {
                            gridView = v.findViewById(R.id.gvGifts);
                            if (gridView.getAdapter() != null && gridView.getAdapter() instanceof GiftGridAdapter) {
                                ((GiftGridAdapter) gridView.getAdapter()).release();
                            }
                        }
                    }
                }
            }
            Logger.info("gift_list LiveGiftPublicHolder onDestroy");
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public boolean isLandscapeGame() {
        return inGameMode && landscapeMode;
    }

    private void initNumberList() {
        numberModels = new ArrayList<>();
    }

    /**
     * Picks from the same list getCurrentPackList would return. With no selection the index is -1
     * and the lookup throws, which the catch turns into a logged error and null.
     */
    public GiftSlot getSelectedPackItem() {
        try {
            if (sendToOther && getRid() != getAuthorUid()) {
                if (selectedPackIndex < sendToOtherPackItems.size()) {
                    return sendToOtherPackItems.get(selectedPackIndex);
                }
            } else if (selectedPackIndex < packItems.size()) {
                return packItems.get(selectedPackIndex);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    /**
     * An empty or null list leaves the current numbers untouched; otherwise the contents are
     * copied into numberModels and the popup's current adapter is notified.
     */
    public void setNumberList(List<LiveNumberModel> list) {
        if (ListUtils2.isEmpty(list))
            return;

        numberModels.clear();
        numberModels.addAll(list);
        if (numberAdapter != null) {
            numberAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Text size shrinks with digit count. Example: "1234" gets 14sp, "12345" 12sp, and "1234567"
     * 10sp.
     */
    public void updateMoneyText() {
        if (tvMoney != null) {
            tvMoney.setText(String.valueOf(UserPrefs.getDiamond()));
            String text = tvMoney.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                if (text.length() <= 4) {
                    tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else if (text.length() <= 6) {
                    tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else {
                    tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                }
            }
        }
    }

    /**
     * Example: price 10, amount 5 and three selected authors in send-all mode give 10 * 5 * 3 =
     * 150; without send-all it is 50. With no selected gift it is 0.
     */
    public int computeTotalPrice() {
        if (selectedGift != null) {
            int totalAmount;
            if (multiMicPresenter != null && multiMicPresenter.isSendAll()) {
                totalAmount = selectedGift.getPrice() * selectedNumber.getAmount() * multiMicPresenter.getSelectedAuthors().size();
            } else {
                totalAmount = selectedGift.getPrice() * selectedNumber.getAmount();
            }
            return totalAmount;
        }
        return 0;
    }

    /**
     * Runs after new gift data: pages are rebuilt, the free gift is located and its countdown
     * started, the special-gift flag recomputed and webp gifts cached. It needs setGiftList to
     * have run.
     */
    public void reloadGiftData() {
        notifyGiftAdapter();
        refreshStoreViews();
        findFreeGift();
        hasSpecialGift = hasActiveSpecialGift();
        cacheWebpGifts(giftList);
    }

    public void setBuyListener(ChatInputListener buyListener) {
        this.buyListener = buyListener;
    }

    public void setPackListener(ChatPanelListener packPanel) {
        this.packListener = packPanel;
    }

    /**
     * Caches the gifto label's gifts, then rebuilds the pager and redraws the store pages.
     */
    public void refreshAndPlayfree() {
        cacheWebpGifts(pendingGifts);
        refreshGiftAdapter();
        refreshStoreViews();
    }

    /**
     * Removes the first gifto label only; the break stops the loop right after the removal.
     */
    public void removeGiftoLabel() {
        for (ItemInfo itemInfo : currentLabels) {
            if (itemInfo.getType() == ItemInfo.TYPE_GIFTO) {
                this.currentLabels.remove(itemInfo);
                if (this.isPagerReady()) {
                    giftPagerAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    /**
     * Joins the user id, the rid field (not getRid's PK fallback), the gift id and the current
     * time in milliseconds with dashes, e.g. "5-42-900-" followed by the time.
     */
    public String createTransactionId(long giftId) {
        return UserPrefs.getUserId() + "-" + rid + "-" + giftId + "-" + System.currentTimeMillis();
    }


    /**
     * Finds the label page of type labelId and the index of a selectable gift with giftId. A gifto
     * labelId restricts the gift search to gifto labels; any other labelId searches every label,
     * and a hit moves the page to that label. The loop stops once both indices are found. On
     * success the pager jumps without animation and SelectGiftTask marks the gift after 500 ms. A
     * match whose model is not in giftById stops without selecting. Choosing the already selected
     * gift returns at once.
     */
    public void selectGift(int labelId, int giftId) {
        Logger.debug(logTag, "setSelectGift giftId = " + giftId + " labelId = " + labelId + " ,selectedModel = " + selectedGift);
        if (selectedGift != null && selectedGift.getId() == giftId) {
            Logger.debug(logTag, "setSelectGift return ");
            return;
        }
        if (ListUtils.isNotEmpty(currentLabels)) {
            selectedLabelIndex = -1;
            selectedGiftIndex = -1;
            for (int i = 0; i < currentLabels.size(); i++) {
                if (currentLabels.get(i).getType() == labelId) {
                    selectedLabelIndex = i;
                }
                if (labelId != ItemInfo.TYPE_GIFTO || currentLabels.get(i).getType() == ItemInfo.TYPE_GIFTO && labelId == ItemInfo.TYPE_GIFTO) {
                    if (ListUtils2.isNotEmpty(currentLabels.get(i).getGifts())) {
                        for (int j = 0; j < currentLabels.get(i).getGifts().size(); j++) {
                            GiftModel gift = currentLabels.get(i).getGifts().get(j);
                            if (gift.isSelectable() && gift.getId() == giftId) {
                                selectedGiftIndex = j;
                                break;
                            }
                        }
                        if (selectedGiftIndex >= 0) {
                            selectedLabelIndex = i;
                        }
                    }
                }
                if (selectedLabelIndex >= 0 && selectedGiftIndex >= 0) {
                    break;
                }
            }
            Logger.debug("gift_list", "setSelectGift labelPosition " + selectedLabelIndex + " giftPosition " + selectedGiftIndex + " labelId " + labelId + " giftId " + giftId);
            if (selectedLabelIndex >= 0 && selectedGiftIndex >= 0) {
                giftViewPager.setCurrentItem(selectedLabelIndex, false);
                GiftModel gift = getGiftById(giftId);
                if (gift == null) {
                    return;
                }
                getManager().postDelayed(new SelectGiftTask(this, gift), 500L);
                return;
            }
        }

        // not found: fall back to the first page
        giftViewPager.setCurrentItem(0, false);
    }

    public long getRoomId() {
        return roomId;
    }

    public String getOrientationText() {
        return "orientation:" + (isLandscapeGame() ? "1" : "0");
    }

    public TextView getFilterView() {
        return tvFilter;
    }

    public void setSelectedGift(GiftModel giftModel) {
        selectedGift = giftModel;
    }

    /**
     * Sends the selected gift with sendNumber, which can differ from selectedNumber after
     * selectMinNumber.
     */
    public void buySelectedGift() {
        checkAndRequestGift(selectedGift, sendNumber);
    }

    /**
     * Sends with the default amount of 1 set in initViews, ignoring the picker.
     */
    public void buyGiftWithDefaultNumber(GiftModel giftModel) {
        checkAndRequestGift(giftModel, defaultNumber);
    }

    /**
     * At most one hint is shown per call, checked in this order: type 9 chest hint, type 13
     * redpack hint, currency type 2 diamond hint. Each hint's confirm button sends, so the
     * purchase happens only after the user accepts; with every hint already shown the gift is sent
     * directly.
     */
    public void buyGift() {
        Logger.debug(logTag, "buyGift ");
        if (selectedGift != null) {
            if (9 == selectedGift.getGiftType() && !chestHintShown) {
                showChestHint();
                Logger.debug(logTag, "buyGift showChestHint ");
            } else if (13 == selectedGift.getGiftType() && !isRedpackHinted()) {
                showRedpackHint();
                Logger.debug(logTag, "buyGift showRedHint ");
            } else if (2 == selectedGift.getCurrencyType() && !diamondHintShown) {
                showDiamondHint();
                Logger.debug(logTag, "buyGift showDiamondGiftHint ");
            } else {
                buySelectedGift();
                Logger.debug(logTag, "buyGift requestBuyGift");
            }
        }
    }

    /**
     * show type is 0 for store pages, 1 for the backpack and 5 for the gifto page, as passed by
     * the three show methods.
     */
    public abstract class GiftSelectListener {
        public void onGiftSelected(int position, int size, int showType) {
        }
    }

    /**
     * Resetting first selects page 0 and runs its page logic, clearing the pack selection. A store
     * panel sending to someone other than the author switches currentLabels to sendToOtherLabels
     * and makes sure it ends in the backpack label. Pages are rebuilt in every case.
     */
    public void setSendToOther(boolean sendToOther, boolean resetViewPager) {
        this.sendToOther = sendToOther;
        if (sendToOther && resetViewPager) {
            this.giftViewPager.setCurrentItem(0, false);
            onPageSelected(0);
        }
        if (this.giftType == LiveGiftPublicHolder.GIFT_TYPE_STORE && this.sendToOther && getRid() != getAuthorUid()) {
            currentLabels = this.sendToOtherLabels;
            ensureBackpackLabel();
            Logger.debug(logTag, "setSendToOther use sendToOtherList data size =" + sendToOtherLabels.size());
        }
        notifyGiftAdapter();
        refreshStoreViews();
        Logger.debug(logTag, "setSendToOther sendToOther = " + sendToOther + " ,resetViewPager = " + resetViewPager + ",getRid = " + getRid() + ",getAuthorUid = " + getAuthorUid());
    }

    /**
     * Builds and dispatches a send. The login dialog and the redpack check can stop it, though the
     * redpack check is skipped for delayed sends. The request is chosen by case. Gifto gifts get a
     * room request on store panels or a direct request on FROM_PALY panels. Other gifts get a
     * single mall request when not multi-sending, a batch request to every selected author, or a
     * multi-mic single request. The finished GiftItem goes to the buy listener and then to
     * getManager() as a message.
     */
    public void requestBuyGift(GiftModel giftModel, LiveNumberModel numberModel, boolean isDelay) {
        Logger.debug(logTag, "requestBuyGift giftModel =  " + giftModel + " ,isDelay = " + isDelay + " ,getRid = " + getRid());
        if (LoginDialogManager.showLoginDialog(getManager().getActivity())) {
            return;
        }
        if (giftModel.isRedpackType() && !isDelay && !buyListener.canSendRedPack(giftModel)) {
            Logger.debug(logTag, "requestBuyGift can not send redpack giftModel =  " + giftModel);
            return;

        }

        Logger.debug(logTag, "requestBuyGift giftModel " + giftModel.toString() + " numberModel " + numberModel + " isDelay " + isDelay);
        GiftItem bean = new GiftItem(0);
        bean.setGiftType(giftType);
        bean.setGiftModel(giftModel);
        // The total comes from selectedGift and selectedNumber, not the numberModel passed in.
        bean.setTotalPrice(computeTotalPrice());
        bean.setAmount(numberModel.getAmount());
        if (giftModel.isGifto()) {
            bean.setSendType(5);
            if (giftType == GIFT_TYPE_STORE) {
                GiftoMallGiftRoomSend.Request request = GiftoMallGiftRoomSend.Request.newBuilder()
                        .setRid(getRid()).setClientType("Andriod").setRoomId((int) getRoomId()).setGiftId(giftModel.getId()).setBatchNumber(numberModel.getAmount())
                        .setTransactionId(createTransactionId(giftModel.getId()))
                        .build();
                bean.setGiftoRoomRequest(request);
            } else if (giftType == GIFT_TYPE_FROM_PALY) {
                GiftoMallGiftSend.Request request = GiftoMallGiftSend.Request.newBuilder()
                        .setRid(getRid()).setGiftId(giftModel.getId()).setBatchNumber(numberModel.getAmount()).setTransactionId(createTransactionId(giftModel.getId()))
                        .build();
                bean.setGiftoRequest(request);
            }
        } else {
            if (!isMultiSend()) {
                // Store panels use the configured scene and FROM_PALY panels always use scene 1;
                // the PK uuid is empty without PK info.
                bean.setMallRequest(MallGiftSend.Request.newBuilder()
                        .setPkuuid(pkInfo != null ? pkInfo.getPkUuid() : "")
                        .setRid(getRid()).setRoomId((int) getRoomId()).setScene(giftType != GIFT_TYPE_FROM_PALY ? getScene() : 1).setGiftId(giftModel.getId())
                        .setAmount(numberModel.getAmount()).setIsDelay(isDelay).setTransactionId(createTransactionId(giftModel.getId()))
                        .build());
            } else if (multiMicPresenter != null && multiMicPresenter.isSendAllToSeveral()) {
                // A batch send is never counted as send-to-other, and the presenter's target uid
                // is cleared.
                sendToOther = false;
                multiMicPresenter.setTargetUid(0L);
                List<Long> list = new ArrayList<>();
                for (LiveMultiModel mulitModel : multiMicPresenter.getSelectedAuthors()) {
                    list.add(mulitModel.rid);
                }
                MallMultiGiftBatchSend.Request request = MallMultiGiftBatchSend.Request.newBuilder()
                        .addAllRids(list).setRoomId((int) getRoomId()).setPkuuid(pkInfo != null ? pkInfo.getPkUuid() : "").setScene(6)
                        .setGiftId(giftModel.getId()).setAmount(numberModel.getAmount())
                        .setMid(roomInfo != null ? roomInfo.getUid() : 0L)
                        .setTransactionId(createTransactionId(giftModel.getId()))
                        .build();

                bean.setBatchRequest(request);
                ClientReporter.INSTANCE.reportEvent("action_chatroom_click_allmic_send");
                ClientReporter.INSTANCE.reportEventWithParam("action_chatroom_allmic_rid_count", "count", String.valueOf(list.size()));
                if (labelFilterEnabled && multiMicPresenter.isAllAuthorsSelected()) {
                    ClientReporter.INSTANCE.reportEvent(ClientReporter.INSTANCE.getHostGiftSendAllMic());
                }
            } else {
                // A single multi-mic send counts as send-to-other when the presenter's rid differs
                // from this holder's rid.
                sendToOther = getRid() != multiMicPresenter.getRid();
                bean.setMultiRequest(MallMultiGiftSend.Request.newBuilder()
                        .setRid(getRid()).setRoomId((int) getRoomId()).setPkuuid(pkInfo != null ? pkInfo.getPkUuid() : "").setScene(6).setGiftId(giftModel.getId())
                        .setAmount(numberModel.getAmount()).setIsDelay(isDelay)
                        .setMid(roomInfo != null ? roomInfo.getUid() : 0L)
                        .setTransactionId(createTransactionId(giftModel.getId()))
                        .build());
            }
        }

        if (labelFilterEnabled) {
            ClientReporter.INSTANCE.reportEventWithParam(ClientReporter.INSTANCE.getHostGiftSend(), "type", isMultiSend() ? "1" : "0");
        }
        if (buyListener != null) {
            buyListener.onGiftRequestSent(bean);
        }
        Logger.debug(logTag, "requestBuyGift = " + bean);
        getManager().sendMessage(getManager().obtainMessage(1013, bean));
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }

    public GiftModel getSelectedGift() {
        return selectedGift;
    }

    public void setLabelFilterEnabled(boolean enabled) {
        this.labelFilterEnabled = enabled;
    }

    public LiveNumberModel getSelectedNumber() {
        return selectedNumber;
    }

    /**
     * Built once and reused. Store panels accept gifts by the strict store match when the label
     * filter is on, otherwise by store availability; other panels use the pack label match. While
     * sending to another target, that result is ignored and the gift must instead be sendable to
     * others and allowed in the other pack.
     */
    public ItemInfo.GiftFilter getGiftFilter() {
        if (giftFilter == null) {
            giftFilter = new ItemInfo.GiftFilter() {
                @Override
                public boolean accept(@NonNull GiftModel bean) {
                    boolean alone;
                    if (giftType == LiveGiftPublicHolder.GIFT_TYPE_STORE) {
                        alone = labelFilterEnabled ? bean.isStoreLabelMatch() : bean.isStoreLabelAvailable();
                    } else {
                        alone = bean.isPackLabelMatch();
                    }
                    if (sendToOther) {
                        return bean.canSendToOther(getRid() == getAuthorUid(), false) && bean.isOtherPackAllowed();
                    }
                    return alone;
                }
            };
        }

        return giftFilter;
    }

    /**
     * Acts on the freeGift field found by findFreeGift, not on the gift in the reply, so freeGift
     * must be set.
     */
    public void onFreeGiftReady() {
        freeGift.markFreeGiftReady();
        if (buyListener != null) {
            buyListener.onFreeGift(freeGift);
        }

    }

    /**
     * True for either a store pick or a pack pick.
     */
    public boolean isSelectionActive() {
        return isStoreGiftSelected() || hasSelectedPackIndex();
    }

    public void updateSendEnabled() {
        setSendEnabled(isSelectionActive());
    }

    public void refreshMoneyDisplay() {
        String hint = TextUtils.isEmpty(moneyHint) ? "" : moneyHint;
        tvMoney.setText(hint);
    }

    /**
     * Resets both the display and send numbers to the default amount of 1, so the buy listener
     * must be set. FROM_PALY panels also restore the grey number text.
     */
    public void resetSelectedNumber() {
        selectedNumber = defaultNumber;
        sendNumber = defaultNumber;
        buyListener.onNumberModelChanged(defaultNumber);
        tvNumbers.setText("1");
        if (giftType == GIFT_TYPE_FROM_PALY) {
            tvNumbers.setTextColor(getManager().getColor(R.color.txt_black_9));
        }
    }

    public interface PkInfo {
        String getPkUuid();

        long getRid();
    }

    public void setPkInfo(PkInfo pkInfo) {
        this.pkInfo = pkInfo;
    }

    /**
     * Rebuilds both pack lists. Invalid gift slots are kept in packItems only. A valid gift slot
     * needs its model in giftById or it is dropped. On store panels it goes into packItems and
     * also into the send-to-other list when allowed; other panels keep it only when pack-visible.
     * Slots of other kinds are kept only on store panels. Both lists are sorted with a fresh
     * sorter and the backpack pages are redrawn.
     */
    public void setPackGifts(List<GiftSlot> packModels, boolean isPkFinished) {
        if (!isPkFinished) {
            packLoaded = true;
        }
        sendToOtherPackItems.clear();
        packItems.clear();
        if (ListUtils2.isEmpty(packModels)) {
            Logger.debug(logTag, "setPackGiftModels empty");
            showEmptyPack();
        } else {
            Logger.debug(logTag, "setPackGiftModels size " + packModels.size());
            hideEmptyPack();
            for (GiftSlot gm : packModels) {
                if (gm instanceof PackGiftItem) {
                    if (gm.isInvalid()) {
                        packItems.add(gm);
                        continue;
                    }
                    GiftModel giftModel = giftById.get(gm.getGiftId());
                    if (giftModel != null) {
                        ((PackGiftItem) gm).bindGiftModel(giftModel);
                        if (giftType == GIFT_TYPE_STORE) {
                            packItems.add(gm);
                            if (giftModel.isOtherPackAllowed() && giftModel.canSendToOther(false, true)) {
                                sendToOtherPackItems.add(gm);
                                Logger.debug(logTag, "setPackGiftModels add to other pack list = " + gm);
                            } else {
                                Logger.debug(logTag, "setPackGiftModels can not add to other pack list = " + gm);
                            }
                        } else if (giftModel.isPackVisible()) {
                            packItems.add(gm);
                        }
                    }
                } else if (giftType == GIFT_TYPE_STORE) {
                    packItems.add(gm);
                }
            }
            packSorter = new GiftSlot.PackSorter(giftById);
            Collections.sort(packItems, packSorter);
            Collections.sort(sendToOtherPackItems, packSorter);
            findSpecialGiftCheck();
        }
        refreshGridsIfReady();

    }

    /**
     * Sending a type 16 gift deactivates every type 16 gift in giftList, redraws the store pages
     * when any changed, and recomputes hasSpecialGift.
     */
    public void resetSpecialGiftStates(GiftModel giftModel) {
        if (giftModel == null) {
            return;
        }

        if (16 == giftModel.getGiftType()) {
            boolean isNotified = false;
            for (GiftModel g : giftList) {
                if (g != null && 16 == g.getGiftType()) {
                    g.setActive(false);
                    isNotified = true;
                }
            }
            if (isNotified) {
                refreshStoreViews();
            }
            hasSpecialGift = hasActiveSpecialGift();
        }
    }

    /**
     * Timer callbacks run on the Timer's own thread, so each one-second tick is posted through
     * getManager() instead of touching views directly. Any earlier timer is cancelled first, so
     * only one runs.
     */
    public void startRefreshTimer() {
        cancelRefreshTimer();
        refreshTimer = new Timer();
        refreshTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                getManager().post(tickRunnable);
            }
        }, 0L, 1000L);
    }

    // advances the server time and refreshes pack countdowns
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Example: serverTime 1000, baseline 5000 and now 6000 give serverTime 2000 and a new
            // baseline of 6000.
            serverTime = serverTime + (System.currentTimeMillis() - packUpdateTime);
            packUpdateTime = System.currentTimeMillis();
            refreshVisibleGrids();
        }

    };

    /**
     * FROM_PALY panels keep the number view enabled and at full alpha, showing the state only
     * through text colour and arrow. Other panels enable or disable it and re-filter the numbers
     * for the selected gift. The buy listener is told in every case.
     */
    public void setSendEnabled(boolean enabled) {
        if (giftNumsView != null) {
            giftNumsView.setEnabled(enabled);
            if (giftType == GIFT_TYPE_FROM_PALY) {
                setGiftNums(true);
                if (enabled) {
                    tvNumbers.setTextColor(getManager().getColor(R.color.txt_black_3));
                    ivArrow.setBackgroundResource(R.mipmap.im_icon_expand_open);
                } else {
                    ivArrow.setBackgroundResource(R.mipmap.im_icon_expand);
                    tvNumbers.setTextColor(getManager().getColor(R.color.txt_black_9));
                }
            } else {
                setGiftNums(enabled);
                updateNumberList(selectedGift);
            }
        }

        if (buyListener != null) {
            buyListener.onSendEnabledChanged(enabled);
        }
    }

    public boolean isDecorGiftSelected() {
        return selectedGift != null && selectedGift.getGiftType() == 24;
    }

    /**
     * Each tick refreshes the free gift's countdown and its page, tells the buy listener, and
     * reposts itself after the gift's own interval. The chain ends when the activity is finishing
     * or when clearFreeGift or release removes it. It needs freeGift to be set.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (getManager().getActivity().isFinishing()) {
                return;
            }
            freeGift.refreshCountdown(); // free gift countdown
            refreshGridPosition(freeGiftPosition);
            if (buyListener != null) {
                buyListener.onRefreshGiftTick(freeGift);
            }
            getManager().postDelayed(this, freeGift.getRefreshInterval());
        }
    };

    /**
     * Removing before posting keeps a single tick chain running.
     */
    public void startFreeGiftCountdown() {
        if (freeGift != null) {
            getManager().removeCallbacks(refreshRunnable);
            getManager().post(refreshRunnable);
        }
    }

    /**
     * After a free gift is sent, its selection is dropped, all pages are redrawn unselected and
     * sending is disabled.
     */
    public void refreshGridsAfterGiftPick() {
        if (selectedGift != null && 17 == selectedGift.getGiftType()) {
            selectedGift = null;
            refreshPackGrids();
            refreshStoreViews();
            setSendEnabled(false);
        }
    }

    /**
     * Posted by selectGift so the pick is applied only after the pager has moved to the page.
     */
    private class SelectGiftTask implements Runnable {
        private final LiveGiftPublicHolder holder;
        private final GiftModel giftModel;

        public SelectGiftTask(LiveGiftPublicHolder holder, GiftModel instance) {
            this.holder = holder;
            giftModel = instance;
        }

        public void run() {
            if (holder != null) {
                holder.setSelectedGift(giftModel);
            }

        }
    }

    /**
     * Inflates a new popup view, list and adapter on every call, replacing the previous ones;
     * numberPopup is rebuilt too.
     */
    public void setupNumberPopup(List<LiveNumberModel> numberModels) {
        numberPopView = View.inflate(getManager().getActivity(), R.layout.live_gift_number, null);
        numberListView = numberPopView.findViewById(R.id.rvNumbers);

        numberAdapter = new NumberAdapter(getManager(), numberModels);

        numberListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LiveNumberModel numberModel = (LiveNumberModel) parent.getAdapter().getItem(position);
                // a pack item can not be sent more times than it has left
                if (selectedPackIndex >= 0 && selectedPackIndex < getCurrentPackList().size()) {
                    GiftSlot model = getCurrentPackList().get(selectedPackIndex);
                    if (model.getAmount() < numberModel.getAmount()) {
                        // Example: a slot with 3 left and a choice of 10 yields a new model with
                        // amount 3 and an empty description.
                        numberModel = new LiveNumberModel();
                        numberModel.setAmount(model.getAmount());
                        numberModel.setDescription("");
                    }
                }
                setSelectedNumber(numberModel);
                numberPopup.dismiss();
            }
        });
        numberListView.setAdapter(numberAdapter);
        numberPopup = PopupWindowUtils.buildPop(numberPopView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Skipped for type 16 and 17 gifts. The popup is measured with a 1000 px cap, and the
     * dimension resources are used when measuring yields 0. It is centred over the anchor with a 5
     * px gap. Example: anchor at x 100 with width 60 and content width 200 gives x = 100 - 70 =
     * 30, and y = anchor top - height - 5. Gravity 0 makes x and y screen coordinates.
     */
    public void showNumberList(View anchor) {
        if (selectedGift != null && (16 == selectedGift.getGiftType() || 17 == selectedGift.getGiftType())) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        numberPopView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        int contentWidth;
        if (numberPopView.getMeasuredWidth() == 0) {
            contentWidth = getManager().getActivity().getResources().getDimensionPixelSize(R.dimen.live_share_pop_width);
        } else {
            contentWidth = numberPopView.getMeasuredWidth();
        }
        int contentHeight;
        if (numberPopView.getMeasuredHeight() == 0) {
            contentHeight = getManager().getActivity().getResources().getDimensionPixelSize(R.dimen.live_share_pop_height);
        } else {
            contentHeight = numberPopView.getMeasuredHeight();
        }
        Logger.debug(logTag, "showNumberList contentWidth = " + contentWidth + " ,contentHeight= " + contentHeight);
        int x = location[0] - (contentWidth - anchor.getWidth()) / 2;
        int y = location[1] - contentHeight - 5;
        numberPopup.showAtLocation(anchor, 0, x, y);
    }

    /**
     * Three buttons share this handler: the number picker opens the popup, the money bar opens
     * recharge (or the wallet exchange page on the gifto page) after a login check, and the filter
     * view opens the sort dialog.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.llGiftNums) {
            if (giftType == GIFT_TYPE_MUSE) {
                Analytics.onEvent("Small_video_details_gift_list_number_select_button_clicks");
            }
            showNumberList(giftNumsView);
        } else if (id == R.id.llMoney) {
            if (LoginDialogManager.showLoginDialog(getManager().getActivity())) {
                return;
            }
            if (giftType == GIFT_TYPE_MUSE) {
                Analytics.onEvent("Small_video_details_gift_list_recharge_click");
            }
            try {
                if (!ListUtils.isNotEmpty(currentLabels) || currentLabels.size() <= getGiftViewPager().getCurrentItem()
                        || currentLabels.get(getGiftViewPager().getCurrentItem()).getType() != ItemInfo.TYPE_GIFTO) {
                    AppNavigator.openRecharge(getManager().getActivity(), giftType == GIFT_TYPE_FROM_PALY ? ClientReporter.INSTANCE.getRechargeSource() : "");
                } else {
                    AppNavigator.openWebViewWithUrl(getManager().getActivity(), APIConfigs.walletExchangeUrl());
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        } else if (id == R.id.packFilter) {
            showPackSortDialog();
        }
    }

    public void setDecorSupported(boolean show) {
        this.decorSupported = show;
    }

    /**
     * Sends the selected pack slot. Gift slots get a single pack request, or a batch to every
     * selected author when multi-mic send-all-to-several is on. Other slot kinds with the
     * PackProItem type are posted as a different message carrying the slot itself.
     */
    public void sendPackGift() {
        if (LoginDialogManager.showLoginDialog(getManager().getActivity())) {
            return;
        }
        GiftSlot packItem = getSelectedPackItem();
        Logger.debug(logTag, "sendPackGift packModel = " + packItem + " ,selectedNumModel = " + selectedNumber + " ,getRid = " + getRid());
        if (packItem == null) {
            return;
        }
        if (packItem instanceof PackGiftItem) {
            GiftModel giftModel = giftById.get(packItem.getGiftId());
            GiftItem bean = new GiftItem(1, 0);
            bean.setGiftModel(giftModel);
            bean.setTotalPrice(computeTotalPrice());
            bean.setAmount(selectedNumber.getAmount());
            // The single path records whether the target differs from the presenter's rid;
            // FROM_PALY uses scene 1 and other panels scene 0.
            if (multiMicPresenter == null || !multiMicPresenter.isSendAllToSeveral()) {
                if (multiMicPresenter != null) {
                    sendToOther = getRid() != multiMicPresenter.getRid();
                }

                bean.setPackRequest(PackGiftSend.Request.newBuilder()
                        .setRid(getRid()).setRoomId((int) getRoomId()).setScene(giftType != GIFT_TYPE_FROM_PALY ? 0 : 1).setGiftId(packItem.getGiftId()).setGridId(packItem.getGridId())
                        .setAmount(selectedNumber.getAmount()).setTransactionId(createTransactionId(packItem.getGiftId()))
                        .build());
            } else {
                sendToOther = false;
                multiMicPresenter.setTargetUid(0L);
                List<Long> list = new ArrayList<>();
                for (LiveMultiModel mulitModel : multiMicPresenter.getSelectedAuthors()) {
                    list.add(mulitModel.rid);
                }
                PackMultiGiftBatchSend.Request request = PackMultiGiftBatchSend.Request.newBuilder()
                        .addAllRids(list).setRoomId((int) getRoomId()).setPkuuid(pkInfo != null ? pkInfo.getPkUuid() : "").setScene(6)
                        .setGiftId(((PackGiftItem) packItem).getGiftModel().getId())
                        .setAmount(selectedNumber.getAmount())
                        .setMid(roomInfo != null ? roomInfo.getUid() : 0L)
                        .setTransactionId(createTransactionId(((PackGiftItem) packItem).getGiftModel().getId()))
                        .build();
                bean.setPackBatchRequest(request);
                bean.setGridId(packItem.getGridId());

                if (labelFilterEnabled && multiMicPresenter.isAllAuthorsSelected()) {
                    ClientReporter.INSTANCE.reportEvent(ClientReporter.INSTANCE.getHostGiftSendAllMic());
                }
                if (multiMicPresenter.isAllAuthorsSelected()) {
                    ClientReporter.INSTANCE.reportEvent("action_chatroom_click_allmic_send_bag");
                }
                ClientReporter.INSTANCE.reportEventWithParam("action_chatroom_allmic_rid_count", "count", String.valueOf(list.size()));
            }
            Logger.debug("giftBuy", "sendPackGift " + bean);

            if (buyListener != null) {
                buyListener.onGiftRequestSent(bean);
            }
            getManager().sendMessage(getManager().obtainMessage(1013, bean));
        } else if (packItem instanceof PackProItem) {
            getManager().sendMessage(getManager().obtainMessage(4051, packItem));
        }

    }

    public boolean hasGiftoLabel() {
        if (ListUtils2.isNotEmpty(currentLabels)) {
            for (ItemInfo p : currentLabels) {
                if (p.getType() == ItemInfo.TYPE_GIFTO) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Adds the gifto label only when none exists and addGiftoLabelForStore allows it, then
     * rebuilds the pages.
     */
    public void addGiftoLabelIfNeeded() {
        if (!hasGiftoLabel() && addGiftoLabelForStore() && isPagerReady()) {
            giftPagerAdapter.notifyDataSetChanged();
        }
    }

    public void setGiftList(List<GiftModel> gifts) {
        this.giftList = gifts;
    }


    /**
     * Scans every entry and reports whether any type 16 gift is store-available; giftList must be
     * set.
     */
    public boolean hasActiveSpecialGift() {
        boolean state = false;
        for (GiftModel giftModel : giftList) {
            if (giftModel != null && 16 == giftModel.getGiftType() && giftModel.isStoreLabelAvailable()) {
                state = true;
            }
        }
        return state;
    }

    /**
     * Returns the first type 28 gift in giftList, or null.
     */
    public GiftModel findFeaturedGift() {
        if (ListUtils2.isNotEmpty(giftList)) {
            for (GiftModel giftModel : giftList) {
                if (giftModel != null && 28 == giftModel.getGiftType()) {
                    return giftModel;
                }
            }
        }
        return null;
    }

    /**
     * Same merge rule as mergeStoreGifts: an empty map is replaced by the caller's object,
     * otherwise entries are copied in.
     */
    public void mergeGiftById(LongSparseArray<GiftModel> gifts) {
        if (gifts != null) {
            if (this.giftById == null || this.giftById.size() == 0) {
                this.giftById = gifts;
            } else {
                for (int i = 0; i < gifts.size(); i++) {
                    this.giftById.put(gifts.keyAt(i), gifts.get(gifts.keyAt(i)));
                }
            }
        }

    }

    /**
     * Outer pager over currentLabels. Page views are tagged with a GiftTag plus their position and
     * label type, and are hidden rather than removed when destroyed, so instantiateItem can find
     * and reuse them.
     */
    public static class GiftPagerAdapter extends PagerAdapter {
        public FragmentPresenter2 context;
        public LiveGiftPublicHolder holder;

        public GiftPagerAdapter(FragmentPresenter2 context2, LiveGiftPublicHolder holder2) {
            context = context2;
            holder = holder2;
        }

        private String makePageKey(int position) {
            return ("1_" + position);
        }

        /**
         * Matches pager children by their stored position tag; it returns null for another adapter
         * or an out-of-range position.
         */
        @Nullable
        public View findPageView(ViewPager viewPager, int position) {
            if (viewPager == null || viewPager.getAdapter() != this || position < 0 || position >= getCount()) {
                return null;
            }

            for (int i = 0; i < viewPager.getChildCount(); i++) {
                View v = viewPager.getChildAt(i);
                if (((Integer) v.getTag(R.id.tag_pager_pos)).intValue() == position) {
                    return v;
                }
            }

            return null;
        }

        /**
         * findViewWithTag compares with equals, so the freshly built tag finds the view tagged
         * when the page was created.
         */
        public View findGridView(ItemInfo giftLabelModel, int position) {
            return holder.getGiftViewPager().findViewWithTag(makeGiftTag(giftLabelModel, position));
        }

        public GiftTag makeGiftTag(ItemInfo giftLabelModel, int position) {
            return new GiftTag(giftLabelModel.getType(), holder.landscapeMode,
                    position, 0, false);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            view.setVisibility(View.GONE);
        }

        @Override
        public int getCount() {
            return holder.getCurrentLabels().size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Returning POSITION_NONE makes every notifyDataSetChanged re-instantiate all pages, which
         * is how swapping currentLabels or adding labels reaches the screen.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String name = holder.getCurrentLabels().get(position).getName();
            // An empty name becomes a single space so the tab keeps its place.
            return TextUtils.isEmpty(name) ? " " : name;
        }

        /**
         * The last page is built as the backpack except on MUSE panels. An existing view is reused
         * only when its label type, position and GiftTag all still match; otherwise it is removed
         * and a new one is inflated, bound and tagged. Every returned view is made visible again,
         * since destroyItem only hid it.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            List<ItemInfo> giftLabels = holder.getCurrentLabels();
            ItemInfo giftLabelModel = giftLabels.get(position);
            GiftTag giftTag = makeGiftTag(giftLabelModel, position);
            View view;
            if (position < this.getCount() - 1 || holder.giftType == LiveGiftPublicHolder.GIFT_TYPE_MUSE) {
                // the gifto page always shows the holder's own gifto label
                if (giftLabels.get(position).getType() == ItemInfo.TYPE_GIFTO && holder.giftoLabel != null) {
                    if (holder.giftoLabel != giftLabelModel) {
                        giftLabelModel = holder.giftoLabel;
                    }
                }
                view = container.findViewWithTag(giftTag);
                if (view == null
                        || view.getTag(R.id.tag_tab_id) != null && ((Integer) view.getTag(R.id.tag_tab_id)).intValue() != giftLabelModel.getType()
                        || ((Integer) view.getTag(R.id.tag_pager_pos)).intValue() != position
                        || !view.getTag().equals(giftTag)) {
                    if (view != null) {
                        container.removeView(view);
                    }
                    List<GiftModel> gifts = giftLabelModel.getFilteredGifts(holder.getGiftFilter());
                    Logger.debug("instantiateItem", " out store " + giftTag.toString() + " size " + gifts.size());
                    ViewGroup giftsView;
                    if (holder.isLandscapeGame()) {
                        view = inflater.inflate(R.layout.include_gift_store_lanscape_game, container, false);
                        ViewPager vpInsideGifts = view.findViewById(R.id.vpInsideGifts);
                        giftsView = vpInsideGifts;
                        LinearLayout llPoints = view.findViewById(R.id.llPoints);
                        holder.setupInsidePager(vpInsideGifts, llPoints, gifts, giftTag);
                    } else {
                        view = inflater.inflate(R.layout.include_gift_store, container, false);
                        GridView gridView = view.findViewById(R.id.gvGifts);
                        giftsView = gridView;
                        gridView.setNumColumns(holder.columnCount);
                        holder.bindGiftGrid(gridView, gifts, giftTag);
                    }
                    // Each gift container gets an analytics view id built from its label type.
                    AbstractGrowingIO.setViewID(giftsView, "Android_gift_" + giftLabels.get(position).getType());
                    view.setTag(giftTag);
                    view.setTag(R.id.tag_pager_pos, Integer.valueOf(position));
                    view.setTag(R.id.tag_tab_id, Integer.valueOf(giftLabelModel.getType()));
                    container.addView(view);
                }
            } else {
                // the backpack is always the last page
                view = container.findViewWithTag(giftTag);
                if (view == null
                        || view.getTag(R.id.tag_tab_id) != null && ((Integer) view.getTag(R.id.tag_tab_id)).intValue() != ItemInfo.TYPE_BACKPACK
                        || ((Integer) view.getTag(R.id.tag_pager_pos)).intValue() != position) {
                    if (view != null) {
                        container.removeView(view);
                    }
                    Logger.debug("instantiateItem", " out pack " + giftTag.toString());
                    if (holder.isLandscapeGame()) {
                        view = inflater.inflate(R.layout.include_gift_pack_landscape_game, container, false);
                        ViewPager vpInsideGifts = view.findViewById(R.id.vpInsideGifts);
                        LinearLayout llPoints = view.findViewById(R.id.llPoints);
                        holder.setupInsidePager(vpInsideGifts, llPoints, holder.getCurrentPackList(), giftTag);

                    } else {
                        view = inflater.inflate(R.layout.include_gift_pack, container, false);
                        GridView gridView = view.findViewById(R.id.gvGifts);
                        gridView.setNumColumns(holder.columnCount);
                        holder.bindGiftGrid(gridView, holder.getCurrentPackList(), giftTag);

                    }

                    // Each new backpack view becomes the target of showEmptyPack and
                    // hideEmptyPack, and shows the empty view at once when the loaded pack is
                    // empty.
                    holder.packEmptyView = view.findViewById(R.id.packEmpty);
                    if (holder.packItems.size() == 0 && holder.packLoaded) {
                        holder.showEmptyPack();
                    }

                    view.setTag(giftTag);
                    view.setTag(R.id.tag_pager_pos, Integer.valueOf(position));
                    view.setTag(R.id.tag_tab_id, Integer.valueOf(ItemInfo.TYPE_BACKPACK));
                    container.addView(view);
                }

            }
            view.setVisibility(View.VISIBLE);
            return view;
        }

        /**
         * Forwards each rebuild to the holder's refresh listener, if set.
         */
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            if (holder.getRefreshListener() != null) {
                holder.getRefreshListener().notifyDataSetChanged();
            }
        }
    }

    public boolean isStoreGiftPanel() {
        return giftType == GIFT_TYPE_STORE;
    }

    /**
     * Inner pager for landscape game mode: it splits one page's list into chunks of insideColumns,
     * each shown in a grid tagged with an inside copy of the outer tag.
     */
    public static class InsidePagerAdapter extends PagerAdapter {
        public FragmentPresenter2 context;
        public LiveGiftPublicHolder holder;
        public List gifts;
        public GiftTag tag;

        public InsidePagerAdapter(FragmentPresenter2 context2, LiveGiftPublicHolder holder2, List gifts2, GiftTag tag2) {
            context = context2;
            holder = holder2;
            gifts = gifts2;
            tag = tag2;
        }

        /**
         * Example: 15 gifts with 7 columns give page 2 the sublist from 14 to 15, clamped at the
         * list end; it is copied into a new list.
         */
        private List<GiftModel> getPageGifts(int position) {
            return new ArrayList<>(gifts.subList(holder.insideColumns * position, holder.insideColumns * position + holder.insideColumns > gifts.size() ? gifts.size() : position * holder.insideColumns + holder.insideColumns));
        }

        private GiftTag getPageTag(int position) {
            return tag.copyAsInside(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            view.setVisibility(View.GONE);
        }

        @Override
        public int getCount() {
            // Rounds up. Example: 15 gifts and 7 columns give 2 + 1 = 3 pages, and 14 gifts give
            // 2.
            return gifts.size() / holder.insideColumns + (gifts.size() % holder.insideColumns == 0 ? 0 : 1);
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());

            GiftTag tag = getPageTag(position);
            Logger.debug("instantiateItem", " inside " + tag.toString());
            // reuse the page view if it already exists
            View v = container.findViewWithTag(tag);
            if (v == null) {
                v = inflater.inflate(R.layout.include_gift_store, container,
                        false);
                v.setTag(tag);
                container.addView(v);
            }
            GridView gridView = v.findViewById(R.id.gvGifts);
            gridView.setNumColumns(holder.insideColumns);
            holder.bindGiftGrid(gridView, getPageGifts(position), tag);
            v.setVisibility(View.VISIBLE);
            return v;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /**
     * Identifies a page or inner page. It is both the view tag used with findViewWithTag and the
     * key bindGiftGridWithFlag compares to decide whether an adapter can be reused.
     */
    public static class GiftTag {
        private int labelId;
        private boolean landscape;
        private int position;
        private int insidePosition;
        private boolean inside;

        public GiftTag(int labelId2, boolean landscape2, int position2, int insidePosition2, boolean inside2) {
            labelId = labelId2;
            landscape = landscape2;
            position = position2;
            insidePosition = insidePosition2;
            inside = inside2;
        }

        public GiftTag copyAsInside(int insidePosition) {
            return new GiftTag(labelId, landscape, position, insidePosition, true);
        }

        public int getInsidePosition() {
            return insidePosition;
        }

        public int getLabelId() {
            return labelId;
        }

        public int getPosition() {
            return position;
        }

        public boolean isInside() {
            return inside;
        }

        @Override
        public boolean equals(Object obj) {
            // All five fields must match, so an inner page tag never equals its outer page tag.
            if (obj instanceof GiftTag) {
                GiftTag other = (GiftTag) obj;
                return other.inside == inside && other.labelId == labelId && other.position == position && other.landscape == landscape && other.insidePosition == insidePosition;
            }
            return super.equals(obj);
        }

        public boolean isLandscape() {
            return landscape;
        }

        public boolean isBackpackLabel() {
            return labelId == ItemInfo.TYPE_BACKPACK;
        }

        public void setInside(boolean inside) {
            this.inside = inside;
        }

        public void setInsidePosition(int insidePosition) {
            this.insidePosition = insidePosition;
        }

        public void setLabelId(int labelId) {
            this.labelId = labelId;
        }

        public void setLandscape(boolean landscape) {
            this.landscape = landscape;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public String toString() {
            return "labelId " + labelId + " isLandscape " + landscape + " position " + position + " insidePosition " + insidePosition + " isInside " + inside;
        }
    }

    public GiftModel getCachedGiftById(long giftId) {
        final GiftModel model = cachedGiftById.get((int) giftId);
        return model;
    }

    /**
     * Returns null when either index is beyond its list; negative indexes are not checked.
     */
    public GiftModel getGiftAt(int labelPosition, int giftPosition) {
        List<ItemInfo> labels = getCurrentLabels();
        if (labelPosition < labels.size() && giftPosition < labels.get(labelPosition).getGifts().size()) {
            return labels.get(labelPosition).getGifts().get(giftPosition);
        }
        return null;
    }

    /**
     * When sending to another target the store pick is dropped too before the common reset.
     */
    public void resetOnSendToOther() {
        if (sendToOther) {
            selectedGift = null;
        }
        resetStatus();
    }

    /**
     * Clears the pack pick, redraws all pages unselected, restores the default number and disables
     * sending, in that order.
     */
    public void resetStatus() {
        Logger.debug(logTag, "resetStatus");
        selectedPackIndex = -1;
        refreshPackGrids();
        resetSelectedNumber();
        setSendEnabled(false);
    }

    /**
     * Needs a store selection for the gift name. Both buttons store the flag; only the confirm
     * button sends first.
     */
    public void showChestHint() {
        if (selectedGift == null) {
            return;
        }
        getManager().showConfirmDialog(getManager().getString(R.string.hint),
                StringFormatter.format(getManager().getString(R.string.live_gift_chest_hint), selectedGift.getName()),
                getManager().getString(R.string.cancel), getManager().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        markChestHinted();
                    }
                },

                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        buySelectedGift();
                        markChestHinted();
                    }
                });
    }

    public void markChestHinted() {
        chestHintShown = true;
        prefs.edit().putBoolean(chestClickKey, true).apply();
    }

    /**
     * Both buttons store the flag; the confirm button sends before storing it.
     */
    public void showDiamondHint() {
        getManager().showDialog(R.string.hint, R.string.gift_diamond_gift_hint, R.string.cancel, R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        markDiamondHinted();
                    }
                },

                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        buySelectedGift();
                        markDiamondHinted();
                    }
                });
    }

    /**
     * Restores the store label list when the panel closes on the send-to-other list.
     */
    public void onDismiss() {
        Logger.debug(logTag, "gift public onDismiss storeGiftLabels = " + currentLabels + " ,labelResponseList= " + storeLabels);
        if (currentLabels != storeLabels) {
            currentLabels = storeLabels;
            notifyGiftAdapter();
        }
    }

    /**
     * Reloads the downloaded gift's resources, then redraws the store pages so the new state
     * shows.
     */
    public void onGiftDownloadEvent(GiftDownloadEvent event) {
        Logger.debug("liveGiftHolder", "webp下载完成 giftId " + event.getGiftId());
        onGiftDownloaded(event);
        refreshStoreViews();
    }

    public void markDiamondHinted() {
        diamondHintShown = true;
        prefs.edit().putBoolean(diamondClickKey, true).apply();
    }

    /**
     * Updates the display number and the send number together, and tells the buy listener.
     */
    public void setSelectedNumber(@Nullable LiveNumberModel selectedNumberModel) {
        this.selectedNumber = selectedNumberModel;
        sendNumber = selectedNumberModel;
        if (tvNumbers != null) {
            tvNumbers.setText(String.valueOf(selectedNumberModel.getAmount()));
        }
        buyListener.onNumberModelChanged(sendNumber);
    }

    /**
     * Changes only the send number; the displayed number and selectedNumber stay as they were.
     */
    public void selectMinNumber() {
        sendNumber = findMinNumberModel();
        buyListener.onNumberModelChanged(sendNumber);
    }

    public void resetSelectionAfterSend() {
        if (sendToOther) {
            selectedGift = null;
            resetSelectedNumber();
        }
        refreshGifts();
    }

    /**
     * Undoes selectMinNumber by copying the displayed choice back into the send number.
     */
    public void syncSendNumber() {
        sendNumber = selectedNumber;
        buyListener.onNumberModelChanged(sendNumber);
    }

    public void setRoomInfo(RoomInfoModel roomInfo) {
        this.roomInfo = roomInfo;
    }


    public void resetIfNeeded(boolean sendToOther) {
        if (sendToOther) {
            selectedGift = null;
            resetSelectedNumber();
        }
        refreshGifts();
    }

    /**
     * Order matters: the server time is set first, then missing gift models are added to giftById
     * so setPackGifts can match slots to gifts, then the pack lists are rebuilt and the tick timer
     * restarted.
     */
    public void onPackResponse(PackInfo packInfo2) {
        Logger.debug(logTag, "onPackResponse pack = " + packInfo2);
        setServerTimeAndReset(packInfo2.getServerTime());
        updateLabelsPacks(packInfo2.getGifts());
        setPackGifts(packInfo2.getPackItems(), false);
        startRefreshTimer();
    }

    public void showRedpackHint() {
        int hint;
        if (selectedGift != null && selectedGift.isGifto()) {
            hint = R.string.live_redpack_gifto_send_hint;
        } else {
            hint = R.string.live_redpack_send_hint;
        }

        getManager().showDialog(R.string.hint, hint, R.string.cancel, R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        markRedpackHinted();
                    }
                },

                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        markRedpackHinted();
                        buySelectedGift();
                    }
                });
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public void setPackLoaded(boolean state) {
        packLoaded = state;
    }

    /**
     * Looks the id up after narrowing it to int.
     */
    public GiftModel getGiftById(long giftId) {
        final GiftModel giftModel = giftById.get((int) giftId);
        return giftModel;
    }

    /**
     * Labels are built before the gift list and id map are stored; reloadGiftData is expected
     * afterwards to redraw and cache.
     */
    public void onGiftConfigReceived(GiftListData giftListData) {
        showAllNumbers = giftListData.isShowAllNumbers();
        setShowPrice(giftListData.isShowPrice());
        updateLabels(giftListData.getLabels());
        setGiftList(giftListData.getGifts());
        mergeGiftById(giftListData.getGiftMap());
    }

    public void onPageCountChanged(int position, int count) {
    }

    public void setMultiMicPresenter(LiveGiftPanel multiMicPresenter2) {
        this.multiMicPresenter = multiMicPresenter2;
    }

    public void dismissStorageTip() {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    /**
     * Removes the first slot holding the reply's gift id. The trailing refresh runs only when no
     * slot matched.
     */
    public void removePackGift(GiftItem response) {
        for (GiftSlot packItem : packItems) {
            if (response.getGiftId() == packItem.getGiftId()) {
                removePackItem(packItem);
                return;
            }
        }
        refreshGiftViews();
    }

    /**
     * Uses the rid field, falling back to the PK info's rid when the field is 0, and 0 when there
     * is no PK info either.
     */
    private long getRid() {
        long currentRid = rid;
        if (currentRid == 0L) {
            if (pkInfo != null) {
                currentRid = pkInfo.getRid();
            } else {
                currentRid = 0L;
            }
        }
        return currentRid;
    }

    public interface RefreshListener {
        void notifyDataSetChanged();
    }

    /** The free gift's countdown stops (a preview's send takes over from it). */
    public void clearFreeGift() {
        getManager().removeCallbacks(refreshRunnable);
    }

    public int getGuardianLevel() {
        return guardianLevel;
    }

    /** The user has made a first recharge (no first-recharge offer is open). */
    public boolean isFirstCharged() {
        return !UserPrefs.isFirstRechargeNew();
    }

    /** The next send comes from a second tap on the selected gift. */
    public void markSecondTap() {
        secondTap = true;
    }

    /** The request the panel keeps for the next send (the room's own sends, such as a free gift). */
    public void setGiftRequest(GiftItem request) {
        pendingRequest = request;
    }

    /** The panel's kind (GIFT_TYPE_STORE, GIFT_TYPE_FROM_PALY or GIFT_TYPE_MUSE). */
    public void setPanelStyle(int type) {
        this.giftType = type;
    }

    /** A hidden panel needs no pack clock; the next pack answer starts it again. */
    public void setShowing(boolean showing) {
        if (!showing) {
            cancelRefreshTimer();
        }
    }

    // what ScrollGiftTask and SelectGiftTask read of the holder
    static int selectedLabelIndexOf(LiveGiftPublicHolder holder) {
        return holder.selectedLabelIndex;
    }

    static int selectedGiftIndexOf(LiveGiftPublicHolder holder) {
        return holder.selectedGiftIndex;
    }

    static List<ItemInfo> currentLabelsOf(LiveGiftPublicHolder holder) {
        return holder.currentLabels;
    }

    static String logTagOf(LiveGiftPublicHolder holder) {
        return holder.logTag;
    }

    static GiftPagerAdapter giftPagerAdapterOf(LiveGiftPublicHolder holder) {
        return holder.giftPagerAdapter;
    }

    static void handleStoreGiftClick(LiveGiftPublicHolder holder, GiftGridAdapter adapter, GiftModel gift, int position) {
        holder.onStoreGiftClick(adapter, gift, position);
    }

}
