/*
 * Holds one gift list answer for the gift panel: the labels (tabs), the gifts and the number
 * choices. The server fields come in through setters, while priority ids and the id index are
 * built on this side. getGift reads an id index that buildGiftMap fills lazily from the current
 * gift list, and getScene reads back through the request the list answers. Several getters are
 * aliases that return the same list references, so a change through one is seen through all.
 */
package unnamed;

import androidx.collection.LongSparseArray;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.LiveNumberModel;
import java.util.ArrayList;
import java.util.List;

public class GiftListData extends ResponseBaseModel {
    private List<ItemInfo> labels;
    private List<GiftModel> giftList;
    private List<Integer> giftIndex;
    /**
     * Starts as an empty list and has no setter, so it is never null; addPriorityGiftId is the
     * only way in, and it keeps insertion order.
     */
    private List<Integer> priorityGiftIds = new ArrayList<>();
    private List<LiveNumberModel> amountConfigs;
    private List<GiftModel> pendingGifts;
    private LongSparseArray<GiftModel> storeGifts;
    private long lastUpdateTime;
    private int sendButtonKg;
    private boolean giftNameSwitch;
    private boolean showAllNumbers;
    private boolean showPrice;
    private boolean sendOnSecondTap;
    /**
     * Null until buildGiftMap or the first getGift runs; setGiftList does not touch it, so the
     * index reflects the list as it was when last built.
     */
    private LongSparseArray<GiftModel> giftMap;

    public GiftListData() {
    }

    public List<ItemInfo> getLabels() {
        return this.labels;
    }

    public void setLabels(List<ItemInfo> labels) {
        this.labels = labels;
    }

    public List<GiftModel> getGiftList() {
        return this.giftList;
    }

    public void setGiftList(List<GiftModel> giftList) {
        this.giftList = giftList;
    }

    public List<Integer> getGiftIndex() {
        return this.giftIndex;
    }

    public void setGiftIndex(List<Integer> giftIndex) {
        this.giftIndex = giftIndex;
    }

    public List<Integer> getPriorityGiftIds() {
        return this.priorityGiftIds;
    }

    public void setAmountConfigs(List<LiveNumberModel> amountConfigs) {
        this.amountConfigs = amountConfigs;
    }

    public List<GiftModel> getPendingGifts() {
        return this.pendingGifts;
    }

    public void setPendingGifts(List<GiftModel> pendingGifts) {
        this.pendingGifts = pendingGifts;
    }

    public LongSparseArray<GiftModel> getStoreGifts() {
        return this.storeGifts;
    }

    public void setStoreGifts(LongSparseArray<GiftModel> storeGifts) {
        this.storeGifts = storeGifts;
    }

    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getSendButtonKg() {
        return this.sendButtonKg;
    }

    public void setSendButtonKg(int sendButtonKg) {
        this.sendButtonKg = sendButtonKg;
    }

    public boolean isGiftNameSwitch() {
        return this.giftNameSwitch;
    }

    public void setGiftNameSwitch(boolean giftNameSwitch) {
        this.giftNameSwitch = giftNameSwitch;
    }

    public boolean isShowAllNumbers() {
        return this.showAllNumbers;
    }

    public void setShowAllNumbers(boolean showAllNumbers) {
        this.showAllNumbers = showAllNumbers;
    }

    public boolean isShowPrice() {
        return this.showPrice;
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }

    public boolean isSendOnSecondTap() {
        return this.sendOnSecondTap;
    }

    public void setSendOnSecondTap(boolean sendOnSecondTap) {
        this.sendOnSecondTap = sendOnSecondTap;
    }

    public LongSparseArray<GiftModel> getGiftMap() {
        return this.giftMap;
    }

    /** Marks a gift to be shown before the others. */
    public void addPriorityGiftId(int giftId) {
        // contains compares boxed values by equals, so adding 5 twice leaves a single 5; each
        // check scans the whole list.
        if (!priorityGiftIds.contains(giftId)) {
            priorityGiftIds.add(giftId);
        }
    }

    /** All gifts of the list (the same list as {@link #getGiftList()}). */
    public List<GiftModel> getGifts() {
        return giftList;
    }

    /** The number choices of the panel. */
    public List<LiveNumberModel> getNumberList() {
        return amountConfigs;
    }

    /** Indexes the gift list by gift id; a later gift with the same id replaces an earlier one. */
    public void buildGiftMap() {
        // A fresh map replaces the whole index rather than adding to the old one, so gifts removed
        // from the list also leave the index.
        LongSparseArray<GiftModel> map = new LongSparseArray<>();
        // A null list gives an empty map, and null entries are skipped; each int id is widened to
        // the long key that getGift looks up.
        if (giftList != null) {
            for (GiftModel gift : giftList) {
                if (gift != null) {
                    map.put(gift.getId(), gift);
                }
            }
        }
        // Gifts [id 7 "A", id 7 "B"] leave 7 mapped to "B", because put overwrites the earlier
        // entry.
        giftMap = map;
    }

    /** The gift with this id, or null; the index is built on first use. */
    public GiftModel getGift(long giftId) {
        // After buildGiftMap the index is never null, so the lookup below cannot fail on it; an
        // unknown id returns null.
        if (giftMap == null) {
            buildGiftMap();
        }
        return giftMap.get(giftId);
    }

    private GiftRequest request;

    /** The request this list answers. */
    public GiftRequest getRequest() {
        return request;
    }

    public void setRequest(GiftRequest request) {
        this.request = request;
    }

    /** The gift categories of the panel: its labels. */
    public List<ItemInfo> getCategories() {
        return labels;
    }

    /** The panel's tabs: its labels. */
    public List<ItemInfo> getTabs() {
        return labels;
    }

    /** The scene the list was asked for (0 when the request names none). */
    public int getScene() {
        // Both the request and its label request are checked for null, so a list built without a
        // request reports scene 0 instead of throwing.
        return request != null && request.getLabelRequest() != null ? request.getLabelRequest().getScene() : 0;
    }
}
