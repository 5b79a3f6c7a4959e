/*
 * Row holder for a ranking entry that shows a countdown, built on RankAnchorHourHolder's views and
 * binding. It replaces the description text and formats the remaining time by dateType: hours and
 * minutes for the day type, otherwise a day count followed by hours and minutes. updateDeadTime
 * takes milliseconds. getInterval reports 10 seconds, and adjustTime returns the rank time
 * unchanged.
 */
package com.ixdevex.uplive.profile.adapter.holder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.profile.adapter.RankDetailAdapter;
import com.ixdevex.uplive.profile.manager.RankListManager;
import com.cia.lv.R;

import java.util.Locale;

import unnamed.ScreenUtils;
import unnamed.RankItem;
import unnamed.FragmentPresenter2;
import unnamed.StringFormatter;

public class RankContributionFirstHolder extends RankAnchorHourHolder implements RankDetailAdapter.CountdownHolder {
    private String dateType;

    public RankContributionFirstHolder(FragmentPresenter2 manager, View itemView, RankTypeModel rankType, String dateType, String extraText) {
        super(manager, itemView, rankType, extraText);
        // Assigned only after the super constructor returns. Anything that runs during super
        // construction, such as initViews, still sees it as null.
        this.dateType = dateType;
    }

    /**
     * Whole seconds in. For the day type, 3725 gives 3725/3600 = 1 and 3725/60 % 60 = 2, so
     * "01:02". Otherwise, 90061 gives 1 for the days template, 90061/3600 % 24 = 1 and 90061/60 %
     * 60 = 1, so the days text plus " 01:01".
     */
    private String formatSeconds(long seconds) {
        if (dateType.equals(RankListManager.RankDateType.CONTRIBUTION_DAY.toString())) {
            return StringFormatter.formatLocale(Locale.US, "%02d", seconds / 60 / 60)
                    + ":" + StringFormatter.formatLocale(Locale.US, "%02d", seconds / 60 % 60);
        } else {
            return StringFormatter.format(manager.getString(R.string.days), seconds / 60 / 60 / 24) +
                    " " + StringFormatter.formatLocale(Locale.US, "%02d", seconds / 60 / 60 % 24)
                    + ":" + StringFormatter.formatLocale(Locale.US, "%02d", seconds / 60 % 60);
        }
    }

    @Override
    public String buildDescription(RankItem item, int position) {
        String count = ScreenUtils.formatAmount(item.getHost().getMoneyAmount());
        // Monthly anchor ranks use rank_desc. Every other type uses the contribution text. Both
        // fill in the host's formatted money amount.
        if (rankType.getType().equals(RankListManager.RankType.ANCHOR_MONTH.toString())) {
            return StringFormatter.format(manager.getString(R.string.rank_desc), count);
        } else {
            return StringFormatter.format(manager.getString(R.string.contribution_u_money), count);
        }
    }

    @Override
    public void initViews(View itemView) {
        super.initViews(itemView);
    }

    @Override
    public void setDatas(@NonNull RankItem item, int position) {
        super.setDatas(item, position);
    }

    @Override
    public void updateDeadTime(long time) {
        // The time is divided by 1000 to get whole seconds before formatting, and the result is
        // parsed as HTML. When extraText is non-empty, it is appended after a " | " separator.
        deadTimeView.setText(Html.fromHtml(StringFormatter.format(
                manager.getString(R.string.contribution_rank_left), formatSeconds(time / 1000))
        ));
        if (deadTimeView != null && !TextUtils.isEmpty(extraText)) {
            deadTimeView.append("  |  ");
            deadTimeView.append(extraText);
        }
    }

    @Override
    public long adjustTime(long lastRankTime) {
        return lastRankTime;
    }

    @Override
    public long getInterval() {
        // Countdown refresh period in milliseconds: 10 seconds.
        return 10 * 1000L;
    }
}
