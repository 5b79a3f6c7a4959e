/*
 * Stores VipUserInfo entities in a one-column SQLite table keyed by an autoincrement "_id", using
 * greenDAO's AbstractDao. The static createTable and dropTable run DDL directly on a Database.
 * AbstractDao calls the instance methods to bind an entity into a statement, to rebuild entities
 * and keys from cursor rows, and to store the generated row id after an insert. Unlike the
 * getter-based binding, getKey and hasKey read the entity's uid field directly.
 */
package com.ixdevex.uplive.gd;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.ixdevex.uplive.chat.model.VipUserInfo;

/**
 * DAO for table "VIP_USER_INFO".
 */
public class VipUserInfoDao extends AbstractDao<VipUserInfo, Long> {

    public static final String TABLENAME = "VIP_USER_INFO";

    /**
     * Properties of entity VipUserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and "_id" must stay in step with bind index 1 and the cursor's offset+0 reads;
         * true flags the primary key.
         */
        public final static Property Uid = new Property(0, Long.class, "uid", true, "_id");
    }

    public VipUserInfoDao(DaoConfig config) {
        super(config);
    }

    public VipUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ifNotExists chooses between failing on an existing table and skipping creation quietly.
        db.execSQL("CREATE TABLE " + constraint + "\"VIP_USER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIP_USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VipUserInfo entity) {
        stmt.clearBindings();
        Long uid = entity.getUid();
        // When uid is null nothing is bound, so SQLite assigns the row id itself on insert.
        if (uid != null) {
            stmt.bindLong(1, uid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VipUserInfo entity) {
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
    public VipUserInfo readEntity(Cursor cursor, int offset) {
        VipUserInfo entity = new VipUserInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VipUserInfo entity, int offset) {
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(VipUserInfo entity, long rowId) {
        // Puts the new row id into the entity's uid, so the inserted object now matches its row;
        // rowId 12 gives uid 12.
        entity.setUid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VipUserInfo entity) {
        if (entity != null) {
            return entity.uid;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VipUserInfo entity) {
        // Needs a non-null entity, because it reads the field without checking.
        return entity.uid != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
