package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;

/**
 * The home's publisher of the user's posts: publishing goes through FeedPublishManager (upload,
 * then the post is added); a published post can be shared to the channel the user picked.
 */
public class FeedPublisher {

    private final UpFragmentPresenter presenter;

    public FeedPublisher(UpFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    public void publish(FeedPublishLocalModel model) {
        FeedPublishManager.publish(model);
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
