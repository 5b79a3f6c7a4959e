package unnamed;

import android.text.TextUtils;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.proto.FollowUserAdd;
import com.ixdevex.uplive.proto.ProfileGet;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.UserBlockAdd;
import com.ixdevex.uplive.proto.UserBlockDelete;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The profile requests of the profile screens: reading a user's profile, changing one's own and its
 * settings, and following, unfollowing, blocking or unblocking a user. Each answer reaches the
 * screen's presenter as a message; a request that fails on the network is message 10000. A saved
 * settings change is stored in the user's profile first, so the presenter reads the new settings.
 */
public class ProfileEngine extends BaseEngine {

    public static final int MSG_FAILED = 10000;
    /** Reply to a profile change that sets the birthday (obj: BaseResponse). */
    public static final int MSG_BIRTHDAY_RESULT = 10044;
    /** Reply to any other profile change (obj: BaseResponse). */
    public static final int MSG_PROFILE_RESULT = 10013;
    /** Reply to loadProfile(uid) (obj: ProfileModel). */
    public static final int MSG_PROFILE_LOADED = 10012;

    /** Changes the user's own profile; the birthday's reply comes as 10044, the others' as 10013. */
    public void updateProfile(ProfileSet.Request request) {
        updateProfile(request, request.getBirthDayFlag() != 0 ? MSG_BIRTHDAY_RESULT : MSG_PROFILE_RESULT);
    }

    public void updateProfile(ProfileSet.Request request, int replyCode) {
        CHANGES_SENT.incrementAndGet();
        ProtoApiClient.request(pageView.getContext(), request, APIConfigs.profileSetUrl(),
                (ResultConverters.Converter<ResultResponse.Result>) result -> {
                    CHANGES_ANSWERED.incrementAndGet();
                    return toResponse(result);
                },
                (NetworkCallbacks.SuccessCallback<Object>) result -> pageView.sendMessage(pageView.obtainMessage(replyCode, result)),
                error -> {
                    CHANGES_ANSWERED.incrementAndGet();
                    pageView.sendEmptyMessage(MSG_FAILED);
                });
    }

    /** Reads a user's profile (the current user's is kept); the reply is 10012. */
    public void loadProfile(long uid) {
        loadProfile(uid, MSG_PROFILE_LOADED);
    }

    /** Reads a user's profile; the reply's obj is the ProfileModel, or null when the server refused. */
    public void loadProfile(long uid, int replyCode) {
        int changesAsked = CHANGES_SENT.get() == CHANGES_ANSWERED.get() ? CHANGES_SENT.get() : -1;
        ProtoApiClient.request(pageView.getContext(), ProfileGet.Request.newBuilder().setVuid(uid).build(),
                APIConfigs.profileGetUrl(),
                (ResultConverters.Converter<ResultResponse.Result>) result -> toProfile(result, changesAsked),
                (NetworkCallbacks.SuccessCallback<Object>) result -> pageView.sendMessage(pageView.obtainMessage(replyCode, result)),
                error -> pageView.sendEmptyMessage(MSG_FAILED));
    }

    /** Follows a user: okCode with the uid, or failCode with a reason's string in arg1 (0: none). */
    public void follow(long uid, int okCode, int failCode) {
        ProtoApiClient.request(pageView.getContext(), FollowUserAdd.Request.newBuilder().setFuid(uid).build(),
                APIConfigs.followAddUrl(),
                (ResultConverters.Converter<ResultResponse.Result>) ResultResponse.Result::getCode,
                (NetworkCallbacks.SuccessCallback<Object>) code -> reply(code, uid, okCode, failCode),
                error -> pageView.sendMessage(pageView.obtainMessage(failCode, 0, 0, uid)));
    }

    public void unfollow(long uid, int okCode, int failCode) {
        ProtoApiClient.request(pageView.getContext(), FollowUserAdd.Request.newBuilder().setFuid(uid).build(),
                APIConfigs.unfollowUrl(),
                (ResultConverters.Converter<ResultResponse.Result>) ResultResponse.Result::getCode,
                (NetworkCallbacks.SuccessCallback<Object>) code -> reply(code, uid, okCode, failCode),
                error -> pageView.sendMessage(pageView.obtainMessage(failCode, 0, 0, uid)));
    }

    /** Blocks a user (who then can't follow or message the current user); replies as follow does. */
    public void block(long uid, int okCode, int failCode) {
        ProtoApiClient.request(pageView.getContext(), UserBlockAdd.Request.newBuilder().setFuid(uid).build(),
                APIConfigs.blockAddUrl(),
                (ResultConverters.Converter<ResultResponse.Result>) ResultResponse.Result::getCode,
                (NetworkCallbacks.SuccessCallback<Object>) code -> reply(code, uid, okCode, failCode),
                error -> pageView.sendMessage(pageView.obtainMessage(failCode, 0, 0, uid)));
    }

    public void unblock(long uid, int okCode, int failCode) {
        ProtoApiClient.request(pageView.getContext(), UserBlockDelete.Request.newBuilder().setFuid(uid).build(),
                APIConfigs.blockDeleteUrl(),
                (ResultConverters.Converter<ResultResponse.Result>) ResultResponse.Result::getCode,
                (NetworkCallbacks.SuccessCallback<Object>) code -> reply(code, uid, okCode, failCode),
                error -> pageView.sendMessage(pageView.obtainMessage(failCode, 0, 0, uid)));
    }

