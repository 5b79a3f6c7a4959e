/*
 * Sets up the local greenDAO database. It creates or drops every table, registers each entity's
 * DAO class, and opens DaoSession objects that share the registered configs. createAllTables,
 * dropAllTables and the constructor list the same DAOs, so a new entity must be added in all three
 * places. OpenHelper ties this to the Android open lifecycle: a fresh database gets all tables,
 * and an upgrade from an older version drops and recreates them, losing stored rows.
 */
package com.ixdevex.uplive.gd;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the local database: knows the schema version and the DAO classes, and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and OpenHelper. Raising it makes OpenHelper.onUpgrade drop and
     * recreate every table on the next open.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, each CREATE TABLE fails if its table already exists; with true,
        // existing tables are skipped.
        UserInfoDao.createTable(db, ifNotExists);
        GroupInfoDao.createTable(db, ifNotExists);
        FriendListModelDao.createTable(db, ifNotExists);
        VipUserInfoDao.createTable(db, ifNotExists);
        GiftDbInfoDao.createTable(db, ifNotExists);
        GiftCacheModelDao.createTable(db, ifNotExists);
        ClientReportModelDao.createTable(db, ifNotExists);
        ForbidenModelDao.createTable(db, ifNotExists);
        LiveAgreementDao.createTable(db, ifNotExists);
        VideoAttentionHintDao.createTable(db, ifNotExists);
        FollowHintRecordDao.createTable(db, ifNotExists);
        LiveRedpacInfoDao.createTable(db, ifNotExists);
        GuardianResourceConfigsDao.createTable(db, ifNotExists);
        PkResourceModelDao.createTable(db, ifNotExists);
        AudioMixModelDao.createTable(db, ifNotExists);
        BindMobileSwitchModelDao.createTable(db, ifNotExists);
        LiveMsgAckRecordDao.createTable(db, ifNotExists);
        PropModelDao.createTable(db, ifNotExists);
        LiveGameModelDao.createTable(db, ifNotExists);
        OrderInfoDao.createTable(db, ifNotExists);
        ProfileModelDao.createTable(db, ifNotExists);
        FeedPublishLocalModelDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, a table that is already gone is skipped instead of failing the DROP.
        UserInfoDao.dropTable(db, ifExists);
        GroupInfoDao.dropTable(db, ifExists);
        FriendListModelDao.dropTable(db, ifExists);
        VipUserInfoDao.dropTable(db, ifExists);
        GiftDbInfoDao.dropTable(db, ifExists);
        GiftCacheModelDao.dropTable(db, ifExists);
        ClientReportModelDao.dropTable(db, ifExists);
        ForbidenModelDao.dropTable(db, ifExists);
        LiveAgreementDao.dropTable(db, ifExists);
        VideoAttentionHintDao.dropTable(db, ifExists);
        FollowHintRecordDao.dropTable(db, ifExists);
        LiveRedpacInfoDao.dropTable(db, ifExists);
        GuardianResourceConfigsDao.dropTable(db, ifExists);
        PkResourceModelDao.dropTable(db, ifExists);
        AudioMixModelDao.dropTable(db, ifExists);
        BindMobileSwitchModelDao.dropTable(db, ifExists);
        LiveMsgAckRecordDao.dropTable(db, ifExists);
        PropModelDao.dropTable(db, ifExists);
        LiveGameModelDao.dropTable(db, ifExists);
        OrderInfoDao.dropTable(db, ifExists);
        ProfileModelDao.dropTable(db, ifExists);
        FeedPublishLocalModelDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw Android SQLiteDatabase in greenDAO's StandardDatabase so both constructors
        // share one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The base class records the schema version. Each registerDaoClass call below builds the
        // config for one DAO and keeps it in daoConfigMap, which the sessions use.
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(GroupInfoDao.class);
        registerDaoClass(FriendListModelDao.class);
        registerDaoClass(VipUserInfoDao.class);
        registerDaoClass(GiftDbInfoDao.class);
        registerDaoClass(GiftCacheModelDao.class);
        registerDaoClass(ClientReportModelDao.class);
        registerDaoClass(ForbidenModelDao.class);
        registerDaoClass(LiveAgreementDao.class);
        registerDaoClass(VideoAttentionHintDao.class);
        registerDaoClass(FollowHintRecordDao.class);
        registerDaoClass(LiveRedpacInfoDao.class);
        registerDaoClass(GuardianResourceConfigsDao.class);
        registerDaoClass(PkResourceModelDao.class);
        registerDaoClass(AudioMixModelDao.class);
        registerDaoClass(BindMobileSwitchModelDao.class);
        registerDaoClass(LiveMsgAckRecordDao.class);
        registerDaoClass(PropModelDao.class);
        registerDaoClass(LiveGameModelDao.class);
        registerDaoClass(OrderInfoDao.class);
        registerDaoClass(ProfileModelDao.class);
        registerDaoClass(FeedPublishLocalModelDao.class);
    }

    public DaoSession newSession() {
        // Uses the session identity scope: within one session, loading the same key twice gives
        // back the same entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, for example IdentityScopeType.None to keep no
        // entity cache.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first open; an older schema is dropped and created anew.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs when the database is first created, so the tables are made without IF NOT
            // EXISTS.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Drops every table with ifExists true and then recreates them. All stored rows are
            // lost, whatever oldVersion and newVersion are.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
