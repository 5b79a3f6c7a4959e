package com.ixdevex.uplive.profile.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.profile.adapter.RankDetailAdapter;

import java.util.Locale;

import unnamed.FragmentPresenter2;
import unnamed.RankItem;

/** The first row of a list that ends with its period: it shows the time left (minutes:seconds). */
public class RankAnchorHourHolder extends RankDefaultHolder implements RankDetailAdapter.CountdownHolder {

    private static final long HOUR_MS = 60 * 60 * 1000L;

    public RankAnchorHourHolder(FragmentPresenter2 manager, View itemView, RankTypeModel rankType, String extraText) {
        super(manager, itemView, rankType, extraText);
    }

    @Override
    public void initViews(View itemView) {
        super.initViews(itemView);
        findDeadTimeViews();
    }

    @Override
    public void setDatas(@NonNull RankItem item, int position) {
        super.setDatas(item, position);
        setDeadTimeVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateDeadTime(long time) {
        deadTimeView.setText(String.format(Locale.US, "%02d:%02d", time / 60000 % 60, time / 1000 % 60));
    }

    /** The time left; with none given, the time to the end of the current hour. */
    @Override
    public long adjustTime(long lastRankTime) {
        return lastRankTime > 0 ? lastRankTime : HOUR_MS - System.currentTimeMillis() % HOUR_MS;
    }

    @Override
    public long getInterval() {
        return 1000L;
    }
}
