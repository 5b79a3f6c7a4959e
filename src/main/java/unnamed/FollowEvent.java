package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;

/** A follow made in the room went through (or not); the room's parts update their follow buttons. */
public class FollowEvent extends FollowResponse {

    public FollowEvent(ResultResponse.Code code, long uid, FollowRequest request) {
        super(code, uid, request);
    }
}
