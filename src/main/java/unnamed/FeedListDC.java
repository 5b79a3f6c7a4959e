/*
 * Renders the feed list. rebuild() rebuilds its rows from scratch whenever the posts, the pending
 * publishes or a post's status change. It turns the posts into typed FeedItem rows in the items
 * list that FeedAdapter draws. One publishing row goes first when publishes are pending, an empty
 * row replaces the posts when there are none, and a footer follows the last page. Pull-to-refresh
 * and scroll-to-end are passed to FeedListManager, which loads pages and hands them back through
 * showFeeds.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cia.lv.R;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.feed.common.FeedAdapter;
import com.ixdevex.uplive.feed.common.FeedVideoHolder;
import com.ixdevex.uplive.feed.list.FeedListActivity;
import com.ixdevex.uplive.feed.model.FeedConfig;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.widget.ScrollLoadMoreListener;
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The feed list's view side: a pull-to-refresh list of posts (a picture or video row each), with
 * the user's unfinished publishes on top, an empty row when there are no posts, and a footer once
 * the last page is in.
 */
public class FeedListDC extends BaseFragment2 implements FeedActions.Rows,
        SwipeRefreshLayout.OnRefreshListener, ScrollLoadMoreListener.OnScrollEndListener {

    /**
     * FeedAdapter switches on these view types. A post row is TYPE_VIDEO or TYPE_PIC by its
     * dynamic type, and the others are the extra rows rebuild() adds.
     */
    public static final int TYPE_PIC = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_FOOTER = 6;
    public static final int TYPE_PUBLISHING = 9;
    public static final int TYPE_NO_DATA = 10;
    public static final int TYPE_NO_DATA_OWN = 11;

    private final FeedConfig config;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never replaced.
     */
    private final List<FeedItem> items = new ArrayList<>();
    private final List<FeedPublishLocalModel> publishing = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private FeedAdapter adapter;
    /**
     * Set when the newest page was shorter than PAGE_SIZE. It adds the footer and stops load-more
     * requests.
     */
    private boolean lastPage;
    /**
     * New post rows take state 0 while this is true and 1 while it is false.
     */
    private boolean visible;

    public FeedListDC(FragmentPresenter presenter, LayoutInflater inflater, ViewGroup container, FeedConfig config) {
        super(presenter, inflater, container);
        this.config = config;
        setContentView(R.layout.common_list_refresh, inflater, container);
    }

    @Override
    public void initViews() {
        View toolBarLayout = findViewById(R.id.layoutToolBar);
        // Only inside FeedListActivity does the list get its own titled toolbar. Elsewhere the
        // toolbar area is hidden.
        if (getActivity() instanceof FeedListActivity) {
            UpToolBar toolBar = new UpToolBar(rootView, getActivity());
            toolBar.setTitleRes(R.string.feed_title);
        } else {
            toolBarLayout.setVisibility(View.GONE);
        }
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = findViewById(R.id.recyclerCommon);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        adapter = new FeedAdapter(items, (FragmentPresenter) presenter, 0);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollLoadMoreListener(this));
    }

    public FeedAdapter getAdapter() {
        return adapter;
    }

    public List<FeedItem> getItems() {
        return items;
    }

    /** Shows a publish of the user's own that is under way (or failed) above the posts. */
    public void showPublishing(FeedPublishLocalModel model) {
        publishing.clear();
        // Stored unfinished publishes show only on the user's own list with a non-zero user id, so
        // the square (user 0) and other users' lists never list them.
        if (config.isSelf() && config.getUserId() != 0L) {
            publishing.addAll(FeedPublishManager.unfinished());
        }
        // A publish just handed in with no id yet goes first. Passing null only reloads the stored
        // unfinished ones.
        if (model != null && model.isPublish() && model.getId() == null) {
            publishing.add(0, model);
        }
        rebuild(currentFeeds());
    }

    /** Puts a loaded page in: the first page replaces the posts, a later one adds to them. */
    public void showFeeds(List<FeedInfoModel> feeds, boolean firstPage) {
        setRefreshing(false);
        // A later page is appended after the posts already shown, which currentFeeds() reads back
        // from the rows.
        List<FeedInfoModel> all = firstPage ? new ArrayList<>() : currentFeeds();
        all.addAll(feeds);
        // For example, a page of 20 leaves loading open, while a page of 12 or 0 is the last page
        // and brings the footer.
        lastPage = feeds.isEmpty() || feeds.size() < FeedListManager.PAGE_SIZE;
        rebuild(all);
    }

    private List<FeedInfoModel> currentFeeds() {
        List<FeedInfoModel> feeds = new ArrayList<>();
        for (FeedItem item : items) {
            // The publishing, empty and footer rows have no post, so the result holds only posts,
            // in row order.
            if (item.info != null) {
                feeds.add(item.info);
            }
        }
        return feeds;
    }

    private void rebuild(List<FeedInfoModel> feeds) {
        items.clear();
        if (!publishing.isEmpty()) {
            FeedItem row = new FeedItem();
            row.setItemType(TYPE_PUBLISHING);
            row.publishList = new ArrayList<>(publishing);
            items.add(row);
        }
        for (FeedInfoModel feed : feeds) {
            FeedItem item = new FeedItem();
            item.info = feed;
            item.feed = feed;
            item.rid = feed.getRid();
            item.setItemType(DynamicTypes.isVideo(feed.getDynamicType()) ? TYPE_VIDEO : TYPE_PIC);
            item.setState(visible ? 0 : 1);
            items.add(item);
        }
        if (feeds.isEmpty()) {
            FeedItem empty = new FeedItem();
            empty.setItemType(config.isSelf() ? TYPE_NO_DATA_OWN : TYPE_NO_DATA);
            items.add(empty);
        } else {
            if (!FeedActions.isHintSeen()) {
                // The double-tap hint goes on the first post row, which is row 1 when the
                // publishing row holds row 0.
                items.get(publishing.isEmpty() ? 0 : 1).setShowDoubleClickHint(true);
            }
            if (lastPage) {
                FeedItem footer = new FeedItem();
                footer.setItemType(TYPE_FOOTER);
                items.add(footer);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setRefreshEnabled(boolean enabled) {
        swipeRefreshLayout.setEnabled(enabled);
    }

    public void refreshList() {
        // The spinner is turned on here because this refresh starts from code rather than from the
        // swipe gesture.
        setRefreshing(true);
        ((FeedListManager) presenter).refresh();
    }

    @Override
    public void onRefresh() {
        ((FeedListManager) presenter).refresh();
    }

    @Override
    public void onScrollToEnd(RecyclerView recyclerView) {
        // No request is sent after the last page.
        if (!lastPage) {
            presenter.sendEmptyMessage(FeedListManager.MSG_LOAD_MORE);
        }
    }

    public void onTopicUpdated() {
        refreshList();
    }

    public void onTypeChanged() {
        refreshList();
    }

    /** The list is on screen: its videos may play. */
    public void onVisible() {
        visible = true;
        setVideoState(0);
    }

    /** The list left the screen: its videos stop. */
    public void onInvisible() {
        visible = false;
        setVideoState(1);
        // setVideoState does not notify the adapter, so each video holder now on screen is also
        // stopped directly.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof FeedVideoHolder) {
                ((FeedVideoHolder) holder).stopPlayback();
            }
        }
    }

    private void setVideoState(int state) {
        for (FeedItem item : items) {
            if (item.getItemType() == TYPE_VIDEO) {
                item.setState(state);
            }
        }
    }

    public void notifyChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateFeed(FeedInfoModel feed) {
        for (int i = 0; i < items.size(); i++) {
            FeedItem item = items.get(i);
            if (item.info != null && item.info.getRid() == feed.getRid()) {
                // When the event brings a different object for the same post, its like flag and
                // its like and comment counts are copied into the shown post. The same object
                // already has them and only needs a redraw. Every row with that rid is updated.
                if (item.info != feed) {
                    item.info.setLiked(feed.isLiked());
                    item.info.setLikeNum(feed.getLikeNum());
                    item.info.setCommentNum(feed.getCommentNum());
                }
                adapter.notifyItemChanged(i);
            }
        }
    }

    public void updateCommentCount(long rid, int commentNum) {
        for (int i = 0; i < items.size(); i++) {
            FeedItem item = items.get(i);
            if (item.info != null && item.info.getRid() == rid) {
                item.info.setCommentNum(commentNum);
                adapter.notifyItemChanged(i);
            }
        }
    }

    /** A deleted post leaves the list; another status shows on its row. */
    @Override
    public void updateStatus(long rid, int status) {
        // Works on a fresh list of the posts, so a deleted post is dropped before the rows are
        // rebuilt. Any other status is set on the shared post object itself.
        List<FeedInfoModel> feeds = currentFeeds();
        for (Iterator<FeedInfoModel> it = feeds.iterator(); it.hasNext(); ) {
            FeedInfoModel feed = it.next();
            if (feed.getRid() == rid) {
                if (status == FeedActions.STATUS_DELETED) {
                    it.remove();
                } else {
                    feed.setStatus(status);
                }
            }
        }
        rebuild(feeds);
    }

    @Override
    public void removePublishing(FeedPublishLocalModel model) {
        // The rows are rebuilt so the publishing row shrinks, or disappears once no publish is
        // left.
        publishing.remove(model);
        rebuild(currentFeeds());
    }
}
