/*
 * Binds one recharge package to a list row in either of two layouts, fixed when the holder is
 * created. The row shows the amount, the price with an optional struck-through original, a hot or
 * discount badge, a purchase-limit notice and an optional description. setDatas stores the model
 * as the item tag, and onClick reads it back. It stops packages whose status is 0 and residue is
 * -1, reports a recharge event, then sends 10029 for a pending order or tracks analytics and sends
 * 10023. Both binding and click handling treat status 0 with residue -1 as a package that can no
 * longer be bought.
 */
package com.ixdevex.uplive.profile.adapter.holder;

import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.json.RechargeConfigModel;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;

import unnamed.AccountModeChecker;
import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.FragmentPresenter2;
import unnamed.ScreenUtils;
import unnamed.StringFormatter;
import unnamed.UserPrefs;

@NBSInstrumented
public class DiamondListHolder extends RecyclerHolder<RechargeConfigModel> implements View.OnClickListener {
    /**
     * Chooses which views setDatas drives: the new layout uses currentPriceLayout, and the old one
     * uses priceLayout, symbolText1, buyButton and discountText. limitText is null-checked because
     * it may be absent from the inflated layout.
     */
    private boolean newLayout;
    private SimpleDraweeView iconView;

    private TextView countText;
    private TextView priceText;
    private TextView originalPriceText;
    private TextView descText;
    private TextView symbolText;
    private TextView symbolText1;
    private TextView discountText;
    private TextView buyButton;
    private TextView limitText;
    private ImageView discountFlag;
    private View discountLayout;
    private View backgroundLayout;
    private View priceLayout;
    private View currentPriceLayout;

    public DiamondListHolder(FragmentPresenter2 manager, View itemView, boolean newLayout) {
        super(manager, itemView);
        this.newLayout = newLayout;
        initView(itemView);
    }

