package unnamed;

import com.ixdevex.uplive.proto.RoomNormalMultiliveUsers;

/** Asking for the users on the mics of a multi-guest room (refresh: a refresh of a shown list). */
public class MultiListRequest {

    private final boolean refresh;
    private final RoomNormalMultiliveUsers.Request request;

    public MultiListRequest(boolean refresh, RoomNormalMultiliveUsers.Request request) {
        this.refresh = refresh;
        this.request = request;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public RoomNormalMultiliveUsers.Request getRequest() {
        return request;
    }
}
