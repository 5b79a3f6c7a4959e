package unnamed;

import com.ixdevex.garuda.chatroom.proto.Constant;

/** One gift to play in the room: who sent it, the gift, how many, its combo and the message it came in. */
public class GiftShowModel {

    private final long senderUid;
    private final GiftWrapper gift;
    private int amount;
    private int combo;
    private boolean continuous;
    private GiftModel animatedGift;
    private GiftModel boxGift;
    private GiftMsgModel giftInfo;
    private Constant.UserInfo userInfo;

    public GiftShowModel(long senderUid, GiftWrapper gift, int amount) {
        this.senderUid = senderUid;
        this.gift = gift;
        this.amount = amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCombo(int combo) {
        this.combo = combo;
    }

    /** The number the combo starts counting at. */
    public int getCombo() {
        return combo;
    }

    /** The number the combo counts up to (a video's local combo). */
    private int endLianNum;

    public void setEndLianNum(int endLianNum) {
        this.endLianNum = endLianNum;
    }

    public int getEndLianNum() {
        return endLianNum;
    }

    public GiftWrapper getGift() {
        return gift;
    }

    public Constant.UserInfo getUserInfo() {
        return userInfo;
    }

    public void setContinuous(boolean continuous) {
        this.continuous = continuous;
    }

    public void setAnimatedGift(GiftModel animatedGift) {
        this.animatedGift = animatedGift;
    }

    public void setBoxGift(GiftModel boxGift) {
        this.boxGift = boxGift;
    }

    public void setGiftInfo(GiftMsgModel giftInfo) {
        this.giftInfo = giftInfo;
    }

    public void setUserInfo(Constant.UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        return "GiftShowModel{sender=" + senderUid + ", gift=" + gift.getGift() + ", amount=" + amount + ", combo=" + combo + "}";
    }
}
