package unnamed;

/** The fan group's own gift as a task offers it: the gift, its icon and the points it brings. */
public class FansGiftModel {
    private final long giftId;
    private final String name;
    private final String icon;
    private final int point;

    public FansGiftModel(long giftId, String name, String icon, int point) {
        this.giftId = giftId;
        this.name = name;
        this.icon = icon;
        this.point = point;
    }

    public long getGiftId() {
        return giftId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getPoint() {
        return point;
    }
}
