package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.MallGiftGuardWithGradeListInfo;

/** The result of becoming a host's guardian: the buyer's diamonds and grade after it, the guard. */
public class BuyGuardianResult extends ResponseBaseModel {

    /** The buyer's state after the purchase. */
    public static class Data {
        private long diamond;
        private SendUserInfo sendUserInfo = new SendUserInfo();

        public long getDiamond() {
            return diamond;
        }

        public void setDiamond(long diamond) {
            this.diamond = diamond;
        }

        public SendUserInfo getSendUserInfo() {
            return sendUserInfo;
        }

        /** The host's account bill after the purchase (the room shows it). */
        private long hostAccBill;

        public long getHostAccBill() {
            return hostAccBill;
        }

        public void setHostAccBill(long hostAccBill) {
            this.hostAccBill = hostAccBill;
        }
    }

    public static class SendUserInfo {
        private int grade;

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }
    }

    private Data data;
    private MallGiftGuardWithGradeListInfo.GuardInfo guardInfo;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public MallGiftGuardWithGradeListInfo.GuardInfo getGuardInfo() {
        return guardInfo;
    }

    public void setGuardInfo(MallGiftGuardWithGradeListInfo.GuardInfo guardInfo) {
        this.guardInfo = guardInfo;
    }
}
