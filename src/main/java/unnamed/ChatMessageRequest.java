package unnamed;

import com.ixdevex.uplive.proto.UserLabelPermissionUse;

/** A room permission to use on a user (message 2028), with the extra that its result shows (the user's name). */
public class ChatMessageRequest {
    private final UserLabelPermissionUse.Request request;
    private final Object extra;

    public ChatMessageRequest(UserLabelPermissionUse.Request request, Object extra) {
        this.request = request;
        this.extra = extra;
    }

    public UserLabelPermissionUse.Request getRequest() {
        return request;
    }

    public Object getExtra() {
        return extra;
    }
}
