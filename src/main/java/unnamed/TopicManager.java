/*
 * Sets up a topic page. It reads the topic from the activity intent's "topic" extra, builds a
 * TopicHolder as the screen's data controller, and shows that topic. loadVideos then fetches that
 * topic's videos and hands them to the holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.proto.DynamicInfoOuterClass;
import com.ixdevex.uplive.proto.DynamicTopicOuterClass;
import com.ixdevex.uplive.proto.DynamicVideoList;

import java.util.ArrayList;
import java.util.List;

/** A topic's page (TopicFragment; the intent's "topic"): the topic and its videos. */
public class TopicManager extends FragmentPresenter2 {

    private final TopicHolder topicHolder;

    public TopicManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        DynamicTopicOuterClass.DynamicTopic topic = (DynamicTopicOuterClass.DynamicTopic) activity.getIntent().getSerializableExtra("topic");
        topicHolder = new TopicHolder(this, inflater, container);
        setDataController(topicHolder);
        // Runs only after topicHolder is assigned, since onTopicChange calls back into loadVideos,
        // whose response writes to topicHolder; a missing extra becomes the default topic instead
        // of null.
        topicHolder.onTopicChange(topic != null ? topic : DynamicTopicOuterClass.DynamicTopic.getDefaultInstance());
    }

    /** Loads the topic's videos, newest first. */
    public void loadVideos(long topicId) {
        DynamicVideoList.Request request = DynamicVideoList.Request.newBuilder().setTopicId(topicId).build();
        // On success each returned item is converted to a feed model in the order the server sent
        // it, and the whole list replaces the holder's; on failure the default network error toast
        // shows.
        FeedRequests.send(context, request, APIConfigs.dynamicVideoListUrl(), DynamicVideoList.Response.class,
                response -> {
                    List<FeedInfoModel> videos = new ArrayList<>();
                    for (DynamicInfoOuterClass.DynamicInfo video : response.getDynamicsList()) {
                        videos.add(FeedRequests.toFeedInfo(video));
                    }
                    topicHolder.showVideos(videos);
                },
                error -> showDefaultError());
    }
}
