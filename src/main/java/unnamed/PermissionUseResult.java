package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.UserLabelPermissionUse;

/** The server's answer to a permission use: its code, the request it answers and the request's extra. */
public class PermissionUseResult {
    private final ResultResponse.Code code;
    private final UserLabelPermissionUse.Request request;
    private final Object extra;

    public PermissionUseResult(ResultResponse.Code code, ChatMessageRequest sent) {
        this.code = code;
        this.request = sent.getRequest();
        this.extra = sent.getExtra();
    }

    public ResultResponse.Code getCode() {
        return code;
    }

    public UserLabelPermissionUse.Request getRequest() {
        return request;
    }

    public Object getExtra() {
        return extra;
    }
}
