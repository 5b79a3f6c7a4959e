/*
 * Carries one profile lookup: the user id, two flags for how the answer is to be shown, and a user
 * info that only the setter fills.
 */
package unnamed;

import com.ixdevex.garuda.chatroom.proto.Constant;

public class ProfileRequest {
    private long uid;
    private boolean showCard;
    private boolean fromUserClick;
    /**
     * Neither constructor sets this, so it stays null until setUserInfo.
     */
    private Constant.UserInfo userInfo;

    /**
     * Leaves uid at 0 and both flags false, for filling through the setters.
     */
    public ProfileRequest() {
    }

    public ProfileRequest(long uid, boolean showCard, boolean fromUserClick) {
        this.uid = uid;
        this.showCard = showCard;
        this.fromUserClick = fromUserClick;
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public boolean isShowCard() {
        return this.showCard;
    }

    public void setShowCard(boolean showCard) {
        this.showCard = showCard;
    }

    public boolean isFromUserClick() {
        return this.fromUserClick;
    }

    public void setFromUserClick(boolean fromUserClick) {
        this.fromUserClick = fromUserClick;
    }

    public Constant.UserInfo getUserInfo() {
        return this.userInfo;
    }

    public void setUserInfo(Constant.UserInfo userInfo) {
        this.userInfo = userInfo;
    }

}
