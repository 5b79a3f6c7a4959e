package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.cia.lv.R;
import com.ixdevex.uplive.base.UpToolBar;

/**
 * The privacy settings screen: whether others see the user's location, and whether Facebook friends
 * find the user. A switch the user turns goes to the presenter (message 1: location, 2: Facebook
 * friends, with the new state).
 */
public class ViewHolder extends BaseFragment2 implements CompoundButton.OnCheckedChangeListener {

    public static final int MSG_LOCATION = 1;
    public static final int MSG_FACEBOOK_FRIENDS = 2;

    private CompoundButton locationSwitch;
    private CompoundButton facebookFriendsSwitch;

    public ViewHolder(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentView(R.layout.settings_privacy, inflater, container);
    }

    @Override
    public void initViews() {
        new UpToolBar(rootView, getActivity()).setTitleRes(R.string.privacy);
        locationSwitch = findViewById(R.id.switchLocation);
        facebookFriendsSwitch = findViewById(R.id.switchFacebookFriends);
    }

    /** Shows the stored settings; the user's changes are listened to from here on. */
    public void bind(boolean showLocation, boolean showToFacebookFriends) {
        locationSwitch.setOnCheckedChangeListener(null);
        facebookFriendsSwitch.setOnCheckedChangeListener(null);
        locationSwitch.setChecked(showLocation);
        facebookFriendsSwitch.setChecked(showToFacebookFriends);
        locationSwitch.setOnCheckedChangeListener(this);
        facebookFriendsSwitch.setOnCheckedChangeListener(this);
    }

    public boolean isLocationShown() {
        return locationSwitch.isChecked();
    }

    public boolean isShownToFacebookFriends() {
        return facebookFriendsSwitch.isChecked();
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        int what = button == locationSwitch ? MSG_LOCATION : MSG_FACEBOOK_FRIENDS;
        presenter.sendMessage(presenter.obtainMessage(what, checked));
    }
}
