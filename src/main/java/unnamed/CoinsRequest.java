package unnamed;

public class CoinsRequest {
    private boolean show;
    private long diamond;
    private long userId;
    private String extra;

    public CoinsRequest() {
    }

    public CoinsRequest(boolean show, long diamond, long userId) {
        this.show = show;
        this.diamond = diamond;
        this.userId = userId;
    }

    public boolean isShow() {
        return this.show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public long getDiamond() {
        return this.diamond;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /** The diamonds asked for (the same value as {@link #getDiamond()}). */
    public long getAmount() {
        return diamond;
    }

    /** The diamonds the recharge dialog is built with (the same value as {@link #getDiamond()}). */
    public long getModelData() {
        return diamond;
    }
}
