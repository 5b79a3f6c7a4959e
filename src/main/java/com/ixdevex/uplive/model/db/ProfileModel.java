/*
 * Holds one user's profile: identity, counters, levels, authentication codes, decoration strings,
 * family and live data as protobuf messages, phone, password and token strings, and a nested
 * AccountModel of wallet numbers. Nearly all members are plain getters and setters over private
 * fields, so the state lives only in fields that can be read and written in any order. A few
 * methods do more: getUidLong turns a null uid into 0, getProfileSettingsModel parses the JSON in
 * setting on every call, buildFamilyInfoJsonStr joins familyInfo's id with familyBrand into a
 * small JSON string, and the int overload of setAcceptAgreement stores its number as text.
 */
package com.ixdevex.uplive.model.db;

import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.json.ProfileSettingsModel;
import com.ixdevex.uplive.proto.DynamicAnchorLiveInfoOuterClass;
import com.ixdevex.uplive.proto.MallMountInfo;
import com.ixdevex.uplive.proto.ProfileInfoOuterClass;
import com.ixdevex.uplive.proto.ProfileUserCoreInfoOuterClass;
import java.util.List;

/**
 * Extends ResponseBaseModel. Four fields (uid, username, avatar and avatars) are public, so code
 * can bypass the accessors and write them directly.
 */
public class ProfileModel extends ResponseBaseModel {
    /**
     * Boxed Long, so an unset id is null. Code that needs a primitive should call getUidLong,
     * because unboxing null throws NullPointerException.
     */
    public Long uid;
    public String username;
    public String avatar;
    /**
     * This list has no getter or setter in this class, so it is reached only through the public
     * field.
     */
    public List<ProfileInfoOuterClass.UserAvatarInfo> avatars;
    /**
     * A raw int code, like upliveCodeStatus, followType, officialAuth, qualityAuth,
     * userRealNameAuth and isPay below. This class defines no constants for their values, and each
     * defaults to 0.
     */
    private int gender;
    private int grade;
    private String signature;
    private String location;
    private String countryCode;
    private String upliveCode;
    private int upliveCodeStatus;
    private int followType;
    private int followTotal;
    private int fanTotal;
    private int dynamicCount;
    private int guardCount;
    /**
     * The three experience values are independent longs. Nothing in this class relates currentExp
     * to exp or nextExp, or checks their order.
     */
    private long exp;
    private long currentExp;
    private long nextExp;
    private int memberShip;
    /** When the membership ends (seconds); not kept in the local database. */
    private long memberShipTime;
    private int highstLevel;
    private int pkLevel;
    private int mountId;
    private MallMountInfo.MountInfo mountInfo;
    private int officialAuth;
    private String officialAuthContent;
    private List<ProfileInfoOuterClass.OfficialAuthInfo> officialAuthInfos;
    /**
     * agencyRecharge, rechargeLive, showNews, signUP, newUser and fromGuest are primitive
     * booleans, so a flag that was never set reads false and cannot be told apart from an explicit
     * false.
     */
    private boolean agencyRecharge;
    private int qualityAuth;
    private int userRealNameAuth;
    /**
     * These decoration and group strings, down to fansGroupInfo, are kept as plain text. Unlike
     * setting, no method here parses or checks them.
     */
    private String fixedAvatarFrameInfo;
    private String premiumInfo;
    private String rankAvatar;
    private String profileBoxUrl;
    private String guardStarInfoAvatar;
    private String fansGroupInfo;
    /**
     * labelList holds Strings, while labelInfoModels and permissionInfoModels below are raw Lists
     * whose element type this class leaves open, so readers must cast each element.
     */
    private List<String> labelList;
    private List labelInfoModels;
    private List permissionInfoModels;
    /**
     * Read together with familyInfo by buildFamilyInfoJsonStr, which writes it out only when
     * familyInfo has a non-zero family id.
     */
    private String familyBrand;
    /**
     * familyInfo and liveInfo are protobuf message types held by reference. This class neither
     * builds nor changes them.
     */
    private ProfileUserCoreInfoOuterClass.UserFamilyInfo familyInfo;
    private DynamicAnchorLiveInfoOuterClass.DynamicAnchorLiveInfo.LiveInfo liveInfo;
    /**
     * chatroomid and enterNeedDiamond are longs that default to 0, and no method here checks their
     * range.
     */
    private long chatroomid;
    private boolean rechargeLive;
    private long enterNeedDiamond;
    /**
     * JSON text that getProfileSettingsModel decodes on demand. The parsed result is not cached,
     * so this string is the only copy of the settings held here.
     */
    private String setting;
    private String mobilePhone;
    private String password;
    private String userToken;
    private String sources;
    /**
     * Stored as text by both setter forms; the int overload writes its decimal string.
     */
    private String acceptAgreement;
    private String richerMappingCountry;
    private String dynamicManageRights;
    private int isPay;
    private boolean showNews;
    private boolean signUP;
    private boolean newUser;
    /**
     * Wallet and account numbers kept in a separate object, null until setModel runs.
     */
    private AccountModel model;

