package unnamed;

import android.text.TextUtils;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The settings requests of the settings screens: a changed settings JSON is saved to the server
 * and, once saved, kept as the user's settings; the screen gets its code on success and 10000 on
 * failure. loadSettings reads them from the server (10030).
 */
public class SettingsPresenter {

    private final FragmentPresenter2 owner;

    public SettingsPresenter(FragmentPresenter2 owner) {
        this.owner = owner;
    }

    public void sendRequest(ProfileSet.Request request, int replyCode) {
        ProtoApiClient.request(owner.getContext(), request, APIConfigs.profileSetUrl(),
                (ResultConverters.Converter<ResultResponse.Result>) ResultResponse.Result::getCode,
                (NetworkCallbacks.SuccessCallback<Object>) code -> {
                    if (code == ResultResponse.Code.SC_SUCCESS) {
                        if (!TextUtils.isEmpty(request.getSetting()) && UserPrefs.getProfileModel() != null) {
                            UserPrefs.getProfileModel().setSetting(request.getSetting());
                        }
                        owner.sendEmptyMessage(replyCode);
                    } else {
                        owner.sendEmptyMessage(10000);
                    }
                },
                error -> owner.sendEmptyMessage(10000));
    }

    public void requestProfileSet(ProfileSet.Request request, int replyCode) {
        sendRequest(request, replyCode);
    }

    /** Reads the user's settings from the server; 10030 when they are in. */
    public void loadSettings() {
        new ProfileEngine(owner).loadProfile(UserPrefs.getUserId(), 10030);
    }
}
