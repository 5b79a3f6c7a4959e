package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;

/** How asking to join the host on a mic went, with the id of the application. */
public class MultiApplyResponse {

    private final ResultResponse.Code code;
    private final long applyId;

    public MultiApplyResponse(ResultResponse.Code code, long applyId) {
        this.code = code;
        this.applyId = applyId;
    }

    public ResultResponse.Code getCode() {
        return code;
    }

    public long getApplyId() {
        return applyId;
    }
}
