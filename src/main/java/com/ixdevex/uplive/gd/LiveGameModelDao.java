/*
 * Stores LiveGameModel entities in LIVE_GAME_MODEL, which has an auto-incremented id, a nullable
 * redirect URL and two int fields in NOT NULL columns. Writes bind id, redirectUrl, showInMorePage
 * and orderInMorePage to parameters 1 through 4. readEntity copies cursor columns offset+0 through
 * offset+3 back in that order. After an insert, SQLite's generated row id becomes the entity's id,
 * so later updates and deletes can find the row.
 */
package com.ixdevex.uplive.gd;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.ixdevex.uplive.model.db.LiveGameModel;

/**
 * DAO for table "LIVE_GAME_MODEL".
 */
public class LiveGameModelDao extends AbstractDao<LiveGameModel, Long> {

    public static final String TABLENAME = "LIVE_GAME_MODEL";

    /**
     * Properties of entity LiveGameModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RedirectUrl = new Property(1, String.class, "redirectUrl", false, "REDIRECT_URL");
        /**
         * ShowInMorePage and OrderInMorePage are primitive ints, which is why their columns are
         * NOT NULL and they skip null checks.
         */
        public final static Property ShowInMorePage = new Property(2, int.class, "showInMorePage", false, "SHOW_IN_MORE_PAGE");
        public final static Property OrderInMorePage = new Property(3, int.class, "orderInMorePage", false, "ORDER_IN_MORE_PAGE");
    }

    public LiveGameModelDao(DaoConfig config) {
        super(config);
    }

    public LiveGameModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // REDIRECT_URL accepts NULL. AUTOINCREMENT ensures ids of deleted games are not handed out
        // again.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_GAME_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"REDIRECT_URL\" TEXT," +
                "\"SHOW_IN_MORE_PAGE\" INTEGER NOT NULL," +
                "\"ORDER_IN_MORE_PAGE\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_GAME_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveGameModel entity) {
        // Clearing first leaves a null id or redirectUrl as NULL, so SQLite generates the id and
        // no value from the statement's earlier use survives.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String redirectUrl = entity.getRedirectUrl();
        if (redirectUrl != null) {
            stmt.bindString(2, redirectUrl);
        }
        // The two ints are widened to long and bound at their Property ordinal plus one; for
        // example, OrderInMorePage has ordinal 3 and is bound at position 4.
        stmt.bindLong(3, entity.getShowInMorePage());
        stmt.bindLong(4, entity.getOrderInMorePage());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveGameModel entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String redirectUrl = entity.getRedirectUrl();
        if (redirectUrl != null) {
            stmt.bindString(2, redirectUrl);
        }
        // Must use the same positions as the DatabaseStatement overload, or the two write paths
        // would disagree about which column holds which value.
        stmt.bindLong(3, entity.getShowInMorePage());
        stmt.bindLong(4, entity.getOrderInMorePage());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL id column becomes a null key instead of a number produced by getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LiveGameModel readEntity(Cursor cursor, int offset) {
        LiveGameModel entity = new LiveGameModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LiveGameModel entity, int offset) {
        // redirectUrl keeps NULL as null. The int columns are read with getInt directly because
        // they are declared NOT NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRedirectUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShowInMorePage(cursor.getInt(offset + 2));
        entity.setOrderInMorePage(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(LiveGameModel entity, long rowId) {
        // Sets the entity's id to the generated row id and returns it; an insert numbered 9 leaves
        // id 9.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LiveGameModel entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LiveGameModel entity) {
        // A non-null id makes greenDAO's save update the existing row instead of inserting a new
        // one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write generated keys back through updateKeyAfterInsert.
        return true;
    }

}
