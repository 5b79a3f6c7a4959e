package unnamed;

import android.Manifest;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.proto.DynamicTopicOuterClass;
import com.ixdevex.uplive.video.topic.SelectTopicActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A topic's page: its name (a tap picks another topic: SelectTopicActivity) and how many joined,
 * its videos in a grid, and "join" to record a video for it (TopicActivity opens the recorder once
 * the camera and microphone are allowed).
 */
public class TopicHolder extends BaseFragment2 {

    /** The permission request that TopicActivity answers by opening the recorder. */
    public static final int REQUEST_RECORD = 201;

    private final List<FeedInfoModel> videos = new ArrayList<>();
    private final VideoGridAdapter adapter;
    private final UpToolBar toolBar;
    private final TextView participantsView;
    private DynamicTopicOuterClass.DynamicTopic topic;

    public TopicHolder(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentView(R.layout.topic_page, inflater, container);
        toolBar = new UpToolBar(rootView, getActivity());
        toolBar.setTitleClickListener(v -> getActivity().startActivity(new Intent(getActivity(), SelectTopicActivity.class)));
        participantsView = findViewById(R.id.txtTopicParticipants);
        RecyclerView grid = findViewById(R.id.recyclerTopicVideos);
        grid.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new VideoGridAdapter(videos, presenter);
        grid.setAdapter(adapter);
        findViewById(R.id.tvJoinTopic).setOnClickListener(v -> ActivityCompat.requestPermissions(getActivity(),
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD));
    }

    /** Shows another topic and loads its videos. */
    public void onTopicChange(DynamicTopicOuterClass.DynamicTopic topic) {
        this.topic = topic;
        getActivity().getIntent().putExtra("topic", topic);
        onTopicRefresh(topic);
        ((TopicManager) presenter).loadVideos(topic.getTopicId());
    }

    /** Shows a topic's name and counts as they are now. */
    public void onTopicRefresh(DynamicTopicOuterClass.DynamicTopic topic) {
        if (this.topic != null && topic.getTopicId() != this.topic.getTopicId()) {
            return;
        }
        toolBar.setTitleText(ScreenUtils.formatTopic(topic.getTopicName()));
        participantsView.setText(StringFormatter.format(getString(R.string.topic_participants), topic.getPartakeNum()));
    }

    public void showVideos(List<FeedInfoModel> loaded) {
        videos.clear();
        videos.addAll(loaded);
        adapter.notifyDataSetChanged();
    }
}
