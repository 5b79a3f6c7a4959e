package unnamed;

import java.util.Comparator;

/**
 * An item of the room's "more" panel: its type (what a click does), its text and icon, whether it
 * carries a red dot (a hint key names the hint the dot stands for) and its place in the panel's
 * order (sortIndex, 0 for an item the order does not list).
 */
public class LiveBottomIconItem {

    private int type;
    private int textRes;
    private int iconRes;
    private String hintKey;
    private boolean showRedDot;
    private int sortIndex;
    private Object extra;

    public LiveBottomIconItem(int type, int textRes, int iconRes) {
        this(type, textRes, iconRes, null, false);
    }

    public LiveBottomIconItem(int type, int textRes, int iconRes, boolean showRedDot) {
        this(type, textRes, iconRes, null, showRedDot);
    }

    public LiveBottomIconItem(int type, int textRes, int iconRes, String hintKey, boolean showRedDot) {
        this.type = type;
        this.textRes = textRes;
        this.iconRes = iconRes;
        this.hintKey = hintKey;
        this.showRedDot = showRedDot;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTextRes() {
        return textRes;
    }

    public void setTextRes(int textRes) {
        this.textRes = textRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getHintKey() {
        return hintKey;
    }

    public boolean isShowRedDot() {
        return showRedDot;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /** The panel's order: items the order lists come after the others, by their index. */
    public static class SortComparator implements Comparator<LiveBottomIconItem> {
        @Override
        public int compare(LiveBottomIconItem a, LiveBottomIconItem b) {
            return Integer.compare(a.sortIndex, b.sortIndex);
        }
    }
}
