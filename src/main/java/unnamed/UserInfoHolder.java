/*
 * Fills the profile tab's header from the values stored in UserPrefs, with no server call.
 * initViews must run first, because refresh writes to the views it looks up. reload simply repeats
 * refresh once the stored profile has changed.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.profile.ui.PhotoEditActivity;

/** The current user's avatar, name, number and signature at the top of the profile tab. */
public class UserInfoHolder {

    private final FragmentPresenter2 presenter;
    private SimpleDraweeView avatarView;
    private TextView nameText;
    private TextView upNumText;
    private TextView signText;

    public UserInfoHolder(FragmentPresenter2 presenter) {
        this.presenter = presenter;
    }

    public void initViews(View pageView) {
        avatarView = pageView.findViewById(R.id.ivProfileAvatar);
        nameText = pageView.findViewById(R.id.txtProfileName);
        upNumText = pageView.findViewById(R.id.txtProfileUpNum);
        signText = pageView.findViewById(R.id.txtProfileSign);
        avatarView.setOnClickListener(v -> ActivityNavigator.start(presenter.getContext(), PhotoEditActivity.class));
        refresh();
    }

    public void refresh() {
        avatarView.setImageURI(UserPrefs.getUserAvatar());
        nameText.setText(UserPrefs.getUserName());
        // With no up number stored, the row shows a prompt to set one. Otherwise the profile_Up_no
        // pattern is filled with the up_no label and the stored code.
        upNumText.setText(TextUtils.isEmpty(UserPrefs.getUpLiveCode()) ? presenter.getString(R.string.profile_set_up_no)
                : StringFormatter.format(presenter.getString(R.string.profile_Up_no), presenter.getString(R.string.up_no), UserPrefs.getUpLiveCode()));
        // An empty or null signature falls back to the default own-signature text.
        signText.setText(TextUtils.isEmpty(UserPrefs.getSignature()) ? presenter.getString(R.string.sign_default_own) : UserPrefs.getSignature());
    }

    /** The user's profile changed (read again from the server): shows it again. */
    public void reload() {
        refresh();
    }
}
