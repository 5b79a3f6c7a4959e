package unnamed;

import com.ixdevex.uplive.proto.fans.FansApiGroupFollowList;

import java.util.List;

/** The fan groups the user joined, loaded afresh: the list screen shows them. */
public class FansGroupRefreshEvent {
    private final List<FansApiGroupFollowList.FollowGroup> data;

    public FansGroupRefreshEvent(List<FansApiGroupFollowList.FollowGroup> data) {
        this.data = data;
    }

    /** The groups changed elsewhere (the room's fan group messages): the list screen loads them again. */
    public FansGroupRefreshEvent() {
        this(null);
    }

    public List<FansApiGroupFollowList.FollowGroup> getData() {
        return data;
    }
}