    @Override
    public void initView(View itemView) {
        iconView = itemView.findViewById(R.id.ivDiamond);
        countText = itemView.findViewById(R.id.txtCount);
        priceText = itemView.findViewById(R.id.txtPrice);
        originalPriceText = itemView.findViewById(R.id.txtPrice1);
        descText = itemView.findViewById(R.id.txtDes);
        limitText = itemView.findViewById(R.id.txtLimit);
        symbolText = itemView.findViewById(R.id.txtSymbol);
        symbolText1 = itemView.findViewById(R.id.txtSymbol1);
        buyButton = itemView.findViewById(R.id.txtBuy);
        discountText = itemView.findViewById(R.id.txtDiscount);
        discountLayout = itemView.findViewById(R.id.layoutDiscount);
        priceLayout = itemView.findViewById(R.id.layoutPrice1);
        discountFlag = itemView.findViewById(R.id.ivDiscount);
        backgroundLayout = itemView.findViewById(R.id.layoutBg);
        currentPriceLayout = itemView.findViewById(R.id.layoutPriceCurrent);

        // Only the old layout is forced to full screen width; the new one keeps its inflated
        // layout params.
        if (!newLayout)
            itemView.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(manager.getContext()), ViewGroup.LayoutParams.WRAP_CONTENT));

        itemView.setOnClickListener(this);
    }

    @Override
    public void setDatas(@NonNull RechargeConfigModel model) {
        countText.setText(String.valueOf(model.getAmount()));

        // The limit notice and description start hidden on every bind, and later steps reveal them
        // only when their data applies.
        if(limitText != null) {
            limitText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(limitText, View.GONE);
        }
        descText.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(descText, View.GONE);

        if (newLayout) {
            //打折信息展示
            if(model.getAmountDiscount() > 0) {
                originalPriceText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(originalPriceText, View.VISIBLE);

                symbolText.setText("" + model.getCurrencySymbol());
                originalPriceText.setText(ScreenUtils.formatMoney(model.getMoney()));
                // The strike-through is not cleared in the else branch, but originalPriceText is
                // hidden there.
                originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                priceText.setText(ScreenUtils.formatMoney(model.getAmountDiscount()));

                backgroundLayout.setBackgroundResource(R.drawable.diamond_item_bg_discount);
            } else {
                originalPriceText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(originalPriceText, View.GONE);

                symbolText.setText("" + model.getCurrencySymbol());
                priceText.setText(ScreenUtils.formatMoney(model.getMoney()));
                backgroundLayout.setBackgroundResource(R.drawable.diamond_item_bg);
            }

            // Label 1 selects the hot badge, label 2 the discount badge, and any other value hides
            // the badge.
            if(model.getLabel() == 1) {
                discountFlag.setImageResource(R.mipmap.diamond_hot_flag);
                discountFlag.setVisibility(View.VISIBLE);
            } else if(model.getLabel() == 2) {
                discountFlag.setImageResource(R.mipmap.diamond_discount_flag);
                discountFlag.setVisibility(View.VISIBLE);
            } else {
                discountFlag.setVisibility(View.GONE);
            }

            //限购商品数量
            if(model.getStatus() == 0 && model.getResidue() == -1) {
                // Disabling changes only currentPriceLayout. The row itself stays clickable, so
                // onClick repeats the same check.
                currentPriceLayout.setEnabled(false);
            } else if(model.getResidue() > 0) {
                if(limitText != null) {
                    limitText.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(limitText, View.VISIBLE);
                    String numberText = StringFormatter.format(manager.getString(R.string.diamond_des_color), String.valueOf(model.getResidue()));
                    limitText.setText(Html.fromHtml(StringFormatter.format(manager.getString(R.string.recharge_limit), numberText)));
                    currentPriceLayout.setEnabled(true);
                } else {
                    currentPriceLayout.setEnabled(true);
                }
            } else {
                currentPriceLayout.setEnabled(true);
            }
        } else {

            //打折信息展示
            if(model.getAmountDiscount() > 0) {
                priceLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(priceLayout, View.VISIBLE);
                priceText.setTextColor(manager.getColor(R.color.diamond_config_text_select));
                symbolText.setTextColor(manager.getColor(R.color.diamond_config_text_select));
                symbolText1.setText("" + model.getCurrencySymbol());
                symbolText.setText("" + model.getCurrencySymbol());
                originalPriceText.setText(ScreenUtils.formatMoney(model.getMoney()));
                priceText.setText(ScreenUtils.formatMoney(model.getAmountDiscount()));

                backgroundLayout.setBackgroundResource(R.drawable.diamond_item_bg_discount);
            } else {
                priceLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(priceLayout, View.GONE);
                // Both colours are set in each branch, so a row rebound from discounted to plain
                // does not keep the selected colour.
                priceText.setTextColor(manager.getColor(R.color.diamond_price));
                symbolText.setTextColor(manager.getColor(R.color.diamond_price));
                symbolText.setText("" + model.getCurrencySymbol());
                priceText.setText(ScreenUtils.formatMoney(model.getMoney()));

                backgroundLayout.setBackgroundResource(R.drawable.diamond_item_bg);
            }


            // The button is re-enabled on every bind and disabled again below only for an
            // exhausted package. Any status other than 0 relabels it with the receive text.
            buyButton.setEnabled(true);
            if (model.getStatus() != 0) {
                buyButton.setText(R.string.pay_diamond_receive);
            }

            // discountText is always made visible, but for labels other than 1 and 2 its container
            // discountLayout is hidden.
            discountText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(discountText, View.VISIBLE);
            //档位ICON展示
            if (model.getLabel() == 1) {
                discountText.setText(R.string.diamond_hot_text);
                discountFlag.setImageResource(R.mipmap.diamond_hot_flag);
                discountLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(discountLayout, View.VISIBLE);
            } else if (model.getLabel() == 2) {
                discountText.setText(R.string.diamond_discount_text);
                discountFlag.setImageResource(R.mipmap.diamond_discount_flag);
                discountLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(discountLayout, View.VISIBLE);
            } else {
                discountLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(discountLayout, View.GONE);
            }

            //限购商品数量
            if (model.getStatus() == 0 && model.getResidue() == -1) {
                buyButton.setEnabled(false);
            } else if (model.getResidue() > 0) {
                if (limitText != null) {
                    limitText.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(limitText, View.VISIBLE);
                    String numberText = StringFormatter.format(manager.getString(R.string.diamond_des_color), String.valueOf(model.getResidue()));
                    limitText.setText(Html.fromHtml(StringFormatter.format(manager.getString(R.string.recharge_limit), numberText)));
                }
            }
        }

        // A non-empty description reverses the hidden state set at the start of setDatas.
        if(!TextUtils.isEmpty(model.getDescription())) {
            descText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(descText, View.VISIBLE);
            descText.setText(model.getDescription());
        }
        itemView.setTag(model);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // An untagged or foreign tag, as before any bind, makes the click do nothing.
        if (v.getTag() != null) {
            if (v.getTag() instanceof RechargeConfigModel) {
                final RechargeConfigModel config = (RechargeConfigModel) v.getTag();
                if(config.getStatus() == 0 && config.getResidue() == -1) {
                    // The blocked click gives feedback only in account mode; otherwise it returns
                    // silently.
                    if (AccountModeChecker.isAccountMode()) {
                        manager.showMessage(R.string.diamond_config_limit);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                // The recharge event records the amount and layout as strings before the branch
                // below, so pending-order and normal clicks are both counted.
                HashMap<String, String> values = new HashMap<>();
                values.put("diamond_amount", config.getAmount() + "");
                values.put("new_layout", newLayout + "");
                ClientReporter.INSTANCE.reportEventValues("action_recharge", values);

                // Status 1 counts as a pending order only when info is present. Status 1 with null
                // info falls through to the normal purchase path.
                if (config.getStatus() == 1 && config.getInfo() != null) {
                    //待处理订单
                    manager.sendMessage(manager.obtainMessage(10029, config));
                } else {
                    //正常充值
                    String gender = "male";
                    if (UserPrefs.getUserGender() == 2) {
                        gender = "female";
                    }

                    Analytics.trackEventValue("my_diamond_buy_click", gender);
                    Analytics.trackEventContext(manager.getContext(), "my_diamond_buy_click_country");
                    Analytics.trackEvent(new AnalyticsEvent(manager.getContext(), "e_fb_purchase"));
                    // The purchase message is sent after the three analytics calls, with the
                    // package as obj.
                    manager.sendMessage(manager.obtainMessage(10023, config));
                }
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
