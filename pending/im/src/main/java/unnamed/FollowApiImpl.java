package unnamed;

import android.content.Context;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.FollowUserMultiAdd;

/** Follows users on the server. */
public class FollowApiImpl implements FollowApi {

    private final Context context;

    public FollowApiImpl(Context context) {
        this.context = context;
    }

    @Override
    public void followUsers(FollowUserMultiAdd.Request request, NetworkCallbacks.SuccessCallback<ResponseBaseModel> listener,
                            NetworkCallbacks.ErrorCallback errorListener) {
        ProtoApiClient.request(context, request, APIConfigs.followMultiAddUrl(), result -> {
            ResponseBaseModel model = new ResponseBaseModel();
            model.setCode(result.getCode());
            return model;
        }, response -> listener.onSuccess((ResponseBaseModel) response), errorListener);
    }
}
