package unnamed;

/** A recharge is asked for (or closed): the amount and the host it is for. */
public class RechargeEvent {

    private boolean show;
    private long coins;
    private long hostUid;

    public RechargeEvent(boolean show, long coins, long hostUid) {
        this.show = show;
        this.coins = coins;
        this.hostUid = hostUid;
    }

    public boolean isShow() {
        return show;
    }

    public long getCoins() {
        return coins;
    }

    public long getHostUid() {
        return hostUid;
    }
}
