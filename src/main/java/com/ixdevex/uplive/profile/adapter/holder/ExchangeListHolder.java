/*
 * Shows one exchange option as a list row with its icon, count and price, and asks for
 * confirmation when the row is tapped. setDatas stores the model as the item tag. onClick reads
 * the tag to build a dialog message from the option's price and count. Cancelling only dismisses
 * the dialog; confirming sends message 10052 with the config id and a generated transaction id.
 */
package com.ixdevex.uplive.profile.adapter.holder;

import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.model.mall.ExchangeDiamondConfigModel;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.FragmentPresenter2;
import unnamed.ScreenUtils;
import unnamed.StringFormatter;
import unnamed.UserPrefs;

@NBSInstrumented
public class ExchangeListHolder extends RecyclerHolder<ExchangeDiamondConfigModel> implements View.OnClickListener {

    private TextView countText;
    private TextView priceText;
    private SimpleDraweeView iconView;

    public ExchangeListHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
        initView(itemView);
    }

    @Override
    public void setDatas(@NonNull ExchangeDiamondConfigModel model) {
        // The icon string is parsed as a URI and loaded by the drawee view.
        iconView.setImageURI(Uri.parse(model.getIcon()));
        countText.setText(String.valueOf(model.getCount()));
        // The price is placed into the u_count string format before display.
        priceText.setText(StringFormatter.format(manager.getContext().getString(R.string.u_count), model.getPrice()));
        itemView.setTag(model);
    }

    @Override
    public void initView(View itemView) {
        iconView = itemView.findViewById(R.id.ivDiamond);
        countText = itemView.findViewById(R.id.txtCount);
        priceText = itemView.findViewById(R.id.txtPrice);

        iconView.setVisibility(View.VISIBLE);
        // The row is forced to full screen width, and the row itself is the only click target.
        itemView.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(manager.getContext()), ViewGroup.LayoutParams.WRAP_CONTENT));
        itemView.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The tag set in setDatas supplies the option both for the dialog text and for the confirm
        // action below.
        final ExchangeDiamondConfigModel config = (ExchangeDiamondConfigModel) v.getTag();

        // The title is empty. The message fills withdraw_tip with the price and then the count,
        // and the buttons are cancel followed by ok.
        manager.showAlertDialog("", StringFormatter.format(manager.getString(R.string.withdraw_tip), config.getPrice(), config.getCount()), manager.getString(R.string.cancel), manager.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();

            }
        }, new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                // Concatenated with no separators. Example: user id "42", config id 5 and time
                // 1000 ms give "4251000".
                String transactionId = UserPrefs.getUserIdString() + config.getConfigId() + System.currentTimeMillis();
                // arg1 carries the config id, arg2 is 0, and obj is the transaction id.
                manager.sendMessage(manager.obtainMessage(10052, config.getConfigId(), 0, transactionId));
            }
        });

        NBSActionInstrumentation.onClickEventExit();
    }


}
