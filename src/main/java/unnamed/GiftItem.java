package unnamed;

import com.ixdevex.uplive.proto.MallGiftSend;
import com.ixdevex.uplive.proto.MallGiftSendResult;
import com.ixdevex.uplive.proto.MallGiftSmallVideoSend;
import com.ixdevex.uplive.proto.MallMultiGiftBatchSend;
import com.ixdevex.uplive.proto.MallMultiGiftSend;
import com.ixdevex.uplive.proto.PackGiftSend;
import com.ixdevex.uplive.proto.PackGiftSendResult;
import com.ixdevex.uplive.proto.PackMultiGiftBatchSend;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.gift.GiftoMallGiftRoomSend;
import com.ixdevex.uplive.proto.gift.GiftoMallGiftSend;

public class GiftItem {
    private int buyType;
    private int giftType;
    private int sendType;
    private int type;
    private int amount;
    private int totalPrice;
    private int count;
    private String gridId;
    private long giftoId;
    private long diamondAmount;
    private Object content;
    private String toName;
    private long toUid;
    private GiftModel giftModel;
    private MallGiftSend.Request mallRequest;
    private MallMultiGiftSend.Request multiRequest;
    private MallMultiGiftBatchSend.Request batchRequest;
    private PackGiftSend.Request packRequest;
    private PackMultiGiftBatchSend.Request packBatchRequest;
    private GiftoMallGiftSend.Request giftoRequest;
    private GiftoMallGiftRoomSend.Request giftoRoomRequest;
    private MallGiftSmallVideoSend.Request request;

    public GiftItem() {
    }

    public GiftItem(int buyType) {
        this.buyType = buyType;
    }

    /** A send from the pack (buy type 1) is also sent as type 1, the type whose answer updates the pack. */
    public GiftItem(int buyType, int giftType) {
        this.buyType = buyType;
        this.sendType = buyType;
        this.giftType = giftType;
    }

