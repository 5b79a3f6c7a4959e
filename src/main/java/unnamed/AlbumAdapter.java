/*
 * Shows albums from a database cursor as list rows, each with the album name, its media count and
 * a cover thumbnail. newView inflates an empty row layout, and bindView then fills it from the row
 * the adapter has moved the cursor to. Cover loading goes through the image engine held by the
 * SelectionConfig singleton. Both constructors read the placeholder drawable from the theme once,
 * so every row reuses the same drawable.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.ixdevex.ppmediaselector.internal.entity.Album;
import com.ixdevex.ppmediaselector.internal.entity.SelectionConfig;
import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AlbumAdapter extends CursorAdapter {

  private final Drawable placeholder;

  public AlbumAdapter(Context context, Cursor c, boolean autoRequery) {
    super(context, c, autoRequery);
    // Reads the album_placeholder attribute from the current theme. The array holds one entry, so
    // the drawable is at index 0.
    TypedArray ta = context.getTheme().obtainStyledAttributes(new int[] {R.attr.album_placeholder});
    placeholder = ta.getDrawable(0);
    // The drawable is read before recycling, because a TypedArray must not be used after
    // recycle().
    ta.recycle();
  }

  public AlbumAdapter(Context context, Cursor c, int flags) {
    super(context, c, flags);
    TypedArray ta = context.getTheme().obtainStyledAttributes(new int[] {R.attr.album_placeholder});
    placeholder = ta.getDrawable(0);
    ta.recycle();
  }

  @Override
  public void bindView(View view, Context context, Cursor cursor) {
    // CursorAdapter has already positioned the cursor on this item's row, so fromCursor reads that
    // row only.
    Album album = Album.fromCursor(cursor);
    TextView name = (TextView) view.findViewById(R.id.album_name);
    name.setText(album.getDisplayName(context));
    TextView count = (TextView) view.findViewById(R.id.album_media_count);
    count.setText(String.valueOf(album.getCount()));
    {
      lc_placeholder_unused:
      ;
    }
    // The thumbnail size is the album_cover_size dimension converted to pixels. The placeholder
    // from the constructor is passed along with the cover path for the engine to use.
    SelectionConfig.getInstance().imageEngine.loadThumbnail(context, context.getResources().getDimensionPixelSize(R.dimen.album_cover_size),
            placeholder, (SimpleDraweeView) view.findViewById(R.id.album_cover), album.getCoverPath() );
  }

  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent) {
    // attachToRoot is false because the list view attaches the returned row itself. Passing parent
    // still lets the row's layout parameters be applied.
    return LayoutInflater.from(context).inflate(R.layout.album_list_item, parent, false);
  }



}
