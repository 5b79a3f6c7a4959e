package unnamed;

/** How a payment ended, as the membership page reads it: its order and what the store gave back. */
public interface PayResultModel {

    String getOrderId();

    /** The store's purchase, the channel's receipt, or nothing. */
    Object getData();
}
