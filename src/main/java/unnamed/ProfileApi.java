/*
 * Sends the user's settings to the profile-set endpoint and turns the result into one of the two
 * callbacks. Only SC_SUCCESS counts as success, and then the request's setting string is written
 * into the stored profile first.
 */
package unnamed;

import android.content.Context;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The profile's requests. updateSetting sends the user's settings (ProfileSet); a saved change is
 * kept in the stored profile too. Either callback may be null.
 */
public class ProfileApi {

    private final Context context;

    public ProfileApi(Context context) {
        this.context = context;
    }

    public void updateSetting(final ProfileSet.Request request,
                              final NetworkCallbacks.SuccessCallback<ResultResponse.Code> onSuccess,
                              final NetworkCallbacks.ErrorCallback onError) {
        // The converter reduces the server result to its code, which the success lambda then
        // checks.
        ProtoApiClient.request(context, request, APIConfigs.profileSetUrl(),
                ResultResponse.Result::getCode, (ResultResponse.Code code) -> {
                    // Any other code goes to onError as the Code itself. onError can therefore
                    // receive either a Code or the network error object.
                    if (code != ResultResponse.Code.SC_SUCCESS) {
                        if (onError != null) {
                            onError.onError(code);
                        }
                        return;
                    }
                    // If no profile is stored, nothing is saved locally, but onSuccess is still
                    // called.
                    ProfileModel profile = UserManager.getProfileModel();
                    if (profile != null) {
                        profile.setSetting(request.getSetting());
                        UserManager.saveProfile(profile);
                    }
                    if (onSuccess != null) {
                        onSuccess.onSuccess(code);
                    }
                }, error -> {
                    if (onError != null) {
                        onError.onError(error);
                    }
                });
    }
}
