/*
 * Maps LiveMsgAckRecord entities to a one-column SQLite table through greenDAO's AbstractDao. The
 * only column is the integer row id, which holds msgId. The base class drives every operation: it
 * calls bindValues to fill insert or update statements, readKey and readEntity to turn cursor rows
 * back into objects, and updateKeyAfterInsert to write the new row id into the entity. The column
 * order in createTable, the Properties ordinals, the bind indexes and the cursor offsets must all
 * agree.
 */
package com.ixdevex.uplive.gd;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.ixdevex.uplive.model.db.LiveMsgAckRecord;

/**
 * DAO for table "LIVE_MSG_ACK_RECORD".
 */
public class LiveMsgAckRecordDao extends AbstractDao<LiveMsgAckRecord, Long> {

    public static final String TABLENAME = "LIVE_MSG_ACK_RECORD";

    /**
     * Properties of entity LiveMsgAckRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset, and ordinal plus one is the bind index. The true flag
         * marks msgId as the primary key, which is stored in the _id column rather than in a
         * column of its own name.
         */
        public final static Property MsgId = new Property(0, Long.class, "msgId", true, "_id");
    }

    public LiveMsgAckRecordDao(DaoConfig config) {
        super(config);
    }

    public LiveMsgAckRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With AUTOINCREMENT on the integer key, a row inserted without a msgId gets a fresh id
        // from SQLite, and that id is never reused from a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_MSG_ACK_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_MSG_ACK_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveMsgAckRecord entity) {
        // The statement is reused between entities, so the old bindings must be cleared first. A
        // null msgId then stays unbound and reaches SQLite as NULL, which lets SQLite choose the
        // key.
        stmt.clearBindings();
        Long msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindLong(1, msgId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveMsgAckRecord entity) {
        stmt.clearBindings();
        Long msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindLong(1, msgId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LiveMsgAckRecord readEntity(Cursor cursor, int offset) {
        LiveMsgAckRecord entity = new LiveMsgAckRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LiveMsgAckRecord entity, int offset) {
        entity.setMsgId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(LiveMsgAckRecord entity, long rowId) {
        // Copies the row id SQLite assigned back into msgId. For example, after an entity with a
        // null key is inserted as row 7, getKey returns 7.
        entity.setMsgId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LiveMsgAckRecord entity) {
        if (entity != null) {
            return entity.getMsgId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LiveMsgAckRecord entity) {
        // Unlike getKey, this method needs a non-null entity. A record whose msgId is still null
        // counts as having no key.
        return entity.getMsgId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
