/*
 * Holds one recharge option: ids and int codes, a long amount, a price with a discount, currency
 * text, a description and an attached OrderInfo. Every field has a getter and setter and nothing
 * is derived, so money, amountDiscount and amount are never checked against one another.
 */
package com.ixdevex.uplive.model.json;

import unnamed.OrderInfo;

public class RechargeConfigModel {
    private long configId;
    private int type;
    private int label;
    private int status;
    private int residue;
    private long amount;
    /**
     * money and amountDiscount are doubles, so a price such as 0.99 is held as the nearest binary
     * fraction, not exactly. Round it when formatting for display.
     */
    private double money;
    private double amountDiscount;
    /**
     * currency and currencySymbol are stored separately; neither is derived from the other here.
     */
    private String currency;
    private String currencySymbol;
    private String description;
    /**
     * Null until setInfo is called; the getter returns the same object that was set.
     */
    private OrderInfo info;

    public RechargeConfigModel() {
    }

    public long getConfigId() {
        return this.configId;
    }

    public void setConfigId(long configId) {
        this.configId = configId;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLabel() {
        return this.label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getResidue() {
        return this.residue;
    }

    public void setResidue(int residue) {
        this.residue = residue;
    }

    public long getAmount() {
        return this.amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public double getMoney() {
        return this.money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getAmountDiscount() {
        return this.amountDiscount;
    }

    public void setAmountDiscount(double amountDiscount) {
        this.amountDiscount = amountDiscount;
    }

    public String getCurrency() {
        return this.currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrencySymbol() {
        return this.currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public OrderInfo getInfo() {
        return this.info;
    }

    public void setInfo(OrderInfo info) {
        this.info = info;
    }

}
