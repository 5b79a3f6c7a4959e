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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
