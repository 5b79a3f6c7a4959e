package unnamed;

import com.ixdevex.uplive.proto.ProfileSet;

/** Saves the user's avatars (a profile/set request that carries them). */
public interface AvatarService {
    void uploadProfile(ProfileSet.Request request, NetworkCallbacks.SuccessCallback<BaseResponse> success,
                       NetworkCallbacks.ErrorCallback error);
}
