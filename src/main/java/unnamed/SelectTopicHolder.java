/*
 * Shows the topics in the shared refresh-list layout with its toolbar made visible, and builds
 * rows through an anonymous adapter over the topics list. A tap on a row posts that row's topic on
 * the EventBus and closes the activity, so the chosen topic reaches the caller as an event rather
 * than as an activity result. loadData replaces the whole list with what ViewDelegate.loadTopics
 * returns; on failure the presenter's default error is shown and the list stays as it was.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/** The topic picker: the topics to choose from; the chosen one is posted (TopicChangeEvent). */
public class SelectTopicHolder extends BaseFragment2 {

    private final List<TopicItemModel> topics = new ArrayList<>();
    private final RecyclerAdapter<TopicItemModel> adapter;

    public SelectTopicHolder(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentView(R.layout.common_list_refresh, inflater, container);
        findViewById(R.id.layoutToolBar).setVisibility(View.VISIBLE);
        new UpToolBar(rootView, getActivity()).setTitleRes(R.string.topic_select_title);
        // Pull to refresh is off; loading happens only through loadData.
        findViewById(R.id.swipeRefreshLayout).setEnabled(false);
        RecyclerView list = findViewById(R.id.recyclerCommon);
        list.setLayoutManager(new WrapContentLinearLayoutManager(context));
        adapter = new RecyclerAdapter<TopicItemModel>(topics, presenter) {
            @Override
            public RecyclerHolder<?> getViewHolder(ViewGroup parent, int viewType) {
                // attachToRoot is false because the RecyclerView attaches the row itself.
                View row = inflater.inflate(R.layout.item_video_topic_list, parent, false);
                return new RecyclerHolder<TopicItemModel>(presenter, row) {
                    @Override
                    public void setDatas(TopicItemModel item) {
                        super.setDatas(item);
                        ((SimpleDraweeView) itemView.findViewById(R.id.ivVideoListTopic)).setImageURI(item.getTopic().getNewUrl());
                        ((TextView) itemView.findViewById(R.id.txtTopic)).setText(item.getTopic().getTopicName());
                        ((TextView) itemView.findViewById(R.id.txtTopicParticipants)).setText(StringFormatter.format(
                                getString(R.string.topic_participants), item.getTopic().getPartakeNum()));
                        // The listener is set again on each bind, so a recycled row posts the
                        // topic it shows now, not the one it showed before.
                        itemView.findViewById(R.id.layoutTopic).setOnClickListener(v -> {
                            EventBus.post(new TopicChangeEvent(item.getTopic()));
                            // The event is posted before finishing, so it is sent while the picker
                            // is still open.
                            getActivity().finish();
                        });
                    }
                };
            }
        };
        list.setAdapter(adapter);
    }

    /** Loads the topics of a list type (ListPresenter.TYPE_TOPICS: all). */
    public void loadData(int listType) {
        ViewDelegate.loadTopics(context, loaded -> {
            topics.clear();
            // The old topics are cleared first, so a reload replaces the list instead of appending
            // to it.
            topics.addAll(loaded);
            adapter.notifyDataSetChanged();
        }, presenter::showDefaultError);
    }
}
