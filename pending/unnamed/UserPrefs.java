package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.model.db.GuardianResourceConfigs;
import com.ixdevex.uplive.model.db.PkResourceModel;
import com.ixdevex.uplive.model.db.ProfileModel;

import java.util.HashSet;

/**
 * Another name of UserManager, the logged-in user's state kept in SharedPreferences: what a login
 * stores through UserManager.saveProfile is what isLoggedIn, getUserId and the rest read back.
 * Below are the names the files call that UserManager holds under other names, and the few
 * values that only these callers keep.
 */
public class UserPrefs extends UserManager {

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
    /** Set false when a guest completes registration (UserManager keeps the stored flag). */
    public static boolean guestMode = false;

    // ---- the user and the login

    public static long getUid() {
        return getUserId();
    }

    public static long getUidLong() {
        return getUserId();
    }

    public static String getUsername() {
        return getUserName();
    }

    public static String getUserTag() {
        return getUserName();
    }

    /** The id the analytics events carry. */
    public static String getAnalyticsId() {
        return getUserIdString();
    }

    /** The value analytics events are keyed by ("key_1"): the user's country. */
    public static String getTrackingId() {
        return getCountryCode();
    }

    /** Marks the login done (or undone) for this user id. */
    public static void setLoginState(boolean loggedIn, long uid) {
        loginState = loggedIn ? 1 : -1;
        if (loggedIn) {
            setUserId(uid);
        }
    }

    public static void setGuestLogin(boolean guest) {
        setGuestMode(guest);
    }

    public static boolean isRegisteredRecently() {
        return isRegisteredWithinDay();
    }

    public static boolean isSystemUser(long uid) {
        return isSpecialUid(uid);
    }

    public static void setAccountState(long state) {
        getPrefs().edit().putLong("accountState" + getUserId(), state).apply();
    }

    public static void setAccountFlags(long flags) {
        getPrefs().edit().putLong("accountFlags" + getUserId(), flags).apply();
    }

    // ---- the profile

    public static ProfileModel getProfile() {
        return getProfileModel();
    }

    public static ProfileModel getCurrentProfile() {
        return getProfileModel();
    }

    public static ProfileModel getInstance() {
        return getProfileModel();
    }

    public static int getGrade() {
        return getProfileModel().getGrade();
    }

    public static int getVipGrade() {
        return getUserVipGrade();
    }

    public static boolean isSignUp() {
        return getProfileModel().isSignUP();
    }

    /** The grade is high enough for the mainland verification. */
    public static boolean isFitChMinVerifyGrade() {
        return isGradeAtLeastLimit();
    }

    public static int getFeedCount() {
        return getFeedTotal();
    }

    public static void setFeedUnReviewFlag(boolean flag) {
        setFeedUnReview(flag);
    }

    public static void setFeedUnderReview(boolean flag) {
        setFeedUnReview(flag);
    }

    public static void setFamilyMineClicked(boolean clicked) {
        setClickedFamilyMine(clicked);
    }

    // ---- money

    /** The diamond balance after a gift was sent. */
    public static void setBalance(long balance) {
        setDiamond(balance);
    }

    /** Beans are the lucky coins. */
    public static void setBeans(long beans) {
        setLuckyCoins(beans);
    }

    /** Adds a red-packet prize to the diamond balance. */
    public static void addUserAccount(long amount) {
        setDiamond(getDiamond() + amount);
    }

    public static boolean isFirstRechargeAvailable() {
        return isFirstRechargeNew();
    }

    // ---- live rooms and gifts

    public static Constant.UserInfo buildUserInfo(RoomInfoModel room) {
        return buildRoomUserInfo(room);
    }

    public static Constant.UserInfo getUserInfo(RoomInfoModel room) {
        return buildRoomUserInfo(room);
    }

    public static Constant.UserInfo getRoomTag(RoomInfoModel room) {
        return buildRoomUserInfo(room);
    }

    public static Constant.UserInfo getRoomGuildId(RoomInfoModel room) {
        return buildRoomUserInfo(room);
    }

