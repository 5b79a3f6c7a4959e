/*
 * Fetches the multiple-diamond switch over the network and hands the unpacked response to the
 * caller's success callback.
 */
package unnamed;

import android.content.Context;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.proto.CheckinMultiDiamondSwitch;
import com.ixdevex.uplive.proto.ResultResponse;

/** {@link CheckinService} over the network: null when the server refuses. */
public class CheckinServiceImpl implements CheckinService {

    private final Context context;

    public CheckinServiceImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getMultiDiamondSwitch(NetworkCallbacks.SuccessCallback<CheckinMultiDiamondSwitch.Response> success,
                                      NetworkCallbacks.ErrorCallback error) {
        // The request body is null; a non-success code, or a payload of another type, converts to
        // null, so the success callback can receive null.
        NetworkClient.request(context, null, APIConfigs.checkinMultiDiamondsSwitchUrl(), result ->
                result.getCode() == ResultResponse.Code.SC_SUCCESS && result.getData().is(CheckinMultiDiamondSwitch.Response.class)
                        ? result.getData().unpack(CheckinMultiDiamondSwitch.Response.class) : null, success, error);
    }
}
