/*
 * Both calls build the endpoint URL with the activityId as a query parameter. Each passes
 * ProtoApiClient a mapper that turns the server's result into the response model, then hands the
 * success and error callbacks through unchanged. Only the result code is copied from the answer,
 * and level is set to the activityId that was sent.
 */
package unnamed;

import android.content.Context;

import com.ixdevex.uplive.activereward.model.ActivityBeanBuyPrivilegeResponse;
import com.ixdevex.uplive.activereward.model.ActivityBeanReceiveResponse;
import com.ixdevex.uplive.common.APIConfigs;

/** {@link ActivityBeanService} over the network: the level goes as the url's activityId; the answer is the server's result code. */
public class ActivityBeanServiceImpl implements ActivityBeanService {

    private final Context context;

    public ActivityBeanServiceImpl(Context context) {
        this.context = context;
    }

    @Override
    public void receiveBean(int activityId, NetworkCallbacks.SuccessCallback<ActivityBeanReceiveResponse> success,
                            NetworkCallbacks.ErrorCallback error) {
        // "?" is appended directly, so the base URL is expected to carry no query of its own.
        ProtoApiClient.request(context, null, APIConfigs.beanLevelReceiveUrl() + "?activityId=" + activityId, result -> {
            ActivityBeanReceiveResponse response = new ActivityBeanReceiveResponse();
            response.setCode(result.getCode());
            // level echoes the request: activityId 3 gives level 3, whatever the server returns.
            response.level = activityId;
            return response;
        }, success, error);
    }

    @Override
    public void buyPrivilege(int activityId, NetworkCallbacks.SuccessCallback<ActivityBeanBuyPrivilegeResponse> success,
                             NetworkCallbacks.ErrorCallback error) {
        ProtoApiClient.request(context, null, APIConfigs.beanLevelBuyPrivilegeUrl() + "?activityId=" + activityId, result -> {
            ActivityBeanBuyPrivilegeResponse response = new ActivityBeanBuyPrivilegeResponse();
            response.setCode(result.getCode());
            response.level = activityId;
            return response;
        }, success, error);
    }
}
