package unnamed;

/**
 * A recharge is asked for (or closed): the amount and the host it is for. The same as the recharge
 * dialog's request (CoinsRequest), which takes it as its listener.
 */
public class RechargeEvent extends CoinsRequest {

    public RechargeEvent(boolean show, long coins, long hostUid) {
        super(show, coins, hostUid);
    }

    public long getCoins() {
        return getDiamond();
    }

    public long getHostUid() {
        return getUserId();
    }
}
