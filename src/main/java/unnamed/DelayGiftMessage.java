/*
 * Holds a delayed gift's data: each setter stores its value as given. sender starts as an empty
 * Sender, so getSender is non-null unless setSender(null) is called.
 */
package unnamed;

/** A gift whose animation plays later: which gift, who sent it and its description. */
public class DelayGiftMessage {

    private long giftId;
    private long uid;
    private String nickname;
    private String description;
    private Sender sender = new Sender();

    public long getGiftId() {
        return giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Sender getSender() {
        return sender;
    }

    public void setSender(Sender sender) {
        this.sender = sender;
    }

    /** The sender's avatar and vip grade. */
    public static class Sender {

        /**
         * A public field read and written directly, unlike vipGrade, which goes through its
         * accessors.
         */
        public String sendAvatar;
        private int vipGrade;

        public int getVipGrade() {
            return vipGrade;
        }

        public void setVipGrade(int vipGrade) {
            this.vipGrade = vipGrade;
        }
    }
}
