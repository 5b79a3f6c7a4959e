/*
 * Builds and holds one data-access object for each of twenty-two entity types, all sharing the one
 * database handed to the constructor. The constructor works in three passes. First it copies each
 * entity's configuration from the supplied map and gives the copy an identity scope of the
 * requested type. Then it builds each DAO on its copy with a back-reference to this session, and
 * finally registers each DAO under its entity class with the base session. Because the identity
 * scopes live in the per-session copies, clear() drops the cached entities of every DAO at once
 * without touching stored rows.
 */
package com.ixdevex.uplive.gd;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.ixdevex.uplive.chat.model.FriendListModel;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.chat.model.VipUserInfo;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.model.db.AudioMixModel;
import com.ixdevex.uplive.model.db.BindMobileSwitchModel;
import com.ixdevex.uplive.model.db.ClientReportModel;
import com.ixdevex.uplive.model.db.FollowHintRecord;
import com.ixdevex.uplive.model.db.ForbidenModel;
import com.ixdevex.uplive.model.db.GiftCacheModel;
import com.ixdevex.uplive.model.db.GiftDbInfo;
import com.ixdevex.uplive.model.db.GuardianResourceConfigs;
import com.ixdevex.uplive.model.db.LiveAgreement;
import com.ixdevex.uplive.model.db.LiveGameModel;
import com.ixdevex.uplive.model.db.LiveMsgAckRecord;
import com.ixdevex.uplive.model.db.LiveRedpacInfo;
import com.ixdevex.uplive.model.db.PkResourceModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.db.PropModel;
import com.ixdevex.uplive.model.db.VideoAttentionHint;
import unnamed.OrderInfo;

