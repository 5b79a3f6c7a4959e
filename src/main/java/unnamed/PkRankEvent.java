/*
 * An event built by chaining: the type is fixed at construction and every setter returns the same
 * instance, as in new PkRankEvent(0).setTag(t).setUrl(u). Fields that are never set stay null or
 * false.
 */
package unnamed;

/** A request to start a live (type 0) and where it came from. */
public class PkRankEvent {

    private int type;
    private String tag;
    private boolean openVoice;
    private boolean filterGuest;
    private String value;
    private String content;
    private String url;

    public PkRankEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }

    /**
     * getFrom, getFromTag and getTag all return the single tag field, so setting the tag answers
     * all three.
     */
    public String getFrom() {
        return tag;
    }

    public String getFromTag() {
        return tag;
    }

    public PkRankEvent setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public boolean isOpenVoice() {
        return openVoice;
    }

    public PkRankEvent setOpenVoice(boolean openVoice) {
        this.openVoice = openVoice;
        return this;
    }

    public boolean isFilterGuest() {
        return filterGuest;
    }

    /**
     * This setter has no "set" prefix, but like the others it returns the event for chaining.
     */
    public PkRankEvent filterGuest(boolean filterGuest) {
        this.filterGuest = filterGuest;
        return this;
    }

    public String getValue() {
        return value;
    }

    public PkRankEvent setValue(String value) {
        this.value = value;
        return this;
    }

    public String getContent() {
        return content;
    }

    public PkRankEvent setContent(String content) {
        this.content = content;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public PkRankEvent setUrl(String url) {
        this.url = url;
        return this;
    }
}
