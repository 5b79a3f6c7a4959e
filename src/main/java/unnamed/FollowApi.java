package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.FollowUserMultiAdd;

/** Following users. */
public interface FollowApi {

    /** Follows all these users at once; the listener gets the server's code. */
    void followUsers(FollowUserMultiAdd.Request request, NetworkCallbacks.SuccessCallback<ResponseBaseModel> listener,
                     NetworkCallbacks.ErrorCallback errorListener);
}
