package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.model.json.ProfileSettingsModel;

/**
 * The delegate of the interaction settings: whether interactions (likes, comments, follows of the
 * user's posts) are pushed to the user. The switch shows the saved setting; a change is saved, and
 * undone when the server doesn't take it.
 */
public class FragmentViewManager extends FragmentPresenter2 {

    public FragmentViewManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        BaseFragment2 dc = new BaseFragment2(this, inflater, container);
        dc.setContentView(R.layout.im_setting_switch, inflater, container);
        setDataController(dc);
        UpToolBar toolbar = new UpToolBar(dc.rootView, activity);
        toolbar.setTitleRes(R.string.im_interaction_settings);
        toolbar.initBackNavigation();
        dc.<android.widget.TextView>findViewById(R.id.txtSwitchTitle).setText(R.string.im_interaction_push);
        SwitchCompat switchView = dc.findViewById(R.id.scSetting);
        switchView.setChecked(ProfileSettings.load().getDynamicMessagePush() == 1);
        boolean[] reverting = {false};
        switchView.setOnCheckedChangeListener((button, checked) -> {
            if (reverting[0]) {
                return;
            }
            ProfileSettingsModel settings = ProfileSettings.load();
            settings.setDynamicMessagePush(checked ? 1 : 0);
            ProfileSettings.save(context, settings, saved -> {
                if (!saved) {
                    showDefaultError();
                    reverting[0] = true;
                    button.setChecked(!checked);
                    reverting[0] = false;
                }
            });
        });
    }
}
