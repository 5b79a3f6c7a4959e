package unnamed;

import com.ixdevex.uplive.feed.model.db.FeedInfoModel;

/** What a gift panel is opened on: a short video (its post, the dynamic). */
public class RoomModel {

    private final FeedInfoModel dynamicInfo;

    public RoomModel(FeedInfoModel dynamicInfo) {
        this.dynamicInfo = dynamicInfo;
    }

    public FeedInfoModel getDynamicInfo() {
        return dynamicInfo;
    }
}
