package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.json.ProfileSettingsModel;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.ResultResponse;

/** The user's settings (the profile's setting JSON): read from the saved profile, saved there and on the server. */
public final class ProfileSettings {

    private ProfileSettings() {
    }

    public static ProfileSettingsModel load() {
        String setting = UserPrefs.getProfileModel().getSetting();
        return TextUtils.isEmpty(setting) ? new ProfileSettingsModel() : new Gson().fromJson(setting, ProfileSettingsModel.class);
    }

    /** Saves the settings; the listener hears whether the server took them. */
    public static void save(Context context, ProfileSettingsModel settings, NetworkCallbacks.SuccessCallback<Boolean> listener) {
        String json = new Gson().toJson(settings);
        UserPrefs.setSetting(json);
        ProtoApiClient.request(context, ProfileSet.Request.newBuilder().setSetting(json).build(), APIConfigs.profileSetUrl(),
                ResultResponse.Result::getCode, code -> listener.onSuccess(code == ResultResponse.Code.SC_SUCCESS),
                error -> listener.onSuccess(false));
    }
}
