package unnamed;

import com.ixdevex.uplive.proto.DynamicTopicOuterClass;

/** A topic's details changed (its counts); screens showing it show the new ones. */
public class TopicRefreshEvent {
    private final DynamicTopicOuterClass.DynamicTopic data;

    public TopicRefreshEvent(DynamicTopicOuterClass.DynamicTopic data) {
        this.data = data;
    }

    public DynamicTopicOuterClass.DynamicTopic getData() {
        return data;
    }
}
