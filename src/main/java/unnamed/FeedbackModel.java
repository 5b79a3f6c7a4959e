package unnamed;

import com.ixdevex.uplive.proto.ImUserFeedback;
import com.ixdevex.uplive.proto.ResultResponse;

/** Sends a VIP user's feedback on its customer service. */
public interface FeedbackModel {

    void sendFeedback(ImUserFeedback.Request request, RequestCallbacks.OnSuccess<ResultResponse.Code> onSuccess,
                      RequestCallbacks.OnFailure onFailure);
}
