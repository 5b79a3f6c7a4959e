package unnamed;

/** The result of an identity check made on a web page. */
public class AuthResultEvent {

    private String code;
    private int status;
    private String errorReason;

    public AuthResultEvent(String code, int status, String errorReason) {
        this.code = code;
        this.status = status;
        this.errorReason = errorReason;
    }

    public String getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public String getErrorReason() {
        return errorReason;
    }
}
