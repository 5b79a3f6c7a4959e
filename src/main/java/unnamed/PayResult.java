package unnamed;

/** How a purchase ended: its order and what the store gave back (a purchase, or nothing). */
public class PayResult {

    private final String orderId;
    private final Object result;

    public PayResult(String orderId, Object result) {
        this.orderId = orderId;
        this.result = result;
    }

    public String getOrderId() {
        return orderId;
    }

    public Object getResult() {
        return result;
    }
}
