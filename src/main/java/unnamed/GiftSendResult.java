package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

/** The server's answer to a gift sent from a web page: its result code. */
public class GiftSendResult extends ResponseBaseModel {
}
