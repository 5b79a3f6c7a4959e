/*
 * Settings page that turns host messages into profile-setting updates. Message codes 1, 3, 6, 5, 4
 * and 7 each show loading and change one field of the stored settings JSON. The whole settings
 * object is then sent through the presenter with code 1001. handleMessage treats 1001 as
 * completion and 10000 as a network error, and both hide loading and refresh the adapter.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.model.json.ProfileSettingsModel;
import com.ixdevex.uplive.proto.ProfileSet;
import com.cia.lv.R;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ProfileSettingsPage extends FragmentPresenter2 {
    /**
     * Created with this page so that it can drive requests on the page's behalf.
     */
    public SettingsPresenter presenter = new SettingsPresenter(this);
    public ProfileAdapter profileAdapter;

    public ProfileSettingsPage(BaseFragment fragment, LayoutInflater inflater, ViewGroup parent) {
        super(fragment, inflater, parent);
        profileAdapter = new ProfileAdapter(this, inflater, parent);
        // The adapter is also the page delegate, so getPageDelegate returns this same instance.
        pageDelegate = profileAdapter;
    }

    /**
     * Each update helper repeats one pattern: read the stored settings string, parse it or start
     * from a new model, change a single field and send the full object. Other fields therefore
     * keep their stored values.
     */
    private void updatePush(final int push) {

        try {
            String settingString = UserPrefs.getProfileModel().getSetting();
            ProfileSettingsModel settings;
            // An empty or missing settings string falls back to a fresh model instead of parsing.
            if (!TextUtils.isEmpty(settingString)) {
                settings = NBSGsonInstrumentation.fromJson(new Gson(), settingString, ProfileSettingsModel.class);
            } else {
                settings = new ProfileSettingsModel();
            }
            settings.setPush(push);

            // The request carries the whole settings object serialized as JSON, not just the
            // changed field.
            ProfileSet.Request request = ProfileSet.Request.newBuilder().setSetting(NBSGsonInstrumentation.toJson(new Gson(), settings)).build();
            presenter.sendRequest(request, 1001);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same read-modify-send pattern as updatePush, for the do-not-disturb field.
     */
    private void updateNotSetDnd(final int notSetDnd) {

        try {
            String settingString = UserPrefs.getProfileModel().getSetting();
            ProfileSettingsModel settings;
            if (!TextUtils.isEmpty(settingString)) {
                settings = NBSGsonInstrumentation.fromJson(new Gson(), settingString, ProfileSettingsModel.class);
            } else {
                settings = new ProfileSettingsModel();
            }
            settings.setNotSetDND(notSetDnd);

            ProfileSet.Request request = ProfileSet.Request.newBuilder().setSetting(NBSGsonInstrumentation.toJson(new Gson(), settings)).build();
            presenter.sendRequest(request, 1001);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as updatePush, for the IM message push field.
     */
    private void updateImMessagePush(final int imMessagePush) {

        try {
            String settingString = UserPrefs.getProfileModel().getSetting();
            ProfileSettingsModel settings;
            if (!TextUtils.isEmpty(settingString)) {
                settings = NBSGsonInstrumentation.fromJson(new Gson(), settingString, ProfileSettingsModel.class);
            } else {
                settings = new ProfileSettingsModel();
            }
            settings.setImMessagePush(imMessagePush);

            ProfileSet.Request request = ProfileSet.Request.newBuilder().setSetting(NBSGsonInstrumentation.toJson(new Gson(), settings)).build();
            presenter.sendRequest(request, 1001);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as updatePush, for the dynamic message push field.
     */
    private void updateDynamicMessagePush(final int dynamicMessagePush) {

        try {
            String settingString = UserPrefs.getProfileModel().getSetting();
            ProfileSettingsModel settings;
            if (!TextUtils.isEmpty(settingString)) {
                settings = NBSGsonInstrumentation.fromJson(new Gson(), settingString, ProfileSettingsModel.class);
            } else {
                settings = new ProfileSettingsModel();
            }
            settings.setDynamicMessagePush(dynamicMessagePush);

            ProfileSet.Request request = ProfileSet.Request.newBuilder().setSetting(NBSGsonInstrumentation.toJson(new Gson(), settings)).build();
            presenter.sendRequest(request, 1001);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as updatePush, for the game message push field.
     */
    private void updateGameMessagePush(final int gameMessagePush) {

        try {
            String settingString = UserPrefs.getProfileModel().getSetting();
            ProfileSettingsModel settings;
            if (!TextUtils.isEmpty(settingString)) {
                settings = NBSGsonInstrumentation.fromJson(new Gson(), settingString, ProfileSettingsModel.class);
            } else {
                settings = new ProfileSettingsModel();
            }
            settings.setGameMessagePush(gameMessagePush);

            ProfileSet.Request request = ProfileSet.Request.newBuilder().setSetting(NBSGsonInstrumentation.toJson(new Gson(), settings)).build();
            presenter.sendRequest(request, 1001);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as updatePush, for the IM group invitation field.
     */
    private void updateImGroupInvitation(final int imGroupInvitation) {

        try {
            String settingString = UserPrefs.getProfileModel().getSetting();
            ProfileSettingsModel settings;
            if (!TextUtils.isEmpty(settingString)) {
                settings = NBSGsonInstrumentation.fromJson(new Gson(), settingString, ProfileSettingsModel.class);
            } else {
                settings = new ProfileSettingsModel();
            }
            settings.setImGroupInvitation(imGroupInvitation);

            ProfileSet.Request request = ProfileSet.Request.newBuilder().setSetting(NBSGsonInstrumentation.toJson(new Gson(), settings)).build();
            presenter.sendRequest(request, 1001);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public PageDelegate getPageDelegate() {
        return pageDelegate;
    }

    @Override
    public void handleMessage(Message msg) {
        // For the update codes, msg.obj must hold an Integer. The unboxing cast runs here, outside
        // the helpers' try blocks, and unknown codes are ignored.
        switch (msg.what) {
            case 1:
                showLoading();
                updatePush((int) msg.obj);
                break;
            case 3:
                showLoading();
                updateNotSetDnd((int) msg.obj);
                break;
            case 6:
                showLoading();
                updateImMessagePush((int) msg.obj);
                break;
            case 5:
                showLoading();
                updateDynamicMessagePush((int) msg.obj);
                break;
            case 4:
                showLoading();
                updateGameMessagePush((int) msg.obj);
                break;
            case 7:
                showLoading();
                updateImGroupInvitation((int) msg.obj);
                break;
            // Code 1001 is the request code passed to sendRequest; it ends loading and refreshes
            // the list.
            case 1001:
                hideLoading();
                profileAdapter.refresh();
                break;
            // Code 10000 also refreshes the adapter after the error message, so the list is
            // rebuilt from the stored settings.
            case 10000:
                hideLoading();
                showError(R.string.net_error);
                profileAdapter.refresh();
                break;
        }
    }
}
