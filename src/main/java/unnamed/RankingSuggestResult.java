package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;

/** The answer to the request for suggested hosts: its result code. */
public class RankingSuggestResult {
    private final ResultResponse.Code code;

    public RankingSuggestResult(ResultResponse.Code code) {
        this.code = code;
    }

    public ResultResponse.Code getCode() {
        return code;
    }
}
