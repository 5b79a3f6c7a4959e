/*
 * Settings card whose handleMessage acts on message codes. Codes 10 and 11 show a loading state
 * and send a single profile-setting change. Other codes hide the loading state, refresh the data
 * or header, or open the pay-password screen or a share dialog. The two update helpers read the
 * stored profile's settings JSON, change one field, and send the whole model through the
 * presenter, so the other settings are carried along unchanged.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.model.json.ProfileSettingsModel;
import com.ixdevex.uplive.pay.password.PayPassActivity;
import com.ixdevex.uplive.proto.ProfileSet;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ProfileSettingsPanel extends BaseCardView {

    public SettingsHeaderView header;
    public SettingsPresenter settingsPresenter;

    /**
     * The header is built before the presenter and added to the card; getContentHolder returns
     * this same header.
     */
    public ProfileSettingsPanel(BaseFragment baseFragment, LayoutInflater inflater, ViewGroup parent) {
        super(baseFragment, inflater, parent);
        this.header = new SettingsHeaderView(this, inflater, parent);
        this.settingsPresenter = new SettingsPresenter(this);
        this.addHeader(this.header);
    }

    /**
     * Read-modify-write: existing settings JSON is parsed so only the high-level-text field
     * changes, while empty settings start from a fresh model holding just that field.
     */
    private void updateHighLevelText(int highLevelText) {
        try {
            ProfileSettingsModel model;
            String setting = UserPrefs.getProfileModel().getSetting();
            if (!TextUtils.isEmpty(setting)) {
                model = NBSGsonInstrumentation.fromJson(new Gson(), setting, ProfileSettingsModel.class);
                model.setHighLevelText(highLevelText);
            } else {
                model = new ProfileSettingsModel();
                model.setHighLevelText(highLevelText);
            }
            ProfileSet.Request request = ProfileSet.Request.newBuilder().setSetting(NBSGsonInstrumentation.toJson(new Gson(), model)).build();
            // The request is tagged 1001, which is also the code handleMessage answers by hiding
            // the loading state.
            settingsPresenter.sendRequest(request, 1001);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same read-modify-write as updateHighLevelText, changing only the room-notice field.
     */
    private void updateRoomNotice(int roomNotice) {
        try {
            ProfileSettingsModel model;
            String setting = UserPrefs.getProfileModel().getSetting();
            if (!TextUtils.isEmpty(setting)) {
                model = NBSGsonInstrumentation.fromJson(new Gson(), setting, ProfileSettingsModel.class);
                model.setRoomNotice(roomNotice);
            } else {
                model = new ProfileSettingsModel();
                model.setRoomNotice(roomNotice);
            }
            ProfileSet.Request request = ProfileSet.Request.newBuilder().setSetting(NBSGsonInstrumentation.toJson(new Gson(), model)).build();
            settingsPresenter.sendRequest(request, 1001);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public BaseDataController getContentHolder() {
        return header;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Cases 10 and 11 cast msg.obj to Integer, so senders must put a boxed int there. Any
            // other type throws ClassCastException, and null throws on unboxing.
            case 10:
                showLoading();
                updateHighLevelText((Integer) msg.obj);
                break;
            case 11: //房间消息通知
                showLoading();
                updateRoomNotice((Integer) msg.obj);
                break;

            // Hides the loading state and reloads the card's data through refreshData.
            case 10000:
                hideLoading();
                this.refreshData();
                break;
            case 1001:
                hideLoading();
                break;
            case 10014:
                hideLoading();
                ActivityNavigator.start(this.pageView, PayPassActivity.class);
                break;
            // The loading state is shown before the share dialog opens and is not hidden in this
            // case.
            case 10013:
                showLoading();
                new ShareDialog(this).show();
                break;
            case 10030:
                hideLoading();
                header.refreshHeader();
                break;
            // The loading state stays visible while the presenter reloads the settings.
            case 10029:
                showLoading();
                settingsPresenter.loadSettings();
                break;
            default:
                break;
        }
    }
}
