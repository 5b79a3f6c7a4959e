/*
 * Pairs the backend's result of leaving the mics with the request that asked for it, so a handler
 * can read the result together with the exit type chosen when leaving.
 */
package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomNormalMultiliveout;

/** How leaving the mics went, with the request it answers. */
public class MultiLiveOutResponse {

    private final ResultResponse.Result result;
    private final MultiLiveOutRequest request;

    public MultiLiveOutResponse(ResultResponse.Result result, MultiLiveOutRequest request) {
        this.result = result;
        this.request = request;
    }

    public ResultResponse.Result getResult() {
        return result;
    }

    public RoomNormalMultiliveout.Request getRequest() {
        return request.getRequest();
    }

    public int getExitType() {
        return request.getExitType();
    }
}
