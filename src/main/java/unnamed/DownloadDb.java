/*
 * Defines the download_record table and a shared Converter that maps between its rows and the
 * download types. Writers build ContentValues either for a full insert (toValues) or for partial
 * updates: the flag, the path, the save info or the byte counts. Readers turn a cursor already
 * positioned on a row into a DownloadStatus or a full DownloadRecord. The column names are
 * repeated as literals in the schema and in each conversion, so renaming a column means changing
 * every place together.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import zlc.season.rxdownload2.entity.DownloadStatus;

/** The download_record table: its schema and the conversions between its rows and the download types. */
public final class DownloadDb {

    /**
     * Only url is NOT NULL. is_chunked holds a boolean as 0 or 1, and date holds epoch
     * milliseconds. The extra1 to extra5 columns are neither written nor read by the converter.
     */
    static final String CREATE = "CREATE TABLE download_record (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL,"
            + " save_name TEXT, save_path TEXT, download_size INTEGER, total_size INTEGER, is_chunked INTEGER,"
            + " extra1 TEXT, extra2 TEXT, extra3 TEXT, extra4 TEXT, extra5 TEXT, download_flag INTEGER, date INTEGER,"
            + " mission_id TEXT)";

    /**
     * The converter holds no state, so this one instance is shared by every caller.
     */
    public static final Converter converter = new Converter();

    private DownloadDb() {
    }

    /** Rows to records and statuses, and the values that rows are written with. */
    public static final class Converter {

        /**
         * An insert sets only the mission's identity, the flag and the time. The byte counts are
         * left for statusValues to update later.
         */
        public ContentValues toValues(DownloadMission mission, int flag, String missionId) {
            ContentValues values = new ContentValues();
            values.put("url", mission.getUrl());
            values.put("save_name", mission.getSaveName());
            values.put("save_path", mission.getSavePath());
            values.put("download_flag", flag);
            values.put("date", System.currentTimeMillis());
            // A null missionId leaves the column out of the values instead of writing an explicit
            // null.
            if (missionId != null) {
                values.put("mission_id", missionId);
            }
            return values;
        }

        public ContentValues flagValues(int flag) {
            ContentValues values = new ContentValues();
            values.put("download_flag", flag);
            return values;
        }

        public ContentValues valuesWithPath(int flag, String savePath) {
            ContentValues values = flagValues(flag);
            values.put("save_path", savePath);
            return values;
        }

        /**
         * Each helper builds on the one before it, so this yields download_flag, save_path and
         * save_name together.
         */
        public ContentValues saveInfoValues(String saveName, String savePath, int flag) {
            ContentValues values = valuesWithPath(flag, savePath);
            values.put("save_name", saveName);
            return values;
        }

        public ContentValues statusValues(DownloadStatus status) {
            ContentValues values = new ContentValues();
            values.put("download_size", status.getDownloadSize());
            values.put("total_size", status.getTotalSize());
            // The boolean is stored as 1 or 0. toStatus reads it back as true only for exactly 1.
            values.put("is_chunked", status.isChunked() ? 1 : 0);
            return values;
        }

        public DownloadStatus toStatus(Cursor cursor) {
            // The cursor must already sit on a row. getColumnIndexOrThrow throws
            // IllegalArgumentException if a column is missing from the query's projection.
            return new DownloadStatus(cursor.getInt(cursor.getColumnIndexOrThrow("is_chunked")) == 1,
                    cursor.getLong(cursor.getColumnIndexOrThrow("download_size")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("total_size")));
        }

        public DownloadRecord toRecord(Cursor cursor) {
            DownloadRecord record = new DownloadRecord();
            record.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
            record.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
            record.setSaveName(cursor.getString(cursor.getColumnIndexOrThrow("save_name")));
            record.setSavePath(cursor.getString(cursor.getColumnIndexOrThrow("save_path")));
            // The status is read from the same row's size and chunk columns.
            record.setStatus(toStatus(cursor));
            record.setFlag(cursor.getInt(cursor.getColumnIndexOrThrow("download_flag")));
            record.setDate(cursor.getLong(cursor.getColumnIndexOrThrow("date")));
            record.setMissionId(cursor.getString(cursor.getColumnIndexOrThrow("mission_id")));
            return record;
        }
    }
}
