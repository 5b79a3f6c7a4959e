/*
 * Picks a row kind for each position from the list's rank type and the position, then inflates the
 * same rank_item layout for every kind and hands it to the matching holder. The rank type is fixed
 * at construction, while dateType and extraText can change later through their setters. Holders
 * take those two values in their constructors, so a change reaches only holders created after it.
 */
package com.ixdevex.uplive.profile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.profile.adapter.holder.RankContributionFirstHolder;
import com.ixdevex.uplive.profile.adapter.holder.RankDefaultHolder;
import com.ixdevex.uplive.profile.adapter.holder.RankGuardHolder;
import com.ixdevex.uplive.profile.adapter.holder.RankPkDetailHolder;
import com.ixdevex.uplive.profile.adapter.holder.RankStarHolder;
import com.ixdevex.uplive.profile.adapter.holder.RankTopThreeHolder;
import com.ixdevex.uplive.profile.manager.RankListManager;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;

import java.util.List;

import unnamed.FragmentPresenter2;
import unnamed.RankItem;

/**
 * The rows of a rank list: the row kind follows the rank type (gift stars, guardians, PK hosts),
 * and the first rows of the anchor, wealth and contribution lists stand out.
 */
public class RankDetailAdapter extends RecyclerAdapter<RankItem> {

    /** A row that shows the time left of the rank period, ticked by the list. */
    public interface CountdownHolder {
        /**
         * Shows the given time left, in milliseconds, on the row.
         */
        void updateDeadTime(long time);

        /**
         * Turns the list's last known time left into the one to show; RankAnchorHourHolder falls
         * back to the time to the end of the current hour when the value is not positive.
         */
        long adjustTime(long lastRankTime);

        /**
         * How often, in milliseconds, the row wants its time updated.
         */
        long getInterval();
    }

    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_TOP_THREE = 1;
    private static final int TYPE_FIRST = 2;
    private static final int TYPE_STAR = 3;
    private static final int TYPE_GUARD = 4;
    private static final int TYPE_PK = 5;

    private final RankTypeModel rankType;
    private String dateType;
    private String extraText;

    public RankDetailAdapter(FragmentPresenter2 manager, List<RankItem> datas, RankTypeModel rankType, String dateType, String extraText) {
        super(datas, manager);
        this.rankType = rankType;
        this.dateType = dateType;
        this.extraText = extraText;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    /**
     * Compares the string form of the enum constant with the rank type's string, so the match is
     * exact and case-sensitive.
     */
    private boolean isType(RankListManager.RankType type) {
        return type.toString().equals(rankType.getType());
    }

    @Override
    public int getItemViewType(int position) {
        // Order matters: star, guardian and PK lists use one kind for every row, so their checks
        // come before the position-based ones. Example: position 1 of a WEALTH list gets
        // TYPE_TOP_THREE and position 3 gets TYPE_DEFAULT; position 1 of a CONTRIBUTION list is
        // TYPE_DEFAULT, since only position 0 is TYPE_FIRST.
        if (isType(RankListManager.RankType.STAR)) {
            return TYPE_STAR;
        } else if (isType(RankListManager.RankType.GUARDIAN)) {
            return TYPE_GUARD;
        } else if (isType(RankListManager.RankType.PK)) {
            return TYPE_PK;
        } else if (position == 0 && (isType(RankListManager.RankType.CONTRIBUTION) || isType(RankListManager.RankType.ANCHOR_MONTH))) {
            return TYPE_FIRST;
        } else if (position < 3 && (isType(RankListManager.RankType.ANCHOR) || isType(RankListManager.RankType.WEALTH))) {
            return TYPE_TOP_THREE;
        }
        return TYPE_DEFAULT;
    }

    @Override
    public RecyclerHolder<?> getViewHolder(ViewGroup parent, int viewType) {
        // Every kind shares this one layout; each holder decides which parts of it to fill.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rank_item, parent, false);
        switch (viewType) {
            case TYPE_STAR:
                return new RankStarHolder(manager, itemView, rankType, extraText);
            case TYPE_GUARD:
                return new RankGuardHolder(manager, itemView, rankType, extraText);
            case TYPE_PK:
                // The PK holder is the one kind built without extraText.
                return new RankPkDetailHolder(manager, itemView, rankType);
            case TYPE_FIRST:
                // Only this kind receives dateType, with the value it has when the holder is
                // created.
                return new RankContributionFirstHolder(manager, itemView, rankType, dateType, extraText);
            case TYPE_TOP_THREE:
                return new RankTopThreeHolder(manager, itemView, rankType, extraText);
            default:
                return new RankDefaultHolder(manager, itemView, rankType, extraText);
        }
    }
}
