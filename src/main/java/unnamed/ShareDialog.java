package unnamed;

import android.content.Intent;

import com.cia.lv.R;

/** Shares the app: the system's share sheet with the app's invitation and the user's link. */
public class ShareDialog {

    private final FragmentPresenter2 presenter;

    public ShareDialog(FragmentPresenter2 presenter) {
        this.presenter = presenter;
    }

    public void show() {
        presenter.hideLoading();
        String text = presenter.getString(R.string.settings_share_text) + " " + AppNavigator.buildProfileDeepLink(UserPrefs.getUserId());
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        presenter.getContext().startActivity(Intent.createChooser(send, presenter.getString(R.string.profile_share)));
    }
}