    public int getBuyType() {
        return this.buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public int getGiftType() {
        return this.giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public int getSendType() {
        return this.sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAmount() {
        return this.amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getTotalPrice() {
        return this.totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getGridId() {
        return this.gridId;
    }

    public void setGridId(String gridId) {
        this.gridId = gridId;
    }

    public long getGiftoId() {
        return this.giftoId;
    }

    public void setGiftoId(long giftoId) {
        this.giftoId = giftoId;
    }

    public long getDiamondAmount() {
        return this.diamondAmount;
    }

    public void setDiamondAmount(long diamondAmount) {
        this.diamondAmount = diamondAmount;
    }

    public Object getContent() {
        return this.content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public String getToName() {
        return this.toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public long getToUid() {
        return this.toUid;
    }

    public void setToUid(long toUid) {
        this.toUid = toUid;
    }

    public GiftModel getGiftModel() {
        return this.giftModel;
    }

    public void setGiftModel(GiftModel giftModel) {
        this.giftModel = giftModel;
    }

    public MallGiftSend.Request getMallRequest() {
        return this.mallRequest;
    }

    public void setMallRequest(MallGiftSend.Request mallRequest) {
        this.mallRequest = mallRequest;
    }

    public void setMultiRequest(MallMultiGiftSend.Request multiRequest) {
        this.multiRequest = multiRequest;
    }

    public void setBatchRequest(MallMultiGiftBatchSend.Request batchRequest) {
        this.batchRequest = batchRequest;
    }

    /** The ask for the result of a mall send whose answer was a system error (same transaction id). */
    private MallGiftSendResult.Request mallResultRequest;
    /** The same ask for a pack send. */
    private PackGiftSendResult.Request packResultRequest;

    public void setMallRequest(MallGiftSendResult.Request mallResultRequest) {
        this.mallResultRequest = mallResultRequest;
    }

    public MallGiftSendResult.Request getMallResultRequest() {
        return mallResultRequest;
    }

    public void setPackRequest(PackGiftSendResult.Request packResultRequest) {
        this.packResultRequest = packResultRequest;
    }

    public PackGiftSendResult.Request getPackResultRequest() {
        return packResultRequest;
    }

    public PackGiftSend.Request getPackRequest() {
        return this.packRequest;
    }

    public void setPackRequest(PackGiftSend.Request packRequest) {
        this.packRequest = packRequest;
    }

    public void setPackBatchRequest(PackMultiGiftBatchSend.Request packBatchRequest) {
        this.packBatchRequest = packBatchRequest;
    }

    public GiftoMallGiftSend.Request getGiftoRequest() {
        return this.giftoRequest;
    }

    public void setGiftoRequest(GiftoMallGiftSend.Request giftoRequest) {
        this.giftoRequest = giftoRequest;
    }

    public GiftoMallGiftRoomSend.Request getGiftoRoomRequest() {
        return this.giftoRoomRequest;
    }

    public void setGiftoRoomRequest(GiftoMallGiftRoomSend.Request giftoRoomRequest) {
        this.giftoRoomRequest = giftoRoomRequest;
    }

    public MallGiftSmallVideoSend.Request getRequest() {
        return this.request;
    }

    public void setRequest(MallGiftSmallVideoSend.Request request) {
        this.request = request;
    }

    /** The gift (the same as {@link #getGiftModel()}). */
    public GiftModel getGift() {
        return giftModel;
    }

    public void setGift(GiftModel gift) {
        this.giftModel = gift;
    }

    /** The id of the gift sent, 0 without one. */
    public long getGiftId() {
        return giftModel == null ? 0L : giftModel.getId();
    }

    /** The request to one anchor on a multi-live mic. */
    public MallMultiGiftSend.Request getMultiLiveRequest() {
        return multiRequest;
    }

    /** The request to several anchors of a multi-live room at once. */
    public MallMultiGiftBatchSend.Request getMultiLiveRequestAlt() {
        return batchRequest;
    }

    public PackMultiGiftBatchSend.Request getPackMultiRequest() {
        return packBatchRequest;
    }

    /** The request of a gift sent on a video (the same as {@link #getRequest()}). */
    public MallGiftSmallVideoSend.Request getVideoRequest() {
        return request;
    }

    private BuyResponse buyResponse;

    /** The answer to a gift sent on a video, null before it arrives or when it was refused. */
    public MallGiftSmallVideoSend.Response getSendResult() {
        GiftBuyResult result = getResult();
        return result == null ? null : result.getSendResult();
    }

    /** The server's answer to this send; a gift send's answer is a {@link GiftBuyResult}. */
    public BuyResponse getBuyResponse() {
        return buyResponse;
    }

    public void setBuyResponse(BuyResponse buyResponse) {
        this.buyResponse = buyResponse;
    }

    public void setBuyResult(GiftBuyResult result) {
        this.buyResponse = result;
    }

    /** The answer to a gift send, null before it arrives. */
    public GiftBuyResult getResult() {
        return buyResponse instanceof GiftBuyResult ? (GiftBuyResult) buyResponse : null;
    }

    /** The scene the gift was sent in, as its send request names it (0 when not known). */
    public int getScene() {
        if (mallRequest != null) {
            return mallRequest.getScene();
        }
        return packRequest != null ? packRequest.getScene() : 0;
    }

    /** The send's transaction id, so that a failed send is asked about under the same id. */
    public String getTransactionId() {
        if (mallRequest != null) {
            return mallRequest.getTransactionId();
        }
        return packRequest != null ? packRequest.getTransactionId() : "";
    }

    /** The room announces the bought gift with a local message once the purchase went through. */
    public boolean shouldNotify() {
        GiftBuyResult result = getResult();
        return result != null && result.getCode() == ResultResponse.Code.SC_SUCCESS;
    }

    /** The uid of the gift's receiver (the same as {@link #getToUid()}). */
    public long getReceiverId() {
        return toUid;
    }

    /** The list the gift was sent from: 0 the mall, 1 the pack (its buy type), 5 gifto (its send type). */
    public int getListType() {
        return sendType == 5 ? sendType : buyType;
    }

    /** The gift is still in a combo, so it is not played again on each send. */
    private boolean comboing;

    public boolean isComboing() {
        return comboing;
    }

    public void setComboing(boolean comboing) {
        this.comboing = comboing;
    }

    /** The diamonds left after the send, -1 when not known. */
    public long getBalance() {
        GiftBuyResult result = getResult();
        return result == null ? -1L : result.getBalance();
    }

    /** Sent to one mic or several mics of a multi-guest room. */
    public boolean isMultiSend() {
        return multiRequest != null || batchRequest != null || packBatchRequest != null;
    }

    /** Sent to a user the sender picked (not the room's host). */
    public boolean isToUser() {
        return toUid != 0L;
    }

    /** A send the room makes itself (not picked in the panel); the room shows no combo for it. */
    private boolean internal;
    private int guardianLevel = -1;

    public void setInternal(boolean internal) {
        this.internal = internal;
    }

    /** The sender's guardian level in the room when the gift went (-1: none). */
    public void setGuardianLevel(int guardianLevel) {
        this.guardianLevel = guardianLevel;
    }

    /** A gift known only by its id (the room's own sends). */
    public void setGiftId(int giftId) {
        GiftModel gift = new GiftModel();
        gift.setId(giftId);
        this.giftModel = gift;
    }

    /** The extra the room's gift message carries: the sender's guardian level, and for a send to all mics (mode 1) the receivers. */
    public String getExtJson() {
        return guardianLevel >= 0 ? "{\"guardianLevel\":" + guardianLevel + "}" : "";
    }

    public String getExtJson(int mode) {
        if (mode == 1 && batchRequest != null) {
            return "{\"guardianLevel\":" + guardianLevel + ",\"rids\":" + batchRequest.getRidsList() + "}";
        }
        return getExtJson();
    }
}
