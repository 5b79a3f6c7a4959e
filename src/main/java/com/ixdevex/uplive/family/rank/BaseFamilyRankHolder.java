/*
 * Drives one page of the family rank. initViews attaches the holder to rankManager under its
 * position, then wires pull-to-refresh and an adapter over the rows below the podium. refresh
 * marks the page as requested and posts MSG_LOAD with the position to rankManager. The answer
 * comes back through show or showError. Together, selected and requested make a page load once,
 * either in initViews or in setSelected, whichever runs when the views exist and the page is
 * selected.
 */
package com.ixdevex.uplive.family.rank;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseHolder;

/**
 * A page of the family rank: the first three on their podium views, the rest in a list, and the
 * time left of the period. It loads when first selected and when pulled.
 *
 * @param <T> what a row of the rank is
 */
public abstract class BaseFamilyRankHolder<T> extends BaseHolder {

    protected final int position;
    protected final FragmentViewManager rankManager;
    protected final List<T> rows = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;
    private TextView countdown;
    private TextView emptyView;
    private RecyclerView.Adapter<RowHolder> adapter;
    private boolean selected;
    /**
     * Stops the page from loading again on each later selection.
     */
    private boolean requested;

    protected BaseFamilyRankHolder(int position, FragmentViewManager rankManager) {
        super(rankManager);
        this.position = position;
        this.rankManager = rankManager;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        rankManager.attach(position, this);
        refreshLayout = view.findViewById(R.id.srlFamilyRank);
        refreshLayout.setOnRefreshListener(() -> refresh(position));
        countdown = view.findViewById(R.id.tvRankCountdown);
        emptyView = view.findViewById(R.id.tvRankEmpty);
        view.findViewById(topId()).setVisibility(View.VISIBLE);
        RecyclerView list = view.findViewById(R.id.rvFamilyRank);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecyclerView.Adapter<RowHolder>() {
            @NonNull
            @Override
            public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.family_rank_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull RowHolder holder, int index) {
                // Adapter positions are offset by 3 because rows 0 to 2 sit on the podium. Adapter
                // index 0 binds rows[3], which shows the number 4.
                holder.bind(index + 3, rows.get(index + 3));
            }

            @Override
            public int getItemCount() {
                // Never negative: with 2 rows the list is empty, and with 10 rows it has 7 items.
                return Math.max(0, rows.size() - 3);
            }
        };
        list.setAdapter(adapter);
        // Covers a page that was selected before its views existed, since setSelected could not
        // load while refreshLayout was null.
        if (selected && !requested) {
            refresh(position);
        }
    }

    /** The layout part that holds this rank's podium views. */
    protected abstract int topId();

    /** Puts the row at index 0, 1 or 2 (or hides its view when there is none) on the podium. */
    protected abstract void showTop(int index, T row);

    protected abstract void bindRow(RowHolder holder, T row);

    /** Asks the presenter for this page's rank. */
    public void refresh(int position) {
        requested = true;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
        // The position travels as arg1 of the message handled by rankManager.
        rankManager.obtainMessage(FragmentViewManager.MSG_LOAD, position, 0).sendToTarget();
    }

    /** A page loads the first time it is selected. */
    public void setSelected(boolean selected) {
        this.selected = selected;
        // The refreshLayout check leaves the first load to initViews when the views do not exist
        // yet.
        if (selected && !requested && refreshLayout != null) {
            refresh(position);
        }
    }

    public void recycle() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    void showError() {
        // Clearing requested lets a later selection reload the page after a failed load.
        requested = false;
        // Requires initViews to have run, because refreshLayout and emptyView are null before
        // that.
        refreshLayout.setRefreshing(false);
        emptyView.setText(R.string.net_error);
        // Rows from an earlier load stay on screen, so the error text appears only when there is
        // nothing else to show.
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    protected void show(List<T> list, long secondsLeft) {
        // The rows are replaced as a whole, so a null list leaves the rank empty.
        rows.clear();
        if (list != null) {
            rows.addAll(list);
        }
        refreshLayout.setRefreshing(false);
        // Always calls showTop for 0, 1 and 2, passing null for missing rows so subclasses can
        // hide those podium spots.
        for (int i = 0; i < 3; i++) {
            showTop(i, i < rows.size() ? rows.get(i) : null);
        }
        adapter.notifyDataSetChanged();
        emptyView.setText(R.string.family_rank_empty);
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        countdown.setVisibility(secondsLeft > 0L ? View.VISIBLE : View.GONE);
        // secondsLeft is split into hours and minutes: 7500 s gives 2 h and 5 min. The text is set
        // even when the view is hidden.
        countdown.setText(context.getString(R.string.family_rank_ends_in, secondsLeft / 3600L, secondsLeft / 60L % 60L));
    }

    /** A row of the rank below the podium. */
    protected final class RowHolder extends RecyclerView.ViewHolder {
        final TextView number;
        final SimpleDraweeView avatar;
        final TextView name;
        final TextView hot;

        RowHolder(View view) {
            super(view);
            number = view.findViewById(R.id.tvRankNo);
            avatar = view.findViewById(R.id.ivRankAvatar);
            name = view.findViewById(R.id.tvRankName);
            hot = view.findViewById(R.id.tvRankHot);
        }

        void bind(int index, T row) {
            // index counts all rows from zero, so the rank shown is index + 1.
            number.setText(String.valueOf(index + 1));
            bindRow(this, row);
        }

        /**
         * An empty or null url leaves the view as it is, including a previous image on a recycled
         * row.
         */
        void setAvatar(String url) {
            if (!TextUtils.isEmpty(url)) {
                avatar.setImageURI(url);
            }
        }
    }
}
