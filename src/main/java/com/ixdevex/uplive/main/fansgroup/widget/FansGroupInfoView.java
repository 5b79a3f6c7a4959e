/*
 * Builds the head of a fan group page from four stacked text lines: the group's name and host, its
 * member count, the month rank and the fan gift points. Setters only store the group info, rank
 * and gift model; nothing changes on screen until refresh writes them into the lines. The getters
 * expose the lines so callers can style them.
 */
package com.ixdevex.uplive.main.fansgroup.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.uplive.proto.fans.FansGroupInfo;

import unnamed.FansGiftModel;

/**
 * The head of a host's fan group page: the group's name and host, its members, the user's place
 * in this month's rank and, while the fan gift task is open, the points the fan gift brings.
 * Setters keep the values; refresh shows them.
 */
public class FansGroupInfoView extends LinearLayout {

    private final TextView nameText;
    private final TextView membersText;
    private final TextView rankText;
    private final TextView giftText;
    private FansGroupInfo.GroupInfo groupInfo;
    private int monthRank;
    private FansGiftModel fansGiftModel;

    public FansGroupInfoView(Context context) {
        this(context, null);
    }

    public FansGroupInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lines stack in the order they are added: name, members, rank, gift; the gift line starts
        // hidden.
        setOrientation(VERTICAL);
        nameText = addText(context);
        membersText = addText(context);
        rankText = addText(context);
        giftText = addText(context);
        giftText.setVisibility(View.GONE);
    }

    private TextView addText(Context context) {
        TextView text = new TextView(context);
        addView(text);
        return text;
    }

    public TextView getNameText() {
        return nameText;
    }

    public TextView getMembersText() {
        return membersText;
    }

    public TextView getRankText() {
        return rankText;
    }

    public TextView getGiftText() {
        return giftText;
    }

    public void setGroupInfo(FansGroupInfo.GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public void setMonthRank(int monthRank) {
        this.monthRank = monthRank;
    }

    public void setFansGiftModel(FansGiftModel fansGiftModel) {
        this.fansGiftModel = fansGiftModel;
    }

    public void refresh() {
        // Without group info, the name and member lines keep whatever text they had before.
        if (groupInfo != null) {
            // A group with an empty name shows the generic fan group word, paired with the host's
            // name.
            String name = TextUtils.isEmpty(groupInfo.getName()) ? getContext().getString(R.string.fansgroup) : groupInfo.getName();
            nameText.setText(getContext().getString(R.string.fansgroup_name_of_host, name, groupInfo.getAnchorName()));
            membersText.setText(getContext().getString(R.string.fansgroup_members_value, groupInfo.getMemberCount()));
        }
        // The rank line is always written, showing 0 if setMonthRank was never called.
        rankText.setText(getContext().getString(R.string.fansgroup_month_rank_value, monthRank));
        // The gift line shows only while a gift model is set; setting null hides it again on the
        // next refresh.
        giftText.setVisibility(fansGiftModel == null ? View.GONE : View.VISIBLE);
        if (fansGiftModel != null) {
            giftText.setText(getContext().getString(R.string.fansgroup_gift_points, fansGiftModel.getPoint()));
        }
    }
}
