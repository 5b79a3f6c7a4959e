package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.MallGiftGuardWithGradeList;
import com.ixdevex.uplive.proto.MallGuardConfig;

/**
 * The guardian offer of a host: the grades one can guard with and their prices, and the host's
 * guard (its top guardian, the guardians' count and the guard's mount).
 */
public class GuardInfoResponse extends ResponseBaseModel {
    private MallGuardConfig.Response data;
    private GuardInfo guardInfo;

    /** The grade the viewer guards the host with now (0: none). */
    public int getGuardLevel() {
        return data != null ? data.getGuardLevel() : 0;
    }

    public GuardInfo getGuardInfo() {
        return guardInfo;
    }

    public void setGuardInfo(GuardInfo guardInfo) {
        this.guardInfo = guardInfo;
    }

    /** The host's guard: its top guardian, how many guard it and the mount a guard rides in. */
    public static class GuardInfo {
        private MallGiftGuardWithGradeList.GuardUserInfo guardUserInfo;
        private int guardCount;
        private int userMountId;

        public MallGiftGuardWithGradeList.GuardUserInfo getGuardUserInfo() {
            return guardUserInfo;
        }

        public void setGuardUserInfo(MallGiftGuardWithGradeList.GuardUserInfo guardUserInfo) {
            this.guardUserInfo = guardUserInfo;
        }

        public int getGuardCount() {
            return guardCount;
        }

        public void setGuardCount(int guardCount) {
            this.guardCount = guardCount;
        }

        public int getUserMountId() {
            return userMountId;
        }

        public void setUserMountId(int userMountId) {
            this.userMountId = userMountId;
        }
    }

    public MallGuardConfig.Response getData() {
        return data;
    }

    public void setData(MallGuardConfig.Response data) {
        this.data = data;
    }
}
