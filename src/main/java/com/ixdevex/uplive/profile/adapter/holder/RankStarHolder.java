/*
 * Binds one gift entry on the star ranking. The base holder fills the common row, and this class
 * adds the large gift image and, on the first row only, the extraText label. Tapping the row
 * writes the gift's id and picture into the shared rankType and opens RankListActivity with that
 * model, so every tap changes the model this holder was given.
 */
package com.ixdevex.uplive.profile.adapter.holder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.profile.ui.RankListActivity;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import unnamed.AppNavigator;
import unnamed.ScreenUtils;
import unnamed.RankItem;
import unnamed.FragmentPresenter2;
import unnamed.StringFormatter;

/**
 * 星耀榜  单个礼物榜HOLER
 */
@NBSInstrumented
public class RankStarHolder extends RankDefaultHolder {
    //礼物大图
    private SimpleDraweeView giftImage;


    /**
     * The row description is the host's money amount, formatted by ScreenUtils.formatAmount,
     * inside the rank_receive_gift string.
     */
    @Override
    public String buildDescription(RankItem item, int position) {
        return StringFormatter.format(manager.getString(R.string.rank_receive_gift), ScreenUtils.formatAmount(item.getHostModel().getMoneyAmount()));
    }


    public RankStarHolder(FragmentPresenter2 presenter, View itemView, RankTypeModel rankTypeModel, String timeStr) {
        super(presenter, itemView, rankTypeModel, timeStr);
    }

    @Override
    public void initViews(View itemView) {
        super.initViews(itemView);
        giftImage = (SimpleDraweeView) itemView.findViewById(R.id.txtFocus);
        // The gift image view, found under the id txtFocus, is made visible here for every row of
        // this type.
        giftImage.setVisibility(View.VISIBLE);

        findDeadTimeViews();
        // Rank types with a white background get a matching white label background.
        if (rankType.isWhiteBackground()) {
            deadTimeLayout.setBackgroundResource(R.color.common_background_white);
        }

    }


    @Override
    public void setDatas(@NonNull final RankItem item, int position) {
        super.setDatas(item, position);


        // Every branch sets the label's visibility, so a recycled row never keeps the first row's
        // text.
        if (position == 0) {
            if (!TextUtils.isEmpty(extraText)) {
                deadTimeLayout.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(deadTimeLayout, View.VISIBLE);
                deadTimeView.setText(extraText);
            } else {
                deadTimeLayout.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(deadTimeLayout, View.GONE);
            }
        } else {
            deadTimeLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(deadTimeLayout, View.GONE);
        }

        giftImage.setImageURI(item.getHostModel().getGiftLargePicURL());

        // A new listener is set on each bind so that it captures this item; row taps land here,
        // not in the holder's own onClick.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Changes the shared rankType before passing it under the key rankTypeModel, so
                // the opened list carries this gift's id and picture.
                rankType.setGiftId(item.getHostModel().getGiftId());
                rankType.setGiftPicUrl(item.getHostModel().getGiftLargePicURL());
                AppNavigator.startActivityWithParcelable(manager.getContext(), RankListActivity.class, "rankTypeModel", rankType);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Empty override, so this row looks up no rank number view.
     */
    @Override
    public void findRankNumberView() {
    }

    /**
     * Only the instrumentation hooks run here; the base click handling is never called.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }
}
