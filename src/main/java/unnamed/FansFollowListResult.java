package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.fans.FansApiGroupFollowList;

/** The fans groups the user follows, as the server answered (its code and, on success, the list). */
public class FansFollowListResult extends ResponseBaseModel {

    private FansApiGroupFollowList.Response response;

    public FansApiGroupFollowList.Response getResponse() {
        return response;
    }

    public void setResponse(FansApiGroupFollowList.Response response) {
        this.response = response;
    }
}
