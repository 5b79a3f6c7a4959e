package unnamed;

/** What a shared stream is: the CDN address it is published to and the picture it sends. */
public class ShareInfo {
    public String cdnUrl;
    public String sourceId;
}
