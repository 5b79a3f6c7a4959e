package unnamed;

import com.android.billingclient.api.Purchase;

/** How a purchase ended: its order and what the store gave back (a purchase, or nothing). */
public class PayResult implements PayResultModel {

    private String orderId;
    private Object result;

    public PayResult() {
    }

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

    @Override
    public Object getData() {
        return result;
    }

    public void setPurchase(Purchase purchase) {
        this.result = purchase;
    }

    public void setReceipt(String receipt) {
        this.result = receipt;
    }
}
