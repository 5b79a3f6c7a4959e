/*
 * Shows a toolbar page with one switch tied to the userInfoModify field of the user's stored JSON
 * settings. The switch starts checked when that field is 1. Each toggle reads the settings again,
 * changes that field, and sends the whole settings JSON through SettingsPresenter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.text.TextUtils;

import com.cia.lv.R;
import com.google.gson.Gson;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.model.json.ProfileSettingsModel;
import com.ixdevex.uplive.proto.ProfileSet;

/**
 * The VIP follow cloaking page (FollowCloakingFragment): one switch that hides whom the user
 * follows from others; it is saved with the user's settings.
 */
public class FollowCloakingPresenter extends FragmentPresenter2 {

    private final SettingsPresenter settings = new SettingsPresenter(this);

    public FollowCloakingPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        BaseDataController page = new BaseDataController(this, inflater, container);
        page.setContentView(R.layout.fragment_follow_cloaking, inflater, container);
        setDataController(page);
        UpToolBar toolBar = new UpToolBar(page.getRootView(), activity);
        toolBar.setTitleRes(R.string.follow_cloaking_title);
        toolBar.initBackNavigation();
        CompoundButton cloakSwitch = page.findViewById(R.id.switchFollowCloaking);
        // The checked state is set before the listener is attached, so setting the initial state
        // sends no request.
        cloakSwitch.setChecked(currentSettings().getUserInfoModify() == 1);
        cloakSwitch.setOnCheckedChangeListener((v, checked) -> {
            // The settings are read fresh on each toggle, so the other fields are sent as they are
            // stored.
            ProfileSettingsModel model = currentSettings();
            model.setUserInfoModify(checked ? 1 : 0);
            showLoading();
            // 1001 is the reply code handed to SettingsPresenter; the loading shown here is hidden
            // by whatever message handleMessage receives next.
            settings.sendRequest(ProfileSet.Request.newBuilder().setSetting(new Gson().toJson(model)).build(), 1001);
        });
    }

    private ProfileSettingsModel currentSettings() {
        String setting = UserPrefs.getProfileModel() != null ? UserPrefs.getProfileModel().getSetting() : null;
        // A missing profile or an empty setting string gives a default ProfileSettingsModel.
        return TextUtils.isEmpty(setting) ? new ProfileSettingsModel() : new Gson().fromJson(setting, ProfileSettingsModel.class);
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        hideLoading();
        // Every message hides the loading, but only 10000 shows the network error.
        if (msg.what == 10000) {
            showToast(R.string.net_error);
        }
    }
}
