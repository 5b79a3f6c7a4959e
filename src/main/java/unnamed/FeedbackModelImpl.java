/*
 * One ProtoApiClient call per feedback, made with the context given at construction, adapting the
 * generic converter and callbacks to RequestCallbacks.
 */
package unnamed;

import android.content.Context;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.ImUserFeedback;
import com.ixdevex.uplive.proto.ResultResponse;

/** Sends the feedback to the server; the success callback gets the server's code. */
public class FeedbackModelImpl implements FeedbackModel {

    private final Context context;

    public FeedbackModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void sendFeedback(ImUserFeedback.Request request, RequestCallbacks.OnSuccess<ResultResponse.Code> onSuccess,
                             RequestCallbacks.OnFailure onFailure) {
        // The converter keeps only the code, so refusals reach onSuccess as well as success. The
        // cast restores the Code type for RequestCallbacks.OnSuccess.
        ProtoApiClient.request(context, request, APIConfigs.userFeedbackUrl(), ResultResponse.Result::getCode,
                code -> onSuccess.onSuccess((ResultResponse.Code) code), onFailure);
    }
}
