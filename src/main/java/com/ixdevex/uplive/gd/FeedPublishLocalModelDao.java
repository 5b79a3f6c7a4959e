/*
 * Maps the FeedPublishLocalModel entity to a ten-column table, translating field by field between
 * entity objects and SQLite rows. The Properties ordinals, the column order in createTable, the
 * statement bind indexes (ordinal plus one) and the cursor positions (offset plus ordinal) must
 * all agree. Adding or reordering a column therefore means changing all four places together. When
 * the entity has no id, inserts leave the key column unbound so SQLite assigns the row id, which
 * updateKeyAfterInsert copies back into the entity.
 */
package com.ixdevex.uplive.gd;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;

/**
 * DAO for table "FEED_PUBLISH_LOCAL_MODEL".
 */
public class FeedPublishLocalModelDao extends AbstractDao<FeedPublishLocalModel, Long> {

    public static final String TABLENAME = "FEED_PUBLISH_LOCAL_MODEL";

    /**
     * Properties of entity FeedPublishLocalModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only primary-key property. Its column _id is the SQLite row id, and the nullable
         * Long type lets a new entity be inserted without an id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DynamicType = new Property(1, int.class, "dynamicType", false, "DYNAMIC_TYPE");
        public final static Property Text = new Property(2, String.class, "text", false, "TEXT");
        public final static Property CoverUrl = new Property(3, String.class, "coverUrl", false, "COVER_URL");
        public final static Property ResourceUrl = new Property(4, String.class, "resourceUrl", false, "RESOURCE_URL");
        public final static Property ResourceList = new Property(5, String.class, "resourceList", false, "RESOURCE_LIST");
        public final static Property ShareChannel = new Property(6, int.class, "shareChannel", false, "SHARE_CHANNEL");
        public final static Property Publish = new Property(7, boolean.class, "publish", false, "PUBLISH");
        public final static Property Progress = new Property(8, long.class, "progress", false, "PROGRESS");
        public final static Property TopicId = new Property(9, long.class, "topicId", false, "TOPIC_ID");
    }

    public FeedPublishLocalModelDao(DaoConfig config) {
        super(config);
    }

    public FeedPublishLocalModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept exactly as it is, including whatever
        // column layout it already has.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FEED_PUBLISH_LOCAL_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"DYNAMIC_TYPE\" INTEGER NOT NULL," +
                "\"TEXT\" TEXT," +
                "\"COVER_URL\" TEXT," +
                "\"RESOURCE_URL\" TEXT," +
                "\"RESOURCE_LIST\" TEXT," +
                "\"SHARE_CHANNEL\" INTEGER NOT NULL," +
                "\"PUBLISH\" INTEGER NOT NULL," +
                "\"PROGRESS\" INTEGER NOT NULL," +
                "\"TOPIC_ID\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FEED_PUBLISH_LOCAL_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FeedPublishLocalModel entity) {
        // Clearing first matters because a statement is reused across entities: any nullable
        // column skipped below must end up NULL rather than keep the previous entity's value. For
        // example, an entity with a null id and a null coverUrl leaves slots 1 and 4 NULL, so
        // SQLite assigns the _id and stores no cover URL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDynamicType());
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(4, coverUrl);
        }
        String resourceUrl = entity.getResourceUrl();
        if (resourceUrl != null) {
            stmt.bindString(5, resourceUrl);
        }
        String resourceList = entity.getResourceList();
        if (resourceList != null) {
            stmt.bindString(6, resourceList);
        }
        stmt.bindLong(7, entity.getShareChannel());
        // SQLite has no boolean type, so true is stored as 1 and false as 0 in a NOT NULL INTEGER
        // column.
        stmt.bindLong(8, entity.isPublish() ? 1L : 0L);
        stmt.bindLong(9, entity.getProgress());
        stmt.bindLong(10, entity.getTopicId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FeedPublishLocalModel entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDynamicType());
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(3, text);
        }
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(4, coverUrl);
        }
        String resourceUrl = entity.getResourceUrl();
        if (resourceUrl != null) {
            stmt.bindString(5, resourceUrl);
        }
        String resourceList = entity.getResourceList();
        if (resourceList != null) {
            stmt.bindString(6, resourceList);
        }
        stmt.bindLong(7, entity.getShareChannel());
        stmt.bindLong(8, entity.isPublish() ? 1L : 0L);
        stmt.bindLong(9, entity.getProgress());
        stmt.bindLong(10, entity.getTopicId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column. The offset lets the entity start partway along a
        // wider cursor; with offset 3, for example, the key is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FeedPublishLocalModel readEntity(Cursor cursor, int offset) {
        FeedPublishLocalModel entity = new FeedPublishLocalModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FeedPublishLocalModel entity, int offset) {
        // Reads each column at offset plus its property ordinal. NOT NULL columns are read
        // directly, while nullable ones are checked with isNull first so NULL stays null; a NULL
        // _id would otherwise read as 0.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDynamicType(cursor.getInt(offset + 1));
        entity.setText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoverUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setResourceUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setResourceList(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShareChannel(cursor.getInt(offset + 6));
        // Any nonzero stored value reads as true, so the 1 or 0 written by bindValues round-trips.
        entity.setPublish(cursor.getShort(offset + 7) != 0);
        entity.setProgress(cursor.getLong(offset + 8));
        entity.setTopicId(cursor.getLong(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(FeedPublishLocalModel entity, long rowId) {
        // Called after an insert with the row id SQLite assigned; storing it lets later updates
        // and deletes find the row. For example, inserting with a null id when the largest id ever
        // used is 41 gives rowId 42, and the entity's id becomes 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FeedPublishLocalModel entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FeedPublishLocalModel entity) {
        // Unlike getKey, this expects a non-null entity. A null id marks an entity that carries no
        // key yet, as before its first insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write the generated key into the entity and attach the
        // entity to the identity scope after an insert.
        return true;
    }

}
