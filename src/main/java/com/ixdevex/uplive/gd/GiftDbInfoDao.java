/*
 * Stores GiftDbInfo entities in GIFT_DB_INFO, which has two columns: an auto-incremented id and a
 * nullable PB_INFO text value. Writes bind the id and pbInfo to parameters 1 and 2. Reads copy
 * cursor columns offset+0 and offset+1 back, keeping NULL as null. Inserts write SQLite's
 * generated row id into the entity so that greenDAO can update or delete the row later.
 */
package com.ixdevex.uplive.gd;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.ixdevex.uplive.model.db.GiftDbInfo;

/**
 * DAO for table "GIFT_DB_INFO".
 */
public class GiftDbInfoDao extends AbstractDao<GiftDbInfo, Long> {

    public static final String TABLENAME = "GIFT_DB_INFO";

    /**
     * Properties of entity GiftDbInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 is the cursor offset for PB_INFO and maps to bind position 2.
         */
        public final static Property PbInfo = new Property(1, String.class, "pbInfo", false, "PB_INFO");
    }

    public GiftDbInfoDao(DaoConfig config) {
        super(config);
    }

    public GiftDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // PB_INFO has no NOT NULL constraint, so entities with a null pbInfo insert normally. A
        // null id lets AUTOINCREMENT pick a new id that is never reused after deletion.
        db.execSQL("CREATE TABLE " + constraint + "\"GIFT_DB_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"PB_INFO\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIFT_DB_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GiftDbInfo entity) {
        // Clearing bindings keeps a skipped null id or pbInfo as NULL instead of a value from the
        // statement's previous use.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String pbInfo = entity.getPbInfo();
        if (pbInfo != null) {
            stmt.bindString(2, pbInfo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GiftDbInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String pbInfo = entity.getPbInfo();
        if (pbInfo != null) {
            stmt.bindString(2, pbInfo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL id column yields a null key rather than a number produced by getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GiftDbInfo readEntity(Cursor cursor, int offset) {
        GiftDbInfo entity = new GiftDbInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GiftDbInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The isNull check keeps a stored NULL as null instead of whatever getString would return.
        entity.setPbInfo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(GiftDbInfo entity, long rowId) {
        // Writes the generated row id into the entity; an insert numbered 4 sets id 4 and returns
        // it.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GiftDbInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GiftDbInfo entity) {
        // greenDAO's save uses a non-null id to choose update over insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows generated keys to be written back into entities after insert.
        return true;
    }

}
