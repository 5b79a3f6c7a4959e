/*
 * Holds one exchange option as a mutable bean with a getter and setter per field and no checks. It
 * has an int config id, an icon string, and a long count and price.
 */
package com.ixdevex.uplive.model.mall;

public class ExchangeDiamondConfigModel {
    private int configId;
    private String icon;
    private long count;
    private long price;

    public ExchangeDiamondConfigModel() {
    }

    public int getConfigId() {
        return this.configId;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getCount() {
        return this.count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    /**
     * count and price are longs and are not checked against each other here.
     */
    public long getPrice() {
        return this.price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

}
