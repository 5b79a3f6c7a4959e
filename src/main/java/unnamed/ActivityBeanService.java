package unnamed;

import com.ixdevex.uplive.activereward.model.ActivityBeanBuyPrivilegeResponse;
import com.ixdevex.uplive.activereward.model.ActivityBeanReceiveResponse;

/** The bean-level activity's endpoints: receiving an activity's beans and buying its privilege. */
public interface ActivityBeanService {

    void receiveBean(int activityId, NetworkCallbacks.SuccessCallback<ActivityBeanReceiveResponse> success,
                     NetworkCallbacks.ErrorCallback error);

    void buyPrivilege(int activityId, NetworkCallbacks.SuccessCallback<ActivityBeanBuyPrivilegeResponse> success,
                      NetworkCallbacks.ErrorCallback error);
}
