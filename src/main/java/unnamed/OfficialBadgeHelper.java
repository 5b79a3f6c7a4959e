package unnamed;

import android.view.View;

import com.cia.lv.R;

/**
 * The official badge of a feed row or of a live room's top view: {@link AuthBadgeHelper} at the
 * badge's own size, set from the auth level alone.
 */
public class OfficialBadgeHelper extends AuthBadgeHelper {

    public OfficialBadgeHelper(View root, UpFragmentPresenter presenter) {
        super(root);
    }

    /** Shows the badge of an auth level (1 or more); below 1 hides it. */
    public void setLevel(int officialAuth) {
        showAuth(officialAuth, R.dimen.widgets_auth_icon, R.dimen.widgets_auth_icon);
    }

    public void setOfficialAuth(int officialAuth) {
        setLevel(officialAuth);
    }
}
