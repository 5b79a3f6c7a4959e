/*
 * Persists GroupInfo entities in GROUP_INFO, keyed by gid stored in the auto-incremented _id
 * column. The other columns are a nullable name and four int fields in NOT NULL columns. Writes
 * bind gid, name, total, limit, msgOnoff and status to parameters 1 through 6. readEntity copies
 * cursor columns offset+0 through offset+5 back in that order. After an insert, the generated row
 * id becomes the entity's gid, so a group inserted without a gid can later be updated or deleted
 * by that key.
 */
package com.ixdevex.uplive.gd;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.ixdevex.uplive.chat.model.GroupInfo;

/**
 * DAO for table "GROUP_INFO".
 */
public class GroupInfoDao extends AbstractDao<GroupInfo, Long> {

    public static final String TABLENAME = "GROUP_INFO";

    /**
     * Properties of entity GroupInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Gid = new Property(0, Long.class, "gid", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Total, Limit, MsgOnoff and Status are primitive ints, so their columns are NOT NULL and
         * they are handled without null checks.
         */
        public final static Property Total = new Property(2, int.class, "total", false, "TOTAL");
        public final static Property Limit = new Property(3, int.class, "limit", false, "LIMIT");
        public final static Property MsgOnoff = new Property(4, int.class, "msgOnoff", false, "MSG_ONOFF");
        public final static Property Status = new Property(5, int.class, "status", false, "STATUS");
    }

    public GroupInfoDao(DaoConfig config) {
        super(config);
    }

    public GroupInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // LIMIT is a reserved word in SQLite, so the column names must stay double-quoted here and
        // in any handwritten SQL against this table.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"NAME\" TEXT," +
                "\"TOTAL\" INTEGER NOT NULL," +
                "\"LIMIT\" INTEGER NOT NULL," +
                "\"MSG_ONOFF\" INTEGER NOT NULL," +
                "\"STATUS\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupInfo entity) {
        // Clearing first leaves a null gid or name as NULL instead of a value kept from an earlier
        // bind on the same statement. A NULL gid lets SQLite generate one.
        stmt.clearBindings();
        Long gid = entity.getGid();
        if (gid != null) {
            stmt.bindLong(1, gid);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // The int fields are widened to long for bindLong and fit without loss. Their positions
        // are the Property ordinal plus one; for example, Status has ordinal 5 and is bound at
        // position 6.
        stmt.bindLong(3, entity.getTotal());
        stmt.bindLong(4, entity.getLimit());
        stmt.bindLong(5, entity.getMsgOnoff());
        stmt.bindLong(6, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupInfo entity) {
        stmt.clearBindings();
        Long gid = entity.getGid();
        if (gid != null) {
            stmt.bindLong(1, gid);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Must match the DatabaseStatement overload position for position, or the two write paths
        // would store fields in different columns.
        stmt.bindLong(3, entity.getTotal());
        stmt.bindLong(4, entity.getLimit());
        stmt.bindLong(5, entity.getMsgOnoff());
        stmt.bindLong(6, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GroupInfo readEntity(Cursor cursor, int offset) {
        GroupInfo entity = new GroupInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupInfo entity, int offset) {
        entity.setGid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // getInt reads the NOT NULL int columns with no isNull check, mirroring the unconditional
        // binds.
        entity.setTotal(cursor.getInt(offset + 2));
        entity.setLimit(cursor.getInt(offset + 3));
        entity.setMsgOnoff(cursor.getInt(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(GroupInfo entity, long rowId) {
        // Sets gid to SQLite's generated row id and returns it; a row numbered 15 yields gid 15.
        entity.setGid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupInfo entity) {
        if (entity != null) {
            return entity.getGid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupInfo entity) {
        // A non-null gid tells greenDAO's save to update rather than insert.
        return entity.getGid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets updateKeyAfterInsert write keys back into entity instances.
        return true;
    }

}
