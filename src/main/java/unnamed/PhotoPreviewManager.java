/*
 * Reads the photo URI strings from the Config in the activity's "b" bundle and shows them as full
 * pages swiped sideways. A missing bundle, config or URI list gives an empty pager, not an error.
 * The holder reuses the feed media layout with its video player hidden, and tapping any page
 * finishes the activity.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.model.json.Config;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo preview (PhotoPreviewFragment): the Config's photos side by side to swipe through;
 * a tap closes it.
 */
public class PhotoPreviewManager extends FragmentPresenter2 {

    private final PreviewHolder previewHolder;

    public PhotoPreviewManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        Bundle bundle = activity.getIntent().getBundleExtra("b");
        Config config = bundle != null ? bundle.getParcelable("config") : null;
        previewHolder = new PreviewHolder(this, inflater, container,
                config != null && config.getUris() != null ? config.getUris() : new ArrayList<>());
        setDataController(previewHolder);
    }

    public BaseDataController getViewModel() {
        return previewHolder;
    }

    public PreviewHolder getPreviewHolder() {
        return previewHolder;
    }

    /** The pages of the photos. */
    public static class PreviewHolder extends BaseFragment2 {

        private final RecyclerAdapter<String> adapter;

        PreviewHolder(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container, List<String> uris) {
            super(presenter, inflater, container);
            setContentView(R.layout.feed_media, inflater, container);
            findViewById(R.id.layoutVideoPlayer).setVisibility(View.GONE);
            RecyclerView pages = findViewById(R.id.recyclerMedia);
            // The horizontal layout manager together with PagerSnapHelper makes each fling stop on
            // a single photo page.
            pages.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            new PagerSnapHelper().attachToRecyclerView(pages);
            adapter = new RecyclerAdapter<String>(uris, presenter) {
                @Override
                public RecyclerHolder<?> getViewHolder(ViewGroup parent, int viewType) {
                    View page = inflater.inflate(R.layout.feed_media_page, parent, false);
                    // The click listener is set once when each page view is created, not on every
                    // bind, because every page does the same thing.
                    page.setOnClickListener(v -> getActivity().finish());
                    return new RecyclerHolder<String>(presenter, page) {
                        @Override
                        public void setDatas(String uri) {
                            // After the base bind, the page's root view, which is a
                            // SimpleDraweeView, loads the URI string itself.
                            super.setDatas(uri);
                            ((SimpleDraweeView) itemView).setImageURI(uri);
                        }
                    };
                }
            };
            pages.setAdapter(adapter);
        }

        /** Loads the photos again (the network came back). */
        public void refresh() {
            // Rebinds every page, so each view is given its URI again; the Config is not read
            // again.
            adapter.notifyDataSetChanged();
        }
    }
}
