package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.main.upload.DynamicUploadThread;

/**
 * The home's publisher of the user's posts: publishing goes through FeedPublishManager (upload,
 * then the post is added). While the home lives it hears how each publish ends and tells the home:
 * 35003 published (the model with the server's answer), 35004 failed, an upload error as the
 * home's onError (35009, its toast) and 35010. A published post can be shared to the channel the
 * user picked.
 */
public class FeedPublisher implements DynamicUploadThread.UploadListener {

    private final HomeSplashManager presenter;

    public FeedPublisher(HomeSplashManager presenter) {
        this.presenter = presenter;
        FeedPublishManager.setOutcomeListener(this);
    }

    public void publish(FeedPublishLocalModel model) {
        FeedPublishManager.publish(model);
    }

    /** The home goes away: publishes end without it. */
    public void release() {
        if (FeedPublishManager.getOutcomeListener() == this) {
            FeedPublishManager.setOutcomeListener(null);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(DynamicUploadThread thread, FeedPublishLocalModel model) {
        presenter.sendMessage(presenter.obtainMessage(35003, model));
    }

    @Override
    public void onFailed(DynamicUploadThread thread, FeedPublishLocalModel model) {
        presenter.sendMessage(presenter.obtainMessage(35004, model));
    }

    @Override
    public void onError(DynamicUploadThread thread, FeedPublishLocalModel model, Exception e) {
        presenter.onError(e);
        presenter.sendMessage(presenter.obtainMessage(35010, model));
    }

    /**
     * Shares the post rid (channel 1..13 picked when posting) with its share text and its cover or
     * video url, through the system's share sheet.
     */
    public void share(long rid, int channel, String shareInfo, String title, String coverUrl, String resourceUrl) {
        if (presenter.isFinishing()) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(shareInfo)) {
            text.append(shareInfo);
        }
        String url = TextUtils.isEmpty(resourceUrl) ? coverUrl : resourceUrl;
        if (!TextUtils.isEmpty(url)) {
            text.append(text.length() > 0 ? "\n" : "").append(url);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        intent.putExtra("rid", rid);
        intent.putExtra("channel", channel);
        presenter.getActivity().startActivity(Intent.createChooser(intent, null));
    }
}
