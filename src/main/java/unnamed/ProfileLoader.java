/*
 * Adds setProfile, which passes the request and both callbacks straight to the inherited
 * updateProfile, whose success callback gets a BaseResponse holding only the result code.
 */
package unnamed;

import android.content.Context;

import com.ixdevex.uplive.proto.ProfileSet;

/** Another name of {@link ProfileNetApi}; setProfile is its updateProfile. */
public class ProfileLoader extends ProfileNetApi {

    public ProfileLoader(Context context) {
        super(context);
    }

    public void setProfile(ProfileSet.Request request, NetworkCallbacks.SuccessCallback<BaseResponse> success,
                           NetworkCallbacks.ErrorCallback error) {
        updateProfile(request, success, error);
    }
}
