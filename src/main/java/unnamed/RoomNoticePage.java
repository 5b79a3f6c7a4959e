/*
 * A presenter page for the room notice setting. It owns a RoomNoticeView, which serves as its data
 * controller, and a SettingsPresenter, which sends the requests. Message 11 with an int payload
 * shows loading, writes the value into the stored profile settings JSON and sends a profile set
 * request tagged 1001; message 1001 hides loading.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.model.json.ProfileSettingsModel;
import com.ixdevex.uplive.proto.ProfileSet;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class RoomNoticePage extends FragmentPresenter2 {

    public RoomNoticeView contentView;

    public SettingsPresenter presenter;

    public RoomNoticePage(BaseFragment f, LayoutInflater inflater, ViewGroup container) {
        super(f, inflater, container);
        contentView = new RoomNoticeView(this, inflater, container);
        presenter = new SettingsPresenter(this);
    }

    @Override
    public BaseDataController getDataController() {
        return contentView;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // save the room notice setting
            case 11:
                showLoading();
                // A null or non-Integer obj throws here, outside the try block in saveRoomNotice.
                int roomNotice = (int) msg.obj;
                saveRoomNotice(roomNotice);
                break;

            // setting request finished
            case 1001:
                hideLoading();
                break;
        }
    }

    private void saveRoomNotice(int roomNotice) {
        try {
            // Existing settings keep all their other fields; only roomNotice changes, and the
            // request carries the whole settings object.
            String setting = UserPrefs.getProfileModel().getSetting();
            ProfileSettingsModel settingsModel;

            if (!TextUtils.isEmpty(setting)) {
                settingsModel = NBSGsonInstrumentation.fromJson(new Gson(), setting, ProfileSettingsModel.class);
                settingsModel.setRoomNotice(roomNotice);
            } else {
                // With no stored settings, a new model carries the room notice.
                settingsModel = new ProfileSettingsModel();
                settingsModel.setRoomNotice(roomNotice);
            }

            ProfileSet.Request request =
                    ProfileSet.Request.newBuilder().setSetting(NBSGsonInstrumentation.toJson(new Gson(), settingsModel)).build();
            // 1001 matches the case in handleMessage that hides loading.
            presenter.requestProfileSet(request, 1001);
        } catch (Exception e) {
            // A parsing or building failure is printed, and then no request is sent.
            e.printStackTrace();
        }
    }
}
