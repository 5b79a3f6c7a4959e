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

    /** What a pack send left: in the slot sent from, in each slot of a batch send, and the used prop's function. */
    private int leftAmount;
    private final java.util.List<com.ixdevex.uplive.proto.PackMultiGiftBatchSend.GridAmount> gridAmounts = new java.util.ArrayList<>();
    private int funcCode;

    public int getLeftAmount() {
        return leftAmount;
    }

    public void setLeftAmount(int leftAmount) {
        this.leftAmount = leftAmount;
    }

    public java.util.List<com.ixdevex.uplive.proto.PackMultiGiftBatchSend.GridAmount> getGridAmounts() {
        return gridAmounts;
    }

    public int getFuncCode() {
        return funcCode;
    }

    /** The send's place in its combo (the gift sent again within the combo time), as the server counts it. */
    private long continuousCount;
    private int biggerRatio;
    /** Each receiver's combo batch of a multi-mic send, and the gifts a treasure box gave. */
    private final java.util.List<ReceiveBatch> receiveBatches = new java.util.ArrayList<>();
    private final java.util.List<BoxGift> boxGifts = new java.util.ArrayList<>();

    public long getContinuousCount() {
        return continuousCount;
    }

    public int getBiggerRatio() {
        return biggerRatio;
    }

    public java.util.List<ReceiveBatch> getReceiveBatches() {
        return receiveBatches;
    }

    public java.util.List<BoxGift> getBoxGifts() {
        return boxGifts;
    }

    /** The answer to a gift sent on a short video (the sender's diamonds, the video's ranking and coins). */
    private com.ixdevex.uplive.proto.MallGiftSmallVideoSend.Response sendResult;

    public com.ixdevex.uplive.proto.MallGiftSmallVideoSend.Response getSendResult() {
        return sendResult;
    }

    public void setSendResult(com.ixdevex.uplive.proto.MallGiftSmallVideoSend.Response sendResult) {
        this.sendResult = sendResult;
    }
}
