/*
 * Stores PropModel entities in one SQLite table through greenDAO's AbstractDao; each has a Long id
 * in the integer _id key and an optional name. The base class binds entities with bindValues and
 * rebuilds them from cursors with readKey and readEntity. After an insert, it calls
 * updateKeyAfterInsert so the entity carries the id SQLite chose.
 */
package com.ixdevex.uplive.gd;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.ixdevex.uplive.model.db.PropModel;

/**
 * DAO for table "PROP_MODEL".
 */
public class PropModelDao extends AbstractDao<PropModel, Long> {

    public static final String TABLENAME = "PROP_MODEL";

    /**
     * Properties of entity PropModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    public PropModelDao(DaoConfig config) {
        super(config);
    }

    public PropModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // When id is left NULL, AUTOINCREMENT makes SQLite choose an id above any it has used for
        // this table.
        db.execSQL("CREATE TABLE " + constraint + "\"PROP_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"NAME\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROP_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PropModel entity) {
        // Clears leftover bindings from the reused statement. A null id or name then stays unbound
        // and is written as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PropModel entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PropModel readEntity(Cursor cursor, int offset) {
        // Builds an empty PropModel and fills it through the three-argument readEntity, so the
        // column reading is kept in one place.
        PropModel entity = new PropModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PropModel entity, int offset) {
        // Column offset holds id and offset+1 holds name. Both are checked with isNull, so NULL
        // cells map to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(PropModel entity, long rowId) {
        // Writes the row id into id and returns it as the entity's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PropModel entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PropModel entity) {
        // Needs a non-null entity. An entity whose id is still null counts as not yet having a
        // key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
