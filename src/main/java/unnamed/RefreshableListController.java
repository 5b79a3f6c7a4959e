/*
 * Shows a pull-to-refresh grid of live rooms that the presenter fills. The constructor builds the
 * adapter over the shared datas list and makes full-row items span the whole grid. A pull sends
 * 102 to the presenter. setItems and showError end the spinner and rebuild datas with at most one
 * state row (empty, error or load more). Rows whose uid is not 0 count as rooms; other rows are
 * state rows.
 */
package unnamed;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixdevex.uplive.live.model.LiveListItemModel;
import com.ixdevex.uplive.main.livelist.BaseLiveListAdapter;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.cia.lv.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The view side of a live list: a pull-to-refresh grid of rooms. Pulling down sends 102 (load
 * again) to the presenter; what the presenter loads comes back in setItems, a failure in
 * showError.
 */
public class RefreshableListController extends BaseFragment2 {

    public final List<LiveListModel> datas = new ArrayList<>();
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public BaseLiveListAdapter adapter;
    /**
     * Column count of the grid, kept so that full-row items can span every column.
     */
    private final int spanCount;

    public RefreshableListController(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container,
                                     int spanCount, String tag, RequestContext listState) {
        super(presenter, inflater, container);
        this.spanCount = spanCount;
        setContentView(R.layout.fragment_live_list, inflater, container);
        refreshLayout = findViewById(R.id.swipeRefresh);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = createAdapter(tag, listState);
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With spanCount 2, a row the adapter calls full-row takes both columns and a room
                // card takes one.
                return adapter.isFullRow(position) ? RefreshableListController.this.spanCount : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner keeps turning until the presenter answers through setItems or
                // showError, which both call setRefreshing(false).
                RefreshableListController.this.presenter.sendEmptyMessage(102);
            }
        });
    }

    /**
     * Runs inside the constructor, so an override runs before the subclass's own fields are
     * assigned; it must work only from its arguments and datas.
     */
    protected BaseLiveListAdapter createAdapter(String tag, RequestContext listState) {
        return new BaseLiveListAdapter(datas, presenter, tag, listState);
    }

    /** Shows the rows the presenter loaded; no rooms at all shows the empty row. */
    public void setItems(List<LiveListModel> items) {
        // Incoming state rows are dropped so that a rebuild never stacks two empty, error or
        // load-more rows; removeRoom passes the current list back, including its load-more row.
        datas.clear();
        if (items != null) {
            for (LiveListModel item : items) {
                if (!isStateRow(item.getViewType())) {
                    datas.add(item);
                }
            }
        }
        // With no row that has a uid, only the empty row shows. With 7 kept rows a load-more row
        // is appended, and with 6 it is not. The count is of kept rows, not only rooms.
        if (!hasRooms()) {
            datas.add(row(BaseLiveListAdapter.TYPE_EMPTY));
        } else if (datas.size() > 6) {
            datas.add(row(LiveListItemModel.VIEW_TYPES.getLoadMoreViewType()));
        }
        adapter.notifyDataSetChanged();
        setRefreshing(false);
    }

    /** A failed load keeps the rooms on screen; with none, the error row shows (a tap on it loads again). */
    public void showError() {
        // Rooms already listed stay on screen after a failure; the error row replaces the list
        // only when there are none.
        if (!hasRooms()) {
            datas.clear();
            datas.add(row(LiveListItemModel.VIEW_TYPES.getErrorViewType()));
            adapter.notifyDataSetChanged();
        }
        setRefreshing(false);
    }

    public boolean hasRooms() {
        for (LiveListModel model : datas) {
            if (model.getUid() != 0) {
                return true;
            }
        }
        return false;
    }

    /** The rooms now listed (rows of an anchor; the other rows have no uid). */
    public List<LiveListModel> getRooms() {
        List<LiveListModel> rooms = new ArrayList<>();
        for (LiveListModel model : datas) {
            if (model.getUid() != 0) {
                rooms.add(model);
            }
        }
        return rooms;
    }

    /** The room of an anchor whose live ended leaves the list. */
    public void removeRoom(long uid) {
        // Removes every row with that uid, duplicates included.
        Iterator<LiveListModel> it = datas.iterator();
        boolean removed = false;
        while (it.hasNext()) {
            LiveListModel model = it.next();
            if (model.getUid() == uid) {
                it.remove();
                removed = true;
            }
        }
        if (removed) {
            // Passes a copy, because setItems clears datas first and would otherwise empty the
            // very list it reads from.
            setItems(new ArrayList<>(datas));
        }
    }

    public void refreshItems() {
        adapter.notifyDataSetChanged();
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    private static boolean isStateRow(int viewType) {
        return viewType == BaseLiveListAdapter.TYPE_EMPTY || viewType == LiveListItemModel.VIEW_TYPES.getErrorViewType()
                || viewType == LiveListItemModel.VIEW_TYPES.getLoadMoreViewType();
    }

    private static LiveListModel row(int viewType) {
        LiveListModel model = new LiveListItemModel();
        model.setViewType(viewType);
        return model;
    }

    @Override
    public void onResume() {
        adapter.onResume();
    }

    @Override
    public void onPause() {
        // Pausing stops the adapter, and onResume starts it again.
        adapter.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        adapter.onConfigurationChanged(newConfig);
    }
}
