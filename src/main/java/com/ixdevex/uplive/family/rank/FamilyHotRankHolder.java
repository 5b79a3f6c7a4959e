/*
 * Fills one page of the family hot rank. The base class calls showTop for the three top slots and
 * bindRow for each other row. bind and update both pass the response's host list and seconds left
 * to the base's show. FragmentViewManager asks its adapter to bind on a page's first successful
 * load and to update after that; here the two calls do the same thing.
 */
package com.ixdevex.uplive.family.rank;

import android.view.View;

import com.cia.lv.R;

import unnamed.AppNavigator;
import unnamed.FamilyRankResponse;
import unnamed.RankHostInfo;

/** A page of the families by hot; a family opens its page. */
public class FamilyHotRankHolder extends BaseFamilyRankHolder<RankHostInfo> {

    /**
     * These are the slot views for ranks one to three, so showTop's index must be 0, 1 or 2.
     */
    private static final int[] TOP = {R.id.rankHot1, R.id.rankHot2, R.id.rankHot3};

    public FamilyHotRankHolder(int position, FragmentViewManager rankManager) {
        super(position, rankManager);
    }

    @Override
    protected int topId() {
        return R.id.layoutHotTop;
    }

    @Override
    protected void showTop(int index, RankHostInfo row) {
        FamilyHotRankView view = findViewById(TOP[index]);
        // A null row makes the slot INVISIBLE rather than GONE, so it keeps its space and the
        // other slots don't shift.
        view.setVisibility(row == null ? View.INVISIBLE : View.VISIBLE);
        if (row != null) {
            view.setTopHostModel(row);
        }
    }

    @Override
    protected void bindRow(RowHolder holder, RankHostInfo row) {
        holder.setAvatar(row.getAvatar());
        holder.name.setText(row.getName());
        holder.hot.setText(String.valueOf(row.getHot()));
        holder.itemView.setOnClickListener(v -> AppNavigator.openFamilyMine(context, row.getFamilyId()));
    }

    public void bind(FamilyRankResponse rank) {
        show(rank.getHostInfoList(), rank.getSecondsLeft());
    }

    public void update(FamilyRankResponse rank) {
        show(rank.getHostInfoList(), rank.getSecondsLeft());
    }
}
