/*
 * Pairs a topic with a list of its videos, keeping the list reference as given rather than copying
 * it.
 */
package unnamed;

import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.proto.DynamicTopicOuterClass;

import java.util.List;

/** A topic with its latest videos, as the topic list shows it. */
public class TopicItemModel {
    private final DynamicTopicOuterClass.DynamicTopic topic;
    private final List<FeedInfoModel> videos;

    public TopicItemModel(DynamicTopicOuterClass.DynamicTopic topic, List<FeedInfoModel> videos) {
        this.topic = topic;
        this.videos = videos;
    }

    public DynamicTopicOuterClass.DynamicTopic getTopic() {
        return topic;
    }

    /**
     * Returns the stored list itself, so changes through it reach every holder of this model.
     */
    public List<FeedInfoModel> getVideos() {
        return videos;
    }
}
