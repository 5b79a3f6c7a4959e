/*
 * Holds one payment order: its order id, a numeric product id, an order info string and the pay
 * type name. The values come from the four-argument constructor or from the setters, and none of
 * them is checked, so any string may be null.
 */
package unnamed;

public class OrderInfo {
    private String orderId;
    private int productId;
    private String orderInfo;
    private String payType;

    /**
     * Leaves every string null and productId at 0 until the setters fill them.
     */
    public OrderInfo() {
    }

    public OrderInfo(String orderId, int productId, String orderInfo, String payType) {
        this.orderId = orderId;
        this.productId = productId;
        this.orderInfo = orderInfo;
        this.payType = payType;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getProductId() {
        return this.productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getOrderInfo() {
        return this.orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getPayType() {
        return this.payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

}
