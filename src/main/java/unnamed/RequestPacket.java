package unnamed;

import com.google.protobuf.Message;

/** A request the room sends for the user (its protobuf body) with the target and extra it is for. */
public class RequestPacket {

    private Message body;
    private long targetId;
    private String extra;

    public Message getBody() {
        return body;
    }

    public void setBody(Message body) {
        this.body = body;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
