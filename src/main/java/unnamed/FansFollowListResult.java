package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.fans.FansApiGroupFollowList;

/**
 * The answer to the followed fan groups request: its result code and the list.
 */
public class FansFollowListResult extends ResponseBaseModel {

    private FansApiGroupFollowList.Response response;

    public FansApiGroupFollowList.Response getResponse() {
        return response;
    }

    public void setResponse(FansApiGroupFollowList.Response response) {
        this.response = response;
    }
}