    private void reply(Object code, long uid, int okCode, int failCode) {
        if (code == ResultResponse.Code.SC_SUCCESS) {
            EventBusHelper.post(new UserActionEvent(uid));
            pageView.sendMessage(pageView.obtainMessage(okCode, uid));
        } else {
            int reason = code == ResultResponse.Code.SC_FOLLOW_ADD_LIMIT
                    || code == ResultResponse.Code.SC_FOLLOW_ALREADY_REACH_MAX_FOLLOW ? com.cia.lv.R.string.follow_limit : 0;
            pageView.sendMessage(pageView.obtainMessage(failCode, reason, 0, uid));
        }
    }

    private static Object toResponse(ResultResponse.Result result) {
        BaseResponse response = new BaseResponse();
        response.code = result.getCode();
        return response;
    }

    /**
     * The changes of the user's own profile sent and answered: the answer to a profile read asked
     * while a change was under way, or before one was sent, may hold older values, so it isn't kept
     * as the user's.
     */
    private static final AtomicInteger CHANGES_SENT = new AtomicInteger();
    private static final AtomicInteger CHANGES_ANSWERED = new AtomicInteger();

    private static Object toProfile(ResultResponse.Result result, int changesAsked) throws Exception {
        if (result.getCode() != ResultResponse.Code.SC_SUCCESS || !result.getData().is(ProfileGet.Response.class)) {
            return null;
        }
        ProfileGet.Response response = result.getData().unpack(ProfileGet.Response.class);
        ProfileModel model = new ProfileModel();
        model.code = result.getCode();
        model.setUid(response.getUid());
        model.setUsername(response.getUsername());
        model.setAvatar(response.getAvatar());
        model.setGender(response.getGender());
        model.setCountryCode(response.getCountryCode());
        model.setSignature(response.getSignature());
        model.setFollowType(response.getFollowType());
        model.setFollowTotal(response.getFollowTotal());
        model.setFanTotal(response.getFanTotal());
        model.setDynamicCount(response.getDynamicCount());
        model.setGrade(response.getGrade());
        model.setUpliveCode(response.getUpliveCode());
        model.setSetting(response.getSetting());
        model.setExp(response.getExp());
        model.setCurrentExp(response.getCurrentExp());
        model.setNextExp(response.getNextExp());
        if (response.getUid() == UserPrefs.getUserId() && changesAsked == CHANGES_SENT.get()) {
            keepOwn(response);
        }
        return model;
    }

    /** Keeps the user's own profile as the server holds it (the profile answer, or the login's). */
    static void keepOwn(ProfileGet.Response response) {
        // The server's copy of the user's own profile is the one kept.
        UserPrefs.setUserName(response.getUsername());
        UserPrefs.setUserAvatar(response.getAvatar());
        UserPrefs.setSignature(response.getSignature());
        UserPrefs.setUserGender(response.getGender());
        UserPrefs.setUpLiveCode(response.getUpliveCode());
        if (UserPrefs.getProfileModel() != null) {
            UserPrefs.getProfileModel().setSetting(response.getSetting());
        }
        UserPrefs.setDiamond(response.getDiamond());
        UserPrefs.setFollowTotal(response.getFollowTotal());
        UserPrefs.setFanTotal(response.getFanTotal());
        UserPrefs.setFeedTotal(response.getDynamicCount());
        UserPrefs.setLuckyCoins(response.getLuckyCoins());
        UserPrefs.setCountryCode(response.getCountryCode());
        UserPrefs.setUserVipGrade(response.getVipGrade());
        UserPrefs.setPkShow(response.getHost());
        ProfileModel own = UserPrefs.getProfileModel();
        own.setGrade(response.getGrade());
        own.setExp(response.getExp());
        own.setCurrentExp(response.getCurrentExp());
        own.setNextExp(response.getNextExp());
        own.setCountryCode(response.getCountryCode());
        own.setLabelList(new ArrayList<>(response.getLabelsList()));
        own.setAdmin(response.getAdmin());
        UserPrefs.setSelectLanguage(TextUtils.join(",", response.getLabelsList()));
        UserPrefs.setAReward(response.getBeanReward());
    }

    public ProfileEngine(UpFragmentPresenter pageView) {
        super(pageView);
    }

    /**
     * Sends a change of the third-party friend sources. type names it: 16/15 hide the Facebook /
     * address-book friends, 18/17 show them; the answer comes back as 10048/10046 (hidden) or
     * 10051/10050 (shown), a failure as 10000.
     */
    public void updateProfileSetting(ProfileSet.Request request, int type) {
        CHANGES_SENT.incrementAndGet();
        ProtoApiClient.request(pageView.getContext(), request, APIConfigs.profileSetUrl(),
                (ResultResponse.Result result) -> {
                    CHANGES_ANSWERED.incrementAndGet();
                    return result.getCode();
                }, (ResultResponse.Code code) -> {
                    if (code != ResultResponse.Code.SC_SUCCESS) {
                        sendEmptyMessage(10000);
                        return;
                    }
                    ProfileModel profile = UserManager.getProfileModel();
                    profile.setSetting(request.getSetting());
                    UserManager.saveProfile(profile);
                    sendEmptyMessage(type == 16 ? 10048 : type == 15 ? 10046 : type == 18 ? 10051 : 10050);
                }, error -> {
                    CHANGES_ANSWERED.incrementAndGet();
                    sendEmptyMessage(10000);
                });
    }
}
