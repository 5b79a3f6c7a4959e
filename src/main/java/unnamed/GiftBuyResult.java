package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The answer to a gift send: its result code, the diamonds left after it (-1 when the server
 * gave none) and the number of gifts sent.
 */
public class GiftBuyResult extends BuyResponse {

    private long balance = -1L;
    private int count;

    public GiftBuyResult() {
    }

    public GiftBuyResult(ResultResponse.Code code) {
        super(code);
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    private boolean firstSend;
    private long contribution;
    private long gtoBalance;
    private boolean renew;

    /** The user's first gift in the room. */
    public boolean isFirstSend() {
        return firstSend;
    }

    public void setFirstSend(boolean firstSend) {
        this.firstSend = firstSend;
    }

    /** The room's contribution after the send. */
    public long getContribution() {
        return contribution;
    }

    public void setContribution(long contribution) {
        this.contribution = contribution;
    }

    /** The gifto balance after the send. */
    public long getGtoBalance() {
        return gtoBalance;
    }

    public void setGtoBalance(long gtoBalance) {
        this.gtoBalance = gtoBalance;
    }

    /** A guard purchase that renews the guard rather than a new one. */
    public boolean isRenew() {
        return renew;
    }

    public void setRenew(boolean renew) {
        this.renew = renew;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
