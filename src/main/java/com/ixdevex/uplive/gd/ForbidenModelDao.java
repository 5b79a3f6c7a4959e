/*
 * Maps the ForbidenModel entity to a three-column table keyed by a generated _id, with uid and
 * roomId as required integer columns. Entities go into statements through the two bindValues
 * overloads and come back from cursors by position. The id SQLite assigns on insert is written
 * back into the entity through updateKeyAfterInsert.
 */
package com.ixdevex.uplive.gd;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.ixdevex.uplive.model.db.ForbidenModel;

/**
 * DAO for table "FORBIDEN_MODEL".
 */
public class ForbidenModelDao extends AbstractDao<ForbidenModel, Long> {

    public static final String TABLENAME = "FORBIDEN_MODEL";

    /**
     * Properties of entity ForbidenModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a separate generated id, not the uid or the room id. The table declares no
         * uniqueness on UID and ROOM_ID, so the same pair can be stored in several rows unless
         * callers check first.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, long.class, "uid", false, "UID");
        public final static Property RoomId = new Property(2, long.class, "roomId", false, "ROOM_ID");
    }

    public ForbidenModelDao(DaoConfig config) {
        super(config);
    }

    public ForbidenModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the property ordinals: _id, UID and ROOM_ID, bound at
        // indexes 1, 2 and 3.
        db.execSQL("CREATE TABLE " + constraint + "\"FORBIDEN_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"UID\" INTEGER NOT NULL," +
                "\"ROOM_ID\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FORBIDEN_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ForbidenModel entity) {
        // Clearing first leaves slot 1 NULL when id is null, so SQLite assigns a new id. uid and
        // roomId are primitives and are always bound.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getRoomId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ForbidenModel entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getRoomId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ForbidenModel readEntity(Cursor cursor, int offset) {
        ForbidenModel entity = new ForbidenModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ForbidenModel entity, int offset) {
        // With offset 0, the id, uid and room id come from columns 0, 1 and 2. uid and roomId are
        // NOT NULL columns, so they need no null check.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getLong(offset + 1));
        entity.setRoomId(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ForbidenModel entity, long rowId) {
        // Stores the assigned row id so later update or delete calls can address this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ForbidenModel entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ForbidenModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
