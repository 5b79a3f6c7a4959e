/*
 * Caches gift data in GIFT_CACHE_MODEL as an auto-incremented id, the numeric sence, a country
 * code, gift response text, an ext string and an update time. Writes bind the six entity fields to
 * statement parameters 1 through 6, in the order of Properties. Reads copy cursor columns offset+0
 * through offset+5 back in that same order. Inserts write SQLite's generated row id into the
 * entity's id. Because of the unique index on sence and country code, a second row with the same
 * pair is rejected, so callers must update the existing row rather than insert again.
 */
package com.ixdevex.uplive.gd;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.ixdevex.uplive.model.db.GiftCacheModel;

/**
 * DAO for table "GIFT_CACHE_MODEL".
 */
public class GiftCacheModelDao extends AbstractDao<GiftCacheModel, Long> {

    public static final String TABLENAME = "GIFT_CACHE_MODEL";

    /**
     * Properties of entity GiftCacheModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Sence and UpdateTime are primitive longs. That is why their columns are NOT NULL and why
         * they are bound and read without null checks.
         */
        public final static Property Sence = new Property(1, long.class, "sence", false, "SENCE");
        public final static Property CountryCode = new Property(2, String.class, "countryCode", false, "COUNTRY_CODE");
        public final static Property GiftResponse = new Property(3, String.class, "giftResponse", false, "GIFT_RESPONSE");
        public final static Property Ext = new Property(4, String.class, "ext", false, "EXT");
        public final static Property UpdateTime = new Property(5, long.class, "updateTime", false, "UPDATE_TIME");
    }

    public GiftCacheModelDao(DaoConfig config) {
        super(config);
    }

    public GiftCacheModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ifNotExists also applies to the index, so repeated calls with true succeed. SQLite
        // treats NULLs as distinct in a unique index, so two rows with the same sence and a null
        // country code are both accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"GIFT_CACHE_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"SENCE\" INTEGER NOT NULL," +
                "\"COUNTRY_CODE\" TEXT," +
                "\"GIFT_RESPONSE\" TEXT," +
                "\"EXT\" TEXT," +
                "\"UPDATE_TIME\" INTEGER NOT NULL);");
        // one row per sence and countryCode
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_GIFT_CACHE_MODEL_SENCE_COUNTRY_CODE ON \"GIFT_CACHE_MODEL\" (\"SENCE\" ASC,\"COUNTRY_CODE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIFT_CACHE_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GiftCacheModel entity) {
        // Clearing first keeps a skipped null field as NULL rather than the value left from an
        // earlier bind on the same statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each bind position is the Property ordinal plus one, because SQLite parameters start at
        // 1. For example, UpdateTime has ordinal 5 and is bound at position 6.
        stmt.bindLong(2, entity.getSence());
        String countryCode = entity.getCountryCode();
        if (countryCode != null) {
            stmt.bindString(3, countryCode);
        }
        String giftResponse = entity.getGiftResponse();
        if (giftResponse != null) {
            stmt.bindString(4, giftResponse);
        }
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(5, ext);
        }
        stmt.bindLong(6, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GiftCacheModel entity) {
        // This SQLiteStatement overload must bind the same values at the same positions as the
        // DatabaseStatement overload above, or rows would differ depending on which statement type
        // greenDAO uses.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSence());
        String countryCode = entity.getCountryCode();
        if (countryCode != null) {
            stmt.bindString(3, countryCode);
        }
        String giftResponse = entity.getGiftResponse();
        if (giftResponse != null) {
            stmt.bindString(4, giftResponse);
        }
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(5, ext);
        }
        stmt.bindLong(6, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset 0 relative to the caller's offset is the id column, and a NULL there yields a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GiftCacheModel readEntity(Cursor cursor, int offset) {
        GiftCacheModel entity = new GiftCacheModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GiftCacheModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The NOT NULL columns are read with getLong and no isNull check. The nullable text
        // columns keep NULL as null.
        entity.setSence(cursor.getLong(offset + 1));
        entity.setCountryCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGiftResponse(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExt(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpdateTime(cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(GiftCacheModel entity, long rowId) {
        // Stores the generated row id on the entity and returns it as the key; an insert that
        // SQLite numbers 12 leaves id 12.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GiftCacheModel entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GiftCacheModel entity) {
        // A non-null id marks the entity as already keyed, which greenDAO's save uses to choose
        // update over insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write keys back into entity instances through
        // updateKeyAfterInsert.
        return true;
    }

}
