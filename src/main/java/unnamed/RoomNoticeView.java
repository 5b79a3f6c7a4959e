/*
 * Shows the room notice setting as a switch and passes each change to the presenter. When the view
 * is set up, the saved profile's settings JSON gives the switch its starting state; flipping it
 * sends message 11 with 1 or 0.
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
 * The gift settings' view (RoomNoticePage): the room notice switch, showing the saved setting;
 * turning it sends 11 with the new value.
 */
public class RoomNoticeView extends BaseDataController {

    public RoomNoticeView(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentView(R.layout.fragment_gift_settings, inflater, container);
    }

    @Override
    public void initViews() {
        UpToolBar toolBar = new UpToolBar(rootView, presenter.getBaseActivity());
        toolBar.setTitleRes(R.string.settings_room_notice);
        toolBar.initBackNavigation();
        String setting = UserPrefs.getProfileModel() != null ? UserPrefs.getProfileModel().getSetting() : null;
        // With no profile or an empty settings string, a default model is used, so the switch
        // starts checked only when the stored roomNotice is exactly 1.
        ProfileSettingsModel model = TextUtils.isEmpty(setting) ? new ProfileSettingsModel()
                : new Gson().fromJson(setting, ProfileSettingsModel.class);
        CompoundButton roomNotice = findViewById(R.id.switchRoomNotice);
        roomNotice.setChecked(model.getRoomNotice() == 1);
        // The listener is attached after setChecked, so setting the starting state sends no
        // message.
        roomNotice.setOnCheckedChangeListener((v, checked) -> presenter.sendMessage(presenter.obtainMessage(11, checked ? 1 : 0)));
    }
}
