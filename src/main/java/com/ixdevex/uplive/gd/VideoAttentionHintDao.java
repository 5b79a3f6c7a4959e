/*
 * Stores VideoAttentionHint entities in a SQLite table whose only column is the autoincrement
 * "_id" key, using greenDAO's AbstractDao. createTable and dropTable are static and run DDL on a
 * Database, so they need no DAO instance. The instance methods are the hooks AbstractDao calls.
 * bindValues fills an insert or update statement from an entity, readKey and readEntity turn a
 * cursor row back into a key or an entity, and updateKeyAfterInsert writes the generated row id
 * into the entity. Ordinal 0 in Properties, bind index 1 and cursor offset+0 all refer to the same
 * "_id" column.
 */
package com.ixdevex.uplive.gd;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.ixdevex.uplive.model.db.VideoAttentionHint;

/**
 * DAO for table "VIDEO_ATTENTION_HINT".
 */
public class VideoAttentionHintDao extends AbstractDao<VideoAttentionHint, Long> {

    public static final String TABLENAME = "VIDEO_ATTENTION_HINT";

    /**
     * Properties of entity VideoAttentionHint.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and column name "_id" must agree with the offset+0 cursor reads and bind index
         * 1 below; true marks this property as the primary key.
         */
        public final static Property Uid = new Property(0, Long.class, "uid", true, "_id");
    }

    public VideoAttentionHintDao(DaoConfig config) {
        super(config);
    }

    public VideoAttentionHintDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true the SQL is "CREATE TABLE IF NOT EXISTS ..." and does nothing when
        // the table already exists; with false it fails on an existing table.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_ATTENTION_HINT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_ATTENTION_HINT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoAttentionHint entity) {
        stmt.clearBindings();
        Long uid = entity.getUid();
        // A null uid leaves parameter 1 NULL after clearBindings, so the INTEGER PRIMARY KEY
        // AUTOINCREMENT column gets the next row id on insert.
        if (uid != null) {
            stmt.bindLong(1, uid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoAttentionHint entity) {
        stmt.clearBindings();
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoAttentionHint readEntity(Cursor cursor, int offset) {
        VideoAttentionHint entity = new VideoAttentionHint();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoAttentionHint entity, int offset) {
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(VideoAttentionHint entity, long rowId) {
        // Copies the SQLite row id back into the entity, so an entity inserted with a null uid
        // carries its key afterwards; rowId 7 sets uid to 7 and returns 7.
        entity.setUid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoAttentionHint entity) {
        if (entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoAttentionHint entity) {
        // Expects a non-null entity; it returns false only while uid is null.
        return entity.getUid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
