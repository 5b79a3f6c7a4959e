/*
 * Binds video posts to grid cells, each inflated from the topic-list item layout and filled by an
 * anonymous holder that sets the cover and its tap. Subclasses such as the short video list's
 * adapter reuse this holder for their video rows and add their own row types.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;

import java.util.List;

/** Video posts as covers in a grid; a tap opens the video's detail. */
public class VideoGridAdapter extends RecyclerAdapter<FeedInfoModel> {

    public VideoGridAdapter(List<FeedInfoModel> videos, FragmentPresenter2 manager) {
        super(videos, manager);
    }

    @Override
    public RecyclerHolder<?> getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_list_item, parent, false);
        // A holder is made on each call whatever the viewType, so a subclass that mixes row types
        // must pick its own holder before falling back here.
        return new RecyclerHolder<FeedInfoModel>(manager, view) {
            @Override
            public void setDatas(FeedInfoModel video) {
                super.setDatas(video);
                SimpleDraweeView cover = itemView.findViewById(R.id.ivVideo);
                // A post without content passes a null URI instead of dereferencing the null
                // content.
                cover.setImageURI(video.getContent() == null ? null : video.getContent().getCoverUrl());
                // The listener is set again on every bind, so a recycled cell opens the post it
                // now shows.
                cover.setOnClickListener(v -> AppNavigator.openVideoDetail(v.getContext(), video, true));
            }
        };
    }
}
