package unnamed;

import android.content.Context;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.ActivityUserTaskInfoOuterClass;

/**
 * Reports one step of the user's activity tasks (app opened, live started, watched, ...) to the
 * server; the callback gets the server's result code, or null when the request failed.
 */
public class TaskRequester {

    public void request(Context context, ActivityUserTaskInfoOuterClass.ActivityUserTaskInfo.Type type,
            NetworkCallbacks.SuccessCallback<ResponseBaseModel> callback) {
        ProtoApiClient.request(context, ActivityUserTaskInfoOuterClass.ActivityUserTaskInfo.newBuilder().setType(type).build(),
                APIConfigs.taskReportUrl(), result -> {
                    ResponseBaseModel model = new ResponseBaseModel();
                    model.setCode(result.getCode());
                    return model;
                }, callback, error -> callback.onSuccess(null));
    }
}
