/*
 * Declares one asynchronous call that fetches the check-in multiple-diamond switch and answers
 * through a success or an error callback.
 */
package unnamed;

import com.ixdevex.uplive.proto.CheckinMultiDiamondSwitch;

/** The check-in's switch of multiple diamonds. */
public interface CheckinService {

    void getMultiDiamondSwitch(NetworkCallbacks.SuccessCallback<CheckinMultiDiamondSwitch.Response> success,
                               NetworkCallbacks.ErrorCallback error);
}
