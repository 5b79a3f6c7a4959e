package unnamed;

import com.ixdevex.uplive.feed.model.db.FeedInfoModel;

/** A feed item was shared from the room: the room claims the share's reward. */
public class ShareRewardEvent {

    private final FeedInfoModel dynamicItem;
    private final long targetId;
    private final String extra;

    public ShareRewardEvent(FeedInfoModel dynamicItem, long targetId, String extra) {
        this.dynamicItem = dynamicItem;
        this.targetId = targetId;
        this.extra = extra;
    }

    public FeedInfoModel getDynamicItem() {
        return dynamicItem;
    }

    public long getTargetId() {
        return targetId;
    }

    public String getExtra() {
        return extra;
    }
}
