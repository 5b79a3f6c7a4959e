/*
 * Records how a follow or unfollow went: the result code, the uid concerned and the originating
 * request, all final and set once; FollowEvent passes these same values through.
 */
package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;

/** How a follow (or unfollow) of a user went. */
public class FollowResponse {

    private final ResultResponse.Code code;
    private final long uid;
    private final FollowRequest request;

    public FollowResponse(ResultResponse.Code code, long uid, FollowRequest request) {
        this.code = code;
        this.uid = uid;
        this.request = request;
    }

    public ResultResponse.Code getCode() {
        return code;
    }

    public long getUid() {
        return uid;
    }

    public FollowRequest getRequest() {
        return request;
    }
}
