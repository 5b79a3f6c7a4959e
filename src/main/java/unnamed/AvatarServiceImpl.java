package unnamed;

import android.content.Context;

import com.ixdevex.uplive.proto.ProfileSet;

/** The avatar service over the profile API: uploadProfile is its updateProfile. */
public class AvatarServiceImpl extends ProfileNetApi implements AvatarService {

    public AvatarServiceImpl(Context context) {
        super(context);
    }

    @Override
    public void uploadProfile(ProfileSet.Request request, NetworkCallbacks.SuccessCallback<BaseResponse> success,
                              NetworkCallbacks.ErrorCallback error) {
        updateProfile(request, success, error);
    }
}
