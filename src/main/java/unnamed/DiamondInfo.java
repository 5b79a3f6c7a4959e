package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What the recharge screen shows: the ways to pay with their diamond packages, the banners, the
 * seconds left of a discount, and whether the user has never recharged.
 */
public class DiamondInfo {

    private List<PayType> payTypes = new ArrayList<>();
    private List<Object> banners = new ArrayList<>();
    private long countdownSeconds;
    private boolean firstRecharge;

    public List<PayType> getPayTypes() {
        return payTypes;
    }

    public void setPayTypes(List<PayType> payTypes) {
        this.payTypes = payTypes;
    }

    public List<Object> getBanners() {
        return banners;
    }

    public void setBanners(List<Object> banners) {
        this.banners = banners;
    }

    public long getCountdownSeconds() {
        return countdownSeconds;
    }

    public void setCountdownSeconds(long countdownSeconds) {
        this.countdownSeconds = countdownSeconds;
    }

    public boolean isFirstRecharge() {
        return firstRecharge;
    }

    public void setFirstRecharge(boolean firstRecharge) {
        this.firstRecharge = firstRecharge;
    }
}
