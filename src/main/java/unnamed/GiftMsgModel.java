/*
 * Models one gift line of a room's chat, with the gift shown and the gift sent, the counts, the
 * sender and receiver, and display flags. Each instance takes a process-wide increasing id at
 * construction under a class lock, so ids stay distinct across threads. Amounts and combo counts
 * arrive as longs but are stored as ints. The gift ids and amounts are protected, so GiftMessage
 * can set the shown and sent pair together. The receiver falls back to the live room's uid when no
 * receiver is set.
 */
package unnamed;

/**
 * A gift as the room's chat reports it: how many were sent (in a combo), which gift was shown and
 * which was sent, who sent it to whom, and how the room shows it.
 */
public class GiftMsgModel {

    /**
     * Counter shared by every instance; it starts at 1, so the first message gets id 1, and it is
     * read and advanced only inside the constructor's lock.
     */
    private static long nextId = 1;

    /** The message's own id in the room (for logs and de-duplication). */
    public final long id;
    public final long msgId;
    /**
     * Protected so subclasses can set it along with giftAmount; GiftMessage writes both to the
     * same value.
     */
    protected int sendGiftAmount;
    private final int numContinuous;
    protected int giftAmount;
    private final boolean continuous;
    protected long giftId;
    protected long sendGiftId;
    private final int biggerRatio;
    private int giftType;
    private long giftoAmount;
    private int sendType;
    private long senderId;
    private String senderName;
    private long receiverId;
    private long liveUid;
    private String selfName;
    private String content;
    private boolean showFlag;
    private boolean received;
    private boolean pack;
    private String name;

    /**
     * Delegates with a biggerRatio of 1.
     */
    public GiftMsgModel(long sendGiftAmount, long numContinuous, long giftAmount, boolean continuous, long giftId, long sendGiftId) {
        this(sendGiftAmount, numContinuous, giftAmount, continuous, giftId, sendGiftId, 1);
    }

    public GiftMsgModel(long sendGiftAmount, long numContinuous, long giftAmount, boolean continuous, long giftId, long sendGiftId, int biggerRatio) {
        // Locking on the class makes the read and increment of nextId atomic, so two messages
        // built at once never share an id.
        synchronized (GiftMsgModel.class) {
            this.id = nextId++;
        }
        // msgId is always equal to id.
        this.msgId = id;
        // The casts keep only the low 32 bits, so a count of 2^32 + 5 would be stored as 5.
        this.sendGiftAmount = (int) sendGiftAmount;
        this.numContinuous = (int) numContinuous;
        this.giftAmount = (int) giftAmount;
        this.continuous = continuous;
        this.giftId = giftId;
        this.sendGiftId = sendGiftId;
        this.biggerRatio = biggerRatio;
    }

    public long getGiftId() {
        return giftId;
    }

    public long getSendGiftId() {
        return sendGiftId;
    }

    public int getSendGiftAmount() {
        return sendGiftAmount;
    }

    public int getGiftAmount() {
        return giftAmount;
    }

    /** How many gifts this message shows. */
    public int getGiftCount() {
        // Never below 1: a sendGiftAmount of 0 shows as 1, and 10 shows as 10.
        return Math.max(sendGiftAmount, 1);
    }

    public int getAmount() {
        return giftAmount;
    }

    /**
     * Same value as getComboNumber, the combo count given to the constructor.
     */
    public int getComboCount() {
        return numContinuous;
    }

    public int getComboNumber() {
        return numContinuous;
    }

    public boolean isContinuous() {
        return continuous;
    }

    public int getBiggerRatio() {
        return biggerRatio;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    /** A gift won at the room's turntable. */
    public boolean isTurntableGift() {
        // True only when sendType is 2.
        return sendType == 2;
    }

    public long getGiftoAmount() {
        return giftoAmount;
    }

    public void setGiftoAmount(long giftoAmount) {
        this.giftoAmount = giftoAmount;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public long getSenderUid() {
        return senderId;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public long getReceiverId() {
        // A receiverId of 0 means none was set: with receiverId 0 and liveUid 42 this returns 42,
        // while receiverId 9 returns 9 whatever liveUid holds.
        return receiverId != 0 ? receiverId : liveUid;
    }

    public long getReceiverUid() {
        return getReceiverId();
    }

    public void setReceiverId(long receiverId) {
        this.receiverId = receiverId;
    }

    public void setLiveUid(long liveUid) {
        this.liveUid = liveUid;
    }

    public void setSelfName(String selfName) {
        this.selfName = selfName;
    }

    public String getSelfName() {
        return selfName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isShowFlag() {
        return showFlag;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    public boolean isReceived() {
        return received;
    }

    public void setReceived(boolean received) {
        this.received = received;
    }

    /** The gift came out of the sender's pack. */
    public boolean isPack() {
        return pack;
    }

    public void setPack(boolean pack) {
        this.pack = pack;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Reports the receiver through getReceiverId, so the liveUid fallback appears here too.
        return "GiftMsgModel{id=" + id + ", giftId=" + giftId + ", sendGiftId=" + sendGiftId + ", amount=" + giftAmount
                + ", combo=" + numContinuous + ", from=" + senderId + ", to=" + getReceiverId() + ", type=" + giftType + "}";
    }
}
