/*
 * Shows one withdrawal record: the amount prefixed by its currency symbol, the formatted time, and
 * a status label. The constructor calls initView itself, so the three text views are set before
 * setDatas is first called. Status code 3 and code 5 each map to their own string, and every other
 * code shares a third string.
 */
package com.ixdevex.uplive.profile.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.model.mall.WithdrawRecordModel;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;

import unnamed.FragmentPresenter2;
import unnamed.ListUtils;
import unnamed.ScreenUtils;

/**
 * 提现记录
 */

public class WithdrawRecordsHolder extends RecyclerHolder<WithdrawRecordModel> {
    private TextView moneyView;
    private TextView timeView;
    private TextView statusView;

    public WithdrawRecordsHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
        initView(itemView);
    }

    @Override
    public void setDatas(@NonNull WithdrawRecordModel model) {
        // The amount is the currency symbol, a space, then the formatted money value.
        moneyView.setText(model.getCurrencySymbol() + " " + ScreenUtils.formatMoney(model.getMoney()));

        // getTime is multiplied by 1000 to turn seconds into milliseconds; the 1000L literal makes
        // the product a long. For example, 2,000,000 becomes 2,000,000,000.
        timeView.setText(String.valueOf(ListUtils.formatDate(model.getTime() * 1000L)));

        if (model.getStatus() == 3) {
            statusView.setText(manager.getString(R.string.withdraw_status_1));
        } else if (model.getStatus() == 5) {
           statusView.setText(manager.getString(R.string.withdraw_status_2));
        } else {
            // Any code other than 3 or 5, including an unknown one, shows this third label.
            statusView.setText(manager.getString(R.string.withdraw_status_3));
        }

    }

    @Override
    public void initView(View view) {
        moneyView = view.findViewById(R.id.txtMoney);
        timeView = view.findViewById(R.id.txtTime);
        statusView = view.findViewById(R.id.txtStatus);
    }
}
