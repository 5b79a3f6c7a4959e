/*
 * Maps UserInfo entities to a twelve-column SQLite table via greenDAO's AbstractDao. The Long uid
 * is the integer _id key, alongside nullable text fields and int fields stored in NOT NULL
 * columns. The base class calls bindValues to write the fields to parameters 1 to 12 in table
 * order, and readEntity to read them back from cursor columns offset to offset+11. It calls
 * updateKeyAfterInsert to copy the row id of a new row into uid. getKey and hasKey read the uid
 * field directly, while the other methods use getUid and setUid.
 */
package com.ixdevex.uplive.gd;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.ixdevex.uplive.chat.model.UserInfo;

/**
 * DAO for table "USER_INFO".
 */
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A Property's ordinal n gives its column position, bind index n+1 and cursor column
         * offset+n. Uid, at ordinal 0, is the primary key stored in _id.
         */
        public final static Property Uid = new Property(0, Long.class, "uid", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "AVATAR");
        public final static Property Gender = new Property(3, int.class, "gender", false, "GENDER");
        public final static Property Grade = new Property(4, int.class, "grade", false, "GRADE");
        public final static Property FollowType = new Property(5, int.class, "followType", false, "FOLLOW_TYPE");
        public final static Property VipLevel = new Property(6, int.class, "vipLevel", false, "VIP_LEVEL");
        public final static Property OfficialAuth = new Property(7, int.class, "officialAuth", false, "OFFICIAL_AUTH");
        public final static Property AvatarFrame = new Property(8, String.class, "avatarFrame", false, "AVATAR_FRAME");
        public final static Property FamilyBrand = new Property(9, String.class, "familyBrand", false, "FAMILY_BRAND");
        public final static Property Country = new Property(10, String.class, "country", false, "COUNTRY");
        public final static Property FriendRequestMessage = new Property(11, String.class, "friendRequestMessage", false, "FRIEND_REQUEST_MESSAGE");
    }

    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The five int-backed columns, GENDER through OFFICIAL_AUTH, are NOT NULL. The text
        // columns after them allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"USER_NAME\" TEXT," +
                "\"AVATAR\" TEXT," +
                "\"GENDER\" INTEGER NOT NULL," +
                "\"GRADE\" INTEGER NOT NULL," +
                "\"FOLLOW_TYPE\" INTEGER NOT NULL," +
                "\"VIP_LEVEL\" INTEGER NOT NULL," +
                "\"OFFICIAL_AUTH\" INTEGER NOT NULL," +
                "\"AVATAR_FRAME\" TEXT," +
                "\"FAMILY_BRAND\" TEXT," +
                "\"COUNTRY\" TEXT," +
                "\"FRIEND_REQUEST_MESSAGE\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Starting with clearBindings is needed because the statement is reused. It makes any null
        // string field become NULL rather than the previous entity's value.
        stmt.clearBindings();
        // A null uid is left unbound, so the insert gets a fresh _id from SQLite, which
        // updateKeyAfterInsert later copies back.
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
        // The five int fields are bound unconditionally at indexes 4 to 8, which satisfies their
        // NOT NULL columns.
        stmt.bindLong(4, entity.getGender());
        stmt.bindLong(5, entity.getGrade());
        stmt.bindLong(6, entity.getFollowType());
        stmt.bindLong(7, entity.getVipLevel());
        stmt.bindLong(8, entity.getOfficialAuth());
        String avatarFrame = entity.getAvatarFrame();
        if (avatarFrame != null) {
            stmt.bindString(9, avatarFrame);
        }
        String familyBrand = entity.getFamilyBrand();
        if (familyBrand != null) {
            stmt.bindString(10, familyBrand);
        }
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(11, country);
        }
        // friendRequestMessage has ordinal 11, so it goes to parameter 12, the last one in the
        // statement.
        String friendRequestMessage = entity.getFriendRequestMessage();
        if (friendRequestMessage != null) {
            stmt.bindString(12, friendRequestMessage);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Mirrors the DatabaseStatement overload for a plain Android SQLiteStatement, so the two
        // must be changed together.
        stmt.clearBindings();
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
        stmt.bindLong(4, entity.getGender());
        stmt.bindLong(5, entity.getGrade());
        stmt.bindLong(6, entity.getFollowType());
        stmt.bindLong(7, entity.getVipLevel());
        stmt.bindLong(8, entity.getOfficialAuth());
        String avatarFrame = entity.getAvatarFrame();
        if (avatarFrame != null) {
            stmt.bindString(9, avatarFrame);
        }
        String familyBrand = entity.getFamilyBrand();
        if (familyBrand != null) {
            stmt.bindString(10, familyBrand);
        }
        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(11, country);
        }
        String friendRequestMessage = entity.getFriendRequestMessage();
        if (friendRequestMessage != null) {
            stmt.bindString(12, friendRequestMessage);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        UserInfo entity = new UserInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // If a cursor is joined so that UserInfo's columns begin at 4, uid comes from column 4 and
        // friendRequestMessage from column 15.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // int fields use getInt without an isNull check and rely on their columns being NOT NULL.
        entity.setGender(cursor.getInt(offset + 3));
        entity.setGrade(cursor.getInt(offset + 4));
        entity.setFollowType(cursor.getInt(offset + 5));
        entity.setVipLevel(cursor.getInt(offset + 6));
        entity.setOfficialAuth(cursor.getInt(offset + 7));
        entity.setAvatarFrame(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFamilyBrand(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCountry(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFriendRequestMessage(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // For this INTEGER PRIMARY KEY table, rowId equals the _id value, so it becomes the
        // entity's uid.
        entity.setUid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfo entity) {
        if (entity != null) {
            return entity.uid;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // Reads uid straight from the field. entity must be non-null here, unlike getKey, which
        // returns null for a null entity.
        return entity.uid != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class update UserInfo instances in place, for example by writing the
        // new uid after an insert.
        return true;
    }

}
