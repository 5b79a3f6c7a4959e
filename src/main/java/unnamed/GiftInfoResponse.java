package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;

/** The answer about one gift of the room (the loudspeaker's): its result code and the gift. */
public class GiftInfoResponse {

    private final ResultResponse.Code code;
    private final GiftModel gift;

    public GiftInfoResponse(ResultResponse.Code code, GiftModel gift) {
        this.code = code;
        this.gift = gift;
    }

    public ResultResponse.Code getCode() {
        return code;
    }

    public GiftModel getGift() {
        return gift;
    }
}
