package unnamed;

import com.ixdevex.uplive.proto.PackGiftSend;

/** The answer to a pack prop used from the gift panel: the send item it answered and its pack request. */
public class PackUseResponse {

    private GiftItem response;
    private PackGiftSend.Request packRequest;

    public GiftItem getResponse() {
        return response;
    }

    public PackGiftSend.Request getPackRequest() {
        return packRequest;
    }
}