    public ProfileModel() {
    }

    public Long getUid() {
        return this.uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return this.gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGrade() {
        return this.grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getSignature() {
        return this.signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getLocation() {
        return this.location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getUpliveCode() {
        return this.upliveCode;
    }

    public void setUpliveCode(String upliveCode) {
        this.upliveCode = upliveCode;
    }

    public int getUpliveCodeStatus() {
        return this.upliveCodeStatus;
    }

    public void setUpliveCodeStatus(int upliveCodeStatus) {
        this.upliveCodeStatus = upliveCodeStatus;
    }

    public int getFollowType() {
        return this.followType;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public int getFollowTotal() {
        return this.followTotal;
    }

    public void setFollowTotal(int followTotal) {
        this.followTotal = followTotal;
    }

    public int getFanTotal() {
        return this.fanTotal;
    }

    public void setFanTotal(int fanTotal) {
        this.fanTotal = fanTotal;
    }

    public int getDynamicCount() {
        return this.dynamicCount;
    }

    public void setDynamicCount(int dynamicCount) {
        this.dynamicCount = dynamicCount;
    }

    public int getGuardCount() {
        return this.guardCount;
    }

    public void setGuardCount(int guardCount) {
        this.guardCount = guardCount;
    }

    public long getExp() {
        return this.exp;
    }

    public void setExp(long exp) {
        this.exp = exp;
    }

    public long getCurrentExp() {
        return this.currentExp;
    }

    public void setCurrentExp(long currentExp) {
        this.currentExp = currentExp;
    }

    public long getNextExp() {
        return this.nextExp;
    }

    public void setNextExp(long nextExp) {
        this.nextExp = nextExp;
    }

    public int getMemberShip() {
        return this.memberShip;
    }

    public void setMemberShip(int memberShip) {
        this.memberShip = memberShip;
    }

    public void setMemberShipTime(long memberShipTime) {
        this.memberShipTime = memberShipTime;
    }

    public int getHighstLevel() {
        return this.highstLevel;
    }

    public void setHighstLevel(int highstLevel) {
        this.highstLevel = highstLevel;
    }

    public int getPkLevel() {
        return this.pkLevel;
    }

    public void setPkLevel(int pkLevel) {
        this.pkLevel = pkLevel;
    }

    /** The mount the user rides, when the profile carries it. */
    public MallMountInfo.MountInfo getMountInfo() {
        return this.mountInfo;
    }

    public int getMountId() {
        return this.mountId;
    }

    public void setMountId(int mountId) {
        this.mountId = mountId;
    }

    public int getOfficialAuth() {
        return this.officialAuth;
    }

    public void setOfficialAuth(int officialAuth) {
        this.officialAuth = officialAuth;
    }

    public String getOfficialAuthContent() {
        return this.officialAuthContent;
    }

    public void setOfficialAuthContent(String officialAuthContent) {
        this.officialAuthContent = officialAuthContent;
    }

    public List<ProfileInfoOuterClass.OfficialAuthInfo> getOfficialAuthInfos() {
        return this.officialAuthInfos;
    }

    public void setOfficialAuthInfos(List<ProfileInfoOuterClass.OfficialAuthInfo> officialAuthInfos) {
        this.officialAuthInfos = officialAuthInfos;
    }

    public boolean isAgencyRecharge() {
        return this.agencyRecharge;
    }

    public void setAgencyRecharge(boolean agencyRecharge) {
        this.agencyRecharge = agencyRecharge;
    }

    public int getQualityAuth() {
        return this.qualityAuth;
    }

    public void setQualityAuth(int qualityAuth) {
        this.qualityAuth = qualityAuth;
    }

    public int getUserRealNameAuth() {
        return this.userRealNameAuth;
    }

    public void setUserRealNameAuth(int userRealNameAuth) {
        this.userRealNameAuth = userRealNameAuth;
    }

    public String getFixedAvatarFrameInfo() {
        return this.fixedAvatarFrameInfo;
    }

    public void setFixedAvatarFrameInfo(String fixedAvatarFrameInfo) {
        this.fixedAvatarFrameInfo = fixedAvatarFrameInfo;
    }

    public String getPremiumInfo() {
        return this.premiumInfo;
    }

    public void setPremiumInfo(String premiumInfo) {
        this.premiumInfo = premiumInfo;
    }

    public String getRankAvatar() {
        return this.rankAvatar;
    }

    public void setRankAvatar(String rankAvatar) {
        this.rankAvatar = rankAvatar;
    }

    public String getProfileBoxUrl() {
        return this.profileBoxUrl;
    }

    public void setProfileBoxUrl(String profileBoxUrl) {
        this.profileBoxUrl = profileBoxUrl;
    }

    public String getGuardStarInfoAvatar() {
        return this.guardStarInfoAvatar;
    }

    /**
     * Writes guardStarInfoAvatar, the same field that getGuardStarInfoAvatar returns.
     */
    public void setGuardStarInfo(String guardStarInfoAvatar) {
        this.guardStarInfoAvatar = guardStarInfoAvatar;
    }

    public String getFansGroupInfo() {
        return this.fansGroupInfo;
    }

    public void setFansGroupInfo(String fansGroupInfo) {
        this.fansGroupInfo = fansGroupInfo;
    }

    public List<String> getLabelList() {
        return this.labelList;
    }

    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

    public List getLabelInfoModels() {
        return this.labelInfoModels;
    }

    public void setLabelInfoModels(List labelInfoModels) {
        this.labelInfoModels = labelInfoModels;
    }

    public List getPermissionInfoModels() {
        return this.permissionInfoModels;
    }

    public void setPermissionInfoModels(List permissionInfoModels) {
        this.permissionInfoModels = permissionInfoModels;
    }

    public String getFamilyBrand() {
        return this.familyBrand;
    }

    public void setFamilyBrand(String familyBrand) {
        this.familyBrand = familyBrand;
    }

    /**
     * buildFamilyInfoJsonStr reads getFamilyId from this message, and a message whose id is 0
     * counts as no family.
     */
    public ProfileUserCoreInfoOuterClass.UserFamilyInfo getFamilyInfo() {
        return this.familyInfo;
    }

    public void setFamilyInfo(ProfileUserCoreInfoOuterClass.UserFamilyInfo familyInfo) {
        this.familyInfo = familyInfo;
    }

    public DynamicAnchorLiveInfoOuterClass.DynamicAnchorLiveInfo.LiveInfo getLiveInfo() {
        return this.liveInfo;
    }

    public void setLiveInfo(DynamicAnchorLiveInfoOuterClass.DynamicAnchorLiveInfo.LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public long getChatroomid() {
        return this.chatroomid;
    }

    public void setChatroomid(long chatroomid) {
        this.chatroomid = chatroomid;
    }

    public boolean isRechargeLive() {
        return this.rechargeLive;
    }

    public void setRechargeLive(boolean rechargeLive) {
        this.rechargeLive = rechargeLive;
    }

    public long getEnterNeedDiamond() {
        return this.enterNeedDiamond;
    }

    public void setEnterNeedDiamond(long enterNeedDiamond) {
        this.enterNeedDiamond = enterNeedDiamond;
    }

    public String getSetting() {
        return this.setting;
    }

    /**
     * A new value takes effect at the next getProfileSettingsModel call, which parses the text
     * afresh.
     */
    public void setSetting(String setting) {
        this.setting = setting;
    }

    public String getMobilePhone() {
        return this.mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserToken() {
        return this.userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getSources() {
        return this.sources;
    }

    public void setSources(String sources) {
        this.sources = sources;
    }

    public String getAcceptAgreement() {
        return this.acceptAgreement;
    }

    /**
     * Stores the text as given; the int overload below writes to the same field.
     */
    public void setAcceptAgreement(String acceptAgreement) {
        this.acceptAgreement = acceptAgreement;
    }

    /** The agreement's state as the server's profile request carries it (1 accepted). */
    public void setAcceptAgreement(int acceptAgreement) {
        // For example, 1 is stored as "1", the same text the String setter holds when it is given
        // "1".
        this.acceptAgreement = String.valueOf(acceptAgreement);
    }

    public String getRicherMappingCountry() {
        return this.richerMappingCountry;
    }

    public void setRicherMappingCountry(String richerMappingCountry) {
        this.richerMappingCountry = richerMappingCountry;
    }

    public String getDynamicManageRights() {
        return this.dynamicManageRights;
    }

    public void setDynamicManageRights(String dynamicManageRights) {
        this.dynamicManageRights = dynamicManageRights;
    }

    public int getIsPay() {
        return this.isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public boolean isShowNews() {
        return this.showNews;
    }

    public void setShowNews(boolean showNews) {
        this.showNews = showNews;
    }

    public boolean isSignUP() {
        return this.signUP;
    }

    public void setSignUP(boolean signUP) {
        this.signUP = signUP;
    }

    public boolean isNewUser() {
        return this.newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public AccountModel getModel() {
        return this.model;
    }

    public void setModel(AccountModel model) {
        this.model = model;
    }

    /**
     * Declared after the accessors above but handled like the other fields: plain ints that
     * default to 0.
     */
    private int admin;
    private int pkStarNum;

    /** 1 for a user with the admin rights of the app. */
    public int getAdmin() {
        return admin;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }

    /** The PK stars the user won. */
    public int getPkStarNum() {
        return pkStarNum;
    }

    public void setPkStarNum(int pkStarNum) {
        this.pkStarNum = pkStarNum;
    }

    /**
     * Defaults to false, and in this class only setFromGuest writes it.
     */
    private boolean fromGuest;

    /** The account was made from a visitor's and is still being set up. */
    public void setFromGuest(boolean fromGuest) {
        this.fromGuest = fromGuest;
    }

    /** The user id, 0 while none is set. */
    public long getUidLong() {
        // The ternary guards the unboxing: a null uid gives 0L, and a uid of 42L gives 42L.
        return uid == null ? 0L : uid;
    }

    /** The settings held as JSON in {@link #getSetting()}; null when there are none or they don't parse. */
    public ProfileSettingsModel getProfileSettingsModel() {
        // TextUtils.isEmpty is true for both null and "", so either one skips Gson and returns
        // null.
        if (TextUtils.isEmpty(setting)) {
            return null;
        }
        try {
            // Builds a new Gson on every call. For a value such as {}, it returns a
            // ProfileSettingsModel with no fields set from the JSON.
            return new Gson().fromJson(setting, ProfileSettingsModel.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /** The family as JSON, {"familyId":..,"familyBrand":..}; empty when the user has no family. */
    public String buildFamilyInfoJsonStr() {
        // Either a null familyInfo or a familyId of 0 means no family, so a familyBrand on its own
        // never produces any output.
        if (familyInfo == null || familyInfo.getFamilyId() == 0L) {
            return "";
        }
        JsonObject json = new JsonObject();
        json.addProperty("familyId", familyInfo.getFamilyId());
        // A null brand is written as "" so the key is always present. For example, familyId 12
        // with no brand gives {"familyId":12,"familyBrand":""}.
        json.addProperty("familyBrand", familyBrand == null ? "" : familyBrand);
        // JsonObject.toString produces compact JSON with no spaces, with the properties in the
        // order they were added.
        return json.toString();
    }

    /** The user's wallet and account state. */
    public static class AccountModel {
        private long coinCount;
        private long diamondCount;
        private long outDiamond;
        private long price;
        private long bill;
        private long inBill;
        private int accountState;
        /**
         * A long, unlike the int accountState. Nothing in this class reads it except its getter.
         */
        private long accountFlags;

        public long getCoinCount() {
            return coinCount;
        }

        public void setCoinCount(long coinCount) {
            this.coinCount = coinCount;
        }

        public long getDiamondCount() {
            return diamondCount;
        }

        /** The diamonds the user has given away. */
        public long getOutDiamond() {
            return outDiamond;
        }

        public void setDiamondCount(long diamondCount) {
            this.diamondCount = diamondCount;
        }

        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public long getBill() {
            return bill;
        }

        public void setBill(long bill) {
            this.bill = bill;
        }

        public long getInBill() {
            return inBill;
        }

        public void setInBill(long inBill) {
            this.inBill = inBill;
        }

        public int getAccountState() {
            return accountState;
        }

        public void setAccountState(int accountState) {
            this.accountState = accountState;
        }

        public long getAccountFlags() {
            return accountFlags;
        }

        public void setAccountFlags(long accountFlags) {
            this.accountFlags = accountFlags;
        }
    }
}
