/*
 * Persists LiveRedpacInfo entities in one SQLite table via greenDAO's AbstractDao; each has an
 * auto-assigned Long id plus three optional text fields. Writes go through bindValues, which
 * places each field at its fixed parameter index. Reads go through readEntity, which takes the
 * same fields back from a cursor in the same order. After an insert, updateKeyAfterInsert stores
 * the generated row id in the entity so that later updates and deletes can find the row.
 */
package com.ixdevex.uplive.gd;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.ixdevex.uplive.model.db.LiveRedpacInfo;

/**
 * DAO for table "LIVE_REDPAC_INFO".
 */
public class LiveRedpacInfoDao extends AbstractDao<LiveRedpacInfo, Long> {

    public static final String TABLENAME = "LIVE_REDPAC_INFO";

    /**
     * Properties of entity LiveRedpacInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is its column position: field n is bound at index n+1 and read
         * at cursor offset+n. For example, RedPacketMessage has ordinal 3, so it binds at
         * parameter 4 and is read at offset+3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RedPacketBestLucky = new Property(1, String.class, "redPacketBestLucky", false, "RED_PACKET_BEST_LUCKY");
        public final static Property RedPacketContent = new Property(2, String.class, "redPacketContent", false, "RED_PACKET_CONTENT");
        public final static Property RedPacketMessage = new Property(3, String.class, "redPacketMessage", false, "RED_PACKET_MESSAGE");
    }

    public LiveRedpacInfoDao(DaoConfig config) {
        super(config);
    }

    public LiveRedpacInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // All three text columns allow NULL, which matches bindValues leaving null strings
        // unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_REDPAC_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"RED_PACKET_BEST_LUCKY\" TEXT," +
                "\"RED_PACKET_CONTENT\" TEXT," +
                "\"RED_PACKET_MESSAGE\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_REDPAC_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveRedpacInfo entity) {
        // Clearing first matters because the statement is reused. Without it, a null field would
        // keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String redPacketBestLucky = entity.getRedPacketBestLucky();
        if (redPacketBestLucky != null) {
            stmt.bindString(2, redPacketBestLucky);
        }
        String redPacketContent = entity.getRedPacketContent();
        if (redPacketContent != null) {
            stmt.bindString(3, redPacketContent);
        }
        String redPacketMessage = entity.getRedPacketMessage();
        if (redPacketMessage != null) {
            stmt.bindString(4, redPacketMessage);
        }
    }

    /**
     * Performs the same bindings as the DatabaseStatement overload, but for a plain Android
     * SQLiteStatement. Both overloads must be changed together when a column is added.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveRedpacInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String redPacketBestLucky = entity.getRedPacketBestLucky();
        if (redPacketBestLucky != null) {
            stmt.bindString(2, redPacketBestLucky);
        }
        String redPacketContent = entity.getRedPacketContent();
        if (redPacketContent != null) {
            stmt.bindString(3, redPacketContent);
        }
        String redPacketMessage = entity.getRedPacketMessage();
        if (redPacketMessage != null) {
            stmt.bindString(4, redPacketMessage);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset and returns null when the _id cell is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LiveRedpacInfo readEntity(Cursor cursor, int offset) {
        LiveRedpacInfo entity = new LiveRedpacInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LiveRedpacInfo entity, int offset) {
        // offset is where this entity's first column sits in the cursor; it is 0 for a plain query
        // of this table. Each column is tested with isNull, so a NULL cell yields a null field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRedPacketBestLucky(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRedPacketContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRedPacketMessage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(LiveRedpacInfo entity, long rowId) {
        // Writes the new row id into id. For an INTEGER PRIMARY KEY column, the row id and the key
        // are the same value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LiveRedpacInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LiveRedpacInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
