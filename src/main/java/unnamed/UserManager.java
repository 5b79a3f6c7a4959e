/*
 * Holds the signed-in user's state for the whole process in static fields and persists it to
 * SharedPreferences, mostly through paired setters and getters. Three stores are used: "prefs"
 * through getPrefs, the store named by spName, and "preInfo". Many keys carry the current user id
 * as a suffix or prefix so each account keeps its own values, and a few methods open a store whose
 * name itself includes the id. Cached getters treat a sentinel (0, -1, null or an empty string) as
 * not loaded and then read the store, while setters write the field and the store together, with
 * commit for a synchronous write or apply for a background one. saveProfile and saveProfileIfValid
 * spread a ProfileModel over these fields, reset and clearAll wipe them on sign-out, and the
 * UserInfo builders turn the cached data into the chat protocol message.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.UPApplication;
import com.ixdevex.uplive.chat.model.FriendListModel;
import com.ixdevex.uplive.chat.model.VipUserInfo;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.model.db.BindMobileSwitchModel;
import com.ixdevex.uplive.model.db.GuardianResourceConfigs;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.db.PkResourceModel;
import com.ixdevex.uplive.model.db.PopupModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.json.LevelUpModel;
import com.ixdevex.uplive.proto.CheckinMultiDiamondSwitch;
import com.ixdevex.uplive.proto.ConfiginfoGet;
import com.ixdevex.uplive.proto.ProfileInfoOuterClass;
import com.ixdevex.uplive.proto.fans.FansGroupInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

@NBSInstrumented
public class UserManager {

    /**
     * Comma-framed VIP uid list such as ",1,,2,", built by loadVipUids or given to setVipUids;
     * while it is null or empty, getVipUids loads it again from the database.
     */
    private static String vipUids;
    /**
     * Cached profile; null means not loaded. getProfileModel fills it from the database or with an
     * empty ProfileModel, and saveProfile, saveProfileIfValid and setProfileModelField replace it.
     */
    private static ProfileModel profileModel = null;
    /**
     * Boxed so that null can mean the store has not been read yet; isFeedUnReview fills it once.
     */
    private static Boolean feedUnReviewFlag = null;
    private static String pendingValue = null;

    public static Map<String, List<String>> listMap = new HashMap<>();

    /**
     * Name of the second store, used by getNamedPrefs(spName) and, with the user id appended, as
     * the name of per-user stores. It is public and not final, so changing it at run time sends
     * every later read to a different file.
     */
    public static String spName = "s_name";
    /**
     * reset sets this back to true on sign-out.
     */
    public static boolean needReload = true;

    public static List<LiveListModel> liveList = null;
    public static List<LiveListModel> extraLiveList = null;

    /**
     * Final, so reset empties it in place rather than replacing it; holders of the reference see
     * it cleared.
     */
    public static final HashSet<Long> uidSet = new HashSet<>();

    public static Uri firstUri = null;
    public static Uri secondUri = null;
    public static Uri thirdUri = null;

    /**
     * 0 means not loaded or signed out; getUserId reads the store while the field holds 0.
     */
    private static long userId = 0L;
    private static String setting = null;
    private static String userToken = null;
    private static String userName = null;
    private static String userAvatar = null;
    private static boolean restricted = false;
    private static List<ProfileInfoOuterClass.UserAvatarInfo> userAvatars = null;
    private static String showUrl = null;
    /**
     * -1 is the not-loaded sentinel for this and the cached counters and balances below; each
     * getter reads the store while its field holds -1, so -1 itself can never be cached as a real
     * value.
     */
    private static int userGender = -1;
    private static String userPass = null;
    private static String userPhone = null;
    private static String upLiveCode = null;
    private static String signature = null;
    private static int followTotal = -1;
    private static int fanTotal = -1;
    private static int feedTotal = -1;
    private static String countryCode = null;
    private static String countryName = null;
    private static long diamond = -1L;
    private static long luckyCoins = -1L;
    private static long bill = -1L;
    private static long inBill = -1L;
    private static long outDiamond = -1L;
    /**
     * -1 until a setter runs; isUpliveCodeStatusNormal then reads the store on every call without
     * keeping the result.
     */
    private static int upliveCodeStatus = -1;
    /**
     * Filled by saveProfile and saveProfileIfValid; isOfficialAuth rereads the store while this is
     * 0 or less.
     */
    private static int officialAuth = -1;
    private static Boolean showNews = null;
    private static int member = -1;
    private static String selectLanguage = null;
    private static boolean savedPhoneContact = false;
    public static BindMobileSwitchModel bindMobileSwitch = null;
    private static String dynamicManageRights;

    /**
     * Guardian configs keyed by guard level; null until first use and set back to null by reset,
     * so the next lookup starts a fresh cache.
     */
    private static SparseArray<GuardianResourceConfigs> guardianConfigs = null;
    /**
     * PK resource models keyed by their key, filled lazily from the database; reset leaves this
     * cache in place.
     */
    private static SparseArray<PkResourceModel> pkResources = null;

    public static boolean googleLoaded = false;

    public static PopupModel popupModel = null;

    /**
     * 1 after setLoginState(true, ...), -1 after setLoginState(false, ...) or clearAll, and 0
     * before either has run.
     */
    public static int loginState = 0;

    public static boolean connectingFlag = false;
    public static String connectingTip = null;

    public static long savedTime = 0L;
    public static int savedCount = 0;

    /**
     * 0 or less means not loaded; getLimitGrade then reads the per-user value, defaulting to 50.
     */
    private static int limitGrade = 0;

    public static boolean featureFlag = false;

    public static String extraText = "";

    public static CheckinMultiDiamondSwitch.Response diamondResponse = null;
    public static boolean firstDiamond = false;

    public static FansGroupInfo.GroupInfo fansGroupInfo;
    public static ConfiginfoGet.ImLiveBlockConfig imLiveBlockConfig = null;
    public static List<Long> paidUids = null;

    /**
     * Tri-state cache for isGuestMode: -1 unknown, 0 off, 1 on.
     */
    private static int guestMode = -1;
    /**
     * -1 means not loaded; getMainGameBadgeShowTime reads the per-user store value, defaulting to
     * 0. reset puts it back to -1 so the next user's value is read.
     */
    private static long mainGameBadgeShowTime = -1;
    /**
     * -1 unknown, 0 off, 1 on, as written by setGameAuditSwitch.
     */
    private static int gameAuditSwitchStatus = -1;
    /**
     * -1 unknown; only a stored 1 counts as enabled in isMallKgEnabled.
     */
    private static int mallKgFlag = -1;

    /**
     * Store key for the last DNS base read by readDns; setLastDns writes the literal "last_dns",
     * so the two must stay equal.
     */
    public static final String KEY_LAST_DNS = "last_dns";
    /**
     * This and popupIntervalDays are both decoded from one stored long (days * 10 + flag); -1
     * means that long has not been decoded yet.
     */
    private static int thirdFriendCommonFlag = -1;
    private static int popupIntervalDays = -1;

    /**
     * 0 unknown, 1 supported, 2 not supported, as setSupportGoogle writes them.
     */
    private static int supportGoogle = 0;
    /**
     * -1 means not loaded; the store default is also -1, so an unset value is read again on every
     * call.
     */
    private static int shumeiRate = -1;

    /**
     * Comma-framed friend uid list in the same form as vipUids, filled by loadFriendUids or
     * setFriendUids.
     */
    private static String friendUids;

    public static LiveListModel liveListModel;
    public static RemoteConfig remoteConfig;

    /**
     * The main store, named "prefs"; clearAll empties only this one, leaving the spName and
     * "preInfo" stores in place.
     */
    public static SharedPreferences getPrefs() {
        return getNamedPrefs("prefs");
    }

    /**
     * 获取任意sharedPreferences对象
     **/
    public static SharedPreferences getNamedPrefs(String storename) {
        // Every store access in this class passes through here, so the context is filled lazily
        // from the application instance in case nothing has set it yet.
        if (AppState.context == null) {
            AppState.context = UPApplication.instance.getAppContext();
        }
        // MODE_MULTI_PROCESS makes the platform reload the file when another process has changed
        // it since it was last loaded.
        return AppState.context.getSharedPreferences(storename, Context.MODE_MULTI_PROCESS);
    }

    public static void setUserId(final long id) {
        userId = id;
        // Field first, then a synchronous commit, so the id is on disk before any per-user key is
        // built from it.
        getPrefs().edit().putLong("userId", id).commit();
    }

    public static long getUserId() {
        // A stored 0 leaves the field at 0, so while nobody is signed in every call goes back to
        // the store.
        if (userId == 0) {
            userId = getPrefs().getLong("userId", 0L);
        }
        return userId;
    }

    public static String getUserIdString() {
        // Decimal text of the id, "0" while signed out; used to build per-user keys such as the
        // one in getConVersion.
        return "" + getUserId();
    }

    public static void setUserPass(final String str) {
        userPass = str;
        getPrefs().edit().putString("userpass", str).commit();
    }

    public static String getUserPass() {
        // Empty here means null or ""; a stored "" leaves the field empty, so the read repeats on
        // each call. The phone, token, name, avatar and dynamic rights getters follow the same
        // pattern.
        if (TextUtils.isEmpty(userPass)) {
            userPass = getPrefs().getString("userpass", "");
        }
        return userPass;
    }

    public static void setUserPhone(final String phone) {
        userPhone = phone;
        getPrefs().edit().putString("userPhone", userPhone).commit();
    }

    public static String getUserPhone() {
        if (TextUtils.isEmpty(userPhone)) {
            userPhone = getPrefs().getString("userPhone", "");
        }
        return userPhone;
    }

    public static void setUserToken(final String str) {
        userToken = str;
        // commit rather than apply, so a token written at login is on disk before isLoggedIn or
        // another process reads it.
        getPrefs().edit().putString("userToken", userToken).commit();
    }

    public static String getUserToken() {
        if (TextUtils.isEmpty(userToken)) {
            userToken = getPrefs().getString("userToken", "");
        }
        return userToken;
    }

    public static boolean isLoggedIn() {
        try {
            // All three are needed: a non-zero id, a token and a password. reset stores an empty
            // token and password, so signing out makes this false even while the stored id
            // remains.
            return getUserId() != 0L && !TextUtils.isEmpty(getUserToken())
                    && !TextUtils.isEmpty(getUserPass());
        } catch (Exception e2) {
            // A failure while reading the store is logged and counted as signed out.
            Logger.logException(e2);
            return false;
        }
    }

    public static void setUserName(final String name) {
        userName = name;
        // Names, avatars, account and country live in the "preInfo" store, which clearAll keeps;
        // only clearPreInfo empties it.
        getNamedPrefs("preInfo").edit().putString("userName", userName).commit();
    }

    public static String getUserName() {
        if (TextUtils.isEmpty(userName)) {
            userName = getNamedPrefs("preInfo").getString("userName", "");
        }
        return userName;
    }

    /** The label the logged-in user shows (the first of the profile's labels). */
    public static String getUserLabel() {
        return LiveUtils.getLabel(getProfileModel() == null ? null : getProfileModel().getLabelList());
    }

    public static void setUserAccount(final String userAccount) {
        // Not cached in a field; every getUserAccount reads the store.
        getNamedPrefs("preInfo").edit().putString("userAccount", userAccount).commit();
    }

    public static String getUserAccount() {
        return getNamedPrefs("preInfo").getString("userAccount", "");
    }

    public static void setUserAvatar(final String str) {
        userAvatar = str;
        getNamedPrefs("preInfo").edit().putString("userAvatar", userAvatar).commit();
    }

    public static String getUserAvatar() {
        if (TextUtils.isEmpty(userAvatar)) {
            userAvatar = getNamedPrefs("preInfo").getString("userAvatar", "");
        }
        return userAvatar;
    }

    public static void setUserAvatars(List<ProfileInfoOuterClass.UserAvatarInfo> infoList) {
        try {
            // The field takes the list as given; the store gets a text form under "userAvatars2"
            // plus the current uid, so each account keeps its own list.
            userAvatars = infoList;

            StringBuilder stringBuilder = new StringBuilder();
            for (ProfileInfoOuterClass.UserAvatarInfo userAvatarInfo : infoList) {
                // Entries without a URL are left out of the stored text, though they stay in the
                // field until it is cleared.
                if (!TextUtils.isEmpty(userAvatarInfo.getUrl())) {
                    // Each entry becomes url + "identityStatus=" + status + ";;;"; for example URL
                    // "x" with status 2 gives "xidentityStatus=2;;;". getUserAvatars splits on
                    // these same two markers.
                    stringBuilder.append(userAvatarInfo.getUrl() + "identityStatus="
                            + userAvatarInfo.getIdentityStatus() + ";;;");
                }
            }
            getNamedPrefs("preInfo").edit().putString("userAvatars2" + getUserId(), stringBuilder.toString())
                    .commit();
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }

    public static List<ProfileInfoOuterClass.UserAvatarInfo> getUserAvatars() {
        try {
            // An empty cached list counts as not loaded, so it is rebuilt from the store on each
            // call until something non-empty is found.
            if (userAvatars == null || userAvatars.size() == 0) {
                String avatars = getNamedPrefs("preInfo").getString("userAvatars2" + getUserId(), "");

                Logger.debug("profileInfo.userAvatars", avatars);

                if (!TextUtils.isEmpty(avatars)) {
                    // Inverse of setUserAvatars: "aidentityStatus=1;;;bidentityStatus=0;;;" splits
                    // into "aidentityStatus=1" and "bidentityStatus=0"; split drops the trailing
                    // empty piece after the last marker.
                    String[] avatar = avatars.split(";;;");

                    List<ProfileInfoOuterClass.UserAvatarInfo> userAvatarInfoList =
                            new ArrayList<ProfileInfoOuterClass.UserAvatarInfo>();
                    ProfileInfoOuterClass.UserAvatarInfo.Builder userAvatarInfoBuilder = null;
                    if (avatar != null && avatar.length > 0) {
                        for (String mAvatar : avatar) {
                            if (!TextUtils.isEmpty(mAvatar)) {
                                userAvatarInfoBuilder =
                                        ProfileInfoOuterClass.UserAvatarInfo.newBuilder();
                                // Every rebuilt entry gets index 0, because the stored text keeps
                                // no index.
                                userAvatarInfoBuilder.setIndex(0);
                                // Splitting "aidentityStatus=1" on the marker gives "a" and "1",
                                // the URL and the status.
                                String[] mAvatars = mAvatar.split("identityStatus=");
                                if (mAvatars.length > 0) {
                                    userAvatarInfoBuilder.setUrl(mAvatars[0]);
                                }
                                if (mAvatars.length > 1) {
                                    // A status part that is not an int throws here; the catch then
                                    // returns whatever the field held before, possibly null.
                                    userAvatarInfoBuilder
                                            .setIdentityStatus(Integer.parseInt(mAvatars[1]));
                                } else {
                                    // A piece with no status marker keeps only its URL and is
                                    // marked as not an identity.
                                    userAvatarInfoBuilder.setIdentity(false);
                                }
                                userAvatarInfoList.add(userAvatarInfoBuilder.build());
                            }
                        }
                    }
                    userAvatars = userAvatarInfoList;
                } else {
                    // Nothing stored for this uid: fall back to the single avatar URL as one entry
                    // with status 0. If that is empty too, the field is left as it was.
                    String avatar = getUserAvatar();
                    if (!TextUtils.isEmpty(avatar)) {
                        List<ProfileInfoOuterClass.UserAvatarInfo> userAvatarInfoList =
                                new ArrayList<ProfileInfoOuterClass.UserAvatarInfo>();
                        ProfileInfoOuterClass.UserAvatarInfo.Builder userAvatarInfoBuilder =
                                ProfileInfoOuterClass.UserAvatarInfo.newBuilder();
                        userAvatarInfoBuilder.setUrl(avatar);
                        userAvatarInfoBuilder.setIdentityStatus(0);
                        userAvatarInfoList.add(userAvatarInfoBuilder.build());
                        userAvatars = userAvatarInfoList;
                    }
                }
            }
        } catch (Exception e2) {
            Logger.logException(e2);
        }
        return userAvatars;
    }

    public static void markUploadPhoto() {
        // Records the current avatar as the uploaded one for this user; isAvatarChanged and
        // isAvatarDifferent compare against this record.
        getNamedPrefs(spName).edit().putString("uploadPhoto1" + getUserId(), getUserAvatar()).commit();
    }

    public static boolean isAvatarDifferent(final String str) {
        // Before any markUploadPhoto the record is "", so any non-empty string counts as
        // different; a null argument counts as different too.
        return !getNamedPrefs(spName).getString("uploadPhoto1" + getUserId(), "").equals(str);
    }

    public static boolean isAvatarChanged() {
        return !getNamedPrefs(spName).getString("uploadPhoto1" + getUserId(), "").equals(getUserAvatar());
    }

    public static void setUserGender(final int _gender) {
        userGender = _gender;
        getPrefs().edit().putInt("userGender", userGender).commit();
    }

    public static int getUserGender() {
        if (userGender == -1) {
            // Defaults to 0 when never stored; isFemale treats only 2 as female, so 0 and 1 both
            // answer false there.
            userGender = getPrefs().getInt("userGender", 0);
        }
        return userGender;
    }

    public static boolean isFemale() {
        return getUserGender() == 2;
    }

    public static void setUpLiveCode(String str) {
        upLiveCode = str;
        getPrefs().edit().putString("upLiveCode", upLiveCode).commit();
    }

    public static String getUpLiveCode() {
        // When the field is empty the stored value is returned without being cached, so each such
        // call reads the store; getSignature and getCountryCode work the same way.
        if (TextUtils.isEmpty(upLiveCode))
            return getPrefs().getString("upLiveCode", "");
        return upLiveCode;
    }

    public static void setSignature(String str) {
        signature = str;
        getPrefs().edit().putString("signature", signature).commit();
    }

    public static String getSignature() {
        if (TextUtils.isEmpty(signature))
            return getPrefs().getString("signature", "");
        return signature;
    }

    public static void setFollowTotal(int i) {
        // Negative counts are dropped, which keeps -1 free as the not-loaded sentinel for
        // getFollowTotalOrDefault.
        if (i < 0)
            return;
        followTotal = i;
        getPrefs().edit().putInt("followTotal", followTotal).commit();
    }

    public static int getFollowTotalOrDefault() {
        return followTotal == -1 ? getPrefs().getInt("followTotal", 0) : followTotal;
    }

    public static void setFanTotal(int i) {
        // No range check here: storing -1 makes getFanTotal fall back to the store on every call,
        // where it finds that same -1.
        fanTotal = i;
        getPrefs().edit().putInt("fanTotal", fanTotal).commit();
    }

    public static int getFanTotal() {
        return fanTotal == -1 ? getPrefs().getInt("fanTotal", 0) : fanTotal;
    }

    public static void setFeedTotal(int i) {
        feedTotal = i;
        getPrefs().edit().putInt("feedTotal", feedTotal).commit();
    }

    public static int getFeedTotal() {
        return feedTotal == -1 ? getPrefs().getInt("feedTotal", 0) : feedTotal;
    }

    public static void setCountryCode(String code) {
        countryCode = code;
        // Keyed by uid, so each account keeps its own code; before login the key ends in 0.
        getPrefs().edit().putString("countryCode" + getUserId(), code).commit();
    }

    public static String getCountryCode() {
        if (TextUtils.isEmpty(countryCode)) {
            return getPrefs().getString("countryCode" + getUserId(), "");
        }
        return countryCode;
    }

    public static void setCountryCodeMapping(String code) {
        getPrefs().edit().putString("countryCodeMapping" + getUserId(), code).commit();
    }

    public static String getCountryCodeMapping() {
        return getPrefs().getString("countryCodeMapping" + getUserId(), "");
    }

    public static void setUserCountry(String userCountry) {
        getNamedPrefs("preInfo").edit().putString("userCountry", userCountry).commit();
    }

    public static String getUserCountry() {
        return getNamedPrefs("preInfo").getString("userCountry", "");
    }

    public static void setCountryName(String name) {
        // Writes only the store and leaves the countryName field as it is, so getCountryName keeps
        // reading the store while that field is empty.
        getPrefs().edit().putString("countryName" + getUserId(), name).commit();
    }

    public static String getCountryName() {
        if (TextUtils.isEmpty(countryName)) {
            return getPrefs().getString("countryName" + getUserId(), "");
        }
        return countryName;
    }

    public static void setBillAmount(long i) {
        bill = i;
        // One field holds the balance for whichever account is current, while the store key
        // includes the uid; reset puts the field back to -1 so the next user's key is read. The
        // inBill, outDiamond, diamond and luckyCoins pairs work the same way.
        getPrefs().edit().putLong("bill" + getUserId(), i).commit();
    }

    public static long getBill() {
        // -1 means not cached; an unset key for this uid reads as 0.
        return bill == -1 ? getPrefs().getLong("bill" + getUserId(), 0L) : bill;
    }

    public static void setInBill(long value) {
        inBill = value;
        getPrefs().edit().putLong("inbill" + getUserId(), value).commit();
    }

    public static long getInBill() {
        return inBill == -1 ? getPrefs().getLong("inbill" + getUserId(), 0L) : inBill;
    }

    public static void setOutDiamond(long value) {
        outDiamond = value;
        getPrefs().edit().putLong("outdiamond" + getUserId(), value).commit();
    }

    public static long getOutDiamond() {
        return outDiamond == -1 ? getPrefs().getLong("outdiamond" + getUserId(), 0L) : outDiamond;
    }

    public static void setDiamond(long value) {
        diamond = value;
        getPrefs().edit().putLong("diamond" + getUserId(), value).commit();
    }

    public static long getDiamond() {
        return diamond == -1 ? getPrefs().getLong("diamond" + getUserId(), 0L) : diamond;
    }

    public static void setLuckyCoins(long value) {
        luckyCoins = value;
        getPrefs().edit().putLong("luckycoins" + getUserId(), value).commit();
    }

    public static long getLuckyCoins() {
        return luckyCoins == -1 ? getPrefs().getLong("luckycoins" + getUserId(), 0L) : luckyCoins;
    }

    public static void setPublishRight(boolean publishRight) {
        // Per user and written with commit; isPublishRight answers false until this has been set
        // for the current uid.
        getPrefs().edit().putBoolean("publishRight" + getUserId(), publishRight).commit();
    }

    public static boolean isPublishRight() {
        return getPrefs().getBoolean("publishRight" + getUserId(), false);
    }

    public static ProfileModel getProfileModel() {
        try {
            // Goes to the database only for a positive uid and only when nothing is cached yet.
            if (profileModel == null && getUserId() > 0) {
                profileModel = DaoManager.getSession(UPApplication.instance.getAppContext())
                        .getProfileModelDao().load(getUserId());
            }
        } catch (Exception e2) {
            Logger.logException(e2);
        }
        // Never returns null: without a stored profile an empty ProfileModel is cached, and later
        // calls return it without trying the database again until reset or setProfileModelField
        // replaces it.
        if (profileModel == null) {
            profileModel = new ProfileModel();
        }
        return profileModel;
    }

    public static boolean isQualityAuth() {
        ProfileModel model = getProfileModel();
        return model != null && model.getQualityAuth() == 1;
    }

    public static void setBalloonDrawAnimUrl(String url) {
        // apply returns before the disk write, but readers in this process see the new value at
        // once.
        getNamedPrefs(spName).edit().putString("balloonDrawAnimUrl", url).apply();
    }

    public static String getBalloonDrawAnimUrl() {
        return getNamedPrefs(spName).getString("balloonDrawAnimUrl", "");
    }

    public static void setBalloonHomeAnimUrl(String url) {
        getNamedPrefs(spName).edit().putString("balloonHomeAnimUrl", url).apply();
    }

    public static String getBalloonHomeAnimUrl() {
        return getNamedPrefs(spName).getString("balloonHomeAnimUrl", "");
    }

    public static void setShowBalloonDrawAnim(boolean isShow) {
        getNamedPrefs(spName).edit().putBoolean("isShowBalloonDrawAnim", isShow).commit();
    }

    public static boolean isShowBalloonDrawAnim() {
        // Defaults to true, so the animation shows until it is turned off; shared by every account
        // on the device.
        return getNamedPrefs(spName).getBoolean("isShowBalloonDrawAnim", true);
    }

    public static boolean canLoginGuest() {
        // AppState.guestKeySuffix selects the key that is read, so a new suffix starts again from
        // the default true.
        return getNamedPrefs(spName).getBoolean("canLoginGuest" + AppState.guestKeySuffix, true);
    }

    public static void setCanLoginGuest(boolean can) {
        getNamedPrefs(spName).edit().putBoolean("canLoginGuest" + AppState.guestKeySuffix, can).commit();
    }

    public static void setShowPrivilege(int show) {
        getNamedPrefs(spName).edit().putInt("showPrivilege", show).apply();
    }

    public static int getShowPrivilege() {
        // -1 means the server value has not been stored yet, distinct from any value the server
        // sends.
        return getNamedPrefs(spName).getInt("showPrivilege", -1);
    }

    public static void setMemberWx(int index, boolean status) {
        // The key is "memberwx" + uid + index run together; for uid 12 and index 3 that is
        // "memberwx123".
        getNamedPrefs(spName).edit().putBoolean("memberwx" + getUserId() + index, status).apply();
    }

    public static boolean isMemberWx(int index) {
        return getNamedPrefs(spName).getBoolean("memberwx" + getUserId() + index, false);
    }

    public static void setGoogleSubsInfo(String googleSubsInfo) {
        getNamedPrefs(spName).edit().putString("GoogleSubsInfo", googleSubsInfo).apply();
    }

    public static String getGoogleSubsInfo() {
        return getNamedPrefs(spName).getString("GoogleSubsInfo", "");
    }

    public static void setLavelSaveSuccess(long value) {
        // Goes through setLongPref, so it lands in the spName store without a uid suffix;
        // getLavelSaveSuccess reads 0 before any call.
        setLongPref("lavel_save_success", value);
    }

    public static long getLavelSaveSuccess() {
        return getLongPref("lavel_save_success");
    }

    public static long getRefType(int refType) {
        // 0 before setRefTypeNow has run for this type; otherwise the day number it stored.
        return getNamedPrefs(spName).getLong("RefType" + refType, 0);
    }

    public static void setRefTypeNow(int refType) {
        // Today's date as yyyyMMdd in the US locale, read as a number, so a later day always
        // compares larger than an earlier one.
        long source = Long.parseLong(
                new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
        getNamedPrefs(spName).edit().putLong("RefType" + refType, source).apply();
    }

    public static void setMaxMoney(int money) {
        getPrefs().edit().putInt("maxMoney" + getUserId(), money).commit();
    }

    public static int getMaxMoney() {
        return getPrefs().getInt("maxMoney" + getUserId(), 0);
    }

    public static void setMinMoney(int money) {
        getPrefs().edit().putInt("minMoney" + getUserId(), money).commit();
    }

    public static int getMinMoney() {
        return getPrefs().getInt("minMoney" + getUserId(), 0);
    }

    public static boolean isVipUid(long uid) {
        // Both ends of the needle carry commas, so uid 1 matches ",1," but not ",12,"; getVipUids
        // may load the list from the database first.
        return !TextUtils.isEmpty(getVipUids()) && getVipUids().contains("," + uid + ",");
    }

    public static void setShowUrl(String url) {
        showUrl = url;
        // commit, so the URL is on disk at once; getShowUrl caches it after its first read.
        getPrefs().edit().putString("showUrl", showUrl).commit();
    }

    public static void setGiftAnim(boolean one) {
        // Per user in the spName store; defaults to false until set.
        getNamedPrefs(spName).edit().putBoolean("giftAnim" + getUserId(), one).apply();
    }

    public static boolean isGiftAnim() {
        return getNamedPrefs(spName).getBoolean("giftAnim" + getUserId(), false);
    }

    public static boolean isGiftShow() {
        // Shared by every account, in "prefs"; defaults to true.
        return getPrefs().getBoolean("gift_show", true);
    }

    public static void setGiftShow(boolean one) {
        getPrefs().edit().putBoolean("gift_show", one).apply();
    }

    public static void setGiftAnimContent(boolean one) {
        getNamedPrefs(spName).edit().putBoolean("giftAnimContent" + getUserId(), one).apply();
    }

    public static boolean isGiftAnimContent() {
        return getNamedPrefs(spName).getBoolean("giftAnimContent" + getUserId(), false);
    }

    public static boolean isGiftStartDownload() {
        // Reads "prefs" through getBooleanPref; setStartDownload writes the same key there.
        return getBooleanPref("gift_start_download", Boolean.FALSE);
    }

    public static void setStartDownload(boolean value) {
        setBooleanPrefValue("gift_start_download", value);
    }

    public static void setGiftAllRequest() {
        // Milliseconds since the epoch of the last full gift request; getGiftAllRequest returns 0
        // before the first.
        setLongPref("gift_all_request", System.currentTimeMillis());
    }

    public static long getGiftAllRequest() {
        return getLongPref("gift_all_request");
    }

    public static int getMultiLiveFree() {
        return getPrefs().getInt("multiliveFree", 0);
    }

    public static void setMultiLiveFree(int free) {
        getPrefs().edit().putInt("multiliveFree", free).apply();
    }

    public static int getMultiLivePrice() {
        // 3 is returned while no price has been stored.
        return getPrefs().getInt("multiliveprice", 3);
    }

    public static void setMultiLivePrice(int price) {
        getPrefs().edit().putInt("multiliveprice", price).apply();
    }

    public static String getShowUrl() {
        // Cached after the first non-empty read; a stored "" leaves it empty, so the read repeats.
        if (TextUtils.isEmpty(showUrl)) {
            showUrl = getPrefs().getString("showUrl", "");
        }
        return showUrl;
    }

    /**
     * Same effect as setBooleanPref: both write to "prefs" with apply, and getBooleanPref reads it
     * back.
     */
    public static void setBooleanPrefValue(String key, Boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static void setBooleanPref(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static void setUserIntPref(String key, int value) {
        // The uid is appended to the key, so read it back with getIntPref, not getIntPrefRaw.
        getPrefs().edit().putInt(key + getUserId(), value).apply();
    }

    public static void setIntPref(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static int getIntPrefRaw(String key, int def) {
        // Reads the key exactly as given, without the uid suffix; pairs with setIntPref.
        return getPrefs().getInt(key, def);
    }

    public static int getIntPref(String key, int def) {
        // Appends the uid, so key "a" for uid 7 reads "a7"; pairs with setUserIntPref.
        return getPrefs().getInt(key + getUserId(), def);
    }

    public static void setLongPref(String key, long value) {
        // The long, string and bool helpers here use the spName store, while the int and
        // boolean-value helpers above use "prefs", so a key written through one family is not seen
        // by the other.
        getNamedPrefs(spName).edit().putLong(key, value).apply();
    }

    public static long getLongPref(String key) {
        return getNamedPrefs(spName).getLong(key, 0);
    }

    public static void setStringPref(String key, String value) {
        // Shared across accounts unless the caller puts the uid into the key itself.
        getNamedPrefs(spName).edit().putString(key, value).apply();
    }

    public static String getStringPref(String key) {
        return getNamedPrefs(spName).getString(key, "");
    }

    public static void setStringPrefNoUser(String key, String value) {
        // Unlike setStringPref, this writes to "prefs"; both forms leave the key as given.
        getPrefs().edit().putString(key, value).apply();
    }

    public static String getStringPrefNoUser(String key) {
        return getPrefs().getString(key, "");
    }

    public static boolean getBoolPref(String key, Boolean def) {
        // def is unboxed to a boolean, so pass a non-null value.
        return getNamedPrefs(spName).getBoolean(key, def);
    }

    public static boolean getBoolPrefByKey(String key) {
        // A missing key reads as true.
        return getNamedPrefs(spName).getBoolean(key, true);
    }

    public static void setSetting(String str) {
        // Writes only the store; the field is refreshed by the next getSetting.
        getPrefs().edit().putString("setting", str).commit();
    }

    public static String getSetting() {
        // Reads the store on every call and refreshes the field with what it finds.
        setting = getPrefs().getString("setting", "");
        return setting;
    }

    public static void setMember(int i) {
        member = i;
        getPrefs().edit().putInt("member", i).commit();
    }

    public static int getMemberShip() {
        // Negative means not loaded; an unset store value gives 0 and is cached.
        if (member < 0) {
            member = getPrefs().getInt("member", 0);
        }
        return member;
    }

    public static void setCurrency(String currency) {
        // Per user with commit; getCurrency returns "" until something is stored.
        getPrefs().edit().putString("currency" + getUserId(), currency).commit();
    }

    public static String getCurrency() {
        return getPrefs().getString("currency" + getUserId(), "");
    }

    public static void setRate(float rate) {
        // Per user; getRate returns 0 until a rate is stored.
        getPrefs().edit().putFloat("rate" + getUserId(), rate).commit();
    }

    public static float getRate() {
        return getPrefs().getFloat("rate" + getUserId(), 0F);
    }

    public static void setNeedRefreshFeedList(boolean status) {
        // Per user, so one account's pending refresh does not leak into another's.
        getPrefs().edit().putBoolean("needRefreshFeedList" + getUserId(), status).commit();
    }

    public static boolean isNeedRefreshFeedList() {
        return getPrefs().getBoolean("needRefreshFeedList" + getUserId(), false);
    }

    public static void markShortcutAdded() {
        getNamedPrefs(spName).edit().putBoolean("isShortcutAdded", true).commit();
    }

    public static boolean isShortcutAdded() {
        return getNamedPrefs(spName).getBoolean("isShortcutAdded", false);
    }

    public static void markMainDialogCloseHint() {
        getNamedPrefs(spName).edit().putBoolean("MainDialogCloseHint", true).apply();
    }

    public static boolean isMainDialogCloseHint() {
        return getNamedPrefs(spName).getBoolean("MainDialogCloseHint", false);
    }

    public static void setMainDialogCheckSwitch(boolean checked) {
        getNamedPrefs(spName).edit().putBoolean("MainDialogCheckSwitch", checked).apply();
    }

    public static boolean isMainDialogCheckSwitch() {
        return getNamedPrefs(spName).getBoolean("MainDialogCheckSwitch", true);
    }

    public static void markMainDialogOpenHint() {
        getNamedPrefs(spName).edit().putBoolean("MainDialogOpenHint", true).apply();
    }

    public static boolean isMainDialogOpenHint() {
        return getNamedPrefs(spName).getBoolean("MainDialogOpenHint", false);
    }

    public static void markFirstLaunch() {
        // Stores 1 for the current uid; isFirstLaunch stays true until this has run for that uid.
        getPrefs().edit().putInt("isFirst" + getUserId(), 1).commit();
    }

    public static boolean isFirstLaunch() {
        // Any stored value other than 0 counts as already launched.
        return getPrefs().getInt("isFirst" + getUserId(), 0) == 0;
    }

    public static void setFollowCheckTime() {
        // Stamps now in milliseconds for the current user; getFollowCheckTime returns 0 before the
        // first stamp.
        getNamedPrefs(spName).edit().putLong("followcheck" + getUserId(), System.currentTimeMillis()).apply();
    }

    public static long getFollowCheckTime() {
        return getNamedPrefs(spName).getLong("followcheck" + getUserId(), 0);
    }

    public static int getMoney() {
        // Per user in "prefs", so clearAll wipes it along with the rest of that store.
        return getPrefs().getInt("money" + getUserId(), 0);
    }

    public static void setMoney(int money) {
        getPrefs().edit().putInt("money" + getUserId(), money).commit();
    }

    public static void setGiftoIdList(String giftoIdList) {
        getNamedPrefs(spName).edit().putString("gifto_id_list", giftoIdList).apply();
    }

    public static String getGiftoIdList() {
        return getNamedPrefs(spName).getString("gifto_id_list", "");
    }

    public static void setTk8h(long tk8h) {
        // Stamped by saveProfile with the current time in milliseconds, per user.
        getPrefs().edit().putLong("tk8h" + getUserId(), tk8h).commit();
    }

    public static long getTk8h() {
        return getPrefs().getLong("tk8h" + getUserId(), 0);
    }

    public static void setPayPass(boolean hasPwd) {
        // Per user in the spName store, which survives clearAll.
        getNamedPrefs(spName).edit().putBoolean("paypass" + getUserId(), hasPwd).apply();
    }

    public static boolean isPayPass() {
        return getNamedPrefs(spName).getBoolean("paypass" + getUserId(), false);
    }

    public static void setGiftoWalletShow(boolean show) {
        getPrefs().edit().putBoolean("getGiftoWalletShow", show).commit();
    }

    public static boolean isGiftoWalletShow() {
        return getPrefs().getBoolean("getGiftoWalletShow", false);
    }

    public static void setPkShow(boolean show) {
        getPrefs().edit().putBoolean("getPkShow", show).commit();
    }

    public static boolean isGetPkShow() {
        return getPrefs().getBoolean("getPkShow", false);
    }

    public static void setUpGradeUrl(String id) {
        getNamedPrefs(spName).edit().putString("upGradeUrl", id).apply();
    }

    public static String getUpGradeUrl() {
        return getNamedPrefs(spName).getString("upGradeUrl", "");
    }

    public static void setPkResultLose(String id) {
        getNamedPrefs(spName).edit().putString("pkResultLose", id).apply();
    }

    public static String getPkResultLose() {
        return getNamedPrefs(spName).getString("pkResultLose", "");
    }

    public static void setPkResultVictory(String id) {
        getNamedPrefs(spName).edit().putString("pkResultVictory", id).apply();
    }

    public static String getPkResultVictory() {
        return getNamedPrefs(spName).getString("pkResultVictory", "");
    }

    public static void setPkResultDraw(String id) {
        getNamedPrefs(spName).edit().putString("pkResultDraw", id).apply();
    }

    public static String getPkResultDraw() {
        return getNamedPrefs(spName).getString("pkResultDraw", "");
    }

    public static void setPkResultLoseSound(String id) {
        getNamedPrefs(spName).edit().putString("pkResultLoseSound", id).apply();
    }

    public static String getPkResultLoseSound() {
        return getNamedPrefs(spName).getString("pkResultLoseSound", "");
    }

    public static void setPkResultVictorySound(String id) {
        getNamedPrefs(spName).edit().putString("pkResultVictorySound", id).apply();
    }

    public static String getPkResultVictorySound() {
        return getNamedPrefs(spName).getString("pkResultVictorySound", "");
    }

    public static void setPkResultDrawSound(String id) {
        getNamedPrefs(spName).edit().putString("pkResultDrawSound", id).apply();
    }

    public static String getPkResultDrawSound() {
        return getNamedPrefs(spName).getString("pkResultDrawSound", "");
    }

    public static void setDynamicMusic(boolean dynamicMusic) {
        // Defaults to true, so music plays until the user turns it off; kept per user.
        getNamedPrefs(spName).edit().putBoolean("isDynamicMusic" + getUserId(), dynamicMusic).apply();
    }

    public static boolean isDynamicMusic() {
        return getNamedPrefs(spName).getBoolean("isDynamicMusic" + getUserId(), true);
    }

    public static void setBackgroundMusic(boolean backgroundMusic) {
        getNamedPrefs(spName).edit().putBoolean("isBackgroundMusic" + getUserId(), backgroundMusic).apply();
    }

    public static boolean isBackgroundMusic() {
        return getNamedPrefs(spName).getBoolean("isBackgroundMusic" + getUserId(), true);
    }

    public static void setAvatarExamineFlag(int flag) {
        // Here the uid comes before the name in the key, the reverse of most per-user keys in this
        // class.
        getNamedPrefs(spName).edit().putInt(getUserId() + "avatarExamineONFlag", flag).commit();
    }

    public static int getAvatarExamineFlag() {
        return getNamedPrefs(spName).getInt(getUserId() + "avatarExamineONFlag", 0);
    }

    public static int getCreateGroupIndex() {
        // The counter holds only on the day of its last update; on any other day it restarts at 1.
        return TimeFormatter.isToday(getPrefs().getLong("createGroupIndexUpdateTime", 0L))
                ? getPrefs().getInt("createGroupIndex", 1)
                : 1;
    }

    public static void incrementCreateGroupIndex() {
        // Reads through getCreateGroupIndex, so the first increment on a new day writes 2 whatever
        // the old count was, and stamps the time so the count stays valid for the rest of that
        // day.
        getPrefs().edit().putInt("createGroupIndex", getCreateGroupIndex() + 1)
                .putLong("createGroupIndexUpdateTime", System.currentTimeMillis()).apply();
    }

    public static HashSet<Long> getChattingUids() {
        // Kept as strings because SharedPreferences stores string sets, not number sets.
        Set<String> uids = getNamedPrefs(spName).getStringSet("Chatting1V1Uids", null);

        HashSet<Long> uidLongs = new HashSet<>();
        if (uids != null) {
            for (String item : uids) {
                // Long.valueOf throws on an entry that is not a number; entries are written by
                // addChattingUid.
                uidLongs.add(Long.valueOf(item));
            }
        }
        // A fresh set on each call, empty when nothing is stored; changing it does not change the
        // store.
        return uidLongs;
    }

    public static void addChattingUid(Long uid) {
        HashSet<Long> uidLongs = getChattingUids();
        // Adding a uid already present leaves the set unchanged and rewrites the same content.
        uidLongs.add(uid);

        // A new set is built rather than editing the one the store returned; the platform's
        // documentation forbids modifying that returned set.
        HashSet<String> uids = new HashSet<>();
        for (Long item : uidLongs) {
            uids.add(String.valueOf(item));
        }

        getNamedPrefs(spName).edit().putStringSet("Chatting1V1Uids", uids).apply();
    }

    public static boolean isNeedAuth() {
        // Per user in the spName store, false until setNeedAuth stores true.
        return getNamedPrefs(spName).getBoolean("needAuth" + getUserId(), false);
    }

    public static void setNeedAuth(boolean needAuth) {
        getNamedPrefs(spName).edit().putBoolean("needAuth" + getUserId(), needAuth).apply();
    }

    public static boolean isTaskNew() {
        // True until clearTaskNew runs for this uid.
        return getNamedPrefs(spName).getBoolean("taskNew" + getUserId(), true);
    }

    public static void clearTaskNew() {
        getNamedPrefs(spName).edit().putBoolean("taskNew" + getUserId(), false).apply();
    }

    public static boolean isCanScrollRoom() {
        // Defaults to true; kept per user.
        return getNamedPrefs(spName).getBoolean("isCanScrollRoom" + getUserId(), true);
    }

    public static void setCanScrollRoom(boolean scrollroom) {
        getNamedPrefs(spName).edit().putBoolean("isCanScrollRoom" + getUserId(), scrollroom).apply();
    }

    public static boolean isNewUser2() {
        // Reads under the current uid, whereas setNewUser takes the uid as an argument so it can
        // be written for an account that is not the current one yet.
        return getNamedPrefs(spName).getBoolean("isNewUser" + getUserId(), true);
    }

    public static void setNewUser(boolean newUser, long uid) {
        getNamedPrefs(spName).edit().putBoolean("isNewUser" + uid, newUser).commit();
    }

    public static int getFirstRechargeNewDialog() {
        return getPrefs().getInt("FirstRechargeNewDialog" + getUserId(), 0);
    }

    public static void setFirstRechargeNewDialog(int dialog) {
        getPrefs().edit().putInt("FirstRechargeNewDialog" + getUserId(), dialog).commit();
    }

    public static boolean isFirstRechargeNew() {
        // Only a stored 1 counts; any other value, including unset, is false.
        return getPrefs().getInt("FirstRechargeNew" + getUserId(), 0) == 1;
    }

    public static void setFirstRechargeNew(int one) {
        getPrefs().edit().putInt("FirstRechargeNew" + getUserId(), one).commit();
    }

    public static void setLimitFps(boolean limit) {
        getNamedPrefs(spName).edit().putBoolean("limitFps", limit).commit();
    }

    public static boolean isLimitFps() {
        return getNamedPrefs(spName).getBoolean("limitFps", false);
    }

    public static boolean isYouthModeDialogPending() {
        // Reading has a side effect: the first call on a given day for a given user returns true
        // and writes false, so every later call that day returns false.
        String currentDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        String key = "youthModeDialog" + getUserId() + currentDate;
        boolean unConfirm = getNamedPrefs(spName).getBoolean(key, true);
        // commit, so the false is on disk before this returns and a second caller in another
        // process also gets false.
        getNamedPrefs(spName).edit().putBoolean(key, false).commit();
        return unConfirm;
    }

    public static void setYouthModeOpen(boolean isOpen) {
        // Shared by every account, in the spName store.
        getNamedPrefs(spName).edit().putBoolean("isYouthModeOpen", isOpen).commit();
    }

    public static boolean isYouthModeOpen() {
        return getNamedPrefs(spName).getBoolean("isYouthModeOpen", false);
    }

    public static boolean isYouthRestricted() {
        return !isGuarded() && isYouthModeOpen();
    }

    public static boolean isYouthHasSetPwd() {
        return getNamedPrefs(spName).getBoolean("isYouthHasSetPwd", false);
    }

    public static void setYouthHasSetPwd(boolean pwd) {
        getNamedPrefs(spName).edit().putBoolean("isYouthHasSetPwd", pwd).commit();
    }

    public static void setHasEverLive(boolean pwd) {
        getNamedPrefs(spName).edit().putBoolean("HasEverLive", pwd).commit();
    }

    public static boolean isHasEverLive() {
        return getNamedPrefs(spName).getBoolean("HasEverLive", false);
    }

    public static void setFriendUids(String uids) {
        // Expects the comma-framed form that isInUidList searches.
        friendUids = uids;
    }

    private static void loadFriendUids() {
        try {
            List<FriendListModel> list =
                    DaoManager.getSession(UPApplication.instance.getAppContext()).getFriendListModelDao().loadAll();
            // With an empty table the field is left as it is, so getFriendUids keeps finding it
            // empty and tries the load again next call.
            if (ListUtils.isEmpty(list)) {
                return;
            }

            // Each uid is framed by its own commas, so uids 5 and 7 give ",5,,7,".
            StringBuilder builder = new StringBuilder();
            for (FriendListModel item : list) {
                builder.append(",");
                builder.append(item.getUid());
                builder.append(",");
            }

            setFriendUids(builder.toString());
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }

    public static void removeFriendUid(long uid) {
        if (!TextUtils.isEmpty(friendUids)) {
            // Removes one framed entry: ",5,,7," without 5 becomes ",7,". Once the list is empty,
            // the next getFriendUids loads it again from the database.
            friendUids = friendUids.replace(("," + String.valueOf(uid)) + ",", "");
        }
    }

    public static String getFriendUids() {
        // Loads lazily and may still return null when the database holds no friends and nothing
        // was set.
        if (TextUtils.isEmpty(friendUids)) {
            loadFriendUids();
        }

        return friendUids;
    }

    public static String getRoomStickers() {
        return getPrefs().getString("roomStickers", "");
    }

    public static void setRoomStickers(String stickers) {
        getPrefs().edit().putString("roomStickers", stickers).apply();
    }

    public static boolean isInUidList(long authorUid) {
        // Same framed match as isVipUid, so 5 matches ",5," but not ",15,"; the first call may
        // trigger the database load.
        if (!TextUtils.isEmpty(getFriendUids())) {
            return getFriendUids().contains("," + authorUid + ",");
        }
        return false;
    }

    public static String readDns(SharedPreferences preferences) {
        // A fixed default URL is returned until setLastDns stores one, and each read is logged.
        String dns = preferences.getString(KEY_LAST_DNS, "https://a.app.example");
        Logger.debug("DNSSwitcher", "getDNS=" + dns);
        return dns;
    }

    public static String getDns() {
        return readDns(getNamedPrefs(spName));
    }

    public static void setPayLimitSwitch(boolean pay) {
        // Per user; isPayLimitSwitch answers false until set.
        getNamedPrefs(spName).edit().putBoolean("payLimitSwitch" + getUserId(), pay).apply();
    }

    public static boolean isPayLimitSwitch() {
        return getNamedPrefs(spName).getBoolean("payLimitSwitch" + getUserId(), false);
    }

    public static void setCountryFlagShow(int show) {
        getNamedPrefs(spName).edit().putInt("CountryFlagShow", show).commit();
    }

    public static boolean isCountryFlagHidden() {
        // Unset reads as 0, which counts as hidden; any non-zero stored value shows the flag.
        return getNamedPrefs(spName).getInt("CountryFlagShow", 0) == 0;
    }

    public static void setShwownConferenceFreetime(int liveId) {
        // The store name carries the uid, so each account gets its own preference file.
        getNamedPrefs(spName + getUserId()).edit().putInt("shwownConferenceFreetime", liveId).apply();
    }

    public static int getShwownConferenceFreetime() {
        return getNamedPrefs(spName + getUserId()).getInt("shwownConferenceFreetime", 0);
    }

    public static void setThirdFriendShowFlagInfo(
            ConfiginfoGet.ThirdFriendShowFlagInfo thirdFriendShowFlag) {
        // The fields are set first so the getters below can answer without decoding the stored
        // long.
        thirdFriendCommonFlag = thirdFriendShowFlag.getCommonFlag();
        popupIntervalDays = thirdFriendShowFlag.getPopupIntervalDays();

        // stored as days * 10 + flag
        getNamedPrefs(spName).edit().putLong("ThirdFriendShowFlagInfo" + getUserId(),
                thirdFriendCommonFlag + popupIntervalDays * 10).apply();
    }

    public static boolean isThirdFriendShowFlag() {
        if (thirdFriendCommonFlag == -1) {
            // Decodes the packed long once per process: a stored 71 gives flag 71 % 10 = 1 and
            // days 71 / 10 = 7. Unset gives 0 and 0. The flag must stay within 0 to 9 for the
            // split to come back unchanged.
            long tinfo = getNamedPrefs(spName).getLong("ThirdFriendShowFlagInfo" + getUserId(), 0);
            thirdFriendCommonFlag = (int) (tinfo % 10);
            popupIntervalDays = (int) (tinfo / 10);
        }
        return thirdFriendCommonFlag == 1;
    }

    public static int getPopupIntervalDays() {
        // Same decode as isThirdFriendShowFlag, so whichever runs first fills both fields.
        if (popupIntervalDays == -1) {
            long tinfo = getNamedPrefs(spName).getLong("ThirdFriendShowFlagInfo" + getUserId(), 0);
            thirdFriendCommonFlag = (int) (tinfo % 10);
            popupIntervalDays = (int) (tinfo / 10);
        }
        return popupIntervalDays;
    }

    public static void setHasShowDecorTipsDialog(boolean one) {
        getPrefs().edit().putBoolean("hasShowDecorTipsDialog" + getUserId(), one).commit();
    }

    public static boolean isHasShowDecorTipsDialog() {
        return getPrefs().getBoolean("hasShowDecorTipsDialog" + getUserId(), false);
    }

    public static void updateLevelInfo(LevelUpModel upModel) {
        try {
            // Works only on a profile already in the field: it does not call getProfileModel, so
            // with nothing cached the update is dropped.
            if (profileModel == null || upModel == null) {
                return;
            }
            Logger.info("updateProfileLevelInfoByIM upModel " + upModel.toString());

            // Grade 0 carries no level data and is ignored.
            if (upModel.getGrade() == 0) {
                return;
            }

            // A lower grade is ignored, for example current 10 and update 9; an equal grade still
            // updates the experience values.
            if (upModel.getGrade() < profileModel.getGrade()) {
                return;
            }
            profileModel.setGrade(upModel.getGrade());
            profileModel.setExp(upModel.getExp());
            profileModel.setCurrentExp(upModel.getCurrentExp());
            profileModel.setNextExp(upModel.getNextExp());
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }

    public static boolean isShowNews() {
        if (showNews == null) {
            // Cached for the process after the first read; saveProfile and saveProfileIfValid
            // update the field directly.
            showNews = getPrefs().getBoolean("showNews", false);
        }
        return showNews;
    }

    public static boolean isNotificationDue() {
        // 0 when never set, which makes the notification due at once; Math.abs also counts a
        // stored time in the future by its distance.
        long lastNotificationTime =
                getNamedPrefs(spName).getLong("notification_time" + getUserId(), 0L);
        // 12 hours
        return Math.abs(System.currentTimeMillis()
                - lastNotificationTime) > 43200000L;
    }

    public static void setNotificationTimeNow() {
        // Stamps now for the current user; isNotificationDue measures from this.
        getNamedPrefs(spName).edit().putLong("notification_time" + getUserId(), System.currentTimeMillis()).apply();
    }

    public static void disableTab(int position) {
        // Tabs default to enabled; this writes false for one position, shared by every account.
        getNamedPrefs(spName).edit().putBoolean("tab_" + position, false).apply();
    }

    public static boolean isTabEnabled(int position) {
        return getNamedPrefs(spName).getBoolean("tab_" + position, true);
    }

    public static void setFriendPreShowTime() {
        // Milliseconds for the current user; getFriendPreShowTime returns 0 before the first
        // stamp.
        getNamedPrefs(spName).edit().putLong("friendPreShow" + getUserId(), System.currentTimeMillis()).apply();
    }

    public static long getFriendPreShowTime() {
        return getNamedPrefs(spName).getLong("friendPreShow" + getUserId(), 0L);
    }

    public static void setContactGetListUtime(int time) {
        getPrefs().edit().putInt("ContactGetListUtime", time).commit();
    }

    public static int getContactGetListUtime() {
        return getPrefs().getInt("ContactGetListUtime", 0);
    }

    public static void setBindSource(String source) {
        getPrefs().edit().putString("bindSource", source).commit();
    }

    public static String getBindSource() {
        return getPrefs().getString("bindSource", "");
    }

    public static void setGreetNotification(boolean greetNotification) {
        getPrefs().edit().putBoolean("GreetNotification", greetNotification).apply();
    }

    public static boolean isGreetNotification() {
        return getPrefs().getBoolean("GreetNotification", true);
    }

    public static void setFootballLotteryShow(boolean show) {
        getPrefs().edit().putBoolean("getFootballLotteryShow", show).commit();
    }

    public static boolean isFootballLotteryShow() {
        return getPrefs().getBoolean("getFootballLotteryShow", true);
    }

    public static void clearVipUids() {
        vipUids = "";
    }

    public static void clearStickHint() {
        getNamedPrefs(spName).edit().putBoolean("stick_hint", false).apply();
    }

    public static boolean isStickHint() {
        return getNamedPrefs(spName).getBoolean("stick_hint", true);
    }

    public static void setLiveRoomLoudSpeakTipsTime(int time) {
        // Per user; getLiveRoomLoudSpeakTipsTime returns 11 while nothing is stored.
        getNamedPrefs(spName).edit().putInt("liveRoomLoudSpeakTipsTime" + getUserId(), time).apply();
    }

    public static int getLiveRoomLoudSpeakTipsTime() {
        return getNamedPrefs(spName).getInt("liveRoomLoudSpeakTipsTime" + getUserId(), 11);
    }

    public static void setLiveRoomGiftStatus(long uid) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String date = format.format(new Date(System.currentTimeMillis()));
        // The stored value is 10 * day + 1, with day the yyyyMMdd number, so value / 10 gives the
        // day back and value % 10 gives 1; getLiveRoomGiftStatus returns 0 when never set.
        getNamedPrefs(spName).edit()
                .putLong("LiveRoomGiftStatus" + getUserId() + uid, 10 * Long.parseLong(date) + 1)
                .apply();
    }

    public static long getLiveRoomGiftStatus(long uid) {
        return getNamedPrefs(spName).getLong("LiveRoomGiftStatus" + getUserId() + uid, 0);
    }

    public static void setStartLiveConfigTime(long etTime) {
        getNamedPrefs(spName).edit().putLong("getStartLiveConfig" + getUserId(), etTime).commit();
    }

    public static long getStartLiveConfigTime() {
        return getNamedPrefs(spName).getLong("getStartLiveConfig" + getUserId(), 0);
    }

    public static void setProfileFansGroupShowTime(long etTime) {
        getNamedPrefs(spName).edit().putLong("ProfileFansGroupShowTime" + getUserId(), etTime).apply();
    }

    public static long getProfileFansGroupShowTime() {
        return getNamedPrefs(spName).getLong("ProfileFansGroupShowTime" + getUserId(), 0);
    }

    public static void setSocialShowSwitch(int show) {
        // Per user; -1 from getSocialShowSwitch means the server value was never stored.
        getNamedPrefs(spName).edit().putInt("SocialShowSwitch" + getUserId(), show).apply();
    }

    public static int getSocialShowSwitch() {
        return getNamedPrefs(spName).getInt("SocialShowSwitch" + getUserId(), -1);
    }

    public static void markRewardTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String date = format.format(new Date(System.currentTimeMillis()));
        // Stores today as a yyyyMMdd number for isRewardTimeEligible to compare against.
        getNamedPrefs(spName).edit().putLong("RewardTime" + getUserId(), Long.parseLong(date)).apply();
    }

    public static boolean isAReward() {
        return getNamedPrefs(spName).getBoolean("aReward" + getUserId(), false);
    }

    public static void setAReward(boolean time) {
        // Per user in the spName store; isAReward gates isRewardTimeEligible.
        getNamedPrefs(spName).edit().putBoolean("aReward" + getUserId(), time).apply();
    }

    public static boolean isRewardTimeEligible() {
        // Requires the aReward flag first; after that it is true at most once per calendar day,
        // because a mark made today makes today's number no longer greater.
        if (!isAReward()) {
            return false;
        }
        long lastExpandTime = getNamedPrefs(spName).getLong("RewardTime" + getUserId(), 0);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String date = format.format(new Date(System.currentTimeMillis()));
        return Long.parseLong(date) > lastExpandTime;
    }

    public static void setLastAutoExpandCarouselTime(long time) {
        getPrefs().edit().putLong("LastAutoExpandCarouselTime", time).apply();
    }

    public static long getLastAutoExpandCarouselTime() {
        return getPrefs().getLong("LastAutoExpandCarouselTime", 0);
    }

    public static void setServiceSayHiTime(long time) {
        getPrefs().edit().putLong("service_say_hi_time", time).apply();
    }

    public static long getServiceSayHiTime() {
        return getPrefs().getLong("service_say_hi_time", 0);
    }

    public static void setLastFeedMessageTime(long time) {
        getPrefs().edit().putLong("LastFeedMessageTime", time).apply();
    }

    public static long getLastFeedMessageTime() {
        return getPrefs().getLong("LastFeedMessageTime", 0);
    }

    public static void setLastWriteTime(long time) {
        // commit, so the time is on disk before this returns; shared by every account.
        getPrefs().edit().putLong("lastWriteTime", time).commit();
    }

    public static long getLastWriteTime() {
        return getPrefs().getLong("lastWriteTime", 0);
    }

    public static void setLastReportTime(long time) {
        getPrefs().edit().putLong("lastReportTime", time).commit();
    }

    public static long getLastReportTime() {
        return getPrefs().getLong("lastReportTime", 0);
    }

    public static void setLastFriendRequestTime(long time) {
        getPrefs().edit().putLong("LastFriendRequestTime", time).apply();
    }

    public static long getLastFriendRequestTime() {
        return getPrefs().getLong("LastFriendRequestTime", 0);
    }

    public static void setLastPopWindowRefreshTime(long time) {
        getNamedPrefs(spName).edit().putLong("LastPopWindowRefreshTime" + getUserId(), time).apply();
    }

    public static long getLastPopWindowRefreshTime() {
        return getNamedPrefs(spName).getLong("LastPopWindowRefreshTime" + getUserId(), 0);
    }

    public static void setLastDns(String lastDns) {
        // Same key as KEY_LAST_DNS, which readDns and getDns read.
        getNamedPrefs(spName).edit().putString("last_dns", lastDns).apply();
    }

    public static boolean isViolationReportFlag() {
        // Defaults to true and is shared by every account.
        return getPrefs().getBoolean("violationReportFlag", true);
    }

    public static void setViolationReportFlag(boolean violationReportFlag) {
        getPrefs().edit().putBoolean("violationReportFlag", violationReportFlag).commit();
    }

    public static void setNextCheckinTime(long nextCheckinTime) {
        getPrefs().edit().putLong("nextCheckinTime", nextCheckinTime).apply();
    }

    public static long getNextCheckinTime() {
        return getPrefs().getLong("nextCheckinTime", 0);
    }

    public static void setObsSwitch(boolean flag) {
        setBooleanPrefValue("obs_switch", flag);
    }

    public static boolean isObsSwitch() {
        return getBooleanPref("obs_switch", Boolean.FALSE);
    }

    public static void setTaskSwitch(int taskSwitch) {
        getPrefs().edit().putInt("taskSwitch", taskSwitch).apply();
    }

    public static int getTaskSwitch() {
        // -1 means the server never sent a value.
        return getPrefs().getInt("taskSwitch", -1);
    }

    public static boolean isIMCountrySwitch() {
        return getBooleanPref("IMCountrySwitch", Boolean.FALSE);
    }

    public static void setIMCountrySwitch(boolean flag) {
        setBooleanPrefValue("IMCountrySwitch", flag);
    }

    public static void setMallKgFlag(int flag) {
        mallKgFlag = flag;
        // Field and store are updated together, so isMallKgEnabled need not read the store again.
        getNamedPrefs(spName).edit().putInt("mallKgFlag", mallKgFlag).apply();
    }

    public static boolean isMallKgEnabled() {
        if (mallKgFlag == -1) {
            // The default passed to getInt is the field itself, -1, so an unset store leaves the
            // sentinel and the read repeats.
            mallKgFlag = getNamedPrefs(spName).getInt("mallKgFlag", mallKgFlag);
        }
        return mallKgFlag == 1;
    }

    public static void setGameAuditSwitch(boolean flag) {
        gameAuditSwitchStatus = flag ? 1 : 0;
        // Stores 1 or 0, never -1, so the stored value is always a real state.
        getNamedPrefs(spName).edit().putInt("gameAuditSwitchStatus", gameAuditSwitchStatus).apply();
    }

    public static boolean isGameAuditEnabled() {
        // Non-release builds always report enabled, without reading the store or the field.
        if (!FeatureGate.isRelease()) {
            return true;
        }
        if (gameAuditSwitchStatus != -1) {
            return gameAuditSwitchStatus == 1;
        } else {
            // An unset store reads as 0, disabled, and the result is then cached.
            gameAuditSwitchStatus = getNamedPrefs(spName).getInt("gameAuditSwitchStatus", 0);
            return gameAuditSwitchStatus == 1;
        }
    }

    public static void setMainGameBadgeShowTime(long time) {
        mainGameBadgeShowTime = time;
        // Field and per-user store together; reset puts the field back to -1 for the next user.
        getNamedPrefs(spName).edit().putLong("mainGameBadgeShowTime" + getUserId(), time).apply();
    }

    public static long getMainGameBadgeShowTime() {
        if (mainGameBadgeShowTime == -1) {
            mainGameBadgeShowTime = getNamedPrefs(spName).getLong("mainGameBadgeShowTime" + getUserId(), 0);
        }
        return mainGameBadgeShowTime;
    }

    public static boolean isFloatWindowShow() {
        return getNamedPrefs(spName).getBoolean("FloatWindowShow", true);
    }

    public static void setFloatWindowShow(boolean isShow) {
        getNamedPrefs(spName).edit().putBoolean("FloatWindowShow", isShow).apply();
    }

    public static boolean isFloatWindowDisableHint() {
        return getNamedPrefs(spName).getBoolean("FloatWindowDisableHint", true);
    }

    public static void setFloatWindowDisableHint(boolean isShow) {
        getNamedPrefs(spName).edit().putBoolean("FloatWindowDisableHint", isShow).apply();
    }

    public static boolean isFamilyOpen() {
        return getNamedPrefs(spName).getBoolean("isFamilyOpen", true);
    }

    public static void setFamilyOpen(boolean isShow) {
        getNamedPrefs(spName).edit().putBoolean("isFamilyOpen", isShow).apply();
    }

    public static long getFamilyId() {
        // -1 means no family id has been stored; shared by every account.
        return getNamedPrefs(spName).getLong("family_id", -1);
    }

    public static void setFamilyId(long isShow) {
        getNamedPrefs(spName).edit().putLong("family_id", isShow).apply();
    }

    public static long getFamilyParentId() {
        return getNamedPrefs(spName).getLong("family_parent_id", -1);
    }

    public static void setFamilyParentId(long isShow) {
        getNamedPrefs(spName).edit().putLong("family_parent_id", isShow).apply();
    }

    public static boolean isFamilyMineClicked() {
        return getNamedPrefs(spName).getBoolean("isClickedFamilyMine", false);
    }

    public static void setClickedFamilyMine(boolean isShow) {
        getNamedPrefs(spName).edit().putBoolean("isClickedFamilyMine", isShow).apply();
    }

    public static boolean isClickedAutoReply() {
        return getNamedPrefs(spName).getBoolean("isClickedAutoReply", false);
    }

    public static void setClickedAutoReply(boolean isShow) {
        getNamedPrefs(spName).edit().putBoolean("isClickedAutoReply", isShow).apply();
    }

    public static void setCheckGiftResources(boolean isOpen) {
        getNamedPrefs(spName).edit().putBoolean("isCheckGiftResources", isOpen).apply();
    }

    public static boolean isCheckGiftResources() {
        return getNamedPrefs(spName).getBoolean("isCheckGiftResources", false);
    }

    public static void setFamilyCountryCode(String code) {
        getNamedPrefs(spName).edit().putString("family_country_code", code).apply();
    }

    public static String getFamilyCountryCode() {
        // Falls back to the user's own country code while no family code is stored; that fallback
        // is worked out on every call.
        return getNamedPrefs(spName).getString("family_country_code", getCountryCode());
    }

    public static void setFamilyInvitedData(Set<String> string) {
        // apply stores the set's contents; change a copy rather than the set passed here.
        getNamedPrefs(spName).edit().putStringSet("family_invited_data", string).apply();
    }

    public static Set<String> getFamilyInvitedData() {
        // null when never set; the platform's documentation says the returned set must not be
        // modified.
        return getNamedPrefs(spName).getStringSet("family_invited_data", null);
    }

    public static void setSourceRefuse(String mRefuse) {
        getNamedPrefs(spName).edit().putString("SourceRefuse", mRefuse).apply();
    }

    public static String getSourceRefuse() {
        return getNamedPrefs(spName).getString("SourceRefuse", "");
    }

    public static void setAgreePrivilege(boolean isFlag) {
        getNamedPrefs(spName).edit().putBoolean("isAgreePrivilege", isFlag).apply();
    }

    public static boolean isAgreePrivilege() {
        return getNamedPrefs(spName).getBoolean("isAgreePrivilege", false);
    }

    public static boolean isPkIntroClickHint() {
        // True until clearPkIntroClickHint writes false; shared by every account.
        return getNamedPrefs(spName).getBoolean("pk_intro_click_hint", true);
    }

    public static void clearPkIntroClickHint() {
        getNamedPrefs(spName).edit().putBoolean("pk_intro_click_hint", false).apply();
    }

    /**
     * 获取PP Farm的Url
     *
     * @param operatorId 被打理人的Id
     * @param isH5       是否强制H5页面
     */
    public static String getFarmUrl(long operatorId, boolean isH5) {
        String url;
        if (isH5) {
            // The flag picks which of the two page bases from APIConfigs is used.
            url = APIConfigs.farmPageUrl();
        } else {
            url = APIConfigs.farmEventPageUrl();
        }

        // Only a positive id adds the query, so 42 yields the base plus "?farmOwnerId=42" while 0
        // returns the base alone.
        if (operatorId > 0) {
            url += "?farmOwnerId=" + operatorId;
        }

        return url;
    }

    public static boolean isFirstPartakeTopic() {
        return getNamedPrefs(spName).getBoolean("isFirstPartakeTopic", true);
    }

    public static void setFirstPartakeTopic(boolean flag) {
        getNamedPrefs(spName).edit().putBoolean("isFirstPartakeTopic", flag).apply();
    }

    public static boolean isPremiumUser() {
        return AppEdition.isStandardEdition() || AppEdition.isGlobalEdition();
    }

    public static void setUserBoolFlag(String key, boolean time) {
        // The uid is appended to the key in the spName store; read back with getBoolFlag or
        // isFlagEnabled.
        getNamedPrefs(spName).edit().putBoolean(key + getUserId(), time).apply();
    }

    public static boolean getBoolFlag(String key, boolean def) {
        // Same key form as setUserBoolFlag, with the caller's default.
        return getNamedPrefs(spName).getBoolean(key + getUserId(), def);
    }

    public static boolean isFlagEnabledForUser(String key) {
        // Reads "prefs", not spName, with default true; disableUserFlag writes the matching key
        // there.
        return getPrefs().getBoolean(key + getUserId(), true);
    }

    public static boolean isFlagEnabled(String key) {
        // spName store, uid suffix, default true; clearFlagPerUser writes false to the same key.
        return getNamedPrefs(spName).getBoolean(key + getUserId(), true);
    }

    public static void clearFlagPerUser(String key) {
        getNamedPrefs(spName).edit().putBoolean(key + getUserId(), false).apply();
    }

    public static void setManorSwitch(String key) {
        Logger.trace("manorSwitch=" + key);
        // Raw JSON object text; the getManor and isManor methods below parse it again on every
        // call.
        getNamedPrefs(spName).edit().putString("manorSwitch", key).commit();
    }

    public static String getManorGameImage() {
        try {
            String manorSwitch = getNamedPrefs(spName).getString("manorSwitch", "");
            if (TextUtils.isEmpty(manorSwitch)) {
                return "";
            }

            JsonParser jp = new JsonParser();
            JsonObject jo = jp.parse(manorSwitch).getAsJsonObject();
            // A missing key gives "", and any parse or type failure is logged and also gives "".
            return jo.has("gameImage") ? jo.get("gameImage").getAsString() : "";
        } catch (Exception ex) {
            Logger.logException(ex);
        }
        return "";
    }

    public static boolean isManorIndividualCard() {
        // No catch here, so malformed stored JSON or a non-numeric value sends the parse exception
        // to the caller. An unset value gives false, and {"individualCard":1} gives true.
        String manorSwitch = getNamedPrefs(spName).getString("manorSwitch", "");
        if (TextUtils.isEmpty(manorSwitch)) {
            return false;
        }

        JsonParser jp = new JsonParser();
        JsonObject jo = jp.parse(manorSwitch).getAsJsonObject();
        return jo.has("individualCard") && jo.get("individualCard").getAsInt() == 1;
    }

    public static boolean isManorMyPage() {
        // Same parsing as isManorIndividualCard, reading the "myPage" key.
        String manorSwitch = getNamedPrefs(spName).getString("manorSwitch", "");
        if (TextUtils.isEmpty(manorSwitch)) {
            return false;
        }

        JsonParser jp = new JsonParser();
        JsonObject jo = jp.parse(manorSwitch).getAsJsonObject();
        return jo.has("myPage") && jo.get("myPage").getAsInt() == 1;
    }

    public static boolean isManorIndividualHome() {
        // Same parsing as isManorIndividualCard, reading the "individualHome" key.
        String manorSwitch = getNamedPrefs(spName).getString("manorSwitch", "");
        if (TextUtils.isEmpty(manorSwitch)) {
            return false;
        }

        JsonParser jp = new JsonParser();
        JsonObject jo = jp.parse(manorSwitch).getAsJsonObject();
        return jo.has("individualHome") && jo.get("individualHome").getAsInt() == 1;
    }

    public static boolean isManorRoomDownShow() {
        // Same parsing as isManorIndividualCard, reading the "roomDownShow" key.
        String manorSwitch = getNamedPrefs(spName).getString("manorSwitch", "");
        if (TextUtils.isEmpty(manorSwitch)) {
            return false;
        }

        JsonParser jp = new JsonParser();
        JsonObject jo = jp.parse(manorSwitch).getAsJsonObject();
        return jo.has("roomDownShow") && jo.get("roomDownShow").getAsInt() == 1;
    }

    public static boolean isManorRoomSideShow() {
        // Same parsing as isManorIndividualCard, reading the "roomSideShow" key.
        String manorSwitch = getNamedPrefs(spName).getString("manorSwitch", "");
        if (TextUtils.isEmpty(manorSwitch)) {
            return false;
        }

        JsonParser jp = new JsonParser();
        JsonObject jo = jp.parse(manorSwitch).getAsJsonObject();
        return jo.has("roomSideShow") && jo.get("roomSideShow").getAsInt() == 1;
    }

    public static boolean isManorNew(long operator) {
        // Keyed by operator id rather than the current user; true until setManorNew writes false
        // for that operator.
        return getNamedPrefs(spName).getBoolean("getManorNew" + operator, true);
    }

    public static void setManorNew(long operator) {
        // commit, so the flag is on disk before the caller goes on.
        getNamedPrefs(spName).edit().putBoolean("getManorNew" + operator, false).commit();
    }

    public static boolean isAnchorTranslateAuth() {
        return getNamedPrefs(spName).getBoolean("isAnchorTranslateAuth" + getUserId(), false);
    }

    public static void setAnchorTranslateAuth(boolean is) {
        getNamedPrefs(spName).edit().putBoolean("isAnchorTranslateAuth" + getUserId(), is).apply();
    }

    public static boolean isOfficialAuth() {
        // 0 or less counts as not loaded, so a stored 0 is read again on each call; only 2 returns
        // true.
        if (officialAuth <= 0) {
            officialAuth = getPrefs().getInt("officialAuth", 0);
        }
        return officialAuth == 2;
    }

    public static boolean isDiscoverMultiLiveSwitchOpen() {
        return getPrefs().getBoolean("isDiscoverMultiLiveSwitchOpen", false);
    }

    public static void setDiscoverMultiLiveSwitch(boolean isOpen) {
        getPrefs().edit().putBoolean("isDiscoverMultiLiveSwitchOpen", isOpen).apply();
    }

    public static int getLimitGrade() {
        if (limitGrade <= 0) {
            // Defaults to 50 for a user with nothing stored. The field holds one value for the
            // process, and reset leaves it as it is.
            limitGrade = getNamedPrefs(spName).getInt("limitGrade" + getUserId(), 50);
        }
        return limitGrade;
    }

    public static void setLimitGrade(int grade) {
        // Non-positive grades are ignored, which keeps 0 meaning not loaded.
        if (grade > 0) {
            limitGrade = grade;
            getNamedPrefs(spName).edit().putInt("limitGrade" + getUserId(), grade).apply();
        }
    }

    public static boolean isGradeAtLeastLimit() {
        // With the default limit of 50, grade 50 gives true and 49 gives false.
        return getProfileModel().getGrade() >= getLimitGrade();
    }

    public static boolean isUnderGradeLimit() {
        try {
            if (isGuarded()) {
                return false;
            }
            if (isGuarded()) {
                return false;
            }
            boolean isOverSea = restricted;
            int ggrade = getProfileModel().getGrade();
            if (isOverSea) {
                return false;
            } else if (ggrade >= getLimitGrade()) {
                return false;
            }
        } catch (Exception ex) {
            Logger.logException(ex);
            return false;
        }
        return true;
    }

    public static boolean isRestricted() {
        return restricted;
    }

    public static boolean isBroadcastHDStart() {
        // The default comes from isChinaMarketRegion only while the key is unset; a stored choice
        // always wins.
        return getNamedPrefs(spName).getBoolean("isBroadcastHDstart", isChinaMarketRegion());
    }

    public static void setBroadcastHDStart(boolean isOpen) {
        getNamedPrefs(spName).edit().putBoolean("isBroadcastHDstart", isOpen).commit();
    }

    public static boolean isBroadcastUsingHardware() {
        // Defaults to true and is shared by every account.
        return getNamedPrefs(spName).getBoolean("isBroadcastUsingHardware", true);
    }

    public static void setBroadcastUsingHardware(boolean isOpen) {
        getNamedPrefs(spName).edit().putBoolean("isBroadcastUsingHardware", isOpen).commit();
    }

    public static boolean isBroadcastHD() {
        return getNamedPrefs(spName).getBoolean("isBroadcastHD", isChinaMarketRegion());
    }

    public static void setBroadcastHD(boolean isOpen) {
        getNamedPrefs(spName).edit().putBoolean("isBroadcastHD", isOpen).commit();
    }

    private static boolean isChinaMarketRegion() {
        // These are substring tests, so a code equal to "CN" matches, as does any longer code
        // containing it; an empty code matches none.
        return getCountryCode().contains("CN") ||
                getCountryCode().contains("US") ||
                getCountryCode().contains("KR") ||
                getCountryCode().contains("MY") ||
                getCountryCode().contains("ID");
    }

    public static boolean isPhoneBoundRequired() {
        // True exactly when FeatureGate.isRelease reports a release build.
        return FeatureGate.isRelease();
    }

    public static boolean isPhoneBound() {
        // Counts as bound when binding is not required, when the region is not China, or when the
        // profile has a phone number.
        return !(isPhoneBoundRequired() && CountryFilter.isChinaRegion())
                || !TextUtils.isEmpty(getProfileModel().getMobilePhone());
    }

    public static void setAR(boolean is) {
        // Per user with commit; isAR answers false until set.
        getPrefs().edit().putBoolean("isAR" + getUserId(), is).commit();
    }

    public static boolean isAR() {
        return getPrefs().getBoolean("isAR" + getUserId(), false);
    }

    public static void setPendingValue(String mPendingValue) {
        // Kept only in memory: nothing is written to a store, and reset does not clear it.
        pendingValue = mPendingValue;
    }

    public static String getPendingValue() {
        return pendingValue;
    }

    public static boolean isProfileRewardNew() {
        return getBoolFlag("profileRewardNew", true);
    }

    public static void setProfileRewardNew(boolean one) {
        setUserBoolFlag("profileRewardNew", one);
    }

    // start 多人直播

    public static void markMultiHintForShow() {
        // A one-way mark: writes false, so isMultiHintForShow answers true only until the first
        // mark.
        getNamedPrefs(spName).edit().putBoolean("multi_hint_for_show", false).apply();
    }

    public static boolean isMultiHintForShow() {
        return getNamedPrefs(spName).getBoolean("multi_hint_for_show", true);
    }

    public static void markMultiHintVoice() {
        getNamedPrefs(spName).edit().putBoolean("multi_hint_voice", false).apply();
    }

    public static boolean isMultiHintVoice() {
        return getNamedPrefs(spName).getBoolean("multi_hint_voice", true);
    }

    public static void markMultiHintVideo() {
        getNamedPrefs(spName).edit().putBoolean("multi_hint_video", false).apply();
    }

    public static boolean isMultiHintVideo() {
        return getNamedPrefs(spName).getBoolean("multi_hint_video", true);
    }

    public static boolean isMultiAutoNormal(boolean mulitIsPk, boolean isMulitV) {
        if (!mulitIsPk) {
            // Non-PK mode uses the key ending in "1". While unset, the default is on for video
            // mode outside the China region.
            return getPrefs().getBoolean("multi_autoNormal1", (isMulitV && !CountryFilter.isChinaRegion()));
        }
        return getPrefs().getBoolean("multi_autoNormal", (isMulitV && !CountryFilter.isChinaRegion()));
    }

    public static void setMultiAutoNormal(boolean pk, boolean value) {
        if (!pk) {
            // The pk flag picks between the same two keys that isMultiAutoNormal reads.
            getPrefs().edit().putBoolean("multi_autoNormal1", value).apply();
        } else {
            getPrefs().edit().putBoolean("multi_autoNormal", value).apply();
        }
    }

    public static boolean isMultiAutoVip() {
        return getPrefs().getBoolean("multi_autoVip", false);
    }

    public static void setMultiAutoVip(boolean p) {
        getPrefs().edit().putBoolean("multi_autoVip", p).apply();
    }

    public static boolean isMultiAutoInvite(boolean mulitIsPk, boolean isMulitV) {
        if (!mulitIsPk) {
            // Same key split and default as isMultiAutoNormal, for the invite setting.
            return getPrefs().getBoolean("multi_auto_invite1", (isMulitV && !CountryFilter.isChinaRegion()));
        }
        return getPrefs().getBoolean("multi_auto_invite", (isMulitV && !CountryFilter.isChinaRegion()));
    }

    public static void setMultiAutoInvite(boolean pk, boolean value) {
        if (!pk) {
            getPrefs().edit().putBoolean("multi_auto_invite1", value).apply();
        } else {
            getPrefs().edit().putBoolean("multi_auto_invite", value).apply();
        }
    }

    public static boolean isFirstMutiAvatar() {
        // One-shot: returns the stored value and then clears it, so only the first call per user
        // returns true.
        boolean isFirst = getNamedPrefs(spName).getBoolean("isFirstMutiAvatar" + getUserId(), true);
        clearFirstMutiAvatar();
        return isFirst;
    }

    private static void clearFirstMutiAvatar() {
        // commit, so the flag is off on disk before isFirstMutiAvatar returns.
        getNamedPrefs(spName).edit().putBoolean("isFirstMutiAvatar" + getUserId(), false).commit();
    }

    public static int getMultiSwitchAutoHintTimes() {
        // 0 until set; shared by every account.
        return getNamedPrefs(spName).getInt("multi_switch_auto_hint_times", 0);
    }

    public static void setMultiSwitchAutoHintTimes(int times) {
        getNamedPrefs(spName).edit().putInt("multi_switch_auto_hint_times", times).apply();
    }

    public static void markStorageRejectForever() {
        // Stored in "prefs", where isStorageRejectForever reads it; clearAll resets it.
        setBooleanPrefValue("isStorageRejectForever", Boolean.TRUE);
    }

    public static boolean isStorageRejectForever() {
        return getBooleanPref("isStorageRejectForever", Boolean.FALSE);
    }

    public static void markStoragePermissHintFirst() {
        setBooleanPrefValue("storage_permiss_hint_first", Boolean.TRUE);
    }

    public static boolean isStoragePermissHintFirst() {
        return getBooleanPref("storage_permiss_hint_first", Boolean.FALSE);
    }

    public static void markStoragePermissHintForShow() {
        // The key carries the day text from TimeFormatter.formatDay, so a mark counts only until
        // that text changes.
        setBooleanPrefValue("storage_permiss_hint_for_show"
                + TimeFormatter.formatDay(System.currentTimeMillis()), Boolean.TRUE);
    }

    public static boolean isStoragePermissHintForShow() {
        return getBooleanPref("storage_permiss_hint_for_show"
                + TimeFormatter.formatDay(System.currentTimeMillis()), Boolean.FALSE);
    }

    public static void markStoragePermissHintReceive() {
        // Day-scoped like markStoragePermissHintForShow, under its own key.
        setBooleanPrefValue("storage_permiss_hint_receive"
                + TimeFormatter.formatDay(System.currentTimeMillis()), Boolean.TRUE);
    }

    public static boolean isStoragePermissHintReceive() {
        return getBooleanPref(
                "storage_permiss_hint_receive" + TimeFormatter
                        .formatDay(System.currentTimeMillis()),
                Boolean.FALSE);
    }

    // end 多人直播

    public static boolean getBooleanPref(String key, Boolean bool) {
        // Reads "prefs", unlike getBoolPref, which reads the spName store.
        return getPrefs().getBoolean(key, bool);
    }

    // start PK Revenge
    public static void setPkRevengeSuccessWebp(String id) {
        // Shared by every account in the spName store; "" until set.
        getNamedPrefs(spName).edit().putString("pkRevengeSuccessWebp", id).apply();
    }

    public static String getPkRevengeSuccessWebp() {
        return getNamedPrefs(spName).getString("pkRevengeSuccessWebp", "");
    }

    public static void setPkRevengeFailWebp(String id) {
        getNamedPrefs(spName).edit().putString("pkRevengeFailWebp", id).apply();
    }

    public static String getPkRevengeFailWebp() {
        return getNamedPrefs(spName).getString("pkRevengeFailWebp", "");
    }

    // end PK Revenge

    public static int getUploadCount(String uid) {
        // The store name uses the userId field directly rather than getUserId, so before the id is
        // loaded into the field the name holds 0. For example, user 7 and uid "9" give the store
        // spName + "79".
        return getNamedPrefs(spName + userId + uid).getInt("upload_count", 0);
    }

    public static void setUploadCount(String uid, int count) {
        getNamedPrefs(spName + userId + uid).edit().putInt("upload_count", count).apply();
    }

    public static boolean isFirstLoudSpeakClick() {
        // Defaults to true and is shared by every account.
        return getPrefs().getBoolean("isFirstLoudSpeakClick", true);
    }

    public static boolean isFirstMarqueeClick() {
        return getPrefs().getBoolean("isFirstMarqueeClick", true);
    }

    public static void setFirstWhisperClick(boolean options) {
        // commit, so the change is on disk before the caller goes on.
        getPrefs().edit().putBoolean("isFirstWhisperClick", options).commit();
    }

    public static boolean isFirstWhisperClick() {
        return getPrefs().getBoolean("isFirstWhisperClick", true);
    }

    public static boolean isFirstOpenApp() {
        return getNamedPrefs(spName).getBoolean("isFirstOpenApp", true);
    }

    public static void setFirstOpenApp(boolean isFirst) {
        getNamedPrefs(spName).edit().putBoolean("isFirstOpenApp", isFirst).apply();
    }

    public static int getLastLiveType() {
        // Defaults to live type 1 when nothing is stored for this user.
        return getNamedPrefs(spName).getInt("last_live_type" + getUserId(), 1);
    }

    public static void setLastLiveType(int liveType) {
        getNamedPrefs(spName).edit().putInt("last_live_type" + getUserId(), liveType).apply();
    }

    public static void incrementSelLang() {
        // In oversea or China regions nothing is counted.
        if (CountryFilter.isOverseaRegion()
                || CountryFilter.isChinaRegion()) {
            return;
        }

        int i2 = getSelLangCount();
        // Caps the count at 3: 0, 1 and 2 each step up by one, and at 3 this check stops it.
        if (i2 > 2) {
            return;
        }

        getNamedPrefs(spName).edit().putInt("selLang" + getUserId(), i2 + 1).apply();
    }

    public static int getSelLangCount() {
        // Returns -1 in those regions, so callers can tell "not counted" from a count of zero.
        if (CountryFilter.isOverseaRegion()
                || CountryFilter.isChinaRegion()) {
            return -1;
        }

        return getNamedPrefs(spName).getInt("selLang" + getUserId(), 0);
    }

    public static void setSelLangStr(String userLang) {
        // Per user; getSelLangStr returns "" until set.
        getNamedPrefs(spName).edit().putString("selLangStr" + getUserId(), userLang).apply();
    }

    public static String getSelLangStr() {
        return getNamedPrefs(spName).getString("selLangStr" + getUserId(), "");
    }

    public static void setSelectLanguage(String mSelectLanguage) {
        // Field and store together with commit; shared by every account.
        selectLanguage = mSelectLanguage;
        getNamedPrefs(spName).edit().putString("selectLanguage", selectLanguage).commit();
    }

    public static String getSelectLanguage() {
        if (TextUtils.isEmpty(selectLanguage)) {
            // While the field is empty the stored value is returned without being cached.
            return getNamedPrefs(spName).getString("selectLanguage", "");
        }
        return selectLanguage;
    }

    public static void doNothing() {

    }

    /**
     * For a time t in milliseconds the stored value is 10t + 1 when restricted and 10t otherwise;
     * 10t stays far inside the long range.
     */
    public static void setPhonePermissionRequest(boolean restricted) {
        // time * 10 + flag
        setLongPref("phone_permission_request",
                System.currentTimeMillis() * 10 + (restricted ? 1 : 0));
    }

    /**
     * Returns the packed value: divide by 10 for the time, take % 10 for the flag.
     */
    public static long getPhonePermissionRequest() {
        return getLongPref("phone_permission_request");
    }

    /**
     * Dividing by 10 drops the flag digit, so 10t + 1 gives back t. Unset gives 0, a time so far
     * in the past that the result is false.
     */
    public static boolean isPhonePermissionRecent() {
        // within 2 days
        return System.currentTimeMillis() - (getLongPref("phone_permission_request") / 10)
                < 172800000L;
    }

    public static void reset() {
        // Sets the in-memory caches back to their not-loaded sentinels so the next getters read
        // the stores again. Cached values it does not touch, such as member, officialAuth,
        // showNews, feedTotal, upliveCodeStatus, vipUids, friendUids, guestMode and pkResources,
        // keep their values until their own setters run.
        userId = 0L;
        setting = null;
        userToken = null;
        userName = null;
        userAvatar = null;
        if (userAvatars != null) {
            userAvatars = null;
        }
        showUrl = null;
        userGender = -1;
        userPass = null;
        userPhone = null;
        upLiveCode = null;
        signature = null;
        followTotal = -1;
        fanTotal = -1;
        diamond = -1L;
        luckyCoins = -1L;
        bill = -1L;
        inBill = -1L;
        outDiamond = -1L;

        // A null profile lets getProfileModel load the next user's row.
        profileModel = null;
        countryCode = null;
        // Empty token and password are written to the store, which makes isLoggedIn false even
        // though the stored userId remains.
        setUserToken("");
        setUserPass("");

        bindMobileSwitch = null;

        guardianConfigs = null;

        // Emptied in place because the field is final.
        uidSet.clear();

        needReload = true;

        mainGameBadgeShowTime = -1;

        fansGroupInfo = null;

        restricted = false;

        diamondResponse = null;
        firstDiamond = false;
    }

    public static void clearAll() {
        // Marks signed-out before reset runs.
        loginState = -1;
        reset();
        // Clears the whole "prefs" store synchronously; the spName and "preInfo" stores are kept.
        getPrefs().edit().clear().commit();
    }

    public static void cacheGuardianConfig(GuardianResourceConfigs g) {
        // Created on first use, so a config can be cached before any lookup.
        if (guardianConfigs == null) {
            guardianConfigs = new SparseArray<>();
        }
        // Keyed by the config's own guard level; a later config with the same level replaces the
        // earlier one.
        guardianConfigs.put(g.getGuardLevel().intValue(), g);
    }

    public static GuardianResourceConfigs getGuardianConfig(int guardLevel) {
        if (guardianConfigs == null) {
            // First call: create the cache and ask the database for this level only.
            guardianConfigs = new SparseArray<>();
            try {
                GuardianResourceConfigs configs = DaoManager.getDefaultSession().getGuardianResourceConfigsDao()
                        .load((long) guardLevel);
                if (configs != null) {
                    guardianConfigs.put(guardLevel, configs);
                    return configs;
                }
            } catch (Exception ex) {
                Logger.logException(ex);
            }
        } else {
            // A cache hit returns at once; a miss asks the database and caches any row found.
            GuardianResourceConfigs config = guardianConfigs.get(guardLevel);
            if (config != null) {
                return config;
            }
            try {
                GuardianResourceConfigs configs = DaoManager.getDefaultSession().getGuardianResourceConfigsDao()
                        .load((long) guardLevel);
                if (configs != null) {
                    guardianConfigs.put(guardLevel, configs);
                    return configs;
                }
            } catch (Exception ex) {
                Logger.logException(ex);
            }
        }

        // Not found in the cache or the database, or the load failed. Misses are not cached, so
        // the database is asked again next time.
        return null;
    }

    public static SparseArray<GuardianResourceConfigs> getGuardianConfigs() {
        // The full table is loaded only while the cache does not exist yet; once
        // cacheGuardianConfig or getGuardianConfig has created it, this returns just the entries
        // cached so far.
        if (guardianConfigs == null) {
            guardianConfigs = new SparseArray<>();
            try {
                List<GuardianResourceConfigs> cfs = DaoManager.getDefaultSession().getGuardianResourceConfigsDao()
                        .loadAll();
                if (ListUtils.isNotEmpty(cfs)) {
                    for (GuardianResourceConfigs item : cfs) {
                        guardianConfigs.put(item.getGuardLevel().intValue(), item);
                    }
                }
            } catch (Exception ex) {
                Logger.logException(ex);
            }
        }

        return guardianConfigs;
    }

    public static void cachePkResource(PkResourceModel pk) {
        if (pkResources == null) {
            pkResources = new SparseArray<>();
        }
        // Keyed by the model's own key; a later model with the same key replaces the earlier one.
        pkResources.put(pk.getKey().intValue(), pk);
    }

    public static PkResourceModel getPkResourceModel(int key) {
        try {
            // The lite edition never gets PK resources.
            if (AppEdition.isLiteEdition()) {
                return null;
            }

            // Same cache-then-database lookup as getGuardianConfig, keyed by the resource key, and
            // misses are likewise not cached.
            if (pkResources == null) {
                pkResources = new SparseArray<>();
                try {
                    PkResourceModel configs = DaoManager.getDefaultSession().getPkResourceModelDao()
                            .load((long) key);
                    if (configs != null) {
                        pkResources.put(key, configs);
                        return configs;
                    }
                } catch (Exception ex) {
                    Logger.logException(ex);
                }
            } else {
                PkResourceModel config = pkResources.get(key);
                if (config != null) {
                    return config;
                }
                try {
                    PkResourceModel configs = DaoManager.getDefaultSession().getPkResourceModelDao()
                            .load((long) key);
                    if (configs != null) {
                        pkResources.put(key, configs);
                        return configs;
                    }
                } catch (Exception ex) {
                    Logger.logException(ex);
                }
            }

        } catch (Exception ex) {
            Logger.logException(ex);
        }

        return null;
    }

    public static void saveProfile(ProfileModel model) {

        // A null model changes nothing.
        if (model == null) {
            return;
        }

        SharedPreferences.Editor preference = getPrefs().edit();

        // Fields are set before the store write, so getters return the new values at once, even
        // before apply reaches disk.
        userId = model.getUidLong();
        userPass = model.getPassword();
        userPhone = model.getMobilePhone();
        userToken = model.getUserToken();
        userGender = model.getGender();
        setting = model.getSetting();
        upLiveCode = model.getUpliveCode();
        signature = model.getSignature();
        followTotal = model.getFollowTotal();
        fanTotal = model.getFanTotal();
        bill = (model.getModel() == null) ? 0 : model.getModel().getBill();
        upliveCodeStatus = model.getUpliveCodeStatus();
        officialAuth = model.getOfficialAuth();
        showNews = model.isShowNews();
        member = model.getMemberShip();

        // These keys go through one editor and one apply, so they land in the store together in
        // the background.
        preference.putLong("userId", model.getUidLong());
        preference.putString("userpass", model.getPassword());

        preference.putString("userPhone", model.getMobilePhone());
        preference.putString("userToken", model.getUserToken());
        preference.putInt("userGender", model.getGender());
        preference.putString("setting", model.getSetting());
        preference.putString("upLiveCode", model.getUpliveCode());
        preference.putString("signature", model.getSignature());
        preference.putInt("followTotal", model.getFollowTotal());
        preference.putInt("fanTotal", model.getFanTotal());
        preference.putInt("upliveCodeStatus", model.getUpliveCodeStatus());
        preference.putInt("officialAuth", model.getOfficialAuth());
        preference.putBoolean("showNews", model.isShowNews());
        preference.putInt("member", model.getMemberShip());
        preference.putLong("bill", (model.getModel() == null) ? 0
                : model.getModel().getBill());
        preference.putString("bindSource", TextUtils.isEmpty(model.getSources()) ? ""
                : model.getSources());

        preference.apply();

        setUserAvatar((model.getAvatar() == null) ? "" : model.getAvatar());
        // An empty avatar list leaves the previous list in place.
        if (ListUtils.isNotEmpty(model.avatars)) {
            UserManager.setUserAvatars(model.avatars);
        }

        setUserName((model.getUsername() == null) ? "" : model.getUsername());

        // Without an account model, inBill is left as it was.
        if (model.getModel() != null) {
            setInBill(model.getModel().getInBill());
        }

        // Replaces the cached profile with this model, so getProfileModel does not go to the
        // database.
        setProfileModelField(model);

        setCountryCode(model.getCountryCode());
        setCountryCodeMapping(model.getRicherMappingCountry());
        setUserCountry(model.getCountryCode());
        // Stamps the save time in milliseconds for the current user; getTk8h reads it.
        setTk8h(System.currentTimeMillis());

        setDynamicManageRights(model.getDynamicManageRights());
    }

    public static boolean saveProfileIfValid(ProfileModel model) {
        if (model == null) {
            return false;
        }

        try {
            Logger.debug("ProfileModel", model.toString());
            // Rejected: a uid of 0, or no country and no username. For example uid 5 with country
            // "" and username "a" passes.
            if (model.getUidLong() == 0
                    || (TextUtils.isEmpty(model.getCountryCode()) && TextUtils
                    .isEmpty(model.getUsername()))) {
                return false;
            }

            // Unlike saveProfile, the id, password and token are left alone, so this refreshes the
            // profile without changing the session.
            SharedPreferences.Editor preference = getPrefs().edit();

            userPhone = model.getMobilePhone();
            userGender = model.getGender();
            setting = model.getSetting();
            upLiveCode = model.getUpliveCode();
            signature = model.getSignature();
            followTotal = model.getFollowTotal();
            fanTotal = model.getFanTotal();
            // feedTotal is filled here from the dynamic count; saveProfile does not set it.
            feedTotal = model.getDynamicCount();
            bill = (model.getModel() == null) ? 0 : model.getModel().getBill();
            officialAuth = model.getOfficialAuth();
            showNews = model.isShowNews();
            member = model.getMemberShip();

            preference.putString("userPhone", model.getMobilePhone());
            preference.putInt("userGender", model.getGender());
            preference.putString("setting", model.getSetting());
            preference.putString("upLiveCode", model.getUpliveCode());
            preference.putString("signature", model.getSignature());
            preference.putInt("followTotal", model.getFollowTotal());
            preference.putInt("fanTotal", model.getFanTotal());
            preference.putInt("feedTotal", model.getDynamicCount());
            preference.putInt("officialAuth", model.getOfficialAuth());
            preference.putBoolean("showNews", model.isShowNews());
            preference.putInt("member", model.getMemberShip());
            preference.putLong("bill", (model.getModel() == null) ? 0
                    : model.getModel().getBill());
            preference.apply();

            setUserAvatar((model.getAvatar() == null) ? "" : model.getAvatar());
            if (ListUtils.isNotEmpty(model.avatars)) {
                UserManager.setUserAvatars(model.avatars);
            }

            setUserName((model.getUsername() == null) ? "" : model.getUsername());

            if (model.getModel() != null) {
                setInBill(model.getModel().getInBill());
            }

            setProfileModelField(model);

            setCountryCode(model.getCountryCode());
            setCountryCodeMapping(model.getRicherMappingCountry());
            setUserCountry(model.getCountryCode());

            setDynamicManageRights(model.getDynamicManageRights());
        } catch (Exception ex) {
            Logger.logException(ex);
        }

        // True once validation passed, even if a later step threw and was only logged.
        return true;
    }

    public static Constant.UserInfo buildUserInfo() {
        // Built from the cached name, gender, avatar, id and VIP grade plus getProfileModel, which
        // never returns null; the VIP grade is -1 when never stored.
        return Constant.UserInfo.newBuilder()
                .setUserName(TextUtils.isEmpty(getUserName()) ? "" : getUserName())
                .setLabelHighest(
                        (getProfileModel() == null) ? 0 : getProfileModel().getHighstLevel())
                .addAllUserLabels((getProfileModel() == null) ? new ArrayList<>()
                        : getProfileModel().getLabelList())
                .setOfficialAuth(getProfileModel().getOfficialAuth())
                .setUserSex(getUserGender())
                .setUserIcon(getUserAvatar())
                .setUserGrade(
                        (getProfileModel() == null) ? 1 : getProfileModel().getGrade())
                .setMountId(
                        (getProfileModel() == null) ? 0 : getProfileModel().getMountId())
                .setUId(getUserId())
                .setFixedAvartarFramInfo(
                        TextUtils.isEmpty(getProfileModel().getFixedAvatarFrameInfo()) ? ""
                                : getProfileModel().getFixedAvatarFrameInfo())
                .setPremiumInfo(
                        !TextUtils.isEmpty(getProfileModel().getPremiumInfo())
                                ? getProfileModel().getPremiumInfo() : "")
                .setVip(getUserVipGrade())
                .setUType(Constant.UserType.NORMAL)
                .build();
    }

    public static Constant.UserInfo buildRoomUserInfo(RoomInfoModel roomInfoModel) {
        // Builds the message from buildUserInfoBuilder with nothing added.
        return buildUserInfoBuilder(roomInfoModel).build();
    }

    /**
     * Returns the builder unbuilt so callers can add fields; values from the room, when given,
     * take the place of the profile's.
     */
    public static Constant.UserInfo.Builder buildUserInfoBuilder(RoomInfoModel roomInfoModel) {

        Constant.UserInfo.Builder userInfo = Constant.UserInfo.newBuilder()
                .setUserName(TextUtils.isEmpty(getUserName()) ? "" : getUserName())
                .setLabelHighest(
                        (getProfileModel() == null) ? 0 : getProfileModel().getHighstLevel())
                .setOfficialAuth((getProfileModel() == null) ? 0
                        : getProfileModel().getOfficialAuth())
                .setUserSex(getUserGender())
                .setFamilyInfo(
                        (getProfileModel() == null) ? "" : getProfileModel().buildFamilyInfoJsonStr())
                .setPremiumInfo((getProfileModel() == null || TextUtils
                        .isEmpty(getProfileModel().getPremiumInfo())) ? ""
                        : getProfileModel().getPremiumInfo())
                .setMountId(
                        (roomInfoModel != null && roomInfoModel.getMountId() > 0) ? roomInfoModel
                                .getMountId()
                                : ((getProfileModel() == null) ? 0
                                        : getProfileModel().getMountId()))
                .setUserIcon(getUserAvatar())
                .setUserGrade(
                        (getProfileModel() == null) ? 1 : getProfileModel().getGrade())
                .setUId(getUserId())
                .setNewUserFlag((getProfileModel() == null) ? 0
                        : (getProfileModel().isNewUser() ? 1 : 0))
                .setVip(getUserVipGrade())
                .setUType(Constant.UserType.NORMAL)
                .setFixedAvartarFramInfo(
                        TextUtils.isEmpty(getProfileModel().getFixedAvatarFrameInfo()) ? ""
                                : getProfileModel().getFixedAvatarFrameInfo());
        // The room's fans group info goes in as Gson JSON text.
        if (roomInfoModel != null && roomInfoModel.getFansGroupInfo() != null) {
            userInfo.setFansInfo(NBSGsonInstrumentation
                    .toJson(new Gson(), roomInfoModel.getFansGroupInfo()));
        }

        // Labels start from the profile and are replaced by the room's labels when those are
        // non-empty.
        List<String> userLabels = (getProfileModel() == null) ? null
                : getProfileModel().getLabelList();

        if (roomInfoModel != null) {
            if (ListUtils.isNotEmpty(roomInfoModel.getUserLabels())) {
                userLabels = roomInfoModel.getUserLabels();
            }

            // With a room, the highest label set above is replaced by the room's live mode,
            // because a later set on a protobuf builder overwrites the earlier one.
            userInfo.setLabelHighest(roomInfoModel.getLiveMode());
        }
        // Null or empty labels add nothing.
        userInfo.addAllUserLabels(ListUtils.isEmpty(userLabels) ? new ArrayList<>() : userLabels);

        // Extra info is added, as JSON, only when the room has some.
        if (roomInfoModel != null && roomInfoModel.getExtraInfo() != null) {
            userInfo.setExtInfo(
                    NBSGsonInstrumentation.toJson(new Gson(), roomInfoModel.getExtraInfo()));
        }

        return userInfo;
    }

    public static boolean isDiamondPackageShow() {
        // Per user; true until disableDiamondPackageShow runs for this uid.
        return getPrefs().getBoolean("DiamondPackageShowSwitch" + getUserId(), true);
    }

    public static void disableDiamondPackageShow() {
        getPrefs().edit().putBoolean("DiamondPackageShowSwitch" + getUserId(), false).apply();
    }

    public static void setYouthWatchTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // The key holds the uid and today's yyyyMMdd date, so getYouthWatchTime starts each day
        // from 0.
        String key = "youthWatchTime" + getUserId() + format
                .format(new Date());
        getNamedPrefs(spName).edit().putLong(key, time).commit();
    }

    public static boolean isExitYouthWatchTimeToday() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String key = "exitYouthWatchTime" + getUserId() + format
                .format(new Date());
        // Per user and per day; false on a new day until markExitYouthWatchTimeToday runs.
        return getNamedPrefs(spName).getBoolean(key, false);
    }

    public static void markExitYouthWatchTimeToday() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String key = "exitYouthWatchTime" + getUserId() + format
                .format(new Date());
        getNamedPrefs(spName).edit().putBoolean(key, true).commit();
    }

    public static void markYouthAntiAddiction() {
        String key = "youthAntiAddiction" + getUserId();
        // Milliseconds, per user, with commit; getYouthAntiAddiction returns 0 before the first
        // mark.
        long currentTime = System.currentTimeMillis();
        getNamedPrefs(spName).edit().putLong(key, currentTime).commit();
    }

    public static long getYouthAntiAddiction() {
        String key = "youthAntiAddiction" + getUserId();
        return getNamedPrefs(spName).getLong(key, 0);
    }

    public static void setRoomWebGameUrl(String url) {
        getPrefs().edit().putString("roomWebGameUrl", url).commit();
    }

    public static String getRoomWebGameUrl() {
        return getPrefs().getString("roomWebGameUrl", "");
    }

    public static int getDanmuTxtAlpha() {
        // The danmu settings live in a per-user store named spName plus the userId field, so
        // before the id is loaded into the field the name ends in 0.
        return getNamedPrefs(spName + userId).getInt("danmu_txt_alpha", 0);
    }

    public static void setDanmuTxtAlpha(int alpha) {
        getNamedPrefs(spName + userId).edit().putInt("danmu_txt_alpha", alpha).apply();
    }

    public static int getDanmuTxtSpeed() {
        return getNamedPrefs(spName + userId).getInt("danmu_txt_speed", 0);
    }

    public static void setDanmuTxtSpeed(int alpha) {
        getNamedPrefs(spName + userId).edit().putInt("danmu_txt_speed", alpha).apply();
    }

    public static int getDanmuTxtSize() {
        return getNamedPrefs(spName + userId).getInt("danmu_txt_size", 0);
    }

    public static void setDanmuTxtSize(int alpha) {
        getNamedPrefs(spName + userId).edit().putInt("danmu_txt_size", alpha).apply();
    }

    public static int getDanmuTxtLocation() {
        // The default is -1 here, unlike 0 for the other danmu settings.
        return getNamedPrefs(spName + userId).getInt("danmu_txt_location", -1);
    }

    public static void setDanmuTxtLocation(int alpha) {
        getNamedPrefs(spName + userId).edit().putInt("danmu_txt_location", alpha).apply();
    }

    public static void setConVersion(String conVersion) {
        // The uid comes from getUserIdString, so before login the key ends in "0".
        getNamedPrefs(spName).edit().putString("ConVersion" + getUserIdString(), conVersion).apply();
    }

    public static String getConVersion() {
        return getNamedPrefs(spName).getString("ConVersion" + getUserIdString(), "");
    }

    public static void setInteracionNotification(boolean p) {
        getPrefs().edit().putBoolean("InteracionNotification", p).apply();
    }

    public static boolean isInteracionNotification() {
        return getPrefs().getBoolean("InteracionNotification", true);
    }

    public static void setAvoidAll(boolean isOpen) {
        // Same per-user store naming as the danmu settings.
        getNamedPrefs(spName + userId).edit().putBoolean("AvoidAll", isOpen).apply();
    }

    public static boolean isAvoidAll() {
        return getNamedPrefs(spName + userId).getBoolean("AvoidAll", false);
    }

    public static void setLocationShowTime(long time) {
        // uid before the name, in "prefs", with commit.
        getPrefs().edit().putLong(getUserId() + "locationShowTime", time).commit();
    }

    public static long getLocationShowTime() {
        return getPrefs().getLong(getUserId() + "locationShowTime", 0);
    }

    public static int getStartMultiMic() {
        // 0 unset, 1 enabled, 2 disabled, as setStartMultiMic writes them.
        return getIntPref("start_multi_mic", 0);
    }

    public static void setStartMultiMic(boolean enabled) {
        // Writes 1 or 2, never 0, so a stored value can be told apart from no choice.
        setUserIntPref("start_multi_mic", enabled ? 1 : 2);
    }

    public static void setMsgAvoidGift(boolean isOpen) {
        getNamedPrefs(spName + userId).edit().putBoolean("MsgAvoidGift", isOpen).apply();
    }

    public static boolean isMsgAvoidGift() {
        return getNamedPrefs(spName + userId).getBoolean("MsgAvoidGift", false);
    }

    public static void setMsgAvoidLoudSpeak(boolean isOpen) {
        getNamedPrefs(spName + userId).edit().putBoolean("MsgAvoidLoudSpeak", isOpen).apply();
    }

    public static boolean isMsgAvoidLoudSpeak() {
        return getNamedPrefs(spName + userId).getBoolean("MsgAvoidLoudSpeak", false);
    }

    public static void setShowLuckyGiftToast(boolean isOpen) {
        getNamedPrefs(spName + userId).edit().putBoolean("ShowLuckyGiftToast", isOpen).apply();
    }

    public static boolean isShowLuckyGiftToast() {
        // Defaults to true, per user through the store name.
        return getNamedPrefs(spName + userId).getBoolean("ShowLuckyGiftToast", true);
    }

    public static void setShowPkBadge(boolean isOpen) {
        getNamedPrefs(spName).edit().putBoolean("showPkBadge", isOpen).apply();
    }

    public static boolean isShowPkBadge() {
        return getNamedPrefs(spName).getBoolean("showPkBadge", true);
    }

    public static boolean isDiamondNewLayout() {
        return getNamedPrefs(spName).getBoolean("diamondNewLayout", false);
    }

    public static void setDiamondNewLayout(boolean layout) {
        getNamedPrefs(spName).edit().putBoolean("diamondNewLayout", layout).apply();
    }

    public static void setPkCountDown(String countDown) {
        getNamedPrefs(spName).edit().putString("pkCountDown", countDown).apply();
    }

    public static String getPkCountDown() {
        return getNamedPrefs(spName).getString("pkCountDown", "");
    }

    public static void setPkPunishHistory(String pkPunishHistory) {
        getNamedPrefs(spName).edit().putString("pk_punish_history", pkPunishHistory).apply();
    }

    public static String getPkPunishHistory() {
        return getNamedPrefs(spName).getString("pk_punish_history", "");
    }

    public static void setLiveStartGrade(int value) {
        // -1 until set; per user through the store name.
        getNamedPrefs(spName + userId).edit().putInt("live_start_grade", value).apply();
    }

    public static int getLiveStartGrade() {
        return getNamedPrefs(spName + userId).getInt("live_start_grade", -1);
    }

    public static String getLiveStartCountry() {
        return getNamedPrefs(spName + userId).getString("live_start_country", "");
    }

    public static void setLiveStartCountry(String value) {
        getNamedPrefs(spName + userId).edit().putString("live_start_country", value).apply();
    }

    public static void setLiveCountDown(boolean value) {
        setUserBoolFlag("live_count_down", value);
    }

    public static boolean isLiveCountDown() {
        // Reads the same spName key with uid suffix that setLiveCountDown writes, with default
        // true.
        return isFlagEnabled("live_count_down");
    }

    public static boolean isLiveFirstRechargeHint() {
        return getNamedPrefs(spName).getBoolean("live_first_recharge_hint", true);
    }

    public static void clearLiveFirstRechargeHint() {
        getNamedPrefs(spName).edit().putBoolean("live_first_recharge_hint", false).apply();
    }

    public static Boolean getGameEntryMask() {
        // Boxed form of the stored boolean, defaulting to false.
        return getPrefs().getBoolean("gameEntryMask", false);
    }

    public static void setGameEntryMask(boolean mask) {
        getPrefs().edit().putBoolean("gameEntryMask", mask).apply();
    }

    public static boolean isGameEntryAllowed() {
        // Needs the audit switch on and the entry mask off.
        return isGameAuditEnabled() && !getGameEntryMask();
    }

    public static boolean isNeverEnabled() {
        return false;
    }

    public static boolean isEligibleForCountry(String country) {
        try {
            if (isGuarded()) {
                return false;
            }

            if (country.toUpperCase().equals("CN")) {
                return false;
            }
            boolean isOverSea = restricted;
            boolean mIsNULLvip = isVipUid(getUserId());
            boolean islevel50 = getProfileModel().getGrade() >= getLimitGrade();
            if (!isGuarded() && !isOverSea && !mIsNULLvip && !islevel50) {
                return true;
            }
        } catch (Exception ex) {
            Logger.logException(ex);
        }
        return false;
    }

    public static void setMainHappyShowTimeToday() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String key = "mainHappyShowTime" + getUserId();
        // Today as a yyyyMMdd number, per user.
        long currentTime = Long.parseLong(format.format(new Date()));
        getNamedPrefs(spName).edit().putLong(key, currentTime).apply();
    }

    public static boolean isMainHappyShowable() {
        String key = "mainHappyShowTime" + getUserId();
        long mainHappyShowTime = getNamedPrefs(spName).getLong(key, 0);

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String date = format.format(new Date());

        // True when today's number is greater than the last mark, so once per calendar day; never
        // marked (0) gives true.
        return Long.parseLong(date) > mainHappyShowTime;
    }

    public static boolean isSpecialUid(long uid) {
        return 10001L == uid || 10004L == uid || 10005L == uid;
    }

    public static boolean isGuarded() {
        return true;
    }

    public static void setTokenExpireTime(long time, long uid) {
        // Takes the uid as an argument, while getTokenExpireTime reads under the current uid, so
        // the two meet only for that user.
        getNamedPrefs("preInfo").edit().putLong("TokenExpireTime" + uid, time).apply();
    }

    public static long getTokenExpireTime() {
        return getNamedPrefs("preInfo").getLong("TokenExpireTime" + getUserId(), 0);
    }

    public static void setFriSysStatus(int knowFatherType, int knowFatherId) {
        // The key is "friSys_" + type + "_" + uid and holds the given id as its value;
        // getFriSysStatus returns 0 when unset.
        getNamedPrefs(spName).edit()
                .putInt("friSys_" + knowFatherType + "_" + getUserId(), knowFatherId)
                .apply();
    }

    public static int getFriSysStatus(int knowFatherType) {
        return getNamedPrefs(spName).getInt("friSys_" + knowFatherType + "_" + getUserId(), 0);
    }

    public static void setGuestMode(boolean isCountry) {
        // The field is updated along with the store, so isGuestMode need not read it again.
        if (!isCountry) {
            UserManager.guestMode = 0;
            getNamedPrefs(spName).edit().putBoolean("isGuestMode", false).commit();
        } else {
            UserManager.guestMode = 1;
            getNamedPrefs(spName).edit().putBoolean("isGuestMode", true).commit();
        }
    }

    public static boolean isGuestMode() {
        // Reads the store only while the field is -1; reset leaves the field alone.
        if (guestMode > -1) {
            return guestMode == 1;
        } else {
            guestMode = (getNamedPrefs(spName).getBoolean("isGuestMode", false)) ? 1 : 0;
            return guestMode == 1;
        }
    }

    public static void setProfileModelField(ProfileModel value) {
        Logger.debug("setProfileModel", "value = " + value);
        profileModel = value;
    }

    public static String getGroupPermissionResponse() {
        return getPrefs().getString("groupPermissionResponse", "");
    }

    public static void setGroupPermissionResponse(String groupPermissionResponse) {
        getPrefs().edit().putString("groupPermissionResponse", groupPermissionResponse).commit();
    }

    public static void setShumeiRate(int switchValue) {
        shumeiRate = switchValue;
        // Field and store together; a value of -1 here makes getShumeiRate read the store again on
        // each call.
        getNamedPrefs(spName).edit().putInt("shumeiRate", shumeiRate).apply();
    }

    public static int getShumeiRate() {
        // Cached once it is 0 or more.
        if (shumeiRate > -1) {
            return shumeiRate;
        } else {
            shumeiRate = getNamedPrefs(spName).getInt("shumeiRate", -1);
            return shumeiRate;
        }
    }

    /**
     * Whether the guardians are withheld for a country: mainland China's. An empty country is the
     * user's own region, as the profile holds it.
     */
    public static boolean isAllowedForCountry(String country) {
        return CountryFilter.isBlockedCountry(TextUtils.isEmpty(country) ? getCountryCode() : country);
    }

    public static boolean isCountryAllowed(String country) {
        // True outside release builds, outside the mainland region, or for country "CN".
        return !isPhoneBoundRequired() || !CountryFilter.isMainlandRegion()
                || "CN".equals(country);
    }

    public static boolean isChatBlocked(long authorUid, int blockRange, FragmentPresenter2 presenter) {
        // Blocking applies only with a config whose range equals blockRange or is 3.
        ConfiginfoGet.ImLiveBlockConfig blockConfig = imLiveBlockConfig;
        if (blockConfig != null && (blockRange == blockConfig.getRange() || imLiveBlockConfig.getRange() == 3)) {
            // 判断 消息是不是跟 付费用户的授权id一致
            if (authorUid > 0 && ListUtils.isNotEmpty(paidUids) && !paidUids.contains(authorUid)) {
                // Reached when the author is outside a non-empty paid list: such messages are not
                // blocked and no later check runs.
                Logger.debug("chatBlack",
                        "isChatBlock is not in payments list" + " authorUid " + authorUid);
                return false;
            }

            // Payment rule: the config requires payment and the profile shows none. A blockRange
            // of 1 picks the live toast, any other value the anchor toast.
            if (imLiveBlockConfig.getIsPay() == 1 && getProfileModel().getIsPay() == 0) {
                Logger.debug("chatBlack", "isChatBlock 未支付过");
                presenter.showToastRes(
                        blockRange == 1 ? com.cia.lv.R.string.live_im_limited_tip1
                                : com.cia.lv.R.string.anchor_im_limited_tip1);
                return true;
            }
            // 等级限制
            int userLevel = getProfileModel().getGrade();
            // The checks run in order and the first failure decides the toast; with a level limit
            // of 10, grade 7 is blocked and "10" goes into the toast, while grade 10 passes.
            int levelLimit = imLiveBlockConfig.getUserLevel();
            if (userLevel < levelLimit) {
                Logger.debug("chatBlack",
                        "isChatBlock 等级限制" + " userLevel " + userLevel + " levelLimit " + levelLimit);
                presenter.showToast(StringFormatter.format(
                        presenter
                                .getString(blockRange == 1 ? com.cia.lv.R.string.live_im_limited_tip2
                                        : com.cia.lv.R.string.anchor_im_limited_tip2),
                        String.valueOf(levelLimit)));
                return true;
            }
            // vip等级限制
            int userVipLevel = getUserVipGrade();
            // A user with no stored VIP grade has -1, so any limit of 0 or more blocks them.
            int vipLimit = imLiveBlockConfig.getVipLevel();
            if (userVipLevel < vipLimit) {
                Logger.debug("chatBlack", "isChatBlock vip等级不够" + " userVipLevel " + userVipLevel + " vipLimit " + vipLimit);
                presenter.showToast(StringFormatter.format(
                        presenter
                                .getString(blockRange == 1 ? com.cia.lv.R.string.live_im_limited_tip3
                                        : com.cia.lv.R.string.anchor_im_limited_tip3),
                        String.valueOf(vipLimit)));
                return true;
            }
        }

        // No config, a range that does not match, or every check passed: not blocked.
        return false;
    }

    public static void setUserVipGrade(int value) {
        getPrefs().edit().putInt("userVipGrade", value).commit();
    }

    public static int getUserVipGrade() {
        // -1 when never stored, which sits below any VIP limit of 0 or more.
        return getPrefs().getInt("userVipGrade", -1);
    }

    public static void setLocationSwitchOpen(boolean isLocationSwitch) {
        getPrefs().edit().putBoolean("isLocationSwitchOpen", isLocationSwitch).apply();
    }

    public static boolean isLocationSwitchOpen() {
        return getPrefs().getBoolean("isLocationSwitchOpen", true);
    }

    public static void setFansGroupAvailable(boolean isOpen) {
        getNamedPrefs(spName).edit().putBoolean("isFansGroupAvailable", isOpen).apply();
    }

    public static boolean isFansGroupAvailable() {
        return getNamedPrefs(spName).getBoolean("isFansGroupAvailable", true);
    }

    public static void setGuestCountryCode(String countryCode2) {
        getNamedPrefs(spName).edit().putString("guestCountryCode", countryCode2).commit();
    }

    public static String getGuestCountryCode() {
        return getNamedPrefs(spName).getString("guestCountryCode", "");
    }

    public static boolean isGoogleSupported() {
        // Any positive cached value answers at once; 0 reads the store and caches what it finds.
        if (supportGoogle > 0) {
            return supportGoogle == 1;
        } else {
            return (supportGoogle = getNamedPrefs(spName).getInt("SupportGoogle", 0)) == 1;
        }

    }

    public static void setSupportGoogle(boolean ifSupport) {
        // Once the field holds 1 it stays; the field becomes 1 only after a true set or after
        // isGoogleSupported read a stored 1.
        if (supportGoogle == 1) {
            return;
        }

        // 1 for supported and 2 for not, so 0 stays free for unknown.
        supportGoogle = ifSupport ? 1 : 2;
        getNamedPrefs(spName).edit().putInt("SupportGoogle", supportGoogle).apply();
    }

    public static boolean isSupportQQ() {
        return getNamedPrefs(spName).getBoolean("isSupportQQ", false);
    }

    public static void setSupportQQ(boolean isSupportQQ) {
        getNamedPrefs(spName).edit().putBoolean("isSupportQQ", isSupportQQ).commit();
    }

    public static void setUserRegisterTime(long time) {
        getPrefs().edit().putLong("userRegisterTime", time).apply();
    }

    /**
     * An unset time (0) gives false, because 0 + 86400 is far below the current seconds.
     */
    public static boolean isRegisteredWithinDay() {
        // register time is in seconds
        return getPrefs().getLong("userRegisterTime", 0L) + 86400L > System.currentTimeMillis() / 1000L;
    }

    public static void setVipUids(String uids) {
        // Expects the comma-framed form that isVipUid searches.
        vipUids = uids;
    }

    public static String getVipUids() {
        // Loads from the database while the field is null or empty.
        if (TextUtils.isEmpty(vipUids)) {
            loadVipUids();
        }
        return vipUids;
    }

    private static void loadVipUids() {
        try {
            List<VipUserInfo> list =
                    DaoManager.getSession(UPApplication.instance.getAppContext()).getVipUserInfoDao().loadAll();
            // An empty table leaves vipUids unchanged, so the load is tried again next call.
            if (ListUtils.isEmpty(list)) {
                return;
            }
            StringBuilder builder = new StringBuilder();
            for (VipUserInfo info : list) {
                builder.append(",");
                builder.append(info.getUid());
                builder.append(",");
            }
            vipUids = builder.toString();
        } catch (Exception ex) {
            Logger.logException(ex);
            // A failed load leaves "", which also triggers another load on the next getVipUids.
            vipUids = "";
        }
    }

    public static boolean isKeyboardException() {
        return getPrefs().getBoolean("keyboardexception", false);
    }

    public static void setKeyboardException(boolean exception) {
        getPrefs().edit().putBoolean("keyboardexception", exception).apply();
    }

    public static void setGuardRankShowBadge(boolean show) {
        getNamedPrefs(spName).edit().putBoolean("getGuardRankShowBadge", show).commit();
    }

    public static boolean isGuardRankShowBadge() {
        return getNamedPrefs(spName).getBoolean("getGuardRankShowBadge", true);
    }

    public static void setVoicePkShow(boolean show) {
        getPrefs().edit().putBoolean("VoicePkShow", show).commit();
    }

    public static boolean isVoicePkShow() {
        return getPrefs().getBoolean("VoicePkShow", false);
    }

    public static void setWithdraw(boolean withdraw) {
        getNamedPrefs(spName).edit().putBoolean("withdraw" + getUserId(), withdraw).apply();
    }

    public static boolean isWithdraw() {
        return getNamedPrefs(spName).getBoolean("withdraw" + getUserId(), false);
    }

    public static String getLanguage() {
        try {
            String language = getNamedPrefs(spName).getString("language", "auto");
            // Only a value listed in LanguageConfig.SUPPORTED_LANGUAGES is returned; anything
            // else, or a read failure, gives "auto".
            for (String item : LanguageConfig.SUPPORTED_LANGUAGES) {
                if (item.equals(language)) {
                    return item;
                }
            }
        } catch (Exception ex) {
            Logger.logException(ex);
        }
        return "auto";
    }

    public static void setLanguage(String language) {
        getNamedPrefs(spName).edit().putString("language", language).commit();
    }

    // true only on the first call of the day
    public static boolean isUnreadMessageHintPending() {
        String currentDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        String key = "unReadMessage" + getUserId() + currentDate;
        // The key joins the uid and today's date, so each account gets its own first call per day;
        // reading writes false with commit.
        boolean pending = getNamedPrefs(spName).getBoolean(key, true);
        getNamedPrefs(spName).edit().putBoolean(key, false).commit();
        return pending;
    }

    public static void setGuestWatchTime(long time) {
        // Shared by every account, with commit; getGuestWatchTime returns 0 before the first
        // write.
        getNamedPrefs(spName).edit().putLong("guestWatchTime", time).commit();
    }

    public static long getGuestWatchTime() {
        return getNamedPrefs(spName).getLong("guestWatchTime", 0L);
    }

    public static String getRewardTake() {
        return getNamedPrefs(spName).getString("reward_take", "");
    }

    public static void setRewardTake(String rewardTake) {
        getNamedPrefs(spName).edit().putString("reward_take", rewardTake).apply();
    }

    public static long getLastHotRefreshTime() {
        return getNamedPrefs(spName).getLong("LastHotRefreshTime" + getUserId(), 0L);
    }

    public static void setLastHotRefreshTime(long time) {
        getNamedPrefs(spName).edit().putLong("LastHotRefreshTime" + getUserId(), time).apply();
    }

    public static boolean isFirstEnterMain(long uid) {
        // Keyed by the uid passed in, not the current one, so it can be checked for an account
        // before it becomes current.
        return getNamedPrefs(spName).getBoolean("isFirstEnterMain" + uid, true);
    }

    public static void setFirstEnterMain(boolean isFirst, long uid) {
        getNamedPrefs(spName).edit().putBoolean("isFirstEnterMain" + uid, isFirst).commit();
    }

    public static boolean isFirstEnterFerrariMall() {
        return getNamedPrefs(spName).getBoolean("isFirstEnterFerrariMall", true);
    }

    public static void setFirstEnterFerrariMall(boolean isFirst) {
        getNamedPrefs(spName).edit().putBoolean("isFirstEnterFerrariMall", isFirst).apply();
    }

    public static boolean isFirstEnter() {
        // Defaults to false, unlike most first-time flags here, which default to true.
        return getNamedPrefs(spName).getBoolean("isFirstEnter" + getUserId(), false);
    }

    public static void setFirstEnter(boolean isFirst) {
        getNamedPrefs(spName).edit().putBoolean("isFirstEnter" + getUserId(), isFirst).commit();
    }

    public static void clearFirstSendPackMultiAll() {
        // Writes to the spName store, the same store and key that isFirstSendPackMultiAll reads
        // through getBoolPref.
        setNamedBoolPref("first_send_pack_multi_all", Boolean.FALSE);
    }

    public static boolean isFirstSendPackMultiAll() {
        return getBoolPref("first_send_pack_multi_all", Boolean.TRUE);
    }

    public static void setShowTreasureBuyHint(boolean show) {
        getPrefs().edit().putBoolean("showTreasureBuyHint", show).apply();
    }

    public static boolean isShowTreasureBuyHint() {
        return getPrefs().getBoolean("showTreasureBuyHint", true);
    }

    public static void setShowTreasureHint(boolean show) {
        getPrefs().edit().putBoolean("showTreasureHint", show).apply();
    }

    public static boolean isShowTreasureHint() {
        return getPrefs().getBoolean("showTreasureHint", true);
    }

    public static boolean isUpliveCodeStatusNormal() {
        // At -1 the stored status is read (default 0, normal) without being cached.
        if (upliveCodeStatus == -1) {
            return getPrefs().getInt("upliveCodeStatus", 0) == 0;
        }
        return upliveCodeStatus == 0;
    }

    public static void setUpliveCodeStatus(int status) {
        upliveCodeStatus = status;
        // Field and store together with commit.
        getPrefs().edit().putInt("upliveCodeStatus", status).commit();
    }

    public static void setHaveShowPublishGuide(boolean shown) {
        getNamedPrefs(spName).edit().putBoolean("isHaveShowPublishGuide", shown).apply();
    }

    public static boolean isHaveShowPublishGuide() {
        return getNamedPrefs(spName).getBoolean("isHaveShowPublishGuide", false);
    }

    public static void disableGameBadgeShow() {
        getNamedPrefs(spName).edit().putBoolean("GameBadgeShow" + getUserId(), false).apply();
    }

    public static boolean isGameBadgeShow() {
        // Per user; true until disableGameBadgeShow runs for this uid.
        return getNamedPrefs(spName).getBoolean("GameBadgeShow" + getUserId(), true);
    }

    public static void disableHotDialogTips() {
        getNamedPrefs(spName).edit().putBoolean("hotDialogTipsShow", false).apply();
    }

    public static boolean isHotDialogTipsShow() {
        return getNamedPrefs(spName).getBoolean("hotDialogTipsShow", true);
    }

    public static boolean isPkPunishDescPop() {
        // True until clearPkPunishDescPop writes false; shared by every account.
        return getNamedPrefs(spName).getBoolean("pk_punish_desc_pop", true);
    }

    public static void clearPkPunishDescPop() {
        getNamedPrefs(spName).edit().putBoolean("pk_punish_desc_pop", false).apply();
    }

    public static boolean isPkPunishIconClickHint() {
        return getNamedPrefs(spName).getBoolean("pk_punish_icon_click_hint", true);
    }

    public static void clearPkPunishIconClickHint() {
        getNamedPrefs(spName).edit().putBoolean("pk_punish_icon_click_hint", false).apply();
    }

    public static boolean isPkThemeDescPop() {
        return getNamedPrefs(spName).getBoolean("pk_theme_desc_pop", true);
    }

    public static void clearPkThemeDescPop() {
        getNamedPrefs(spName).edit().putBoolean("pk_theme_desc_pop", false).apply();
    }

    public static boolean isPkThemeIconClickHint() {
        return getNamedPrefs(spName).getBoolean("pk_theme_icon_click_hint", true);
    }

    public static void clearPkThemeIconClickHint() {
        getNamedPrefs(spName).edit().putBoolean("pk_theme_icon_click_hint", false).apply();
    }

    public static void setRestricted(boolean value) {
        // Kept only in memory; reset sets it back to false.
        restricted = value;
    }

    public static boolean isFirstShowNewVideoList() {
        return getNamedPrefs(spName).getBoolean("isFirstShowNewVideoList", true);
    }

    public static void setFirstShowNewVideoList(boolean isFirst) {
        getNamedPrefs(spName).edit().putBoolean("isFirstShowNewVideoList", isFirst).apply();
    }

    public static boolean isFeedUnReview() {
        // Cached after the first read. The key is per user but the field is not, and reset leaves
        // the field as it is.
        if (feedUnReviewFlag == null) {
            feedUnReviewFlag = getNamedPrefs(spName).getBoolean("feedUnReviewFlag" + getUserId(), false);
        }
        return feedUnReviewFlag;
    }

    public static void setFeedUnReview(boolean flag) {
        feedUnReviewFlag = flag;
        // Field and store together, with commit.
        getNamedPrefs(spName).edit().putBoolean("feedUnReviewFlag" + getUserId(), flag).commit();
    }

    public static void hideViewIfRestricted(View view, String country) {
        setVisibilityIfRestricted(view, country, View.GONE);
    }

    public static void setVisibilityIfRestricted(View view, String country, int visibility) {
        try {
            if (!isGuarded()) {
                if (view == null) {
                    return;
                }
                if (view.getVisibility() == View.VISIBLE && isEligibleForCountry(country)) {
                    view.setVisibility(visibility);
                    VdsAgent.onSetViewVisibility(view, visibility);
                }
            }
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }

    public static void setSpeechLang(String lang) {
        getNamedPrefs(spName).edit().putString("speechLang" + getUserId(), lang).apply();
    }

    public static String getSpeechLang() {
        return getNamedPrefs(spName).getString("speechLang" + getUserId(), "");
    }

    public static boolean isFriendOrSpecialUid(long uid) {
        return isInUidList(uid) || isSpecialUid(uid);
    }

    public static boolean isNotSignedUp() {
        boolean signUP;
        try {
            if (isGuarded()) {
                return false;
            }
            signUP = getProfileModel().isSignUP();
        } catch (Exception ex) {
            Logger.logException(ex);
            return false;
        }
        return !signUP;
    }

    public static boolean isSignUpRequired(String country) {
        boolean required = false;
        try {
            if (isGuarded()) {
                return false;
            }
            if (TextUtils.isEmpty(country)) {
                return !getProfileModel().isSignUP() && getProfileModel().getGrade() < getLimitGrade();
            }
            if (!CountryFilter.isBlockedCountry(country) && !getProfileModel().isSignUP()
                    && getProfileModel().getGrade() < getLimitGrade()) {
                required = true;
            }
            return required;
        } catch (Exception ex) {
            Logger.logException(ex);
            return false;
        }
    }

    public static void setDynamicManageRights(String rights) {
        dynamicManageRights = rights;
        getPrefs().edit().putString("dynamicManageRights", rights).commit();
    }

    public static String getDynamicManageRights() {
        if (TextUtils.isEmpty(dynamicManageRights)) {
            dynamicManageRights = getPrefs().getString("dynamicManageRights", "");
        }
        return dynamicManageRights;
    }

    public static void setSquareOpen(boolean isOpen) {
        getNamedPrefs(spName).edit().putBoolean("isSquareOpen", isOpen).apply();
    }

    public static boolean isSquareOpen() {
        return getNamedPrefs(spName).getBoolean("isSquareOpen", true);
    }

    public static int getFollowCloakingCount() {
        return getNamedPrefs(spName).getInt("folloCloakingCount" + getUserId(), 0);
    }

    public static void setFollowCloakingCount(int count) {
        getNamedPrefs(spName).edit().putInt("folloCloakingCount" + getUserId(), count).apply();
    }

    public static boolean isLiveGameEnabled() {
        return getNamedPrefs(spName).getBoolean("LiveGameEnable", true);
    }

    public static void setLiveGameEnabled(boolean enabled) {
        getNamedPrefs(spName).edit().putBoolean("LiveGameEnable", enabled).commit();
    }

    public static boolean isLiveScrollEnabled() {
        return getNamedPrefs(spName).getBoolean("live_scroll_switch", true);
    }

    public static void disableLiveScroll() {
        getNamedPrefs(spName).edit().putBoolean("live_scroll_switch", false).apply();
    }

    public static void markFollowedAnchorNotificationShown() {
        // The date text uses "yyyy/MM/dd" in the default locale;
        // shouldShowFollowedAnchorNotification builds the same text to compare.
        String date = new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()));
        getNamedPrefs(spName).edit().putString("LastShowFollowedAnchorNotification" + getUserId(), date).apply();
    }

    public static boolean shouldShowFollowedAnchorNotification() {
        // Only the standard and global editions show this notification.
        if (!AppEdition.isStandardEdition() && !AppEdition.isGlobalEdition()) {
            return false;
        }
        // True when nothing has been marked for this user today.
        return !new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()))
                .equals(getNamedPrefs(spName).getString("LastShowFollowedAnchorNotification" + getUserId(), ""));
    }

    public static void disableLiveGuideTips() {
        getNamedPrefs(spName).edit().putBoolean("isShowLiveGuideTips" + getUserId(), false).apply();
    }

    public static boolean isShowLiveGuideTips() {
        return getNamedPrefs(spName).getBoolean("isShowLiveGuideTips" + getUserId(), true);
    }

    public static int getVipBadgeCount() {
        return getNamedPrefs(spName).getInt("vipBadgeCount" + getUserId(), 0);
    }

    public static void setVipBadgeCount(int count) {
        getNamedPrefs(spName).edit().putInt("vipBadgeCount" + getUserId(), count).commit();
    }

    public static String getGameData(String key) {
        // Keys get a "game" prefix so they cannot collide with the other keys in this store.
        return getNamedPrefs(spName).getString("game" + key, "");
    }

    public static void setGameData(String key, String value) {
        getNamedPrefs(spName).edit().putString("game" + key, value).apply();
    }

    public static void disableSocialDialogShow() {
        getNamedPrefs(spName).edit().putBoolean("socialDialogShow" + getUserId(), false).apply();
    }

    public static boolean isSocialDialogShow() {
        return getNamedPrefs(spName).getBoolean("socialDialogShow" + getUserId(), true);
    }

    public static long getYouthWatchTime() {
        String currentDate = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        // Per user and per day; 0 before setYouthWatchTime runs that day.
        String key = "youthWatchTime" + getUserId() + currentDate;
        return getNamedPrefs(spName).getLong(key, 0L);
    }

    public static void disableBoolPref(String key) {
        // Writes false to the key as given, in the spName store, without a uid suffix.
        getNamedPrefs(spName).edit().putBoolean(key, false).apply();
    }

    public static void setNamedBoolPref(String key, Boolean value) {
        getNamedPrefs(spName).edit().putBoolean(key, value).apply();
    }

    public static void clearPreInfo() {
        // Empties names, avatars, account, country and token expiry data kept in "preInfo",
        // synchronously.
        getNamedPrefs("preInfo").edit().clear().commit();
    }

    public static void disableUserFlag(String key) {
        // Writes to "prefs" with the uid appended, the key that isFlagEnabledForUser reads.
        getPrefs().edit().putBoolean(key + getUserId(), false).apply();
    }

    @Deprecated
    public static void setSavedPhoneContact(boolean saved) {
        // Writes only the store; the savedPhoneContact field is not updated.
        getPrefs().edit().putBoolean("isSavedPhoneContact", saved).commit();
    }

    public static boolean isSavedPhoneContact() {
        // Once true, the field stays true for the process; while false, each call reads the store
        // again.
        if (!savedPhoneContact) {
            savedPhoneContact = getPrefs().getBoolean("isSavedPhoneContact", false);
        }
        return savedPhoneContact;
    }

    public static Map<String, List<String>> getListMap() {
        return listMap;
    }

    public static boolean isRealNameAuth() {
        // Only 1 counts as authenticated.
        return getProfileModel().getUserRealNameAuth() == 1;
    }

    /** Users blocked in this session (a follow status of type 4 adds one, any other removes it). */
    public static final HashSet<Long> chattingUids = new HashSet<>();
    /** Counts the live rooms left since the home screen opened; the home screen resets it. */
    public static int dataVersion = 0;
    /** A pending action for the home screen to run once when it is resumed. */
    public static boolean pendingFlag = false;
    /** The versions of the cached web games, as the server's JSON ({"game": {name: {...}}}). */
    public static String cachedCountryCode = null;
    /** Whether the family watch task last bound was reached. */
    public static boolean gameFlag = false;

    /** Marks the login done (or undone) for this user id. */
    public static void setLoginState(boolean loggedIn, long uid) {
        loginState = loggedIn ? 1 : -1;
        // Only a login stores the uid; a logout keeps the stored id.
        if (loggedIn) {
            setUserId(uid);
        }
    }

    public static void setAccountState(long state) {
        // Per user in "prefs", written with apply.
        getPrefs().edit().putLong("accountState" + getUserId(), state).apply();
    }

    public static void setAccountFlags(long flags) {
        getPrefs().edit().putLong("accountFlags" + getUserId(), flags).apply();
    }

    /** Adds a red-packet prize to the diamond balance. */
    public static void addUserAccount(long amount) {
        // Reads through getDiamond and writes through setDiamond; with no stored balance it starts
        // from 0, so amount 5 then gives 5.
        setDiamond(getDiamond() + amount);
    }

    public static void setGiftGuideShown() {
        // Written to the spName store with a uid suffix; getBoolPref on the same key reads it
        // back.
        setNamedBoolPref("giftGuideShown" + getUserId(), Boolean.TRUE);
    }

    /** The gift with several prices (gift type 21). */
    public static void setMultiPriceGiftId(int giftId) {
        // Shared by every account, in "prefs".
        getPrefs().edit().putInt("multiPriceGiftId", giftId).apply();
    }

    public static boolean isSelfGiftEnabled() {
        // spName store with a uid suffix, defaulting to false.
        return getBoolPref("selfGift" + getUserId(), Boolean.FALSE);
    }

    /** A value of the server's configuration, as stored by name. */
    public static String getConfigValue(String key) {
        // Reads the spName store, returning "" when the key is absent.
        return getStringPref(key);
    }

    public static boolean isPkEnabled() {
        // Per user in the spName store, defaulting to false.
        return getBoolPref("pkEnabled" + getUserId(), Boolean.FALSE);
    }

    public static boolean isChinaAuditOpen() {
        // Shared by every account, defaulting to false.
        return getBoolPref("chinaAudit", Boolean.FALSE);
    }

    public static boolean isProfileRefreshEnabled() {
        // Per user, defaulting to true.
        return getBoolPref("profileRefresh" + getUserId(), Boolean.TRUE);
    }

    public static boolean isPermissionGuideEnabled() {
        // Shared by every account, defaulting to true.
        return getBoolPref("permissionGuide", Boolean.TRUE);
    }

    /** Whether the app was resumed from an earlier session rather than started anew. */
    public static boolean isResumed() {
        // Per user in the spName store, defaulting to false.
        return getBoolPref("resumed" + getUserId(), Boolean.FALSE);
    }

    public static boolean isPushEnabled() {
        // Per user in the spName store, defaulting to true.
        return getBoolPref("pushEnabled" + getUserId(), Boolean.TRUE);
    }

    public static boolean isCommonPushEnabled() {
        // Per user in the spName store, defaulting to true, under a key separate from pushEnabled.
        return getBoolPref("commonPush" + getUserId(), Boolean.TRUE);
    }
}
