/*
 * Pairs a profile lookup with the server's code and the profile it returned; handlers check
 * isSuccess before reading the profile.
 */
package unnamed;

import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.proto.ResultResponse;

/** A user's profile as the room asked for it. */
public class ProfileResponse {

    /**
     * Returned as given, so a handler can read the uid and flags of the lookup this answers.
     */
    private final ProfileRequest request;
    private final ResultResponse.Code code;
    private final ProfileModel profile;

    public ProfileResponse(ProfileRequest request, ResultResponse.Code code, ProfileModel profile) {
        this.request = request;
        this.code = code;
        this.profile = profile;
    }

    public boolean isSuccess() {
        // Both are required: SC_SUCCESS with a null profile still counts as a failure.
        return code == ResultResponse.Code.SC_SUCCESS && profile != null;
    }

    public ProfileRequest getRequest() {
        return request;
    }

    public ResultResponse.Code getCode() {
        return code;
    }

    public ProfileModel getProfile() {
        return profile;
    }
}
