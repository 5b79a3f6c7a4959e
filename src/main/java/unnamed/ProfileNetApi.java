package unnamed;

import android.content.Context;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.proto.ProfileGet;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The profile API over the network: updateProfile sends the changed fields (ProfileSet) and answers
 * with the result code; getProfile reads a user's profile (ProfileGet), answering with a profile
 * that holds the code and, on success, the user. The error callback gets a request that failed on
 * the way.
 */
public class ProfileNetApi {

    protected final Context context;

    public ProfileNetApi(Context context) {
        this.context = context;
    }

    public void updateProfile(ProfileSet.Request request, NetworkCallbacks.SuccessCallback<BaseResponse> success,
                              NetworkCallbacks.ErrorCallback error) {
        ProtoApiClient.request(context, request, APIConfigs.profileSetUrl(), result -> {
            BaseResponse response = new BaseResponse();
            response.code = result.getCode();
            return response;
        }, success, error);
    }

    public void getProfile(ProfileGet.Request request, NetworkCallbacks.SuccessCallback<ProfileModel> success,
                           NetworkCallbacks.ErrorCallback error) {
        ProtoApiClient.request(context, request, APIConfigs.profileGetUrl(), result -> {
            ProfileModel model = new ProfileModel();
            model.code = result.getCode();
            if (result.getCode() == ResultResponse.Code.SC_SUCCESS && result.getData().is(ProfileGet.Response.class)) {
                ProfileGet.Response info = result.getData().unpack(ProfileGet.Response.class);
                model.setUid(info.getUid());
                model.setUsername(info.getUsername());
                model.setAvatar(info.getAvatar());
                model.setGender(info.getGender());
                model.setCountryCode(info.getCountryCode());
                model.setSignature(info.getSignature());
                model.setFollowType(info.getFollowType());
                model.setFollowTotal(info.getFollowTotal());
                model.setFanTotal(info.getFanTotal());
                model.setDynamicCount(info.getDynamicCount());
                model.setGrade(info.getGrade());
                model.setUpliveCode(info.getUpliveCode());
                model.setSetting(info.getSetting());
            }
            return model;
        }, success, error);
    }
}
