/*
 * Stores guardian resource entries in GUARDIAN_RESOURCE_CONFIGS, keyed by guardLevel, which is
 * stored in the auto-incremented _id column. The other columns are four nullable text fields: a
 * name and three border values. Writes bind guardLevel and the four strings to parameters 1
 * through 5. Reads copy cursor columns offset+0 through offset+4 back, keeping NULL as null.
 * Because the level itself is the row id, an entry inserted with a level is stored under that
 * number. An entry inserted without one receives a generated number, which is written back as its
 * guardLevel.
 */
package com.ixdevex.uplive.gd;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.ixdevex.uplive.model.db.GuardianResourceConfigs;

/**
 * DAO for table "GUARDIAN_RESOURCE_CONFIGS".
 */
public class GuardianResourceConfigsDao extends AbstractDao<GuardianResourceConfigs, Long> {

    public static final String TABLENAME = "GUARDIAN_RESOURCE_CONFIGS";

    /**
     * Properties of entity GuardianResourceConfigs.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * GuardLevel maps to _id, so the level doubles as SQLite's rowid, and two entries can't
         * share a level.
         */
        public final static Property GuardLevel = new Property(0, Long.class, "guardLevel", true, "_id");
        public final static Property GuardName = new Property(1, String.class, "guardName", false, "GUARD_NAME");
        public final static Property GuardBorderUrlBig = new Property(2, String.class, "guardBorderUrlBig", false, "GUARD_BORDER_URL_BIG");
        public final static Property GuardBorderUrlStar = new Property(3, String.class, "guardBorderUrlStar", false, "GUARD_BORDER_URL_STAR");
        public final static Property GuardBorderMiddle = new Property(4, String.class, "guardBorderMiddle", false, "GUARD_BORDER_MIDDLE");
    }

    public GuardianResourceConfigsDao(DaoConfig config) {
        super(config);
    }

    public GuardianResourceConfigsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With AUTOINCREMENT, a null guardLevel gets an id larger than any used before, including
        // those of deleted rows. The four text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GUARDIAN_RESOURCE_CONFIGS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"GUARD_NAME\" TEXT," +
                "\"GUARD_BORDER_URL_BIG\" TEXT," +
                "\"GUARD_BORDER_URL_STAR\" TEXT," +
                "\"GUARD_BORDER_MIDDLE\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GUARDIAN_RESOURCE_CONFIGS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuardianResourceConfigs entity) {
        // Clearing first means an absent value stays NULL rather than keeping what the statement
        // held from its previous entity.
        stmt.clearBindings();
        Long guardLevel = entity.getGuardLevel();
        if (guardLevel != null) {
            // A set level is stored as the row's _id. For example, guardLevel 3 creates or targets
            // row 3, and inserting a second entity with level 3 violates the primary key.
            stmt.bindLong(1, guardLevel);
        }
        String guardName = entity.getGuardName();
        if (guardName != null) {
            stmt.bindString(2, guardName);
        }
        String guardBorderUrlBig = entity.getGuardBorderUrlBig();
        if (guardBorderUrlBig != null) {
            stmt.bindString(3, guardBorderUrlBig);
        }
        String guardBorderUrlStar = entity.getGuardBorderUrlStar();
        if (guardBorderUrlStar != null) {
            stmt.bindString(4, guardBorderUrlStar);
        }
        String guardBorderMiddle = entity.getGuardBorderMiddle();
        if (guardBorderMiddle != null) {
            stmt.bindString(5, guardBorderMiddle);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuardianResourceConfigs entity) {
        // This overload must bind the same five values at the same positions as the
        // DatabaseStatement version above.
        stmt.clearBindings();
        Long guardLevel = entity.getGuardLevel();
        if (guardLevel != null) {
            stmt.bindLong(1, guardLevel);
        }
        String guardName = entity.getGuardName();
        if (guardName != null) {
            stmt.bindString(2, guardName);
        }
        String guardBorderUrlBig = entity.getGuardBorderUrlBig();
        if (guardBorderUrlBig != null) {
            stmt.bindString(3, guardBorderUrlBig);
        }
        String guardBorderUrlStar = entity.getGuardBorderUrlStar();
        if (guardBorderUrlStar != null) {
            stmt.bindString(4, guardBorderUrlStar);
        }
        String guardBorderMiddle = entity.getGuardBorderMiddle();
        if (guardBorderMiddle != null) {
            stmt.bindString(5, guardBorderMiddle);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column reads back as a null guardLevel rather than a number produced by
        // getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GuardianResourceConfigs readEntity(Cursor cursor, int offset) {
        GuardianResourceConfigs entity = new GuardianResourceConfigs();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GuardianResourceConfigs entity, int offset) {
        // Offsets 0 to 4 follow the Property ordinals, and every text column uses isNull so stored
        // NULLs remain null.
        entity.setGuardLevel(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuardName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGuardBorderUrlBig(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGuardBorderUrlStar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGuardBorderMiddle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(GuardianResourceConfigs entity, long rowId) {
        // Overwrites guardLevel with the row id SQLite reports. An entry inserted with level 3
        // reports row id 3, so it is unchanged. One inserted with a null level receives the
        // generated number.
        entity.setGuardLevel(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GuardianResourceConfigs entity) {
        if (entity != null) {
            // Returns null for a null entity, otherwise the level that serves as the key.
            return entity.getGuardLevel();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuardianResourceConfigs entity) {
        // greenDAO's save uses a non-null guardLevel to choose update over insert.
        return entity.getGuardLevel() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets generated keys be written into entities after insert.
        return true;
    }

}
