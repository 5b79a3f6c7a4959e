package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;

/** The answer to sending an expression in the room: its code and the diamonds left. */
public class ExpressionSendResult {

    private final ResultResponse.Code code;
    private final long balance;

    public ExpressionSendResult(ResultResponse.Code code, long balance) {
        this.code = code;
        this.balance = balance;
    }

    public ResultResponse.Code getCode() {
        return code;
    }

    public long getBalance() {
        return balance;
    }
}
