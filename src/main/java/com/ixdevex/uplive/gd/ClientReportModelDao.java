/*
 * Maps ClientReportModel entities to the CLIENT_REPORT_MODEL table for greenDAO: an auto-increment
 * long id, a report data text column and a required event time. bindValues fills a statement from
 * an entity, readEntity fills an entity from a cursor row, and updateKeyAfterInsert copies the
 * generated row id back. The column order in Properties, the CREATE TABLE text, the bind indexes 1
 * to 3 and the cursor offsets 0 to 2 must stay the same.
 */
package com.ixdevex.uplive.gd;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.ixdevex.uplive.model.db.ClientReportModel;

/**
 * DAO for table "CLIENT_REPORT_MODEL".
 */
public class ClientReportModelDao extends AbstractDao<ClientReportModel, Long> {

    public static final String TABLENAME = "CLIENT_REPORT_MODEL";

    /**
     * Properties of entity ClientReportModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ReportData = new Property(1, String.class, "reportData", false, "REPORT_DATA");
        /**
         * Declared with the primitive long.class, so unlike the other two columns it is never
         * null.
         */
        public final static Property EventTime = new Property(2, long.class, "eventTime", false, "EVENT_TIME");
    }

    public ClientReportModelDao(DaoConfig config) {
        super(config);
    }

    public ClientReportModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // EVENT_TIME is INTEGER NOT NULL, which matches the primitive field that bindValues always
        // binds.
        db.execSQL("CREATE TABLE " + constraint + "\"CLIENT_REPORT_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"REPORT_DATA\" TEXT," +
                "\"EVENT_TIME\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLIENT_REPORT_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClientReportModel entity) {
        // Clearing first matters, or a null reportData would leave the previous entity's value in
        // slot 2.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 as NULL, so SQLite assigns the next row id.
            stmt.bindLong(1, id);
        }
        String reportData = entity.getReportData();
        if (reportData != null) {
            stmt.bindString(2, reportData);
        }
        // Bound with no null check, since the getter returns a primitive long.
        stmt.bindLong(3, entity.getEventTime());
    }

    /**
     * Uses the same slots and order as the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ClientReportModel entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String reportData = entity.getReportData();
        if (reportData != null) {
            stmt.bindString(2, reportData);
        }
        stmt.bindLong(3, entity.getEventTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ClientReportModel readEntity(Cursor cursor, int offset) {
        ClientReportModel entity = new ClientReportModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ClientReportModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReportData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // No isNull check here, since the column is declared NOT NULL and the field is a
        // primitive.
        entity.setEventTime(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ClientReportModel entity, long rowId) {
        // The generated id is written onto the entity so later updates and deletes by key find
        // this row. For example, the first insert into a new table gets rowId 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ClientReportModel entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ClientReportModel entity) {
        // A null id means the entity has no row yet as far as greenDAO knows.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
