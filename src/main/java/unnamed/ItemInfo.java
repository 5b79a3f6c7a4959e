package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemInfo {
    private int type;
    private String name;
    private String labelUrl;
    private List<GiftModel> gifts = new ArrayList<>();
    private List<Integer> giftIds;

    public ItemInfo() {
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabelUrl() {
        return this.labelUrl;
    }

    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
    }

    public List<GiftModel> getGifts() {
        return this.gifts;
    }

    public void setGifts(List<GiftModel> gifts) {
        this.gifts = gifts;
    }

    public List<Integer> getGiftIds() {
        return this.giftIds;
    }

    public void setGiftIds(List<Integer> giftIds) {
        this.giftIds = giftIds;
    }

    /** Labels the panel adds itself; server labels have types of 0 and up. */
    public static final int TYPE_BACKPACK = -1;
    public static final int TYPE_GIFTO = -2;
    /** The recharge label; a server label is a normal one. */
    public static final int TYPE_RECHARGE = -3;
    public static final int TYPE_NORMAL = 0;

    public boolean isPack() {
        return type == TYPE_BACKPACK;
    }

    /** Decides which gifts of a label are shown. */
    public interface GiftFilter {
        boolean accept(GiftModel gift);
    }

    /** A server label's id, which is its type. */
    public void setLabelId(int labelId) {
        this.type = labelId;
    }

    /** The label's name (the same as {@link #setName(String)}). */
    public void setLabelName(String labelName) {
        this.name = labelName;
    }

    /** Whether the filter accepts at least one of the label's gifts. */
    public boolean matchesFilter(GiftFilter filter) {
        return !getFilteredGifts(filter).isEmpty();
    }

    /** The label's gifts (the same list as {@link #getGifts()}). */
    public List<GiftModel> getGiftList() {
        return gifts;
    }

    public void setGiftList(List<GiftModel> giftList) {
        this.gifts = giftList;
    }

    /** The gifts the filter accepts, in the label's order. */
    public List<GiftModel> getFilteredGifts(GiftFilter filter) {
        List<GiftModel> result = new ArrayList<>();
        if (gifts != null) {
            for (GiftModel gift : gifts) {
                if (gift != null && (filter == null || filter.accept(gift))) {
                    result.add(gift);
                }
            }
        }
        return result;
    }

    /** Labels shown when sending to someone else while watching: every server label, not the gifto or pack one. */
    public boolean isValidForWatch() {
        return type != TYPE_GIFTO && type != TYPE_BACKPACK;
    }

    @Override
    public String toString() {
        return "ItemInfo{type=" + type + ", name=" + name + ", gifts=" + (gifts == null ? 0 : gifts.size()) + "}";
    }
}
