/*
 * Drives the liked-users screen: it owns the list of FeedLikeUserModel rows, the toolbar title
 * with the like count, pull-to-refresh and load-more on scroll. Loading is not done here.
 * requestLikeList posts message 2 and onScrollToEnd posts message 5 to the manager, and results
 * come back through resetData or appendData. getLoadCursor, setLoadCursor and getLastUserId expose
 * paging state. initViews must run before any data arrives, because appendData uses the adapter it
 * creates. The refreshing flag, changed only by setRefreshing, blocks both requests while it is
 * true.
 */
package com.ixdevex.uplive.feed.details.likes;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.feed.model.FeedLikeUserModel;
import com.ixdevex.uplive.widget.ListErrorHolder;
import com.ixdevex.uplive.widget.ScrollLoadMoreListener;
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.BaseFragment2;
import unnamed.FeedLikeUserList;
import unnamed.FragmentPresenter;
import unnamed.KeyboardUtils;
import unnamed.Logger;
import unnamed.StringFormatter;

public class FeedLikesDC extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener,
        ScrollLoadMoreListener.OnScrollEndListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private UpToolBar toolBar;
    private FeedLikesAdapter adapter;
    private ListErrorHolder errorHolder;

    /**
     * The count is kept apart from the toolbar, so a count set before initToolBar is still shown
     * once the toolbar exists.
     */
    private long  likeCount;
    private long loadCursor;
    private boolean refreshing;
    /**
     * This same list instance is passed to the adapter. It is only changed in place by clear and
     * addAll, never replaced.
     */
    private final List<FeedLikeUserModel> likeUsers = new ArrayList<>();

    public FeedLikesDC(@NonNull FragmentPresenter manager, @NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(manager, layoutInflater, viewGroup);
        setContentView(R.layout.common_list_refresh, layoutInflater, viewGroup);
    }

    private void initToolBar() {
        View layout = rootView.findViewById(R.id.layoutToolBar);
        layout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(layout, View.VISIBLE);
        toolBar = new UpToolBar(rootView, manager.getActivity());
        // Applies the stored count now that toolBar is non-null; before this point updateLikeCount
        // only saved the value.
        updateLikeCount(likeCount);
    }

    public void updateLikeCount(long likes) {
        this.likeCount = likes;
        if (toolBar != null) {
            String likeText = StringFormatter.format(manager.getString(R.string.feed_like_count), likes);
            toolBar.setTitleText(likeText);
        }
    }

    public long getLoadCursor() {
        return loadCursor;
    }

    public void setLoadCursor(long cursor) {
        this.loadCursor = cursor;
    }

    /**
     * With null models the list is still cleared and the adapter notified, while the like count
     * keeps its old value.
     */
    public void resetData(FeedLikeUserList models) {
        likeUsers.clear();
        appendData(models);
    }

    public void appendData(FeedLikeUserList models) {
        if (models != null) {
            List<FeedLikeUserModel> users = models.getUsers();
            if (users != null) {
                likeUsers.addAll(users);
            }
            // The count is taken from every page, so the title follows the latest value received.
            // A page with null users still updates it.
            updateLikeCount(models.getLikeCount());
        }
        // This runs even when models is null. adapter is null until initViews, so a call before
        // then throws.
        this.adapter.notifyDataSetChanged();
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        this.swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void initViews() {
        initToolBar();
        errorHolder = new ListErrorHolder(manager, rootView);

        recyclerView = rootView.findViewById(R.id.recyclerCommon);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getColor(R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(this);

        adapter = new FeedLikesAdapter(likeUsers, manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(manager.getActivity()));
        recyclerView.addOnScrollListener(new ScrollLoadMoreListener(this));
        // Hiding the soft keyboard both when a drag starts and on any touch-down covers scrolling
        // as well as tapping the list.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyboardUtils.hideSoftInput(manager.getActivity());
                }
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    KeyboardUtils.hideSoftInput(manager.getActivity());
                }
                // Returning false leaves the event unconsumed, so the RecyclerView still scrolls
                // and rows still get their clicks.
                return false;
            }
        });

        // The first page is requested as soon as the views exist.
        requestLikeList();
        Analytics.onEvent(manager.context, "feed_details_liked_list_show");

    }

    public long getLastUserId() {
        // The paging key comes from the last row's likeId. An empty list gives 0, for example
        // before the first page or after a reset that returned no users.
        return likeUsers.size() > 0 ? likeUsers.get(likeUsers.size()-1).getLikeId() : 0;
    }

    @Override
    public void onRefresh() {
        requestLikeList();
    }

    @Override
    public void onScrollToEnd(RecyclerView recyclerView) {
        Logger.debug("Scroll to end!");
        // Skipped while refreshing is true, so a load-more cannot overlap a refresh.
        if (!refreshing) {
            manager.sendMessage(Message.obtain(manager, 5));
        }
    }

    public void requestLikeList() {
        if (!refreshing) {
            manager.sendMessage(Message.obtain(manager, 2));
        }
    }
}
