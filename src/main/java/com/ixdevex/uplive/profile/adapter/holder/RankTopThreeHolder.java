/*
 * Binds the first three rows of a ranking. The base holder fills the common row, then this class
 * sets a first, second or third place background and, on the first row only, shows extraText in
 * the time label area. Clicks go to the base handler, wrapped in instrumentation hooks.
 */
package com.ixdevex.uplive.profile.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.profile.manager.RankListManager;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.RankItem;
import unnamed.FragmentPresenter2;

/**
 * 前三名Holder
 */
@NBSInstrumented
public class RankTopThreeHolder extends RankDefaultHolder {


    private ImageView bgImage;

    public RankTopThreeHolder(FragmentPresenter2 presenter, View itemView, RankTypeModel rankTypeModel, String timeStr) {
        super(presenter, itemView, rankTypeModel, timeStr);

    }

    @Override
    public void initViews(View itemView) {
        super.initViews(itemView);
        bgImage = (ImageView) itemView.findViewById(R.id.ivBG);


        findDeadTimeViews();
        // Contribution rankings get a white label background; the string comparison requires
        // getRankType to return a non-null value.
        if (rankType.getRankType().equals(RankListManager.RankType.CONTRIBUTION.toString())) {
            deadTimeLayout.setBackgroundResource(R.color.common_background_white);
        }
    }


    @Override
    public void setDatas(@NonNull RankItem item, int position) {
        super.setDatas(item, position);
        // bgImage is null when the layout has no ivBG, and in that case no background or label
        // change is made.
        if (bgImage != null) {
            // Only position 0 can show the label; every other row hides it, so recycled rows drop
            // it.
            if (position == 0) {
                bgImage.setImageResource(R.mipmap.rank_star_first_photo);
                showRewardLabel();
            } else {
                deadTimeLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(deadTimeLayout, View.GONE);
            }
            if (position == 1) {
                bgImage.setImageResource(R.mipmap.rank_star_second_photo);
            }
            if (position == 2) {
                bgImage.setImageResource(R.mipmap.rank_star_third_photo);
            }
        }

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Shows extraText in place of the time and hides the time caption; when extraText is empty,
     * the whole layout is hidden.
     */
    public void showRewardLabel() {

        if (!TextUtils.isEmpty(extraText)) {
            deadTimeLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(deadTimeLayout, View.VISIBLE);
            deadTimeLabelView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(deadTimeLabelView, View.GONE);
            deadTimeView.setText(extraText);
        } else {
            deadTimeLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(deadTimeLayout, View.GONE);
        }
    }
}
