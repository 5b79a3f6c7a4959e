package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;

/** A room request the server refused (or that failed), for the screen to tell the user. */
public class ErrorEvent2 {

    private final Object request;
    private final ResultResponse.Code code;
    private final String message;

    public ErrorEvent2(Object request, ResultResponse.Code code, String message) {
        this.request = request;
        this.code = code;
        this.message = message;
    }

    public Object getRequest() {
        return request;
    }

    public ResultResponse.Code getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
