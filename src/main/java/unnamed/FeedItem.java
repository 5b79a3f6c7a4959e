/*
 * Holds one feed-list row. Public fields carry the post and its related data, and private fields
 * carry view state (row type, play state, position and the double-tap hint) behind accessors.
 * FeedListDC builds each row, filling info, feed and rid from the same post and setting its type
 * and state. It then hands the whole list to FeedAdapter.
 */
package unnamed;

import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import java.util.List;

public class FeedItem {
    public FeedInfoModel info;
    public FeedInfoModel feed;
    public FeedInfoModel recommendInfo;
    public List<FeedPublishLocalModel> publishList;
    public CommentModel comment;
    public List<LikeUserItem> latestLikes;
    public long rid;
    public long likeCount;
    public long feedOwnerUid;
    public int followStatus;
    private int itemType;
    /**
     * FeedListDC sets 0 on a post row while the list is visible and 1 while it is not, and later
     * changes only video rows.
     */
    private int state;
    private int position;
    private boolean showDoubleClickHint;

    public FeedItem() {
    }

    public FeedInfoModel getInfo() {
        return this.info;
    }

    /** The row this item is shown as (FeedAdapter's view types). */
    public int getItemType() {
        return this.itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isShowDoubleClickHint() {
        return this.showDoubleClickHint;
    }

    public void setShowDoubleClickHint(boolean showDoubleClickHint) {
        this.showDoubleClickHint = showDoubleClickHint;
    }

    /** The feed this row shows (the same as {@link #getInfo()}). */
    public FeedInfoModel getFeedInfo() {
        return info;
    }
}
