package unnamed;

import com.ixdevex.uplive.proto.RoomConf;
import com.ixdevex.uplive.proto.RoomNormalInto;

/** Entering a room: the request, and the charge (fee and gift) the user agreed to with it. */
public class IntoRequestModel {

    private final RoomNormalInto.Request request;
    private final long fee;
    private final RoomConf.Gift gift;

    public IntoRequestModel(RoomNormalInto.Request request, long fee, RoomConf.Gift gift) {
        this.request = request;
        this.fee = fee;
        this.gift = gift;
    }

    public RoomNormalInto.Request getRequest() {
        return request;
    }

    public long getFee() {
        return fee;
    }

    public RoomConf.Gift getGift() {
        return gift;
    }
}
