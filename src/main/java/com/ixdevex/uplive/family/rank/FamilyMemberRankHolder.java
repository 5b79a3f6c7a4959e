/*
 * Fills one page of a family's member rank the same way the hot rank does. showTop fills the three
 * top slots. bindRow fills each other row with the member's avatar, user name and hot value. bind
 * and update both pass the member list and seconds left to the base's show.
 */
package com.ixdevex.uplive.family.rank;

import android.view.View;

import com.cia.lv.R;
import com.ixdevex.uplive.family.model.FamilyMemberModel;

import unnamed.AppNavigator;
import unnamed.ContributeResponse;

/** A page of a family's members by what they brought; a member opens their profile. */
public class FamilyMemberRankHolder extends BaseFamilyRankHolder<FamilyMemberModel> {

    /**
     * These are the top slot views in rank order; index 0 is first place, and an index past 2
     * throws.
     */
    private static final int[] TOP = {R.id.rankMember1, R.id.rankMember2, R.id.rankMember3};

    public FamilyMemberRankHolder(int position, FragmentViewManager rankManager) {
        super(position, rankManager);
    }

    @Override
    protected int topId() {
        return R.id.layoutMemberTop;
    }

    @Override
    protected void showTop(int index, FamilyMemberModel row) {
        FamilyMemberRankView view = findViewById(TOP[index]);
        view.setVisibility(row == null ? View.INVISIBLE : View.VISIBLE);
        if (row != null) {
            view.setFamilyMemberModel(row);
        }
    }

    @Override
    protected void bindRow(RowHolder holder, FamilyMemberModel row) {
        holder.setAvatar(row.getAvatar());
        holder.name.setText(row.getUserName());
        holder.hot.setText(String.valueOf(row.getHot()));
        // Each bind replaces the row's click listener, so a click always opens the profile of the
        // uid last bound to this holder.
        holder.itemView.setOnClickListener(v -> AppNavigator.openProfileByUid(context, row.getUid()));
    }

    public void bind(ContributeResponse rank) {
        show(rank.getMemberList(), rank.getSecondsLeft());
    }

    public void update(ContributeResponse rank) {
        show(rank.getMemberList(), rank.getSecondsLeft());
    }
}
