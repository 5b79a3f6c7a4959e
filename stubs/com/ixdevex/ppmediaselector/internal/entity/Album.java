/*
 * Stand-in for the media picker's album entry (com.ixdevex.ppmediaselector). One row of an album
 * cursor: the bucket's display name, the path of its cover image and its number of items.
 */
package com.ixdevex.ppmediaselector.internal.entity;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

public class Album {
    private static final String COLUMN_COUNT = "count";

    private final String displayName;
    private final String coverPath;
    private final long count;

    private Album(String displayName, String coverPath, long count) {
        this.displayName = displayName;
        this.coverPath = coverPath;
        this.count = count;
    }

    /** Reads the cursor's current row from its bucket_display_name, _data and count columns. */
    public static Album fromCursor(Cursor cursor) {
        return new Album(
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)),
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)),
                cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_COUNT)));
    }

    public String getDisplayName(Context context) {
        return displayName;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public long getCount() {
        return count;
    }
}
