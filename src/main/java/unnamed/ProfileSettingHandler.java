package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.model.json.ProfileSettingsModel;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.ResultResponse;
import com.cia.lv.R;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Presenter that turns Handler messages into profile edits. Request messages show loading and send
 * a ProfileSet request through ProfileEngine; result messages hide loading and then toast or
 * notify on the outcome. A gender edit spans two messages: the request stores the chosen gender in
 * a field, and the result writes that field to UserPrefs, so the request must come first.
 * Successful edits are posted as EditResultEvent on the event bus and also reported to
 * ProfileEditController.
 */
@NBSInstrumented
public class ProfileSettingHandler extends FragmentPresenter2 {
    /**
     * Message code that forwards an EditResultEvent to the profile view.
     */
    public final static int MSG_EVENT = 1000;

    private ProfileEngine profileSetPresenter;
    private ProfileEditController profileView;

    /**
     * Gender last requested by a 10014 message; a 10013 success reads it back.
     */
    public int gender;

    public ProfileSettingHandler(BaseFragment manager, LayoutInflater inflater, ViewGroup parent) {
        super(manager, inflater, parent);
        profileView = new ProfileEditController(this, inflater, parent);
        addController(profileView);

        profileSetPresenter = new ProfileEngine(this);
    }

    @Override
    public BaseDataController getContentPresenter() {
        return profileView;
    }

    @Override
    public void handleMessage(Message msg) {
        // Settings JSON sent with a gender change; it stays empty if the profile has no settings
        // or reading them throws before assignment.
        String sett = "";
        switch (msg.what) {
            case MSG_EVENT: {
                EditResultEvent result = (EditResultEvent) msg.obj;
                profileView.onEditResult(result);
                break;
            }
            case 10000: {
                // profile update failed
                hideLoading();
                showToast(StringFormatter.format(getString(R.string.uno_update_fail), ""));
                break;
            }
            case 10044: {
                // birthday update result
                hideLoading();
                Object result = msg.obj;
                // A null result or one that is not a BaseResponse counts as failure.
                if (result == null || !(result instanceof BaseResponse)) {
                    showToast(StringFormatter.format(getString(R.string.uno_update_fail), ""));
                    return;
                }

                BaseResponse response = (BaseResponse) result;
                // Any code other than SC_SUCCESS gets the same failure toast as a malformed
                // result.
                if (response.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    EditResultEvent event = new EditResultEvent();
                    event.setType("BIRTH_EDIT_SUCCESS");
                    EventBusHelper.post(event);
                    profileView.onBirthdayUpdated();
                } else {
                    showToast(StringFormatter.format(getString(R.string.uno_update_fail), ""));
                    return;
                }
                break;
            }
            case 10043: {
                // birthday edit request
                showLoading();
                // msg.obj must be a boxed Long here, or the unboxing cast throws
                // ClassCastException.
                long birthday = (long) msg.obj;
                profileSetPresenter.updateProfile(
                        ProfileSet.Request.newBuilder()
                                .setBirthDayTimeStamp((int) birthday)
                                .setBirthDayFlag(1)
                                .build()
                );
                break;
            }
            case 10013: {
                // gender update result
                hideLoading();
                Object result = msg.obj;
                if (result == null || !(result instanceof BaseResponse)) {
                    showToast(StringFormatter.format(getString(R.string.uno_update_fail), ""));
                    return;
                }

                BaseResponse response = (BaseResponse) result;
                if (response.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    // The locally stored gender changes only on success, using the field set by
                    // the earlier request message.
                    UserPrefs.setUserGender(gender);

                    EditResultEvent event = new EditResultEvent();
                    event.setType("GENDER_EDIT_EVENT");
                    EventBusHelper.post(event);
                    showToastById(R.string.sex_edit_success);
                    Analytics.onAdjustGenderEvent();
                    profileView.onGenderUpdated();
                } else {
                    showToast(StringFormatter.format(getString(R.string.uno_update_fail), ""));
                    return;
                }
                break;
            }
            case 10014: {
                // gender edit request
                gender = (int) msg.obj;
                showLoading();

                try {
                    sett = UserPrefs.getProfileModel().getSetting();
                    if (!TextUtils.isEmpty(sett)) {
                        ProfileSettingsModel model = NBSGsonInstrumentation.fromJson(new Gson(), sett,
                                ProfileSettingsModel.class);
                        // sexModify is set to 0 inside the settings JSON sent with the new gender;
                        // if parsing throws, the unmodified or empty settings string is sent.
                        model.setSexModify(0);
                        sett = NBSGsonInstrumentation.toJson(new Gson(), model);
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }

                profileSetPresenter.updateProfile(
                        ProfileSet.Request.newBuilder()
                                .setGender(gender)
                                .setSetting(sett)
                                .build()
                );
                break;
            }
        }
    }
}
