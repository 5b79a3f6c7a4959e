package unnamed;

import com.ixdevex.uplive.proto.DynamicTopicOuterClass;

/** A topic was chosen (the topic picker); the first screen that takes it marks it consumed. */
public class TopicChangeEvent {
    private final DynamicTopicOuterClass.DynamicTopic data;
    private boolean consumed;

    public TopicChangeEvent(DynamicTopicOuterClass.DynamicTopic data) {
        this.data = data;
    }

    public DynamicTopicOuterClass.DynamicTopic getData() {
        return data;
    }

    public boolean isConsumed() {
        return consumed;
    }

    public void setConsumed(boolean consumed) {
        this.consumed = consumed;
    }
}
