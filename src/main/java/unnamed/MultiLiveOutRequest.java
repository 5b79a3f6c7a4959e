package unnamed;

import com.ixdevex.uplive.proto.RoomNormalMultiliveout;

/** Leaving the mics of a multi-guest room; exitType says what the page does after (1 close, 2 back). */
public class MultiLiveOutRequest {

    private final RoomNormalMultiliveout.Request request;
    private final int exitType;

    public MultiLiveOutRequest(RoomNormalMultiliveout.Request request, int exitType) {
        this.request = request;
        this.exitType = exitType;
    }

    public RoomNormalMultiliveout.Request getRequest() {
        return request;
    }

    public int getExitType() {
        return exitType;
    }
}
