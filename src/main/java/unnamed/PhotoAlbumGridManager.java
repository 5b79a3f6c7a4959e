/*
 * Shows the pictures of the album last opened as a three-column grid and sends a tapped picture
 * either to the chat that asked for one or to the crop screen. The grid reads the static photo
 * list that the album list fills just before it starts this screen, so both screens share one list
 * object. Each tap reads the "config" parcelable from the activity's "b" bundle, and update marks
 * the picked paths again and redraws.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.model.json.Config;
import com.ixdevex.uplive.model.user.PhotoModel;
import com.ixdevex.uplive.profile.ui.CropNewActivity;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * The pictures of the album chosen in the album list; choosing one opens the crop screen with it, or,
 * for a chat (its Config's forWhat 1), hands it to the chat and closes the albums.
 * A PhotoSelectEvent marks the pictures already picked.
 */
public class PhotoAlbumGridManager extends FragmentPresenter2 {

    private final PhotoGridView grid;

    public PhotoAlbumGridManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        grid = new PhotoGridView(this, inflater, container);
        setDataController(grid);
    }

    @Override
    public PhotoGridView getController() {
        return grid;
    }

    public PhotoGridView getDelegate() {
        return grid;
    }

    /**
     * Both branches read the same launch extras, and a missing "b" bundle or config falls through
     * to cropping. For forWhat 1 the photo is marked selected first, so the one-item result posted
     * for the chat carries that flag, and then a close event is posted.
     */
    private void pick(PhotoModel photo) {
        Bundle extras = activity.getIntent().getBundleExtra("b");
        Config config = extras == null ? null : extras.getParcelable("config");
        if (config != null && config.getForWhat() == 1) {
            // A chat's picture (AppNavigator.buildChatPhotoConfig): the chat gets it and the albums close.
            photo.setSelected(true);
            EventBusUtils.post(new PhotoListHelper().createResult(Collections.singletonList(photo)));
            EventBusUtils.post(new CloseEvent());
            return;
        }
        Intent intent = new Intent(activity, CropNewActivity.class);
        intent.putExtra("IMAGE_LOCAL_URI_TAG", android.net.Uri.fromFile(new File(photo.getPath())).toString());
        intent.putExtra("isCropPhoto", true);
        activity.startActivity(intent);
    }

    /** The grid of the album's pictures. */
    public static class PhotoGridView extends BaseDataController {
        /**
         * This is the same list object as PhotoAlbumListManager.photoList, not a copy, so it holds
         * whichever album was opened last; open clears and refills it in place.
         */
        private final List<PhotoModel> photos = PhotoAlbumListManager.photoList;
        private final RecyclerAdapter<PhotoModel> adapter;

        PhotoGridView(PhotoAlbumGridManager owner, LayoutInflater inflater, ViewGroup container) {
            super(owner, inflater, container);
            setContentView(R.layout.fragment_photo_album_grid, inflater, container);
            RecyclerView list = findViewById(R.id.photoGrid);
            list.setLayoutManager(new GridLayoutManager(getContext(), 3));
            adapter = new RecyclerAdapter<PhotoModel>(photos, owner) {
                @Override
                public RecyclerHolder<?> getViewHolder(ViewGroup parent, int viewType) {
                    View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_grid, parent, false);
                    return new RecyclerHolder<PhotoModel>(owner, cell) {
                        @Override
                        public void setDatas(@NonNull PhotoModel photo, int position) {
                            ((SimpleDraweeView) itemView.findViewById(R.id.ivPhoto)).setImageURI(
                                    android.net.Uri.fromFile(new File(photo.getPath())));
                            // The check mark follows the photo's selected flag, which update and
                            // pick set; notifyDataSetChanged rebinds every cell, and that redraws
                            // it.
                            itemView.findViewById(R.id.ivSelected).setVisibility(photo.isSelected() ? View.VISIBLE : View.GONE);
                            // The listener captures the photo bound on this pass, so a recycled
                            // cell picks the photo it now shows.
                            itemView.setOnClickListener(v -> owner.pick(photo));
                        }
                    };
                }
            };
            list.setAdapter(adapter);
        }

        /** Marks the pictures of these paths as picked. */
        public void update(List<String> paths) {
            // The selection is applied to the shared list in place, and then the whole grid
            // rebinds because any cell may have changed.
            new PhotoListHelper().applySelection(photos, paths);
            adapter.notifyDataSetChanged();
        }

        public void onBack() {
            getActivity().finish();
        }
    }
}
