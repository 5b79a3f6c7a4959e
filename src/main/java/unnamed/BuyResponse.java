package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;

/** The server's answer to a purchase: its result code, and a marker of the wallet it was paid from. */
public class BuyResponse {

    private ResultResponse.Code code;
    private String errorMessage;

    public BuyResponse() {
    }

    public BuyResponse(ResultResponse.Code code) {
        this.code = code;
    }

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
