/*
 * Maps the FollowHintRecord entity to a two-column table. The uid field is the primary key, stored
 * in the _id row-id column, and the time field is a required integer. Rows are written through the
 * two bindValues overloads and read back by column position. When an entity is inserted without a
 * uid, the key the database assigns is copied into uid.
 */
package com.ixdevex.uplive.gd;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.ixdevex.uplive.model.db.FollowHintRecord;

/**
 * DAO for table "FOLLOW_HINT_RECORD".
 */
public class FollowHintRecordDao extends AbstractDao<FollowHintRecord, Long> {

    public static final String TABLENAME = "FOLLOW_HINT_RECORD";

    /**
     * Properties of entity FollowHintRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * uid doubles as the row id. An entity with a uid is stored under that value, so a second
         * plain insert with the same uid violates the primary key. An entity without a uid gets a
         * generated id that then replaces its null uid.
         */
        public final static Property Uid = new Property(0, Long.class, "uid", true, "_id");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
    }

    public FollowHintRecordDao(DaoConfig config) {
        super(config);
    }

    public FollowHintRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT applies only when no uid is bound; an explicit uid is stored as given.
        db.execSQL("CREATE TABLE " + constraint + "\"FOLLOW_HINT_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"TIME\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOLLOW_HINT_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FollowHintRecord entity) {
        // Clearing the bindings leaves slot 1 NULL when uid is null, which is what makes SQLite
        // generate the key.
        stmt.clearBindings();
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }
        stmt.bindLong(2, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FollowHintRecord entity) {
        stmt.clearBindings();
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }
        stmt.bindLong(2, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FollowHintRecord readEntity(Cursor cursor, int offset) {
        FollowHintRecord entity = new FollowHintRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FollowHintRecord entity, int offset) {
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(FollowHintRecord entity, long rowId) {
        // Overwrites the null uid with the generated row id, for example 15, so the entity now
        // refers to its stored row.
        entity.setUid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FollowHintRecord entity) {
        if (entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FollowHintRecord entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getUid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
