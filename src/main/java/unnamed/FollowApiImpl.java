/*
 * Sends follow, unfollow and multi-follow requests through ProtoApiClient, each to its own URL.
 * All three use the same RESPONSE_CODE converter, so every success callback gets a
 * ResponseBaseModel that holds only the server's result code. The caller decides what that code
 * means.
 */
package unnamed;

import android.content.Context;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.FollowUserAdd;
import com.ixdevex.uplive.proto.FollowUserMultiAdd;
import com.ixdevex.uplive.proto.ResultResponse;

/** The follow requests, sent with ProtoApiClient; the answer's code becomes a ResponseBaseModel. */
public class FollowApiImpl extends BaseApiRepository implements FollowApi {

    /**
     * A shared converter with no state: a null result gives null to the callback, and any other
     * result, successful or not, becomes a model carrying just its code.
     */
    static final NetworkCallbacks.Converter<ResultResponse.Result> RESPONSE_CODE = new NetworkCallbacks.Converter<ResultResponse.Result>() {
        @Override
        public Object convert(ResultResponse.Result result) {
            if (result == null) {
                return null;
            }
            ResponseBaseModel model = new ResponseBaseModel();
            model.setCode(result.getCode());
            return model;
        }
    };

    public FollowApiImpl(Context context) {
        super(context);
    }

    @Override
    public void followUsers(FollowUserMultiAdd.Request request, NetworkCallbacks.SuccessCallback<ResponseBaseModel> onSuccess,
                            NetworkCallbacks.ErrorCallback onError) {
        // Because the converter keeps any code, a follow the server refuses still reaches
        // onSuccess with that code rather than onError.
        ProtoApiClient.request(context, request, APIConfigs.followMultiAddUrl(), RESPONSE_CODE, onSuccess, onError);
    }

    /** Follows one user. */
    public void followUser(FollowUserAdd.Request request, NetworkCallbacks.SuccessCallback<ResponseBaseModel> onSuccess,
                           NetworkCallbacks.ErrorCallback onError) {
        ProtoApiClient.request(context, request, APIConfigs.followAddUrl(), RESPONSE_CODE, onSuccess, onError);
    }

    /** Stops following one user. */
    public void unfollowUser(FollowUserAdd.Request request, NetworkCallbacks.SuccessCallback<ResponseBaseModel> onSuccess,
                             NetworkCallbacks.ErrorCallback onError) {
        ProtoApiClient.request(context, request, APIConfigs.unfollowUrl(), RESPONSE_CODE, onSuccess, onError);
    }
}
