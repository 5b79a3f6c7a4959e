/*
 * Maps AudioMixModel entities to the AUDIO_MIX_MODEL table for greenDAO: an auto-increment long
 * key plus name and url text columns. createTable and dropTable hold the schema SQL. bindValues
 * writes an entity into an insert or update statement, and readEntity and readKey turn a cursor
 * row back into an entity. Properties, the CREATE TABLE statement, the bind indexes 1 to 3 and the
 * cursor offsets 0 to 2 share one column order, so they must change together. After an insert,
 * updateKeyAfterInsert stores the new row id on the entity.
 */
package com.ixdevex.uplive.gd;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.ixdevex.uplive.model.db.AudioMixModel;

/**
 * DAO for table "AUDIO_MIX_MODEL".
 */
public class AudioMixModelDao extends AbstractDao<AudioMixModel, Long> {

    public static final String TABLENAME = "AUDIO_MIX_MODEL";

    /**
     * Properties of entity AudioMixModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key. Its column name "_id" matches the CREATE TABLE statement.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
    }

    public AudioMixModelDao(DaoConfig config) {
        super(config);
    }

    public AudioMixModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it does not
        // fail on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIO_MIX_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"NAME\" TEXT," +
                "\"URL\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIO_MIX_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AudioMixModel entity) {
        // Clearing first matters because a reused statement would otherwise keep the previous
        // entity's values in the slots that are skipped below for null fields.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 as SQL NULL, so the autoincrement column assigns a new row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
    }

    /**
     * Binds the same slots as the DatabaseStatement overload, but for a raw Android
     * SQLiteStatement. The two must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AudioMixModel entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, so the key sits at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AudioMixModel readEntity(Cursor cursor, int offset) {
        AudioMixModel entity = new AudioMixModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AudioMixModel entity, int offset) {
        // Each column is checked with isNull first, so SQL NULL becomes a Java null rather than a
        // default value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(AudioMixModel entity, long rowId) {
        // The generated row id is written back so the entity can later be updated or deleted by
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AudioMixModel entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AudioMixModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update this entity's existing row.
        return true;
    }

}
