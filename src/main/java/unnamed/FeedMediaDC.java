/*
 * Fills the media viewer from a post's content. A video post hides the picture list and plays
 * through a VideoPlayer that lives until release(). Any other post hides the video area and shows
 * one horizontally swiped page per picture URL. A tap on the root or on a page finishes the
 * activity.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.feed.model.db.FeedContentModel;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;

/** The media viewer's view side: pictures side by side to swipe through, or the video playing. */
public class FeedMediaDC extends BaseFragment2 {

    /**
     * Set only for a video post, so release() does nothing for pictures or empty content.
     */
    private VideoPlayer player;

    public FeedMediaDC(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentView(R.layout.feed_media, inflater, container);
    }

    public void show(FeedContentModel content) {
        RecyclerView pictures = findViewById(R.id.recyclerMedia);
        View video = findViewById(R.id.layoutVideoPlayer);
        TextView text = findViewById(R.id.tvMediaText);
        // The close listener is set before the null check, so even an empty viewer can be
        // dismissed.
        rootView.setOnClickListener(v -> getActivity().finish());
        if (content == null) {
            return;
        }
        text.setText(content.getText());
        if (DynamicTypes.isVideo(content.getDynamicType())) {
            pictures.setVisibility(View.GONE);
            player = new VideoPlayer(presenter);
            player.initViews(rootView);
            // The player gets a default state and starts playing at once.
            player.load(content, VideoPlayer.State.defaultState());
            player.play();
        } else {
            video.setVisibility(View.GONE);
            pictures.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // The snap helper makes each swipe settle on exactly one page.
            new PagerSnapHelper().attachToRecyclerView(pictures);
            // Null URLs give an empty pager instead of a failure.
            pictures.setAdapter(new RecyclerAdapter<String>(content.getResourceUrls() != null
                    ? content.getResourceUrls() : new java.util.ArrayList<>(), presenter) {
                @Override
                public RecyclerHolder<?> getViewHolder(ViewGroup parent, int viewType) {
                    View page = inflater.inflate(R.layout.feed_media_page, parent, false);
                    // A tap on a picture page closes the viewer too.
                    page.setOnClickListener(v -> getActivity().finish());
                    return new RecyclerHolder<String>(presenter, page) {
                        @Override
                        public void setDatas(String url) {
                            super.setDatas(url);
                            ((SimpleDraweeView) itemView).setImageURI(url);
                        }
                    };
                }
            });
        }
    }

    public void release() {
        if (player != null) {
            player.release();
        }
    }
}
