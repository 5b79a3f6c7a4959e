package unnamed;

import android.view.View;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;

/** One of the three top contributors' avatars on the profile tab (index 0 is the first). */
public class RankItemView {

    private final SimpleDraweeView avatarView;
    private final AuthBadgeHelper authBadge;
    private final int index;

    public RankItemView(FragmentPresenter2 presenter, View layout, int index) {
        this.index = index;
        avatarView = layout.findViewById(R.id.ivRankAvatar);
        authBadge = new AuthBadgeHelper(layout);
    }

    public void bindData(String avatar, int officialAuth) {
        avatarView.setImageURI(avatar);
        authBadge.showAuth(officialAuth, R.dimen.fourteen_dp, R.dimen.fourteen_dp);
    }
}
