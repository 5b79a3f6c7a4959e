package unnamed;

/**
 * An order kept in the local database until the server has validated it (an {@link OrderInfo}).
 */
public class SavedOrderInfo extends OrderInfo {

    public SavedOrderInfo(String orderId, int productId, String orderInfo, String payType) {
        super(orderId, productId, orderInfo, payType);
    }
}
