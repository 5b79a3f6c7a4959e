package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.MallGiftSend;

/** The server's answer to a gift sent from a web page: its result code, and the send it answers. */
public class GiftSendResult extends ResponseBaseModel {

    private MallGiftSend.Request gift;

    /** The send this answers (the gift's id and amount). */
    public MallGiftSend.Request getGift() {
        return gift;
    }

    public void setGift(MallGiftSend.Request gift) {
        this.gift = gift;
    }
}
