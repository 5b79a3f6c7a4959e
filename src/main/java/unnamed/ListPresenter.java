/*
 * Shows the topic list under a toolbar, with pull-to-refresh. VideoTopicListAdapter is bound to
 * the topics list. setListType stores the type, turns on the spinner and asks the presenter to
 * loadTopics. Pulling down calls setListType again with the stored type. showTopics replaces the
 * list contents and stops the spinner; stopRefreshing stops it without touching the data.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cia.lv.R;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.video.topic.VideoTopicListAdapter;
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/** The topic list's view side: each topic with a strip of its videos; pulling down loads it again. */
public class ListPresenter extends BaseFragment2 {

    /** The list of all topics. */
    public static final int TYPE_TOPICS = 102;

    /**
     * The adapter holds this same list, so showTopics changes it in place and notifies instead of
     * swapping the reference.
     */
    private final List<TopicItemModel> topics = new ArrayList<>();
    private final VideoTopicListAdapter adapter;
    private final SwipeRefreshLayout refreshLayout;
    private int listType;

    public ListPresenter(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentView(R.layout.common_list_refresh, inflater, container);
        findViewById(R.id.layoutToolBar).setVisibility(View.VISIBLE);
        new UpToolBar(rootView, getActivity()).setTitleRes(R.string.topic_list_title);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        // A pull reloads with the stored type, which is 0 until setListType has been called.
        refreshLayout.setOnRefreshListener(() -> setListType(listType));
        RecyclerView recyclerView = findViewById(R.id.recyclerCommon);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        adapter = new VideoTopicListAdapter(topics, presenter);
        recyclerView.setAdapter(adapter);
    }

    /** Sets what the list shows (TYPE_TOPICS) and loads it. */
    public void setListType(int listType) {
        this.listType = listType;
        // The spinner turns on before the presenter is asked to load; the presenter must be a
        // ViewDelegate or the cast throws.
        refreshLayout.setRefreshing(true);
        ((ViewDelegate) presenter).loadTopics();
    }

    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    public void showTopics(List<TopicItemModel> loaded) {
        refreshLayout.setRefreshing(false);
        // Clearing first means a reload replaces the topics instead of appending them; an empty
        // result empties the list.
        topics.clear();
        topics.addAll(loaded);
        adapter.notifyDataSetChanged();
    }
}
