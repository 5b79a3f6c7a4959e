package unnamed;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.proto.ProfileGet;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The session of the user who is logged in. relogin loads the user's profile again for the
 * current session (after the account changed), keeping the session's token.
 */
public final class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void relogin() {
        final long uid = UserPrefs.getUserId();
        if (uid == 0L) {
            return;
        }
        LiveApi.post(APIConfigs.profileGetUrl(), ProfileGet.Request.newBuilder().setVuid(uid).build(),
                ProfileGet.Response.parser(), new LiveApi.Result<ProfileGet.Response>() {
                    @Override
                    public void onResult(ResultResponse.Code code, ProfileGet.Response value) {
                        if (code == ResultResponse.Code.SC_SUCCESS && value != null && UserPrefs.getUserId() == uid) {
                            ProfileModel profile = RoomDataRequester.toProfile(value);
                            profile.setUserToken(UserPrefs.getUserToken());
                            UserPrefs.saveProfileIfValid(profile);
                        }
                    }
                });
    }
}
