/*
 * Opens download.db and, only when the database is first created, builds the download_record table
 * from DownloadDb.CREATE.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The database of the download records (table download_record). */
public class DownloadDbHelper extends SQLiteOpenHelper {

    private static final String NAME = "download.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade when an existing database is
     * opened.
     */
    private static final int VERSION = 1;

    public DownloadDbHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DownloadDb.CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
