package unnamed;

import com.ixdevex.ppthird.PP_SHARE_CHANNEL;

/** What became of a share to a channel: done, cancelled by the user, or failed. */
public interface ShareCallback {

    void onComplete(PP_SHARE_CHANNEL channel);

    void onCancel(PP_SHARE_CHANNEL channel);

    void onError(PP_SHARE_CHANNEL channel, Throwable throwable);
}
