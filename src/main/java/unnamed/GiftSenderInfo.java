/*
 * Holds the sender details that a gift animation draws on. It is filled through one of four
 * constructors, all chaining to the name, avatar and vip one, or through setters. The receiver is
 * kept either as a name or as a uid, and getReceiver chooses which one the animation shows.
 */
package unnamed;

import com.ixdevex.garuda.chatroom.proto.Constant;

/** Who sent a gift (or drove in, or won a balloon gift), as the gift's animation shows it. */
public class GiftSenderInfo {

    private String name;
    private String avatar;
    private String receiverName;
    private long receiverId;
    private int vip;
    private int guardLevel;
    private int senderFlag;
    private String description;
    /**
     * Starts true, so a sender built by any constructor counts as a combo until setCombo(false) is
     * called.
     */
    private boolean combo = true;
    private Constant.UserInfo sender;

    public GiftSenderInfo() {
    }

    public GiftSenderInfo(String name, String avatar, int vip) {
        this.name = name;
        this.avatar = avatar;
        this.vip = vip;
    }

    public GiftSenderInfo(String name, String avatar, String receiverName, int vip) {
        this(name, avatar, vip);
        this.receiverName = receiverName;
    }

    public GiftSenderInfo(String name, String avatar, String receiverName, int vip, Constant.UserInfo sender) {
        this(name, avatar, receiverName, vip);
        this.sender = sender;
    }

    /**
     * Leaves receiverName null, so getReceiver falls back to this uid. The receiver-name
     * constructors leave receiverId at 0 instead.
     */
    public GiftSenderInfo(String name, String avatar, long receiverId, int vip, Constant.UserInfo sender) {
        this(name, avatar, vip);
        this.receiverId = receiverId;
        this.sender = sender;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Writes the same name field as setName, so whichever of the two is called last wins.
     */
    public void setNickname(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    /**
     * Writes the same vip field as setVip.
     */
    public void setGrade(int vip) {
        this.vip = vip;
    }

    public int getGuardLevel() {
        return guardLevel;
    }

    public void setGuardLevel(int guardLevel) {
        this.guardLevel = guardLevel;
    }

    public int getSenderFlag() {
        return senderFlag;
    }

    public void setSenderFlag(int senderFlag) {
        this.senderFlag = senderFlag;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isCombo() {
        return combo;
    }

    public void setCombo(boolean combo) {
        this.combo = combo;
    }

    public Constant.UserInfo getSender() {
        return sender;
    }

    /** The receiver as the animation names it: a name when given, else the receiver's uid. */
    public String getReceiver() {
        // A name wins even when it is empty. With name null and receiverId 42 the result is "42",
        // and with no name and an id of 0 it is null.
        return receiverName != null ? receiverName : (receiverId != 0 ? String.valueOf(receiverId) : null);
    }

    public long getReceiverId() {
        return receiverId;
    }
}
