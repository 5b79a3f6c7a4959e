/*
 * A plain holder for one withdrawal record: a status code, a currency symbol, an amount and a time
 * value, each read and written through its own getter and setter with no checks on the values.
 */
package com.ixdevex.uplive.model.mall;

public class WithdrawRecordModel {
    private int status;
    private String currencySymbol;
    /**
     * A floating-point amount with no currency of its own; the symbol field beside it names that.
     */
    private double money;
    private long time;

    public WithdrawRecordModel() {
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCurrencySymbol() {
        return this.currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public double getMoney() {
        return this.money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
