package unnamed;

/** Asks for a gift's animation to be downloaded (posted on the event bus). */
public class GiftDownloadRequest {

    private final String url;
    private final String md5;
    private final long giftId;
    private boolean gifto;

    public GiftDownloadRequest(String url, String md5, long giftId) {
        this.url = url;
        this.md5 = md5;
        this.giftId = giftId;
    }

    public void setGifto(boolean gifto) {
        this.gifto = gifto;
    }
}
