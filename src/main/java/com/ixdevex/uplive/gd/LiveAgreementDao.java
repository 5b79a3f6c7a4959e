/*
 * Stores one URL per country in LIVE_AGREEMENT, keyed by the country string rather than by a
 * generated number. Writes bind country and url to parameters 1 and 2. Reads copy cursor columns
 * offset+0 and offset+1 back, keeping NULL as null. Because the key is supplied by the caller, an
 * insert leaves the entity's key unchanged and ignores SQLite's row id. A second insert for the
 * same country violates the primary key.
 */
package com.ixdevex.uplive.gd;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.ixdevex.uplive.model.db.LiveAgreement;

/**
 * DAO for table "LIVE_AGREEMENT".
 */
public class LiveAgreementDao extends AbstractDao<LiveAgreement, String> {

    public static final String TABLENAME = "LIVE_AGREEMENT";

    /**
     * Properties of entity LiveAgreement.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Country is the primary key in a COUNTRY column, not _id. SQLite's hidden rowid therefore
         * stays separate from the key.
         */
        public final static Property Country = new Property(0, String.class, "country", true, "COUNTRY");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
    }

    public LiveAgreementDao(DaoConfig config) {
        super(config);
    }

    public LiveAgreementDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // COUNTRY is TEXT PRIMARY KEY NOT NULL, so a row can't be stored without a country, and
        // each country appears at most once.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_AGREEMENT\" (" + //
                "\"COUNTRY\" TEXT PRIMARY KEY NOT NULL," +
                "\"URL\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_AGREEMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveAgreement entity) {
        // Clearing first leaves a null country as NULL, which the NOT NULL constraint rejects, so
        // inserts need a country. A null url is stored as NULL.
        stmt.clearBindings();
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(1, country);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveAgreement entity) {
        stmt.clearBindings();
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(1, country);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read with getString, and a NULL column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public LiveAgreement readEntity(Cursor cursor, int offset) {
        LiveAgreement entity = new LiveAgreement();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LiveAgreement entity, int offset) {
        entity.setCountry(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(LiveAgreement entity, long rowId) {
        // The rowId is ignored because the key is the country already on the entity; an agreement
        // inserted for a given country returns that same country.
        return entity.getCountry();
    }

    @Override
    public String getKey(LiveAgreement entity) {
        // Returns null for a null entity, otherwise the country string that serves as the key.
        if (entity != null) {
            return entity.getCountry();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LiveAgreement entity) {
        // greenDAO's save uses a non-null country to choose update over insert.
        return entity.getCountry() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks the entity as changeable in place by greenDAO.
        return true;
    }

}
