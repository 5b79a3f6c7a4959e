/*
 * Queries the device's MediaStore images, newest first, groups their file paths by folder name and
 * lists each folder with its photo count. Tapping a row copies that folder's photos into the
 * static photoList that the grid screen reads, then starts the grid with this screen's extras.
 * reloadData rebuilds both the map and the page from scratch.
 */
package unnamed;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.model.user.PhotoModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's photo albums (its image folders, with their counts). Tapping one puts its photos in
 * {@link #photoList} and opens the photo grid with the extras this screen got.
 */
public class PhotoAlbumListManager extends FragmentPresenter2 {

    /** The photos of the album last opened, read by the photo grid. */
    public static List<PhotoModel> photoList = new ArrayList<>();

    private final SimpleListPage page;
    private final Map<String, List<PhotoModel>> albums = new LinkedHashMap<>();

    public PhotoAlbumListManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        page = new SimpleListPage(this, inflater, container);
        page.setTitle(page.getString(R.string.photo_album_title));
        setDataController(page);
        reloadData();
    }

    @Override
    public void reloadData() {
        albums.clear();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Try-with-resources closes the cursor, and a null cursor leaves the map empty. A
        // SecurityException, for example when storage access is missing, is logged, and the page
        // is then built with no rows.
        try (Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Column 1 is the folder name and column 0 the path, in the order of the columns
                // array. Rows come newest first and the LinkedHashMap keeps first insertion, so
                // folders are ordered by their newest photo and the photos in each folder run
                // newest first.
                String album = cursor.getString(1);
                List<PhotoModel> photos = albums.get(album);
                if (photos == null) {
                    photos = new ArrayList<>();
                    albums.put(album, photos);
                }
                PhotoModel photo = new PhotoModel();
                photo.setPath(cursor.getString(0));
                photos.add(photo);
            }
        } catch (SecurityException e) {
            Logger.error(e);
        }
        page.clear();
        for (Map.Entry<String, List<PhotoModel>> album : albums.entrySet()) {
            // A folder named Camera holding 12 photos shows as "Camera (12)".
            page.addRow(album.getKey() + " (" + album.getValue().size() + ")", v -> open(album.getValue()));
        }
        page.showEmpty(page.getString(R.string.photo_album_empty));
    }

    private void open(List<PhotoModel> photos) {
        // The list is cleared and refilled, not reassigned, so the grid's final reference to this
        // same list still sees the new album.
        photoList.clear();
        photoList.addAll(photos);
        // The grid screen, by the name the manifest gives it.
        Intent intent = new Intent().setClassName(getContext(), "com.ixdevex.uplive.profile.ui.PhotoAlbumGridActivity");
        if (activity.getIntent().getExtras() != null) {
            intent.putExtras(activity.getIntent().getExtras());
        }
        activity.startActivity(intent);
    }
}
