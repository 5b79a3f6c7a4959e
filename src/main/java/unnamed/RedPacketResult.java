/*
 * Holds the outcome of grabbing a red packet or opening a box: the server's result code, the box
 * that was hit and the prize it gave. Callers such as RedPacketUtils.showResult read the prize and
 * skip the line when the prize is null, so a failed grab can carry a code with no prize.
 */
package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;

/** What grabbing a red packet (or opening a box) gave. */
public class RedPacketResult {

    private final ResultResponse.Code code;
    private final BoxInfo boxInfo;
    private final Prize prize;

    public RedPacketResult(ResultResponse.Code code, BoxInfo boxInfo, Prize prize) {
        this.code = code;
        this.boxInfo = boxInfo;
        this.prize = prize;
    }

    public ResultResponse.Code getCode() {
        return code;
    }

    public BoxInfo getBoxInfo() {
        return boxInfo;
    }

    public Prize getPrize() {
        return prize;
    }

    /** The packet or box that was grabbed. */
    public static class BoxInfo {
        /**
         * May be null when the result names no box.
         */
        private final Box box;

        public BoxInfo(Box box) {
            this.box = box;
        }

        public Box getBox() {
            return box;
        }
    }

    public static class Box {
        /**
         * Boxed so that a missing type stays null instead of becoming 0; callers must check before
         * unboxing.
         */
        private final Integer type;

        public Box(Integer type) {
            this.type = type;
        }

        public Integer getType() {
            return type;
        }
    }

    /** The prize: diamonds to the user's account, or a gift (type, id) a number of times. */
    public static class Prize {
        /**
         * Diamonds for the user's account; the gift fields describe the other kind of prize.
         */
        private final long userAccount;
        private final int giftType;
        private final long giftId;
        private final int num;

        public Prize(long userAccount, int giftType, long giftId, int num) {
            this.userAccount = userAccount;
            this.giftType = giftType;
            this.giftId = giftId;
            this.num = num;
        }

        public long getUserAccount() {
            return userAccount;
        }

        public int getGiftType() {
            return giftType;
        }

        public long getGiftId() {
            return giftId;
        }

        /**
         * How many times the prize was given, shown in the chat line, for example 3 in the "prize"
         * text.
         */
        public int getNum() {
            return num;
        }
    }
}
