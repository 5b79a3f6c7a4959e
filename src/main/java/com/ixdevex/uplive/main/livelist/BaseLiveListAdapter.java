package com.ixdevex.uplive.main.livelist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.uplive.live.model.LiveListItemModel;
import com.ixdevex.uplive.main.hot.HotBottomHolder;
import com.ixdevex.uplive.main.hot.HotEmptyErrorHolder;
import com.ixdevex.uplive.main.hot.LiveLabelListHolder;
import com.ixdevex.uplive.main.hot.LiveListHolder;
import com.ixdevex.uplive.main.hot.LiveNewsHolder;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.cia.lv.R;

import java.util.List;

import unnamed.FragmentPresenter2;
import unnamed.LiveListCallback;
import unnamed.RequestContext;

/**
 * The rows of a live list: rooms (view type 0), the hot list's label buttons and news, the empty and the
 * error row and the "back to top" row at the end. A row's kind is its model's view type.
 */
public class BaseLiveListAdapter extends RecyclerAdapter<LiveListModel> {

    /** The label buttons above the hot list; the model carries them as its button list. */
    public static final int TYPE_LABELS = 2001;
    /** The anchors' news, passing through one row; the model carries them as its news. */
    public static final int TYPE_NEWS = 2003;
    /** The list came back empty. */
    public static final int TYPE_EMPTY = 2002;

    public final LayoutInflater inflater;
    /** The click event name that room rows report ("livetype" of the watch screen). */
    public final String tag;
    public final RequestContext listState;
    public LiveListCallback listener;

    public BaseLiveListAdapter(List<LiveListModel> datas, FragmentPresenter2 manager, String tag, RequestContext listState) {
        super(datas, manager);
        this.inflater = LayoutInflater.from(manager.getContext());
        this.tag = tag;
        this.listState = listState;
    }

    public void setListener(LiveListCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        int index = getPosition(position);
        return index < datas.size() ? datas.get(index).getViewType() : LiveListItemModel.VIEW_TYPES.getLiveType();
    }

    /** Rooms share a row; every other kind takes the whole row. */
    public boolean isFullRow(int position) {
        return getItemViewType(position) != LiveListItemModel.VIEW_TYPES.getLiveType();
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LiveListItemModel.VIEW_TYPES.getErrorViewType() || viewType == TYPE_EMPTY) {
            HotEmptyErrorHolder holder = new HotEmptyErrorHolder(manager,
                    inflater.inflate(R.layout.common_error, parent, false), viewType != TYPE_EMPTY);
            holder.setListState(listState);
            return holder;
        } else if (viewType == LiveListItemModel.VIEW_TYPES.getLoadMoreViewType()) {
            return new HotBottomHolder(manager, inflater.inflate(R.layout.item_main_live_load_more, parent, false));
        } else if (viewType == TYPE_LABELS) {
            return new LiveLabelListHolder(manager, inflater.inflate(R.layout.item_main_live_label, parent, false));
        } else if (viewType == TYPE_NEWS) {
            return new LiveNewsHolder(manager, inflater.inflate(R.layout.item_main_live_news, parent, false));
        }
        LiveListHolder holder = new LiveListHolder(manager, inflater.inflate(R.layout.item_main_live_list, parent, false), tag, datas);
        holder.setListener(listener);
        return holder;
    }
}
