package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cia.lv.R;
import com.google.gson.Gson;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.init.login.ui.LoginActivity;
import com.ixdevex.uplive.model.json.ProfileSettingsModel;
import com.ixdevex.uplive.settings.privacy.PrivacyActivity;
import com.ixdevex.uplive.settings.ui.AboutActivity;
import com.ixdevex.uplive.settings.ui.BindAccountActivity;
import com.ixdevex.uplive.settings.ui.CancelAccountActivity;
import com.ixdevex.uplive.settings.ui.LanguageSwitchActivity;
import com.ixdevex.uplive.settings.ui.NotificationSettingsActivity;
import com.ixdevex.uplive.youth.YouthModeActivity;

/**
 * The settings page's profile part (ProfileSettingsPanel): the switches of the high level text
 * (10) and of room notices (11), sharing the app (10013) and the payment password (10014). The
 * settings are read from the server when the page opens (10029) and shown by refreshHeader. The
 * other rows open the account, notification, language, privacy, youth mode, about and
 * cancel account screens. Log out ends the session at the backend, forgets it here (what the
 * app's start reads) and opens the login screen.
 */
public class SettingsHeaderView extends BaseDataController {

    /** The settings screens that the page's rows open. */
    private static final int[] ROWS = {R.id.layoutSettingsAccount, R.id.layoutSettingsNotifications,
            R.id.layoutSettingsLanguage, R.id.layoutSettingsPrivacy, R.id.layoutSettingsYouth, R.id.layoutSettingsAbout,
            R.id.layoutSettingsCancelAccount};
    private static final Class<?>[] PAGES = {BindAccountActivity.class, NotificationSettingsActivity.class,
            LanguageSwitchActivity.class, PrivacyActivity.class, YouthModeActivity.class, AboutActivity.class,
            CancelAccountActivity.class};

    private CompoundButton highLevelSwitch;
    private CompoundButton roomNoticeSwitch;
    private boolean binding;

    public SettingsHeaderView(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentView(R.layout.fragment_settings_profile, inflater, container);
    }

    @Override
    public void initViews() {
        UpToolBar toolBar = new UpToolBar(rootView, presenter.getBaseActivity());
        toolBar.setTitleRes(R.string.profile_settings);
        toolBar.initBackNavigation();
        highLevelSwitch = findViewById(R.id.switchHighLevelText);
        roomNoticeSwitch = findViewById(R.id.switchRoomNotice);
        highLevelSwitch.setOnCheckedChangeListener((v, checked) -> send(10, checked));
        roomNoticeSwitch.setOnCheckedChangeListener((v, checked) -> send(11, checked));
        findViewById(R.id.layoutSettingsShare).setOnClickListener(this);
        findViewById(R.id.layoutSettingsPayPassword).setOnClickListener(this);
        findViewById(R.id.layoutSettingsLogout).setOnClickListener(this);
        ((TextView) findViewById(R.id.layoutSettingsAbout)).setText(
                StringFormatter.format(getString(R.string.about_up), getString(R.string.app_name)));
        for (int i = 0; i < ROWS.length; i++) {
            findViewById(ROWS[i]).setOnClickListener(this);
        }
        refreshHeader();
        presenter.sendEmptyMessage(10029);
    }

    private void send(int code, boolean checked) {
        if (!binding) {
            presenter.sendMessage(presenter.obtainMessage(code, checked ? 1 : 0));
        }
    }

    @Override
    public void onViewClick(View v) {
        for (int i = 0; i < ROWS.length; i++) {
            if (v.getId() == ROWS[i]) {
                ActivityNavigator.start(getContext(), PAGES[i]);
                return;
            }
        }
        if (v.getId() == R.id.layoutSettingsLogout) {
            logout();
            return;
        }
        presenter.sendEmptyMessage(v.getId() == R.id.layoutSettingsShare ? 10013 : 10014);
    }

    /** The session ends here whatever the backend answers (it may have ended there already). */
    private void logout() {
        presenter.showLoading();
        Runnable out = () -> {
            presenter.hideLoading();
            UserPrefs.clearAll();
            UserPrefs.setGuestMode(false);
            AppNavigator.startActivityClearTask(getActivity(), LoginActivity.class, null);
        };
        new VisitorNetApi(getContext()).logout(result -> out.run(), error -> out.run());
    }

    public void refreshHeader() {
        String setting = UserPrefs.getProfileModel() != null ? UserPrefs.getProfileModel().getSetting() : null;
        ProfileSettingsModel model = TextUtils.isEmpty(setting) ? new ProfileSettingsModel()
                : new Gson().fromJson(setting, ProfileSettingsModel.class);
        binding = true;
        highLevelSwitch.setChecked(model.getHighLevelText() == 1);
        roomNoticeSwitch.setChecked(model.getRoomNotice() == 1);
        binding = false;
    }
}