    /** The day (yyyyMMdd * 10 + 1) a gift was last sent in the room, or 0. */
    public static long getGiftTipDate(long roomId) {
        return getLiveRoomGiftStatus(roomId);
    }

    public static long getRoomDateStamp(long roomId) {
        return getLiveRoomGiftStatus(roomId);
    }

    public static void setLastGiftRoomId(long roomId) {
        setLiveRoomGiftStatus(roomId);
    }

    public static GuardianResourceConfigs getGuardianResourceConfigs(int guardLevel) {
        return getGuardianConfig(guardLevel);
    }

    public static PkResourceModel getPkResource(int key) {
        return getPkResourceModel(key);
    }

    public static String getGiftoIds() {
        return getGiftoIdList();
    }

    public static void setGiftoIds(String ids) {
        setGiftoIdList(ids);
    }

    public static void markGiftAllRequest() {
        setGiftAllRequest();
    }

    public static boolean isGiftAnimationEnabled() {
        return isGiftAnim();
    }

    public static boolean isLuckyGiftToastEnabled() {
        return isShowLuckyGiftToast();
    }

    public static void setLuckyGiftToastEnabled(boolean enabled) {
        setShowLuckyGiftToast(enabled);
    }

    public static boolean isMultiAllHintEnabled() {
        return isFirstSendPackMultiAll();
    }

    public static void setMultiAllHintShown() {
        clearFirstSendPackMultiAll();
    }

    public static void setGiftGuideShown() {
        setNamedBoolPref("giftGuideShown" + getUserId(), Boolean.TRUE);
    }

    /** The gift with several prices (gift type 21). */
    public static void setMultiPriceGiftId(int giftId) {
        getPrefs().edit().putInt("multiPriceGiftId", giftId).apply();
    }

    public static boolean isSelfGiftEnabled() {
        return getBoolPref("selfGift" + getUserId(), Boolean.FALSE);
    }

    public static void setViolationShown(boolean shown) {
        setViolationReportFlag(shown);
    }

    /** A value of the server's configuration, as stored by name. */
    public static String getConfigValue(String key) {
        return getStringPref(key);
    }

    public static String getGameString(String gameName) {
        return getGameData(gameName);
    }

    // ---- countries

    public static boolean isAllowedForCountry(String country) {
        return isCountryAllowed(country);
    }

    public static void hideView(View view, String country) {
        hideViewIfRestricted(view, country);
    }

    public static void setCountryStyle(View view, String country) {
        hideViewIfRestricted(view, country);
    }

    public static void bindCountry(View view, String country) {
        hideViewIfRestricted(view, country);
    }

    // ---- switches kept per user

    public static boolean isPkEnabled() {
        return getBoolPref("pkEnabled" + getUserId(), Boolean.FALSE);
    }

    public static boolean isChinaAuditOpen() {
        return getBoolPref("chinaAudit", Boolean.FALSE);
    }

    public static boolean isProfileRefreshEnabled() {
        return getBoolPref("profileRefresh" + getUserId(), Boolean.TRUE);
    }

    public static boolean isPermissionGuideEnabled() {
        return getBoolPref("permissionGuide", Boolean.TRUE);
    }

    /** Whether the app was resumed from an earlier session rather than started anew. */
    public static boolean isResumed() {
        return getBoolPref("resumed" + getUserId(), Boolean.FALSE);
    }

    public static void setFirstFlag(String key, boolean value) {
        setNamedBoolPref(key, value);
    }

    // ---- push

    public static SharedPreferences getPreferences(String name) {
        return getNamedPrefs(name);
    }

    public static boolean isPushEnabled() {
        return getBoolPref("pushEnabled" + getUserId(), Boolean.TRUE);
    }

    public static boolean isCommonPushEnabled() {
        return getBoolPref("commonPush" + getUserId(), Boolean.TRUE);
    }

    /** Do-not-disturb: every message is held back. */
    public static boolean isPushBlocked() {
        return isAvoidAll();
    }
}
