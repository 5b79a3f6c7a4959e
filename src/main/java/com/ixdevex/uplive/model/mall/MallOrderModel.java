/*
 * Holds an order's id, product id, pay URL, pay parameters, channel and subscription flag, on top
 * of what it inherits from ResponseBaseModel. It is a mutable bean whose one extra method mirrors
 * the channel.
 */
package com.ixdevex.uplive.model.mall;

import com.ixdevex.uplive.model.ResponseBaseModel;

public class MallOrderModel extends ResponseBaseModel {
    private String orderId;
    private int productId;
    private String payUrl;
    private String payParams;
    /**
     * Null until set, so code that reads it through getConType or getType must handle null;
     * switching on a null enum throws NullPointerException.
     */
    private CON_TYPE conType;
    private boolean subscription;

    public MallOrderModel() {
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

    public String getPayUrl() {
        return this.payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getPayParams() {
        return this.payParams;
    }

    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }

    public CON_TYPE getConType() {
        return this.conType;
    }

    public void setConType(CON_TYPE conType) {
        this.conType = conType;
    }

    public boolean isSubscription() {
        return subscription;
    }

    public void setSubscription(boolean subscription) {
        this.subscription = subscription;
    }

    /** The pay channel of the order (the same value as {@link #getConType()}). */
    public CON_TYPE getType() {
        return conType;
    }
}
