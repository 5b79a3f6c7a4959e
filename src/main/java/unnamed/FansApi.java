/*
 * Declares the calls for a host's diamond subscriptions and the fan groups a user follows. Each
 * call takes a success listener and an error listener.
 */
package unnamed;

import com.ixdevex.uplive.proto.MallFansBuyDiamond;
import com.ixdevex.uplive.proto.MallFansCancelDiamond;
import com.ixdevex.uplive.proto.MallFansListDiamond;
import com.ixdevex.uplive.proto.MallFansSubConfig;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.fans.FansApiGroupFollowCancel;

/**
 * The fan group API: a host's diamond subscriptions (list, buy, cancel, their config) and the fan
 * groups a user follows.
 */
public interface FansApi {

    /**
     * Lists the diamond subscriptions for the user with this uid.
     */
    void getDiamondList(long uid, NetworkCallbacks.Listener<MallFansListDiamond.Response> listener,
            NetworkCallbacks.ErrorListener errorListener);

    void cancelDiamond(MallFansCancelDiamond.Request request, NetworkCallbacks.Listener<MallFansCancelDiamond.Response> listener,
            NetworkCallbacks.ErrorListener errorListener);

    /**
     * Its success listener receives only the result code, with no response body.
     */
    void cancelGroupFollow(FansApiGroupFollowCancel.Request request, NetworkCallbacks.Listener<ResultResponse.Code> listener,
            NetworkCallbacks.ErrorListener errorListener);

    void getSubConfig(NetworkCallbacks.Listener<MallFansSubConfig.Response> listener,
            NetworkCallbacks.ErrorListener errorListener);

    void getFollowList(NetworkCallbacks.Listener<FansFollowListResult> listener, NetworkCallbacks.ErrorListener errorListener);

    /**
     * A renewal made this way is charged in diamonds. FansGroupListManager reads its result code
     * as an int.
     */
    void buyDiamond(MallFansBuyDiamond.Request request, NetworkCallbacks.Listener<BuyDiamondResult> listener,
            NetworkCallbacks.ErrorListener errorListener);
}
