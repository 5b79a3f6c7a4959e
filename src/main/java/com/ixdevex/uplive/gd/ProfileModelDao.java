/*
 * Maps ProfileModel entities to a fourteen-column SQLite table via greenDAO's AbstractDao. Each
 * has a Long uid in the integer _id key, nullable text fields such as username, avatar, signature
 * and mobilePhone, and several primitive int fields. bindValues writes the fields in table order
 * to parameters 1 to 14, and readEntity reads them back from offset through offset+13.
 * updateKeyAfterInsert copies the row id assigned on insert into uid. All of these rely on
 * position alone, so adding, removing or reordering a column means changing Properties,
 * createTable, both bindValues overloads and readEntity together.
 */
package com.ixdevex.uplive.gd;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.ixdevex.uplive.model.db.ProfileModel;

/**
 * DAO for table "PROFILE_MODEL".
 */
public class ProfileModelDao extends AbstractDao<ProfileModel, Long> {

    public static final String TABLENAME = "PROFILE_MODEL";

    /**
     * Properties of entity ProfileModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Uid is the primary key and lives in _id. Its Long type lets it be null before the first
         * insert.
         */
        public final static Property Uid = new Property(0, Long.class, "uid", true, "_id");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "AVATAR");
        /**
         * Primitive int properties such as this one map to INTEGER NOT NULL columns and are always
         * bound, so a profile never stores NULL for them.
         */
        public final static Property Gender = new Property(3, int.class, "gender", false, "GENDER");
        public final static Property Grade = new Property(4, int.class, "grade", false, "GRADE");
        public final static Property Signature = new Property(5, String.class, "signature", false, "SIGNATURE");
        public final static Property CountryCode = new Property(6, String.class, "countryCode", false, "COUNTRY_CODE");
        public final static Property UpliveCode = new Property(7, String.class, "upliveCode", false, "UPLIVE_CODE");
        public final static Property OfficialAuth = new Property(8, int.class, "officialAuth", false, "OFFICIAL_AUTH");
        public final static Property MemberShip = new Property(9, int.class, "memberShip", false, "MEMBER_SHIP");
        public final static Property Setting = new Property(10, String.class, "setting", false, "SETTING");
        public final static Property MobilePhone = new Property(11, String.class, "mobilePhone", false, "MOBILE_PHONE");
        public final static Property FollowTotal = new Property(12, int.class, "followTotal", false, "FOLLOW_TOTAL");
        public final static Property FanTotal = new Property(13, int.class, "fanTotal", false, "FAN_TOTAL");
    }

    public ProfileModelDao(DaoConfig config) {
        super(config);
    }

    public ProfileModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Text columns accept NULL, while the six int-backed columns are NOT NULL. bindValues
        // binds those six every time, so the constraint is always met.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"USERNAME\" TEXT," +
                "\"AVATAR\" TEXT," +
                "\"GENDER\" INTEGER NOT NULL," +
                "\"GRADE\" INTEGER NOT NULL," +
                "\"SIGNATURE\" TEXT," +
                "\"COUNTRY_CODE\" TEXT," +
                "\"UPLIVE_CODE\" TEXT," +
                "\"OFFICIAL_AUTH\" INTEGER NOT NULL," +
                "\"MEMBER_SHIP\" INTEGER NOT NULL," +
                "\"SETTING\" TEXT," +
                "\"MOBILE_PHONE\" TEXT," +
                "\"FOLLOW_TOTAL\" INTEGER NOT NULL," +
                "\"FAN_TOTAL\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfileModel entity) {
        // Clears the previous entity's values first because the statement is reused. Otherwise a
        // null string field would leave the old value in place instead of NULL.
        stmt.clearBindings();
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
        // gender and grade are primitive ints, so they are bound without a null check.
        stmt.bindLong(4, entity.getGender());
        stmt.bindLong(5, entity.getGrade());
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(6, signature);
        }
        String countryCode = entity.getCountryCode();
        if (countryCode != null) {
            stmt.bindString(7, countryCode);
        }
        String upliveCode = entity.getUpliveCode();
        if (upliveCode != null) {
            stmt.bindString(8, upliveCode);
        }
        stmt.bindLong(9, entity.getOfficialAuth());
        stmt.bindLong(10, entity.getMemberShip());
        String setting = entity.getSetting();
        if (setting != null) {
            stmt.bindString(11, setting);
        }
        // The bind index is the ordinal plus one: MobilePhone has ordinal 11, so it goes to
        // parameter 12.
        String mobilePhone = entity.getMobilePhone();
        if (mobilePhone != null) {
            stmt.bindString(12, mobilePhone);
        }
        stmt.bindLong(13, entity.getFollowTotal());
        stmt.bindLong(14, entity.getFanTotal());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProfileModel entity) {
        // Runs the same sequence as the DatabaseStatement overload, but for an Android
        // SQLiteStatement. The two overloads must stay in step.
        stmt.clearBindings();
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
        stmt.bindLong(4, entity.getGender());
        stmt.bindLong(5, entity.getGrade());
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(6, signature);
        }
        String countryCode = entity.getCountryCode();
        if (countryCode != null) {
            stmt.bindString(7, countryCode);
        }
        String upliveCode = entity.getUpliveCode();
        if (upliveCode != null) {
            stmt.bindString(8, upliveCode);
        }
        stmt.bindLong(9, entity.getOfficialAuth());
        stmt.bindLong(10, entity.getMemberShip());
        String setting = entity.getSetting();
        if (setting != null) {
            stmt.bindString(11, setting);
        }
        String mobilePhone = entity.getMobilePhone();
        if (mobilePhone != null) {
            stmt.bindString(12, mobilePhone);
        }
        stmt.bindLong(13, entity.getFollowTotal());
        stmt.bindLong(14, entity.getFanTotal());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the uid from the _id column at offset, giving null if that cell is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ProfileModel readEntity(Cursor cursor, int offset) {
        ProfileModel entity = new ProfileModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProfileModel entity, int offset) {
        // Reads the fields in table order starting at offset. With offset 0, MOBILE_PHONE is
        // column 11 and FAN_TOTAL is column 13.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // int fields have no isNull check because their columns are NOT NULL.
        entity.setGender(cursor.getInt(offset + 3));
        entity.setGrade(cursor.getInt(offset + 4));
        entity.setSignature(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCountryCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpliveCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOfficialAuth(cursor.getInt(offset + 8));
        entity.setMemberShip(cursor.getInt(offset + 9));
        entity.setSetting(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMobilePhone(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFollowTotal(cursor.getInt(offset + 12));
        entity.setFanTotal(cursor.getInt(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(ProfileModel entity, long rowId) {
        // Sets uid to the row id of the new row, which is its _id value, and returns it as the
        // key.
        entity.setUid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProfileModel entity) {
        if (entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProfileModel entity) {
        // entity must not be null here; only getKey handles a null entity.
        return entity.getUid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write values back into ProfileModel instances, as
        // updateKeyAfterInsert does with uid.
        return true;
    }

}
