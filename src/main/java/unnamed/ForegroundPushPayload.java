/*
 * Holds one in-app push message as plain mutable fields that the sender fills through setters
 * before posting it; nothing is validated or derived, so any field left unset keeps its Java
 * default of 0, false or null.
 */
package unnamed;

/** An in-app push message, posted on the event bus for the screen in front to show. */
public class ForegroundPushPayload {
    /**
     * Written only through setPushType; this class offers no getter for it, so it can be set but
     * not read back through this class.
     */
    private com.ixdevex.pppush.PP_PUSH_TYPE pushType;
    private int type;
    private long uid;
    private long roomId;
    private String title;
    private String body;
    private String url;
    private String imageUrl;
    /**
     * timestamp and when are independent longs, each returned exactly as set; nothing here relates
     * one to the other.
     */
    private long timestamp;
    private long when;
    /**
     * Stays false unless setAutoLink(true) is called.
     */
    private boolean autoLink;

    public void setPushType(com.ixdevex.pppush.PP_PUSH_TYPE pushType) {
        this.pushType = pushType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getWhen() {
        return when;
    }

    public void setWhen(long when) {
        this.when = when;
    }

    public boolean isAutoLink() {
        return autoLink;
    }

    public void setAutoLink(boolean autoLink) {
        this.autoLink = autoLink;
    }
}
