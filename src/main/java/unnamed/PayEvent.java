package unnamed;

/** The result of a store payment, for the screen that started it (source). */
public class PayEvent {

    public String source;
    public int resultCode;
    public int subStatus;
    public String orderId;
    public int productId;
    public String purchaseData;
    public String signature;

    public PayEvent() {
    }
}
