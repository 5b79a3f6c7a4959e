/*
 * Carries a downloaded gift animation's id and two flags, all set through setters after the
 * no-argument constructor.
 */
package unnamed;

/** A gift's animation finished downloading. */
public class GiftDownloadEvent {

    private int giftId;
    private boolean cached;
    private boolean localGift;

    public GiftDownloadEvent() {
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    /**
     * Reads the cached field, so it always returns the same value as isCached().
     */
    public boolean isWebp() {
        return cached;
    }

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public boolean isLocalGift() {
        return localGift;
    }

    public void setLocalGift(boolean localGift) {
        this.localGift = localGift;
    }
}
