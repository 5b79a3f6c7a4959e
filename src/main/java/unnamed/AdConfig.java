package unnamed;

import com.ixdevex.uplive.model.db.LiveListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * What a live list request delivers to the home screen: the rows of the list (rooms, and the
 * label or ad rows among them) and whether more pages follow.
 */
public class AdConfig {

    private List<LiveListModel> liveList = new ArrayList<>();
    private boolean hasMore;

    public List<LiveListModel> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<LiveListModel> liveList) {
        this.liveList = liveList;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
