/*
 * Runs the notification settings page: six switches, each tied to a code. A user's tap sends the
 * presenter a message whose what is that code and whose obj is 1 or 0. refresh sets every switch
 * from the stored profile setting and holds the binding flag while it does, so these programmatic
 * changes send nothing.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.cia.lv.R;
import com.google.gson.Gson;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.model.json.ProfileSettingsModel;

/**
 * The notification settings' view (ProfileSettingsPage): a switch per notification. Turning one
 * sends its code (1 push, 3 do not disturb, 4 games, 5 posts, 6 messages, 7 group invitations)
 * with the new value; refresh shows the saved settings again.
 */
public class ProfileAdapter extends PageDelegate {

    /**
     * CODES[i] belongs to SWITCHES[i]. Both arrays and the values array in refresh must keep the
     * same length and order, since the loops index them all by SWITCHES.length.
     */
    private static final int[] CODES = {1, 3, 4, 5, 6, 7};
    private static final int[] SWITCHES = {R.id.switchPush, R.id.switchDnd, R.id.switchGame, R.id.switchDynamic,
            R.id.switchIm, R.id.switchGroupInvitation};
    /**
     * True only while refresh sets the switches, so the listeners ignore those changes.
     */
    private boolean binding;

    public ProfileAdapter(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentView(R.layout.fragment_notification_settings, inflater, container);
    }

    @Override
    public void initViews() {
        UpToolBar toolBar = new UpToolBar(rootView, presenter.getBaseActivity());
        toolBar.setTitleRes(R.string.settings_notifications);
        toolBar.initBackNavigation();
        for (int i = 0; i < SWITCHES.length; i++) {
            final int code = CODES[i];
            CompoundButton button = findViewById(SWITCHES[i]);
            button.setOnCheckedChangeListener((view, checked) -> {
                if (!binding) {
                    // For example, turning the third switch on sends what 4 with obj Integer 1.
                    presenter.sendMessage(presenter.obtainMessage(code, checked ? 1 : 0));
                }
            });
        }
        // Runs after the listeners are set; the binding flag keeps this first fill from sending
        // messages.
        refresh();
    }

    @Override
    public void refresh() {
        // A missing profile or an empty setting gives a default model, so every switch starts from
        // its default value.
        String setting = UserPrefs.getProfileModel() != null ? UserPrefs.getProfileModel().getSetting() : null;
        ProfileSettingsModel model = TextUtils.isEmpty(setting) ? new ProfileSettingsModel()
                : new Gson().fromJson(setting, ProfileSettingsModel.class);
        int[] values = {model.getPush(), model.getNotSetDND(), model.getGameMessagePush(), model.getDynamicMessagePush(),
                model.getImMessagePush(), model.getImGroupInvitation()};
        binding = true;
        for (int i = 0; i < SWITCHES.length; i++) {
            ((CompoundButton) findViewById(SWITCHES[i])).setChecked(values[i] == 1);
        }
        binding = false;
    }
}
