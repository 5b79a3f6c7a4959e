package unnamed;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.addfriends.facebook.AddFriendsFacebookActivity;
import com.ixdevex.uplive.model.json.ProfileSettingsModel;

/**
 * The delegate of the add-friends screen: Facebook friends can be suggested once the user gives
 * the Facebook permissions (10049 from its view side); the screen shows what the saved profile
 * settings say when the Facebook friends screen returns.
 */
public class AddFriendsManager extends FragmentPresenter2 {

    private final AddFriendsFragment dc;

    public AddFriendsManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        dc = new AddFriendsFragment(this, inflater, container);
        setDataController(dc);
    }

    /** The Facebook friends screen closed with a change. */
    public void onAddFriendsResult() {
        dc.handleActivityResult();
    }

    public void onPermissionGranted() {
        showToast(R.string.permission_success);
    }

    public void onPermissionDenied() {
        showToast(R.string.permission_error);
    }

    /**
     * 10049: the Facebook permissions were given; Facebook friends are suggested from now on (the
     * profile setting is saved here and on the server) and their screen opens.
     */
    @Override
    public void handleMessage(Message message) {
        if (message.what == 10049) {
            ProfileSettingsModel settings = ProfileSettings.load();
            settings.setThirdFriendShowFB(1);
            ProfileSettings.save(context, settings, saved -> {
                if (!saved) {
                    showDefaultError();
                }
            });
            activity.startActivityForResult(new Intent(activity, AddFriendsFacebookActivity.class), 100);
        }
    }
}
