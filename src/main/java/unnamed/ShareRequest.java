/*
 * Carries one share from its builder to whatever sends it: each setter stores one field and
 * returns the same request so calls chain, and each getter returns the value as stored, with
 * nothing checked or copied here.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.ppthird.ThirdShareType;

/** A share to one channel: what is shared (title, text, link, picture) and who hears how it ended. */
public class ShareRequest {

    /**
     * Fixed at construction; unlike the channel, no setter replaces it.
     */
    private final Activity activity;
    private PP_SHARE_CHANNEL channel;
    /**
     * Title, content, url and insUrl start as empty strings, so their getters return "" rather
     * than null until they are set.
     */
    private String title = "";
    private String content = "";
    private String url = "";
    /**
     * Starts null, as do bitmap and callback, so a reader must check them before use.
     */
    private String imageUrl;
    private String insUrl = "";
    private Bitmap bitmap;
    /**
     * Starts as DEFAULT, so a request that never calls setShareType reports DEFAULT.
     */
    private ThirdShareType shareType = ThirdShareType.DEFAULT;
    private ShareCallback callback;

    public ShareRequest(Activity activity, PP_SHARE_CHANNEL channel) {
        this.activity = activity;
        this.channel = channel;
    }

    public Activity getActivity() {
        return activity;
    }

    public PP_SHARE_CHANNEL getChannel() {
        return channel;
    }

    /**
     * Points the same request at another channel and keeps every other field.
     */
    public ShareRequest setChannel(PP_SHARE_CHANNEL channel) {
        this.channel = channel;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ShareRequest setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    public ShareRequest setContent(String content) {
        this.content = content;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public ShareRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ShareRequest setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getInsUrl() {
        return insUrl;
    }

    public ShareRequest setInsUrl(String insUrl) {
        this.insUrl = insUrl;
        return this;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public ShareRequest setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public ThirdShareType getShareType() {
        return shareType;
    }

    public ShareRequest setShareType(ThirdShareType shareType) {
        this.shareType = shareType;
        return this;
    }

    public ShareCallback getCallback() {
        return callback;
    }

    /**
     * Stored only; nothing in this class calls it.
     */
    public ShareRequest setCallback(ShareCallback callback) {
        this.callback = callback;
        return this;
    }
}
