/*
 * Stores OrderInfo entities keyed by an order id string supplied by the caller, together with a
 * required integer product id and two optional text fields, using greenDAO's AbstractDao. SQLite
 * does not produce this key, so the entity must carry its orderId before it is inserted, and
 * updateKeyAfterInsert just hands that id back. bindValues and readEntity must follow the column
 * order from createTable.
 */
package com.ixdevex.uplive.gd;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.OrderInfo;

/**
 * DAO for table "ORDER_INFO".
 */
public class OrderInfoDao extends AbstractDao<OrderInfo, String> {

    public static final String TABLENAME = "ORDER_INFO";

    /**
     * Properties of entity OrderInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key is stored in ORDER_ID rather than _id, so the table's internal row id is
         * separate from the key.
         */
        public final static Property OrderId = new Property(0, String.class, "orderId", true, "ORDER_ID");
        public final static Property ProductId = new Property(1, int.class, "productId", false, "PRODUCT_ID");
        public final static Property OrderInfo = new Property(2, String.class, "orderInfo", false, "ORDER_INFO");
        public final static Property PayType = new Property(3, String.class, "payType", false, "PAY_TYPE");
    }

    public OrderInfoDao(DaoConfig config) {
        super(config);
    }

    public OrderInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ORDER_ID is TEXT PRIMARY KEY NOT NULL. bindValues leaves a null orderId unbound, so
        // inserting such an entity fails with a constraint error from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_INFO\" (" + //
                "\"ORDER_ID\" TEXT PRIMARY KEY NOT NULL," +
                "\"PRODUCT_ID\" INTEGER NOT NULL," +
                "\"ORDER_INFO\" TEXT," +
                "\"PAY_TYPE\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderInfo entity) {
        stmt.clearBindings();
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(1, orderId);
        }
        // productId is a primitive int, so it is bound every time with no null check, which
        // satisfies the NOT NULL column.
        stmt.bindLong(2, entity.getProductId());
        String orderInfo = entity.getOrderInfo();
        if (orderInfo != null) {
            stmt.bindString(3, orderInfo);
        }
        String payType = entity.getPayType();
        if (payType != null) {
            stmt.bindString(4, payType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderInfo entity) {
        stmt.clearBindings();
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(1, orderId);
        }
        stmt.bindLong(2, entity.getProductId());
        String orderInfo = entity.getOrderInfo();
        if (orderInfo != null) {
            stmt.bindString(3, orderInfo);
        }
        String payType = entity.getPayType();
        if (payType != null) {
            stmt.bindString(4, payType);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key comes from the ORDER_ID text column and is read as a String to match the DAO's
        // String key type.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public OrderInfo readEntity(Cursor cursor, int offset) {
        OrderInfo entity = new OrderInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OrderInfo entity, int offset) {
        entity.setOrderId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // Read without an isNull check because PRODUCT_ID is declared NOT NULL.
        entity.setProductId(cursor.getInt(offset + 1));
        entity.setOrderInfo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPayType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(OrderInfo entity, long rowId) {
        // rowId is ignored here. The key is the text order id already held by the entity, so that
        // id is returned and nothing is written back.
        return entity.getOrderId();
    }

    @Override
    public String getKey(OrderInfo entity) {
        if (entity != null) {
            return entity.getOrderId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrderInfo entity) {
        // Requires a non-null entity, unlike getKey, which returns null for a null entity.
        return entity.getOrderId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
