/*
 * Reads and writes rows of the download_record table for download missions, through a process-wide
 * singleton built from the first Context passed in. Readable and writable database handles are
 * opened lazily under one lock and cached until close drops them, and every query and update goes
 * through them. Converting rows to objects and objects to values is left to DownloadDb.converter,
 * so the column lists here are what toRecord and toStatus get to read. queryAll and
 * queryObservableByUrl run on the io scheduler and deliver on the Android main thread; the other
 * methods block the calling thread.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import zlc.season.rxdownload2.entity.DownloadStatus;

@NBSInstrumented
public class DownloadRecordDao {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile DownloadRecordDao instance;

    /**
     * Cached handles, null until first use and again after close; volatile for the unlocked first
     * check in readDatabase and writeDatabase.
     */
    private volatile SQLiteDatabase writeDatabase;
    private volatile SQLiteDatabase readDatabase;

    private DownloadDbHelper dbHelper;

    /**
     * Guards both opening and clearing the handles, so close cannot run while a handle is being
     * opened.
     */
    private final Object lock = new Object();

    private DownloadRecordDao(Context context) {
        dbHelper = new DownloadDbHelper(context);
    }

    /**
     * Returns the cached readable handle, opening it on first call; the second null check inside
     * the lock stops two racing threads from both opening one.
     */
    private SQLiteDatabase readDatabase() {
        SQLiteDatabase database = readDatabase;
        if (database == null) {
            synchronized (lock) {
                database = readDatabase;
                if (database == null) {
                    database = dbHelper.getReadableDatabase();
                    readDatabase = database;
                }
            }
        }
        return database;
    }

    /**
     * The Context is used only on the first call; later calls return the existing instance
     * whatever Context they pass.
     */
    public static DownloadRecordDao getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadRecordDao.class) {
                if (instance == null) {
                    instance = new DownloadRecordDao(context);
                }
            }
        }
        return instance;
    }

    /**
     * Same double-checked pattern as readDatabase, for the writable handle.
     */
    private SQLiteDatabase writeDatabase() {
        SQLiteDatabase database = writeDatabase;
        if (database == null) {
            synchronized (lock) {
                database = writeDatabase;
                if (database == null) {
                    database = dbHelper.getWritableDatabase();
                    writeDatabase = database;
                }
            }
        }
        return database;
    }

    /**
     * Clears both handles before closing the helper, so the next access reopens them instead of
     * reusing a closed database.
     */
    public void close() {
        synchronized (lock) {
            readDatabase = null;
            writeDatabase = null;
            dbHelper.close();
        }
    }

    /**
     * Removes every row whose url matches and returns the number of rows deleted; url is bound as
     * a ? argument rather than spliced into the SQL.
     */
    public int deleteByUrl(String url) {
        SQLiteDatabase database = writeDatabase();
        String where = "url=?";
        String[] whereArgs = new String[]{url};
        return !(database instanceof SQLiteDatabase) ? database.delete("download_record", where, whereArgs)
                : NBSSQLiteInstrumentation.delete(database, "download_record", where, whereArgs);
    }

    /**
     * Inserts a new row that the converter builds with a null mission id and returns the row id
     * from insert.
     */
    public long insertRecord(DownloadMission task, int flag) {
        SQLiteDatabase database = writeDatabase();
        ContentValues values = DownloadDb.converter.toValues(task, flag, null);
        return !(database instanceof SQLiteDatabase) ? database.insert("download_record", null, values)
                : NBSSQLiteInstrumentation.insert(database, "download_record", null, values);
    }

    /**
     * Like insertRecord, but it stores missionId, which queryByMissionId later filters on.
     */
    public long insertRecordWithName(DownloadMission task, int flag, String missionId) {
        SQLiteDatabase database = writeDatabase();
        ContentValues values = DownloadDb.converter.toValues(task, flag, missionId);
        return !(database instanceof SQLiteDatabase) ? database.insert("download_record", null, values)
                : NBSSQLiteInstrumentation.insert(database, "download_record", null, values);
    }

    /**
     * The Observable is cold: the query runs again on each subscription and emits one list of all
     * rows, empty when the table is empty, before completing.
     */
    public Observable<List<DownloadRecord>> queryAll() {
        return Observable.create(new ObservableOnSubscribe<List<DownloadRecord>>() {
            @Override
            public void subscribe(ObservableEmitter<List<DownloadRecord>> e) throws Exception {
                Cursor cursor = null;
                try {
                    SQLiteDatabase database = readDatabase();
                    String[] columns = {"id", "url", "save_name", "save_path", "download_size", "total_size",
                            "is_chunked", "extra1", "extra2", "extra3", "extra4", "extra5", "download_flag", "date",
                            "mission_id"};
                    cursor = !(database instanceof SQLiteDatabase)
                            ? database.query("download_record", columns, null, null, null, null, null)
                            : NBSSQLiteInstrumentation.query(database, "download_record", columns, null, null, null,
                            null, null);
                    final List<DownloadRecord> recordList = new ArrayList<>();
                    // moveToFirst on an empty cursor returns false, so the count check guards the
                    // do-while, which would otherwise convert a row that isn't there.
                    cursor.moveToFirst();
                    if (cursor.getCount() > 0) {
                        do {
                            DownloadRecord record = DownloadDb.converter.toRecord(cursor);
                            recordList.add(record);
                        } while (cursor.moveToNext());
                    }
                    e.onNext(recordList);
                    e.onComplete();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Blocking version of the list read, limited to rows whose mission_id equals missionId;
     * returns an empty list when none match.
     */
    public List<DownloadRecord> queryByMissionId(String missionId) {
        Cursor cursor = null;
        List<DownloadRecord> recordLists;
        try {
            SQLiteDatabase database = readDatabase();
            String[] columns = {"id", "url", "save_name", "save_path", "download_size", "total_size", "is_chunked",
                    "extra1", "extra2", "extra3", "extra4", "extra5", "download_flag", "date", "mission_id"};
            String where = "mission_id=?";
            String[] whereArgs = new String[]{missionId};
            cursor = !(database instanceof SQLiteDatabase)
                    ? database.query("download_record", columns, where, whereArgs, null, null, null)
                    : NBSSQLiteInstrumentation.query(database, "download_record", columns, where, whereArgs, null,
                    null, null);
            recordLists = new ArrayList<>();
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                do {
                    DownloadRecord record = DownloadDb.converter.toRecord(cursor);
                    recordLists.add(record);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return recordLists;
    }

    /**
     * Emits one record for url; when no row matches it emits a fresh empty DownloadRecord rather
     * than null, which an RxJava 2 emitter does not accept.
     */
    public Observable<DownloadRecord> queryObservableByUrl(final String url) {
        return Observable.create(new ObservableOnSubscribe<DownloadRecord>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadRecord> e) throws Exception {
                Cursor cursor = null;
                try {
                    SQLiteDatabase database = readDatabase();
                    String[] columns = {"id", "url", "save_name", "save_path", "download_size", "total_size",
                            "is_chunked", "extra1", "extra2", "extra3", "extra4", "extra5", "download_flag", "date",
                            "mission_id"};
                    String where = "url=?";
                    String[] whereArgs = new String[]{url};
                    cursor = !(database instanceof SQLiteDatabase)
                            ? database.query("download_record", columns, where, whereArgs, null, null, null)
                            : NBSSQLiteInstrumentation.query(database, "download_record", columns, where, whereArgs,
                            null, null, null);
                    DownloadRecord record;
                    cursor.moveToFirst();
                    // When several rows share the url, only the first is converted.
                    if (cursor.getCount() == 0) {
                        record = new DownloadRecord();
                    } else {
                        record = DownloadDb.converter.toRecord(cursor);
                    }
                    e.onNext(record);
                    e.onComplete();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Blocking lookup that returns null instead of an empty record when url has no row, so callers
     * must check the result.
     */
    @Nullable
    public DownloadRecord findByUrl(String url) {
        Cursor cursor = null;
        try {
            SQLiteDatabase database = readDatabase();
            String[] columns = {"id", "url", "save_name", "save_path", "download_size", "total_size", "is_chunked",
                    "extra1", "extra2", "extra3", "extra4", "extra5", "download_flag", "date", "mission_id"};
            String where = "url=?";
            String[] whereArgs = new String[]{url};
            cursor = !(database instanceof SQLiteDatabase)
                    ? database.query("download_record", columns, where, whereArgs, null, null, null)
                    : NBSSQLiteInstrumentation.query(database, "download_record", columns, where, whereArgs, null,
                    null, null);
            DownloadRecord record;
            cursor.moveToFirst();
            if (cursor.getCount() == 0) {
                record = null;
            } else {
                record = DownloadDb.converter.toRecord(cursor);
            }
            return record;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Reads only the three progress columns; when url has no row it returns a new default
     * DownloadStatus, never null.
     */
    public DownloadStatus queryStatusByUrl(String url) {
        Cursor cursor = null;
        try {
            SQLiteDatabase database = readDatabase();
            String[] columns = {"download_size", "total_size", "is_chunked"};
            String where = "url=?";
            String[] whereArgs = new String[]{url};
            cursor = !(database instanceof SQLiteDatabase)
                    ? database.query("download_record", columns, where, whereArgs, null, null, null)
                    : NBSSQLiteInstrumentation.query(database, "download_record", columns, where, whereArgs, null,
                    null, null);
            DownloadStatus status;
            cursor.moveToFirst();
            if (cursor.getCount() == 0) {
                status = new DownloadStatus();
            } else {
                status = DownloadDb.converter.toStatus(cursor);
            }
            return status;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * True when no row has this url; it selects only id because only the row count matters.
     */
    public boolean isNotRecorded(String url) {
        Cursor cursor = null;
        boolean result;
        try {
            SQLiteDatabase database = readDatabase();
            String[] columns = {"id"};
            String where = "url=?";
            String[] whereArgs = new String[]{url};
            cursor = !(database instanceof SQLiteDatabase)
                    ? database.query("download_record", columns, where, whereArgs, null, null, null)
                    : NBSSQLiteInstrumentation.query(database, "download_record", columns, where, whereArgs, null,
                    null, null);
            cursor.moveToFirst();
            result = cursor.getCount() == 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Rewrites every row flagged 9991 or 9992 to 9993 and returns how many rows changed; the flags
     * are bound as strings because where-arguments are passed as strings.
     */
    public long resetInterruptedRecords() {
        SQLiteDatabase database = writeDatabase();
        ContentValues values = DownloadDb.converter.flagValues(9993);
        String where = "download_flag=? or download_flag=?";
        String[] whereArgs = new String[]{"9991", "9992"};
        return !(database instanceof SQLiteDatabase)
                ? database.update("download_record", values, where, whereArgs)
                : NBSSQLiteInstrumentation.update(database, "download_record", values, where, whereArgs);
    }

    /**
     * Changes only the columns that flagValues produces, on rows matching url; returns the rows
     * updated, 0 when url is unknown.
     */
    public long updateFlagByUrl(String url, int flag) {
        SQLiteDatabase database = writeDatabase();
        ContentValues values = DownloadDb.converter.flagValues(flag);
        String where = "url=?";
        String[] whereArgs = new String[]{url};
        return !(database instanceof SQLiteDatabase) ? database.update("download_record", values, where, whereArgs)
                : NBSSQLiteInstrumentation.update(database, "download_record", values, where, whereArgs);
    }

    /**
     * Sets the flag and save path for url in a single update call.
     */
    public long updateByUrlWithPath(String url, int flag, String savePath) {
        SQLiteDatabase database = writeDatabase();
        ContentValues values = DownloadDb.converter.valuesWithPath(flag, savePath);
        String where = "url=?";
        String[] whereArgs = new String[]{url};
        return !(database instanceof SQLiteDatabase) ? database.update("download_record", values, where, whereArgs)
                : NBSSQLiteInstrumentation.update(database, "download_record", values, where, whereArgs);
    }

    /**
     * Sets the name, path and flag for url in a single update call.
     */
    public long updateSaveInfoByUrl(String url, String saveName, String savePath, int flag) {
        SQLiteDatabase database = writeDatabase();
        ContentValues values = DownloadDb.converter.saveInfoValues(saveName, savePath, flag);
        String where = "url=?";
        String[] whereArgs = new String[]{url};
        return !(database instanceof SQLiteDatabase) ? database.update("download_record", values, where, whereArgs)
                : NBSSQLiteInstrumentation.update(database, "download_record", values, where, whereArgs);
    }

    /**
     * Writes the progress fields that statusValues produces for url; returns the rows updated.
     */
    public long updateStatusByUrl(String url, DownloadStatus status) {
        SQLiteDatabase database = writeDatabase();
        ContentValues values = DownloadDb.converter.statusValues(status);
        String where = "url=?";
        String[] whereArgs = new String[]{url};
        return !(database instanceof SQLiteDatabase) ? database.update("download_record", values, where, whereArgs)
                : NBSSQLiteInstrumentation.update(database, "download_record", values, where, whereArgs);
    }
}
