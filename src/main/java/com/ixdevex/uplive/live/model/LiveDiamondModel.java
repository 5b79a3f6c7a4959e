/*
 * Holds plain fields: the diamonds required, an amount and an int state, an extra string, and a
 * dialog fragment reference. It is not Parcelable. The dialog is held by a strong reference, so
 * the fragment stays reachable for as long as this model does. Nothing is checked or derived;
 * every value is stored exactly as given.
 */
package com.ixdevex.uplive.live.model;

import androidx.fragment.app.DialogFragment;
import unnamed.OrderInfo;

public class LiveDiamondModel {
    private long requiredDiamond;
    private long rechargeAmount;
    private int rechargeState;
    private String extra;
    private DialogFragment dialog;

    public LiveDiamondModel() {
    }

    /**
     * Only the required amount is set; the other numbers start at 0 and the string and dialog
     * start at null.
     */
    public LiveDiamondModel(long requiredDiamond) {
        this.requiredDiamond = requiredDiamond;
    }

    public long getRequiredDiamond() {
        return this.requiredDiamond;
    }

    public void setRequiredDiamond(long requiredDiamond) {
        this.requiredDiamond = requiredDiamond;
    }

    public long getRechargeAmount() {
        return this.rechargeAmount;
    }

    public void setRechargeAmount(long rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public int getRechargeState() {
        return this.rechargeState;
    }

    public void setRechargeState(int rechargeState) {
        this.rechargeState = rechargeState;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public DialogFragment getDialog() {
        return this.dialog;
    }

    public void setDialog(DialogFragment dialog) {
        this.dialog = dialog;
    }

}
