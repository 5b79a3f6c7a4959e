/*
 * Maps PkResourceModel entities to an SQLite table through greenDAO's AbstractDao; each has a Long
 * key stored in the integer _id column and an optional icon string. The base class calls
 * bindValues to fill statement parameters 1 and 2, and readEntity to rebuild an object from cursor
 * columns offset and offset+1. It calls updateKeyAfterInsert to put the row id SQLite assigned
 * into key. The column order in createTable is what ties these methods together.
 */
package com.ixdevex.uplive.gd;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.ixdevex.uplive.model.db.PkResourceModel;

/**
 * DAO for table "PK_RESOURCE_MODEL".
 */
public class PkResourceModelDao extends AbstractDao<PkResourceModel, Long> {

    public static final String TABLENAME = "PK_RESOURCE_MODEL";

    /**
     * Properties of entity PkResourceModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set: the field named key is stored in the _id
         * column, not in a column called KEY.
         */
        public final static Property Key = new Property(0, Long.class, "key", true, "_id");
        public final static Property Icon = new Property(1, String.class, "icon", false, "ICON");
    }

    public PkResourceModelDao(DaoConfig config) {
        super(config);
    }

    public PkResourceModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PK_RESOURCE_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"ICON\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PK_RESOURCE_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PkResourceModel entity) {
        // Clears the bindings left from the previous use of this statement. A null key or icon is
        // then left unbound and stored as NULL, and a null key lets SQLite assign the id.
        stmt.clearBindings();
        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(2, icon);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PkResourceModel entity) {
        stmt.clearBindings();
        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(2, icon);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PkResourceModel readEntity(Cursor cursor, int offset) {
        PkResourceModel entity = new PkResourceModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PkResourceModel entity, int offset) {
        // With offset 3, for example, key is read from cursor column 3 and icon from column 4.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIcon(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(PkResourceModel entity, long rowId) {
        // Stores the new row id in key and returns it, so the base class can attach the entity
        // under that key.
        entity.setKey(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PkResourceModel entity) {
        if (entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PkResourceModel entity) {
        // entity must not be null here. An entity whose key is still null is treated as not yet
        // saved.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