/**
 * Holds one DAO per entity over one database.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of each entity's configuration. Each copy owns the identity scope its DAO
     * uses and that clear() empties, so these must stay the very objects the DAOs were built with.
     */
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig groupInfoDaoConfig;
    private final DaoConfig friendListModelDaoConfig;
    private final DaoConfig vipUserInfoDaoConfig;
    private final DaoConfig giftDbInfoDaoConfig;
    private final DaoConfig giftCacheModelDaoConfig;
    private final DaoConfig clientReportModelDaoConfig;
    private final DaoConfig forbidenModelDaoConfig;
    private final DaoConfig liveAgreementDaoConfig;
    private final DaoConfig videoAttentionHintDaoConfig;
    private final DaoConfig followHintRecordDaoConfig;
    private final DaoConfig liveRedpacInfoDaoConfig;
    private final DaoConfig guardianResourceConfigsDaoConfig;
    private final DaoConfig pkResourceModelDaoConfig;
    private final DaoConfig audioMixModelDaoConfig;
    private final DaoConfig bindMobileSwitchModelDaoConfig;
    private final DaoConfig liveMsgAckRecordDaoConfig;
    private final DaoConfig propModelDaoConfig;
    private final DaoConfig liveGameModelDaoConfig;
    private final DaoConfig orderInfoDaoConfig;
    private final DaoConfig profileModelDaoConfig;
    private final DaoConfig feedPublishLocalModelDaoConfig;

    /**
     * One DAO per entity, created once in the constructor and never reassigned, so repeated getter
     * calls on the same session return the same instance and share its identity scope.
     */
    private final UserInfoDao userInfoDao;
    private final GroupInfoDao groupInfoDao;
    private final FriendListModelDao friendListModelDao;
    private final VipUserInfoDao vipUserInfoDao;
    private final GiftDbInfoDao giftDbInfoDao;
    private final GiftCacheModelDao giftCacheModelDao;
    private final ClientReportModelDao clientReportModelDao;
    private final ForbidenModelDao forbidenModelDao;
    private final LiveAgreementDao liveAgreementDao;
    private final VideoAttentionHintDao videoAttentionHintDao;
    private final FollowHintRecordDao followHintRecordDao;
    private final LiveRedpacInfoDao liveRedpacInfoDao;
    private final GuardianResourceConfigsDao guardianResourceConfigsDao;
    private final PkResourceModelDao pkResourceModelDao;
    private final AudioMixModelDao audioMixModelDao;
    private final BindMobileSwitchModelDao bindMobileSwitchModelDao;
    private final LiveMsgAckRecordDao liveMsgAckRecordDao;
    private final PropModelDao propModelDao;
    private final LiveGameModelDao liveGameModelDao;
    private final OrderInfoDao orderInfoDao;
    private final ProfileModelDao profileModelDao;
    private final FeedPublishLocalModelDao feedPublishLocalModelDao;

    /**
     * Expects daoConfigMap to hold an entry for every DAO class used below. A missing entry makes
     * get return null and the following clone call throw a NullPointerException, so no session is
     * built. The type argument is applied to all twenty-two identity scopes alike, so one session
     * cannot mix scoped and unscoped DAOs.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps the database handle, so every DAO built below reaches the same
        // database through this session and its configuration.
        super(db);

        // Cloning leaves the map's entry untouched, so two sessions built from the same map each
        // get their own identity scope instead of sharing cached entities. initIdentityScope must
        // run before the DAO is constructed, because a greenDAO DAO takes its identity scope from
        // the configuration at construction.
        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        groupInfoDaoConfig = daoConfigMap.get(GroupInfoDao.class).clone();
        groupInfoDaoConfig.initIdentityScope(type);

        friendListModelDaoConfig = daoConfigMap.get(FriendListModelDao.class).clone();
        friendListModelDaoConfig.initIdentityScope(type);

        vipUserInfoDaoConfig = daoConfigMap.get(VipUserInfoDao.class).clone();
        vipUserInfoDaoConfig.initIdentityScope(type);

        giftDbInfoDaoConfig = daoConfigMap.get(GiftDbInfoDao.class).clone();
        giftDbInfoDaoConfig.initIdentityScope(type);

        giftCacheModelDaoConfig = daoConfigMap.get(GiftCacheModelDao.class).clone();
        giftCacheModelDaoConfig.initIdentityScope(type);

        clientReportModelDaoConfig = daoConfigMap.get(ClientReportModelDao.class).clone();
        clientReportModelDaoConfig.initIdentityScope(type);

        forbidenModelDaoConfig = daoConfigMap.get(ForbidenModelDao.class).clone();
        forbidenModelDaoConfig.initIdentityScope(type);

        liveAgreementDaoConfig = daoConfigMap.get(LiveAgreementDao.class).clone();
        liveAgreementDaoConfig.initIdentityScope(type);

        videoAttentionHintDaoConfig = daoConfigMap.get(VideoAttentionHintDao.class).clone();
        videoAttentionHintDaoConfig.initIdentityScope(type);

        followHintRecordDaoConfig = daoConfigMap.get(FollowHintRecordDao.class).clone();
        followHintRecordDaoConfig.initIdentityScope(type);

        liveRedpacInfoDaoConfig = daoConfigMap.get(LiveRedpacInfoDao.class).clone();
        liveRedpacInfoDaoConfig.initIdentityScope(type);

        guardianResourceConfigsDaoConfig = daoConfigMap.get(GuardianResourceConfigsDao.class).clone();
        guardianResourceConfigsDaoConfig.initIdentityScope(type);

        pkResourceModelDaoConfig = daoConfigMap.get(PkResourceModelDao.class).clone();
        pkResourceModelDaoConfig.initIdentityScope(type);

        audioMixModelDaoConfig = daoConfigMap.get(AudioMixModelDao.class).clone();
        audioMixModelDaoConfig.initIdentityScope(type);

        bindMobileSwitchModelDaoConfig = daoConfigMap.get(BindMobileSwitchModelDao.class).clone();
        bindMobileSwitchModelDaoConfig.initIdentityScope(type);

        liveMsgAckRecordDaoConfig = daoConfigMap.get(LiveMsgAckRecordDao.class).clone();
        liveMsgAckRecordDaoConfig.initIdentityScope(type);

        propModelDaoConfig = daoConfigMap.get(PropModelDao.class).clone();
        propModelDaoConfig.initIdentityScope(type);

        liveGameModelDaoConfig = daoConfigMap.get(LiveGameModelDao.class).clone();
        liveGameModelDaoConfig.initIdentityScope(type);

        orderInfoDaoConfig = daoConfigMap.get(OrderInfoDao.class).clone();
        orderInfoDaoConfig.initIdentityScope(type);

        profileModelDaoConfig = daoConfigMap.get(ProfileModelDao.class).clone();
        profileModelDaoConfig.initIdentityScope(type);

        // The same clone-then-scope pair repeats for every entity. A new entity needs such a pair,
        // a matching field, a DAO construction, a registerDao call and a clearIdentityScope line,
        // or it will be left out of one of these passes.
        feedPublishLocalModelDaoConfig = daoConfigMap.get(FeedPublishLocalModelDao.class).clone();
        feedPublishLocalModelDaoConfig.initIdentityScope(type);

        // DAOs are created only after every configuration has its scope. Each one is built on its
        // own copy and keeps a reference to this session.
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        groupInfoDao = new GroupInfoDao(groupInfoDaoConfig, this);
        friendListModelDao = new FriendListModelDao(friendListModelDaoConfig, this);
        vipUserInfoDao = new VipUserInfoDao(vipUserInfoDaoConfig, this);
        giftDbInfoDao = new GiftDbInfoDao(giftDbInfoDaoConfig, this);
        giftCacheModelDao = new GiftCacheModelDao(giftCacheModelDaoConfig, this);
        clientReportModelDao = new ClientReportModelDao(clientReportModelDaoConfig, this);
        forbidenModelDao = new ForbidenModelDao(forbidenModelDaoConfig, this);
        liveAgreementDao = new LiveAgreementDao(liveAgreementDaoConfig, this);
        videoAttentionHintDao = new VideoAttentionHintDao(videoAttentionHintDaoConfig, this);
        followHintRecordDao = new FollowHintRecordDao(followHintRecordDaoConfig, this);
        liveRedpacInfoDao = new LiveRedpacInfoDao(liveRedpacInfoDaoConfig, this);
        guardianResourceConfigsDao = new GuardianResourceConfigsDao(guardianResourceConfigsDaoConfig, this);
        pkResourceModelDao = new PkResourceModelDao(pkResourceModelDaoConfig, this);
        audioMixModelDao = new AudioMixModelDao(audioMixModelDaoConfig, this);
        bindMobileSwitchModelDao = new BindMobileSwitchModelDao(bindMobileSwitchModelDaoConfig, this);
        liveMsgAckRecordDao = new LiveMsgAckRecordDao(liveMsgAckRecordDaoConfig, this);
        propModelDao = new PropModelDao(propModelDaoConfig, this);
        liveGameModelDao = new LiveGameModelDao(liveGameModelDaoConfig, this);
        orderInfoDao = new OrderInfoDao(orderInfoDaoConfig, this);
        profileModelDao = new ProfileModelDao(profileModelDaoConfig, this);
        feedPublishLocalModelDao = new FeedPublishLocalModelDao(feedPublishLocalModelDaoConfig, this);

        // Registering maps each entity class to its DAO in the base session, which lets generic
        // session calls such as insert(entity) or load(Class, key) find the right DAO. An entity
        // class left out here fails those generic calls, although the DAO returned by its getter
        // still works.
        registerDao(UserInfo.class, userInfoDao);
        registerDao(GroupInfo.class, groupInfoDao);
        registerDao(FriendListModel.class, friendListModelDao);
        registerDao(VipUserInfo.class, vipUserInfoDao);
        registerDao(GiftDbInfo.class, giftDbInfoDao);
        registerDao(GiftCacheModel.class, giftCacheModelDao);
        registerDao(ClientReportModel.class, clientReportModelDao);
        registerDao(ForbidenModel.class, forbidenModelDao);
        registerDao(LiveAgreement.class, liveAgreementDao);
        registerDao(VideoAttentionHint.class, videoAttentionHintDao);
        registerDao(FollowHintRecord.class, followHintRecordDao);
        registerDao(LiveRedpacInfo.class, liveRedpacInfoDao);
        registerDao(GuardianResourceConfigs.class, guardianResourceConfigsDao);
        registerDao(PkResourceModel.class, pkResourceModelDao);
        registerDao(AudioMixModel.class, audioMixModelDao);
        registerDao(BindMobileSwitchModel.class, bindMobileSwitchModelDao);
        registerDao(LiveMsgAckRecord.class, liveMsgAckRecordDao);
        registerDao(PropModel.class, propModelDao);
        registerDao(LiveGameModel.class, liveGameModelDao);
        registerDao(OrderInfo.class, orderInfoDao);
        registerDao(ProfileModel.class, profileModelDao);
        registerDao(FeedPublishLocalModel.class, feedPublishLocalModelDao);
    }

    /**
     * Empties the identity scope of every DAO in this session, so later loads build fresh entity
     * objects from the database instead of returning cached ones. Stored rows are not changed, and
     * entity objects already handed out keep their current field values.
     */
    public void clear() {
        // The order of these calls does not matter, since each touches only its own
        // configuration's scope.
        userInfoDaoConfig.clearIdentityScope();
        groupInfoDaoConfig.clearIdentityScope();
        friendListModelDaoConfig.clearIdentityScope();
        vipUserInfoDaoConfig.clearIdentityScope();
        giftDbInfoDaoConfig.clearIdentityScope();
        giftCacheModelDaoConfig.clearIdentityScope();
        clientReportModelDaoConfig.clearIdentityScope();
        forbidenModelDaoConfig.clearIdentityScope();
        liveAgreementDaoConfig.clearIdentityScope();
        videoAttentionHintDaoConfig.clearIdentityScope();
        followHintRecordDaoConfig.clearIdentityScope();
        liveRedpacInfoDaoConfig.clearIdentityScope();
        guardianResourceConfigsDaoConfig.clearIdentityScope();
        pkResourceModelDaoConfig.clearIdentityScope();
        audioMixModelDaoConfig.clearIdentityScope();
        bindMobileSwitchModelDaoConfig.clearIdentityScope();
        liveMsgAckRecordDaoConfig.clearIdentityScope();
        propModelDaoConfig.clearIdentityScope();
        liveGameModelDaoConfig.clearIdentityScope();
        orderInfoDaoConfig.clearIdentityScope();
        profileModelDaoConfig.clearIdentityScope();
        feedPublishLocalModelDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the field set in the constructor and never creates a new DAO, so
     * entities read through one getter on one session share one identity scope.
     */
    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public GroupInfoDao getGroupInfoDao() {
        return groupInfoDao;
    }

    public FriendListModelDao getFriendListModelDao() {
        return friendListModelDao;
    }

    public VipUserInfoDao getVipUserInfoDao() {
        return vipUserInfoDao;
    }

    public GiftDbInfoDao getGiftDbInfoDao() {
        return giftDbInfoDao;
    }

    public GiftCacheModelDao getGiftCacheModelDao() {
        return giftCacheModelDao;
    }

    public ClientReportModelDao getClientReportModelDao() {
        return clientReportModelDao;
    }

    public ForbidenModelDao getForbidenModelDao() {
        return forbidenModelDao;
    }

    public LiveAgreementDao getLiveAgreementDao() {
        return liveAgreementDao;
    }

    public VideoAttentionHintDao getVideoAttentionHintDao() {
        return videoAttentionHintDao;
    }

    public FollowHintRecordDao getFollowHintRecordDao() {
        return followHintRecordDao;
    }

    public LiveRedpacInfoDao getLiveRedpacInfoDao() {
        return liveRedpacInfoDao;
    }

    public GuardianResourceConfigsDao getGuardianResourceConfigsDao() {
        return guardianResourceConfigsDao;
    }

    public PkResourceModelDao getPkResourceModelDao() {
        return pkResourceModelDao;
    }

    public AudioMixModelDao getAudioMixModelDao() {
        return audioMixModelDao;
    }

    public BindMobileSwitchModelDao getBindMobileSwitchModelDao() {
        return bindMobileSwitchModelDao;
    }

    public LiveMsgAckRecordDao getLiveMsgAckRecordDao() {
        return liveMsgAckRecordDao;
    }

    public PropModelDao getPropModelDao() {
        return propModelDao;
    }

    public LiveGameModelDao getLiveGameModelDao() {
        return liveGameModelDao;
    }

    public OrderInfoDao getOrderInfoDao() {
        return orderInfoDao;
    }

    public ProfileModelDao getProfileModelDao() {
        return profileModelDao;
    }

    /**
     * Like the other getters it only returns the field, so calling it repeatedly always yields the
     * same object for this session.
     */
    public FeedPublishLocalModelDao getFeedPublishLocalModelDao() {
        return feedPublishLocalModelDao;
    }

}
