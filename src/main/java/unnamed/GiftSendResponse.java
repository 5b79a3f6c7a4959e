package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

/** The answer to sending a gift: its result code and the sender's diamonds after it. */
public class GiftSendResponse extends ResponseBaseModel {
    private long diamondBalance;

    public long getDiamondBalance() {
        return diamondBalance;
    }

    public void setDiamondBalance(long diamondBalance) {
        this.diamondBalance = diamondBalance;
    }
}
