/*
 * Shows one reward tier as a list row: a description naming the required grade, a count, and an
 * action button. The button's label, background and two boolean tags are chosen by comparing the
 * tier's grade with the profile grade and by checking the tier id against two id lists. setDatas
 * writes that state onto priceText, and onClick reads it back. No permission sends message 30033,
 * an unclaimed reward sends 30030 with the model, and a claimed one shows a toast. The list
 * setters should run before setDatas, which reads both lists.
 */
package com.ixdevex.uplive.profile.adapter.holder;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import unnamed.FragmentPresenter2;
import unnamed.ListUtils;
import unnamed.BindMobileRewardModel;
import unnamed.ScreenUtils;
import unnamed.StringFormatter;
import unnamed.UserPrefs;

@NBSInstrumented
public class BindMobileRewardHolder extends RecyclerHolder<BindMobileRewardModel> implements View.OnClickListener{

    private TextView descText;
    private TextView countText;
    private TextView priceText;
    /**
     * Ids of tiers shown as already claimed. When this list is non-empty, otherGradeList is not
     * consulted at all.
     */
    private List<Integer> gradeList;
    /**
     * Ids of tiers shown as needing an upgrade even when the profile grade is high enough. It is
     * read only when gradeList is null or empty.
     */
    private List<Integer> otherGradeList;

    public BindMobileRewardHolder(FragmentPresenter2 manager, View itemView) {
        super(manager, itemView);
        initView(itemView);
    }

    public void setGradeList(List<Integer> gradeList) {
        this.gradeList = gradeList;
    }

    public void setOtherGradeList(List<Integer> otherGradeList) {
        this.otherGradeList = otherGradeList;
    }

    @Override
    public void initView(View itemView) {
        countText = itemView.findViewById(R.id.txtCount);
        priceText = itemView.findViewById(R.id.txtPrice);
        descText = itemView.findViewById(R.id.txtDes);

        itemView.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(manager.getContext()), ViewGroup.LayoutParams.WRAP_CONTENT));
        itemView.setOnClickListener(this);
        // The whole row and the button both route here, but onClick acts only on priceText clicks.
        priceText.setOnClickListener(this);
    }

    @Override
    public void setDatas(@NonNull BindMobileRewardModel model) {
        // Starts from the claimable state (permission true, not claimed), because tags and
        // background left by an earlier bind would otherwise persist. The branches below only
        // override parts of it.
        descText.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(descText, View.VISIBLE);
        descText.setText(Html.fromHtml(StringFormatter.format(manager.getString(R.string.bound_mobile_desc),String.valueOf(model.getGrade()))));
        countText.setText(String.valueOf(model.getCount()));
        priceText.setText(R.string.can_get_reward);
        priceText.setTag(R.id.reward_had_got,false);
        priceText.setTag(R.id.reward_permission,true);
        priceText.setBackgroundResource(R.drawable.set_button_rounded);

        // Example: a tier grade of 5 with a profile grade of 3 gives a red "to upgrade" button
        // with permission false, while reward_had_got stays false.
        if (model.getGrade() > UserPrefs.getProfileModel().getGrade()) {
            priceText.setTag(R.id.reward_permission,false);
            priceText.setBackgroundResource(R.drawable.set_button_rounded_red_225);
            priceText.setText(R.string.to_upgrade);
        } else if(ListUtils.isNotEmpty(gradeList)){
            if (gradeList.contains(model.getId())) {
                priceText.setBackgroundResource(R.drawable.set_button_rounded_gray_225);
                priceText.setTag(R.id.reward_had_got,true);
                priceText.setText(R.string.withdraw_status_2);
            }
        } else {
            if (ListUtils.isNotEmpty(otherGradeList) && otherGradeList.contains(model.getId())) {
                priceText.setTag(R.id.reward_permission,false);
                priceText.setBackgroundResource(R.drawable.set_button_rounded_red_225);
                priceText.setText(R.string.to_upgrade);
            }
        }
        // The untagged slot carries the model for onClick, separate from the two keyed Boolean
        // tags.
        priceText.setTag(model);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v == priceText) {
            // Unboxes the tags written in setDatas. Permission is checked first, so a tier needing
            // an upgrade sends 30033 whatever its claimed flag says.
            if (!(Boolean)v.getTag(R.id.reward_permission)) {
                manager.sendEmptyMessage(30033);
                // Exit is reported before each early return so that every enter call is paired
                // with an exit.
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (!(Boolean)v.getTag(R.id.reward_had_got)) {//未领取
                if (v.getTag() != null && v.getTag() instanceof BindMobileRewardModel) {
                    BindMobileRewardModel model = (BindMobileRewardModel)v.getTag();
                    manager.sendMessage(manager.obtainMessage(30030,model));
                }
            } else {
                manager.showToast(R.string.get_reward_already);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
