/*
 * Maps BindMobileSwitchModel entities to the BIND_MOBILE_SWITCH_MODEL table for greenDAO, keyed by
 * a country code string with one actions text column. The key is a non-null text primary key set
 * by the caller rather than generated. For that reason updateKeyAfterInsert ignores the SQLite row
 * id and returns the entity's own country code. Properties, the CREATE TABLE columns, the bind
 * indexes 1 and 2 and the cursor offsets 0 and 1 follow one column order and must change together.
 */
package com.ixdevex.uplive.gd;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.ixdevex.uplive.model.db.BindMobileSwitchModel;

/**
 * DAO for table "BIND_MOBILE_SWITCH_MODEL".
 */
public class BindMobileSwitchModelDao extends AbstractDao<BindMobileSwitchModel, String> {

    public static final String TABLENAME = "BIND_MOBILE_SWITCH_MODEL";

    /**
     * Properties of entity BindMobileSwitchModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key column. Ordinal 0 matches bind index 1 and cursor offset 0.
         */
        public final static Property CountryCode = new Property(0, String.class, "countryCode", true, "COUNTRY_CODE");
        public final static Property Actions = new Property(1, String.class, "actions", false, "ACTIONS");
    }

    public BindMobileSwitchModelDao(DaoConfig config) {
        super(config);
    }

    public BindMobileSwitchModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // COUNTRY_CODE is TEXT PRIMARY KEY NOT NULL, so SQLite rejects a row whose country code is
        // null.
        db.execSQL("CREATE TABLE " + constraint + "\"BIND_MOBILE_SWITCH_MODEL\" (" + //
                "\"COUNTRY_CODE\" TEXT PRIMARY KEY NOT NULL," +
                "\"ACTIONS\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BIND_MOBILE_SWITCH_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BindMobileSwitchModel entity) {
        // Clears old bindings so a skipped null field is written as NULL and not as the previous
        // entity's value.
        stmt.clearBindings();
        String countryCode = entity.getCountryCode();
        // Left unbound when null, and the NOT NULL constraint then makes the insert fail.
        if (countryCode != null) {
            stmt.bindString(1, countryCode);
        }
        String actions = entity.getActions();
        if (actions != null) {
            stmt.bindString(2, actions);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
     * same slots.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BindMobileSwitchModel entity) {
        stmt.clearBindings();
        String countryCode = entity.getCountryCode();
        if (countryCode != null) {
            stmt.bindString(1, countryCode);
        }
        String actions = entity.getActions();
        if (actions != null) {
            stmt.bindString(2, actions);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the entity's first column, at offset + 0, read as text.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BindMobileSwitchModel readEntity(Cursor cursor, int offset) {
        BindMobileSwitchModel entity = new BindMobileSwitchModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BindMobileSwitchModel entity, int offset) {
        entity.setCountryCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // A NULL actions column comes back as null.
        entity.setActions(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(BindMobileSwitchModel entity, long rowId) {
        // rowId is not the key here. The text key is whatever the caller set, so the entity stays
        // unchanged and its country code serves as the key.
        return entity.getCountryCode();
    }

    @Override
    public String getKey(BindMobileSwitchModel entity) {
        if (entity != null) {
            return entity.getCountryCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BindMobileSwitchModel entity) {
        // An entity with no country code has no key, so greenDAO cannot find or update it by key.
        return entity.getCountryCode() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
