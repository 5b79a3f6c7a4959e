package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.feed.model.db.FeedContentModel;

/**
 * The full-screen viewer of a post's media (FeedMediaActivity): the intent's "content" shows as
 * its pictures or its video; a tap closes it.
 */
public class FeedMediaController extends FragmentPresenter2 {

    public FeedMediaController(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        FeedMediaDC dc = new FeedMediaDC(this, inflater, container);
        setDataController(dc);
        FeedContentModel content = activity.getIntent().getParcelableExtra("content");
        dc.show(content);
    }

    @Override
    public void onDestroy() {
        ((FeedMediaDC) getHolder()).release();
        super.onDestroy();
    }
}
