/*
 * Extends the shared live-list adapter with one extra row type. Rows whose view type equals the
 * FOCUS_TITLE value get the focus-title layout bound to a FocusLiveListHolder, and every other
 * view type falls back to the base adapter.
 */
package com.ixdevex.uplive.main.home;

import android.view.View;
import android.view.ViewGroup;

import com.ixdevex.uplive.live.model.LiveListItemModel;
import com.ixdevex.uplive.main.focus.FocusLiveListHolder;
import com.ixdevex.uplive.main.livelist.BaseLiveListAdapter;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;

import java.util.List;

import unnamed.FragmentPresenter2;
import unnamed.RequestContext;

public class UpLiveListAdapter extends BaseLiveListAdapter {

    public UpLiveListAdapter(List<LiveListModel> datas, FragmentPresenter2 manager, String tag, RequestContext listState) {
        super(datas, manager, tag, listState);
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LiveListItemModel.FOCUS_TITLE.getValue()) {
            // attachToRoot is false because the RecyclerView adds the row to the parent itself.
            View view = inflater.inflate(R.layout.include_focus_live_list_title, parent, false);
            return new FocusLiveListHolder(manager, view);
        } else {
            return super.getViewHolder(parent, viewType);
        }
    }
}
