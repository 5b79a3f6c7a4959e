package unnamed;

/** The result of an exchange made on a web page. */
public class ExchangeResultEvent {

    private int status;
    private Object data;

    public ExchangeResultEvent(int status, Object data) {
        this.status = status;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public Object getData() {
        return data;
    }
}
