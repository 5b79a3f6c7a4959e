/*
 * Keeps the rows the grid shows: an optional topic row, which is always first when present,
 * followed by video posts. The presenter reads lastRid to page, and hands results back through
 * showVideos and showTopics. Pull to refresh, first visibility, a publish event and a returning
 * screen all go through refresh, which reloads the first page. Scrolling to the end asks for the
 * next page unless the last page came back short.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cia.lv.R;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.proto.DynamicTopicOuterClass;
import com.ixdevex.uplive.video.videolist.VideoTopicHolder;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.ixdevex.uplive.widget.ScrollLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/** The short video list's view side: a topic row over a three-column grid of video covers. */
public class VideoListView extends BaseFragment2 implements ScrollLoadMoreListener.OnScrollEndListener {

    private static final int TYPE_TOPICS = 0;
    private static final int TYPE_VIDEO = 1;
    private static final int COLUMNS = 3;

    private final List<FeedInfoModel> rows = new ArrayList<>();
    /**
     * A placeholder post standing for the topic row; it is told apart by identity (==), never by
     * equals, so no real post is taken for it.
     */
    private final FeedInfoModel topicRow = new FeedInfoModel();
    private final VideoGridAdapter adapter;
    private final SwipeRefreshLayout refreshLayout;
    /**
     * Set on the first visibility, so later ones don't load again.
     */
    private boolean loaded;
    /**
     * True once a page comes back shorter than a full page; it stops scroll loads until a first
     * page resets it.
     */
    private boolean lastPage;

    public VideoListView(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentView(R.layout.common_list_refresh, inflater, container);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this::refresh);
        RecyclerView recyclerView = findViewById(R.id.recyclerCommon);
        GridLayoutManager layoutManager = new GridLayoutManager(context, COLUMNS);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The topic row spans all three columns, and each video takes one cell, so three
                // covers sit side by side.
                return rows.get(position) == topicRow ? COLUMNS : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoGridAdapter(rows, presenter) {
            @Override
            public int getItemViewType(int position) {
                // Chosen by identity with the placeholder, matching the span lookup above.
                return rows.get(position) == topicRow ? TYPE_TOPICS : TYPE_VIDEO;
            }

            @Override
            public RecyclerHolder<?> getViewHolder(ViewGroup parent, int viewType) {
                if (viewType == TYPE_TOPICS) {
                    return new VideoTopicHolder(presenter, inflater.inflate(R.layout.video_topic_row, parent, false));
                }
                return super.getViewHolder(parent, viewType);
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollLoadMoreListener(this));
    }

    public long lastRid() {
        // Gives 0 when no video is shown yet, whether the list is empty or holds only the topic
        // row; the presenter sends the same 0 for a first page.
        return rows.isEmpty() || rows.get(rows.size() - 1) == topicRow ? 0L : rows.get(rows.size() - 1).getRid();
    }

    public void showTopics(List<DynamicTopicOuterClass.DynamicTopic> topics) {
        topicRow.setTopics(topics);
        // Removed before being added again, so a second topic load doesn't insert the row twice;
        // an empty topic list leaves no topic row.
        rows.remove(topicRow);
        if (!topics.isEmpty()) {
            rows.add(0, topicRow);
        }
        adapter.notifyDataSetChanged();
    }

    public void showVideos(List<FeedInfoModel> videos, boolean firstPage, boolean last) {
        setRefreshing(false);
        lastPage = last;
        if (firstPage) {
            // A first page replaces everything, and the topic row is put back only if topics have
            // already arrived, since topics and videos are requested together and either may
            // answer first.
            rows.clear();
            if (topicRow.getTopics() != null && !topicRow.getTopics().isEmpty()) {
                rows.add(topicRow);
            }
        }
        // Later pages append after the last video.
        rows.addAll(videos);
        adapter.notifyDataSetChanged();
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    /** The list comes on screen: it loads the first time. */
    public void onVisibilityChanged(boolean visible) {
        if (visible && !loaded) {
            loaded = true;
            refresh();
        }
    }

    public void refresh() {
        // The spinner turns on here; showVideos or the presenter's error path turns it off.
        setRefreshing(true);
        ((VideoListPresenter) presenter).load(true);
    }

    @Override
    public void onScrollToEnd(RecyclerView recyclerView) {
        // The presenter also drops this while an earlier load is still running.
        if (!lastPage) {
            ((VideoListPresenter) presenter).load(false);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.debug("VideoList", "permissions " + requestCode);
    }

    public void onItemEvent(ItemEvent event) {
        adapter.notifyDataSetChanged();
    }

    /** A video was published (1): the list loads again. */
    public void onVideoEvent(int value) {
        if (value == 1) {
            refresh();
        }
    }

    /** A screen this list started returned with a result: the list loads again. */
    public void onErrorEvent(ErrorEvent event) {
        // Only RESULT_OK reloads; any other result leaves the list as it is.
        if (event.getResultCode() == Activity.RESULT_OK) {
            refresh();
        }
    }
}
