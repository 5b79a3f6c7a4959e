package unnamed;

/** The result of a diamond exchange made on a web page. */
public class ExchangeDiamondEvent {

    private int status;
    private Object data;

    public ExchangeDiamondEvent(int status, Object data) {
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
