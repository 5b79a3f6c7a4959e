/*
 * Maps FriendListModel objects to a SQLite table whose only column is an auto-incremented _id that
 * holds the uid. greenDAO's AbstractDao drives the callbacks here. Writes bind the uid into a
 * prepared statement, and reads copy column 0 of a cursor into a new or reused entity. After an
 * insert, the generated row id is written back into the entity as its uid. The bind positions, the
 * cursor offsets and the Properties ordinal must stay aligned.
 */
package com.ixdevex.uplive.gd;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.ixdevex.uplive.chat.model.FriendListModel;

/**
 * DAO for table "FRIEND_LIST_MODEL".
 */
public class FriendListModelDao extends AbstractDao<FriendListModel, Long> {

    public static final String TABLENAME = "FRIEND_LIST_MODEL";

    /**
     * Properties of entity FriendListModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset used by readKey and readEntity, and the column name _id
         * makes the uid SQLite's rowid alias.
         */
        public final static Property Uid = new Property(0, Long.class, "uid", true, "_id");
    }

    public FriendListModelDao(DaoConfig config) {
        super(config);
    }

    public FriendListModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows. Passing false for
        // ifNotExists makes a second call fail once the table exists.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_LIST_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_LIST_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendListModel entity) {
        // Clearing first means a null uid leaves parameter 1 as NULL, so SQLite assigns the next
        // id instead of reusing a value bound earlier on the same statement.
        stmt.clearBindings();
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendListModel entity) {
        stmt.clearBindings();
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check returns a null key for a NULL column instead of a number produced by
        // getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FriendListModel readEntity(Cursor cursor, int offset) {
        FriendListModel entity = new FriendListModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FriendListModel entity, int offset) {
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(FriendListModel entity, long rowId) {
        // Writing the generated id back lets later updates and deletes find the row. For example,
        // inserting with a null uid that SQLite numbers 7 leaves the entity's uid at 7.
        entity.setUid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FriendListModel entity) {
        if (entity != null) {
            // Reads the uid field directly rather than through getUid, and returns null for a null
            // entity.
            return entity.uid;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FriendListModel entity) {
        return entity.uid != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
