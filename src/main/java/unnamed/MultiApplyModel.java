package unnamed;

import com.ixdevex.garuda.chatroom.proto.Constant;

/** One application to join the host on a mic: its id and the user who applied. */
public class MultiApplyModel {

    private final long applyId;
    private final Constant.UserInfo userInfo;

    public MultiApplyModel(long applyId, Constant.UserInfo userInfo) {
        this.applyId = applyId;
        this.userInfo = userInfo;
    }

    public long getApplyId() {
        return applyId;
    }

    public Constant.UserInfo getUserInfo() {
        return userInfo;
    }
}
