/*
 * Adapts a FollowUserModel list to rows of three kinds: a history row (type 5) when the first item
 * is marked as history, an optional recommend title row (type 6), and user rows (type 4). When
 * titleShown is set, one extra title row is counted. It goes at position 0, or at position 1 after
 * a history row, and getPosition shifts user rows back onto their data indexes. getViewHolder
 * builds a different holder for each row type.
 */
package com.ixdevex.uplive.main.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;

import java.util.List;

import unnamed.BaseFragmentPresenter;

public class SearchUserAdapter extends RecyclerAdapter<FollowUserModel> {
    /**
     * Switches the extra title row on or off. It affects the item count, the row types, the
     * position mapping, and the explore flag on user holders created afterwards.
     */
    private boolean titleShown = false;
    /**
     * 5 and 6 are the history and title row types; getItemViewType returns 4 for every user row.
     */
    private int historyViewType = 5;
    private int titleViewType = 6;

    public SearchUserAdapter(List<FollowUserModel> datas, BaseFragmentPresenter manager) {
        super(datas, manager);
    }


    private RecyclerHolder createTitleHolder() {
        // The title row has no data binding, so a plain RecyclerHolder wraps the inflated layout.
        View itemLayout = LayoutInflater.from(manager.getContext()).inflate(R.layout.item_search_recommend_title, null, false);
        RecyclerHolder holder = new RecyclerHolder(itemLayout);
        return holder;
    }

    public boolean getTitleShown() {
        return this.titleShown;
    }

    public void setTitleShown(boolean titleShown) {
        this.titleShown = titleShown;
    }

    @Override
    public int getItemCount() {
        // For example, 3 data items with the title shown give 4 rows. An empty list gives 0, so
        // the title is never shown alone.
        int count = super.getItemCount();
        if (this.titleShown) {
            if (count == 0) {
                return 0;
            } else {
                return count + 1;
            }
        } else {
            return count;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Reads datas.get(0), so the list must be non-empty whenever a row is asked for. Traced
        // cases: with the title shown and history first, position 0 is 5, position 1 is 6 and
        // later positions are 4. With the title shown and no history, position 0 is 6 and the rest
        // are 4. Without the title, position 0 is 5 only if the first item is history.
        if (this.titleShown && position <= 1) {
            if (this.datas.get(0).getViewType() == this.historyViewType) {
                if (position == 0) {
                    return this.historyViewType;
                }

                if (position == 1) {
                    return this.titleViewType;
                }
            } else if (position == 0) {
                return this.titleViewType;
            }
        } else if (position == 0 && this.datas.get(0).getViewType() == this.historyViewType) {
            return this.historyViewType;
        }

        return 4;
    }

    // User rows sit one place further down when the title row is shown
    @Override
    public int getPosition(int position) {
        // For example, with history at 0 and the title at 1, adapter position 2 is a user row and
        // maps to data index 1. History and title rows use the base mapping unchanged.
        return this.titleShown && this.getItemViewType(position) == 4 ? position - 1 : super.getPosition(position);
    }

    @Override
    public RecyclerHolder getViewHolder( ViewGroup parent, int viewType) {
        // The view type picks the holder: title rows get a plain holder, history rows get
        // SearchHistoryHolder, and every other type gets SearchUserHolder.
        if (viewType == this.titleViewType) {
            return this.createTitleHolder();
        } else if (viewType == historyViewType) {
            View view = View.inflate(parent.getContext(), R.layout.item_search_history, null);
            SearchHistoryHolder holder = new SearchHistoryHolder(this.manager, view);
            return holder;
        } else {
            View view = View.inflate(parent.getContext(), R.layout.item_fans_list, null);
            SearchUserHolder holder = new SearchUserHolder(this.manager, view);
            // The explore flag is copied when the holder is created, so later changes to
            // titleShown do not reach holders that already exist.
            holder.setExploreSource(this.titleShown);
            return holder;
        }
    }

}
