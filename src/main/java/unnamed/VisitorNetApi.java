/*
 * Each account call hands ProtoApiClient three things: a request, a URL, and a converter that
 * turns the result into the model the callbacks get. Session calls go through refused or session,
 * or through login's own mapping, and store the token expiry for the uid. Data calls unpack only
 * when the code is success and the payload has the expected type. Login's converter and its
 * success callback share the unpacked profile through a one-slot array. That profile is kept only
 * when the stored user id equals its uid after the caller's callback has run.
 */
package unnamed;

import android.content.Context;

import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.proto.BindMobilephone;
import com.ixdevex.uplive.proto.EmailRegisterVerifyCheck;
import com.ixdevex.uplive.proto.MessageTipGet;
import com.ixdevex.uplive.proto.ProfileGet;
import com.ixdevex.uplive.proto.ProfileInfoOuterClass;
import com.ixdevex.uplive.proto.RecommendedList;
import com.ixdevex.uplive.proto.RecommendedRandomList;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.SearchUser;
import com.ixdevex.uplive.proto.SmsSendCode;
import com.ixdevex.uplive.proto.ThirdCheckRegister;
import com.ixdevex.uplive.proto.ThirdPartyCheck;
import com.ixdevex.uplive.proto.UserFindPassword;
import com.ixdevex.uplive.proto.UserLogin;
import com.ixdevex.uplive.proto.UserSetPassword;
import com.ixdevex.uplive.proto.UserVipInfo;
import com.ixdevex.uplive.proto.VisitorRegister;
import com.ixdevex.uplive.proto.VisitorUpdate;
import com.ixdevex.uplive.proto.account.AccountCancel;

import java.util.ArrayList;
import java.util.List;

/**
 * The account API over the network: each call sends its request to its URL of APIConfigs; the
 * success callback gets the answer whatever its code, the error callback a request that failed on
 * the way. A call that opens a session (login, visitor or email registration) answers with a
 * profile that holds the result code and, on success, the user with the session token and the
 * password given; the token's expiry is kept for the user. The login's profile is the user's own as
 * the profile answer gives it, and what the app keeps of that answer is kept once the session is.
 * Calls that answer only with a code give it in a ResponseBaseModel; those that answer with data
 * give null unless the code is success.
 */
public class VisitorNetApi implements AccountApi {

    /**
     * Handed to every ProtoApiClient request.
     */
    private final Context context;

    public VisitorNetApi(Context context) {
        this.context = context;
    }

    /**
     * The one-element array lets the converter lambda pass the unpacked profile to the success
     * lambda; a refused answer leaves it null.
     */
    @Override
    public void login(UserLogin.Request data, NetworkCallbacks.SuccessCallback<ProfileModel> success,
            NetworkCallbacks.ErrorCallback error) {
        ProfileGet.Response[] own = new ProfileGet.Response[1];
        ProtoApiClient.request(context, data, APIConfigs.loginUrl(), result -> {
            // A non-success code, or a payload of another type, yields a profile holding only the
            // code, so the caller still gets onSuccess.
            if (result.getCode() != ResultResponse.Code.SC_SUCCESS || !result.getData().is(UserLogin.Response.class)) {
                return refused(result.getCode());
            }
            UserLogin.Response response = result.getData().unpack(UserLogin.Response.class);
            own[0] = response.getProfile();
            // Unlike session, login maps the whole profile through RoomDataRequester and then adds
            // setting, admin, phone, token and the password the request sent.
            ProfileModel model = RoomDataRequester.toProfile(own[0]);
            model.code = ResultResponse.Code.SC_SUCCESS;
            model.setSetting(own[0].getSetting());
            model.setAdmin(own[0].getAdmin());
            model.setMobilePhone(response.getMobilePhone());
            model.setUserToken(response.getToken());
            model.setPassword(data.getPassword());
            UserManager.setTokenExpireTime(response.getTokenExpireTime(), own[0].getUid());
            return model;
        }, (NetworkCallbacks.SuccessCallback<ProfileModel>) profile -> {
            // The caller's callback runs first; only afterwards is the stored user id compared.
            success.onSuccess(profile);
            // the login's profile is the profile answer: what it keeps of the user's own, once the session is kept
            if (own[0] != null && UserPrefs.getUserId() == own[0].getUid()) {
                // Skipped when the login was refused, or when the stored user id is still another
                // uid after the callback.
                ProfileEngine.keepOwn(own[0]);
            }
        }, error);
    }

    @Override
    public void registerThirdParty(ThirdCheckRegister.Request data, NetworkCallbacks.SuccessCallback<Object> success,
            NetworkCallbacks.ErrorCallback error) {
        // The answer is mapped by ResultStatusBasicMapper, and its model goes to the success
        // callback untyped.
        ProtoApiClient.request(context, data, APIConfigs.thirdCheckRegisterUrl(), ResultStatusBasicMapper.INSTANCE,
                success, error);
    }

    @Override
    public void registerVisitor(VisitorRegister.Request data, NetworkCallbacks.SuccessCallback<ProfileModel> success,
            NetworkCallbacks.ErrorCallback error, GuestChangeEvent mGuestChangeEvent) {
        // Visitor registration stores an empty password with the new session.
        ProtoApiClient.request(context, data, APIConfigs.visitorRegisterUrl(), result -> {
            if (result.getCode() != ResultResponse.Code.SC_SUCCESS || !result.getData().is(VisitorRegister.Response.class)) {
                return refused(result.getCode());
            }
            VisitorRegister.Response response = result.getData().unpack(VisitorRegister.Response.class);
            return session(response.getProfile(), response.getToken(), response.getTokenExpireTime(), "");
        }, (NetworkCallbacks.SuccessCallback<ProfileModel>) profile -> {
            success.onSuccess(profile);
            // The guest change event is posted only for a success code, and only when the caller
            // passed one; a refused registration still reaches onSuccess.
            if (profile.code == ResultResponse.Code.SC_SUCCESS && mGuestChangeEvent != null) {
                EventBusHelper.post(mGuestChangeEvent);
            }
        }, error);
    }

    @Override
    public void updateVisitor(VisitorUpdate.Request request) {
        // Sent without callbacks, so neither the answer nor a failure reaches anyone.
        ProtoApiClient.request(context, request, APIConfigs.visitorUpdateUrl(), ResultStatusLiteMapper.INSTANCE,
                null, null);
    }

    @Override
    public void searchUsers(SearchUser.Request data, NetworkCallbacks.SuccessCallback<List<FollowUserModel>> success,
            NetworkCallbacks.ErrorCallback error) {
        // Null for a non-success code or an unexpected payload; a success with no users gives an
        // empty list.
        ProtoApiClient.request(context, data, APIConfigs.searchUserUrl(), result ->
                result.getCode() == ResultResponse.Code.SC_SUCCESS && result.getData().is(SearchUser.Response.class)
                        ? users(result.getData().unpack(SearchUser.Response.class).getUsersList())
                        : null, success, error);
    }

    @Override
    public void checkThirdParty(ThirdPartyCheck.Request data, NetworkCallbacks.SuccessCallback<ResponseBaseModel> success,
            NetworkCallbacks.ErrorCallback error) {
        // Shares ResultStatusMapper with bindMobile, fetchStatus, cancelAccount and logout, so
        // each of these gets the code as that mapper builds it.
        ProtoApiClient.request(context, data, APIConfigs.thirdPartyCheckUrl(), ResultStatusMapper.INSTANCE, success, error);
    }

    @Override
    public void bindMobile(BindMobilephone.Request data, NetworkCallbacks.SuccessCallback<ResponseBaseModel> success,
            NetworkCallbacks.ErrorCallback error) {
        ProtoApiClient.request(context, data, APIConfigs.bindMobileUrl(), ResultStatusMapper.INSTANCE, success, error);
    }

    @Override
    public void setPassword(UserSetPassword.Request data, NetworkCallbacks.SuccessCallback<ResponseBaseModel> success,
            NetworkCallbacks.ErrorCallback error) {
        // setPassword and findPassword use the same ResultStatusPlainMapper.
        ProtoApiClient.request(context, data, APIConfigs.setPasswordUrl(), ResultStatusPlainMapper.INSTANCE, success, error);
    }

    @Override
    public void findPassword(UserFindPassword.Request data, NetworkCallbacks.SuccessCallback<ResponseBaseModel> success,
            NetworkCallbacks.ErrorCallback error) {
        ProtoApiClient.request(context, data, APIConfigs.findPasswordUrl(), ResultStatusPlainMapper.INSTANCE, success, error);
    }

    @Override
    public void sendSmsCode(SmsSendCode.Request data, NetworkCallbacks.SuccessCallback<ResponseBaseModel> success,
            NetworkCallbacks.ErrorCallback error) {
        // Mapped by ResultStatusSimpleMapper.
        ProtoApiClient.request(context, data, APIConfigs.sendSmsCodeUrl(), ResultStatusSimpleMapper.INSTANCE, success, error);
    }

    @Override
    public void verifyEmailRegister(EmailRegisterVerifyCheck.Request data, NetworkCallbacks.SuccessCallback<ProfileModel> success,
            NetworkCallbacks.ErrorCallback error) {
        // Handled the same way as visitor registration, including the empty password, but without
        // the guest event.
        ProtoApiClient.request(context, data, APIConfigs.emailRegisterVerifyUrl(), result -> {
            if (result.getCode() != ResultResponse.Code.SC_SUCCESS
                    || !result.getData().is(EmailRegisterVerifyCheck.Response.class)) {
                return refused(result.getCode());
            }
            EmailRegisterVerifyCheck.Response response = result.getData().unpack(EmailRegisterVerifyCheck.Response.class);
            return session(response.getProfile(), response.getToken(), response.getTokenExpireTime(), "");
        }, success, error);
    }

    @Override
    public void fetchRecommendedUsers(RecommendedList.Request data, NetworkCallbacks.SuccessCallback<List<FollowUserModel>> success,
            NetworkCallbacks.ErrorCallback error) {
        // Same mapping as searchUsers, so a caller must handle null as well as an empty list.
        ProtoApiClient.request(context, data, APIConfigs.recommendedListUrl(), result ->
                result.getCode() == ResultResponse.Code.SC_SUCCESS && result.getData().is(RecommendedList.Response.class)
                        ? users(result.getData().unpack(RecommendedList.Response.class).getUsersList())
                        : null, success, error);
    }

    @Override
    public void fetchVipInfo(UserVipInfo.Request data, NetworkCallbacks.SuccessCallback<VipInfoModel> success,
            NetworkCallbacks.ErrorCallback error) {
        // Any code is wrapped, success or not, and nothing of the payload is read.
        ProtoApiClient.request(context, data, APIConfigs.vipInfoUrl(), result -> {
            VipInfoModel model = new VipInfoModel();
            model.code = result.getCode();
            return model;
        }, success, error);
    }

    @Override
    public void fetchStatus(NetworkCallbacks.SuccessCallback<ResponseBaseModel> responseBaseModelSuccessCallback,
            NetworkCallbacks.ErrorCallback errorCallback) {
        // Sent with a null request body; only the URL selects what is asked.
        ProtoApiClient.request(context, null, APIConfigs.vipInvisibleStatusUrl(), ResultStatusMapper.INSTANCE,
                responseBaseModelSuccessCallback, errorCallback);
    }

    @Override
    public void fetchRandomRecommendations(RecommendedRandomList.Request requestData,
            NetworkCallbacks.SuccessCallback<RecommendedRandomList.Response> responseSuccessCallback) {
        // Hands back the unpacked proto itself, or null unless success with the expected payload.
        ProtoApiClient.request(context, requestData, APIConfigs.recommendedRandomUrl(), result ->
                result.getCode() == ResultResponse.Code.SC_SUCCESS && result.getData().is(RecommendedRandomList.Response.class)
                        ? result.getData().unpack(RecommendedRandomList.Response.class) : null,
                responseSuccessCallback, null);
    }

    @Override
    public void cancelAccount(AccountCancel.Request request, NetworkCallbacks.SuccessCallback<ResponseBaseModel> success,
            NetworkCallbacks.ErrorCallback error) {
        ProtoApiClient.request(context, request, APIConfigs.accountCancelUrl(), ResultStatusMapper.INSTANCE, success, error);
    }

    @Override
    public void fetchMessageTips(MessageTipGet.Request request, NetworkCallbacks.SuccessCallback<String> success,
            NetworkCallbacks.ErrorCallback error) {
        // Gives just the tip string, or null unless success with the expected payload.
        ProtoApiClient.request(context, request, APIConfigs.tipGetUrl(), result ->
                result.getCode() == ResultResponse.Code.SC_SUCCESS && result.getData().is(MessageTipGet.Response.class)
                        ? result.getData().unpack(MessageTipGet.Response.class).getTip() : null, success, error);
    }

    /** Ends the user's session at the backend; the answer's code. */
    public void logout(NetworkCallbacks.SuccessCallback<ResponseBaseModel> success, NetworkCallbacks.ErrorCallback error) {
        // Like fetchStatus, sent with no request body.
        ProtoApiClient.request(context, null, APIConfigs.logoutUrl(), ResultStatusMapper.INSTANCE, success, error);
    }

    /** The profile of a new session; its expiry is kept for the user. */
    private static ProfileModel session(ProfileInfoOuterClass.ProfileInfo info, String token, long expireTime,
            String password) {
        // Only uid, name, avatar, gender, country and phone are copied from the profile; login's
        // setting and admin fields are not set here.
        ProfileModel model = new ProfileModel();
        model.code = ResultResponse.Code.SC_SUCCESS;
        model.setUid(info.getUid());
        model.setUsername(info.getUsername());
        model.setAvatar(info.getAvatar());
        model.setGender(info.getGender());
        model.setCountryCode(info.getCountryCode());
        model.setMobilePhone(info.getMobilePhone());
        model.setUserToken(token);
        model.setPassword(password);
        // The expiry is stored as soon as the converter runs, before any success callback.
        UserManager.setTokenExpireTime(expireTime, info.getUid());
        return model;
    }

    /** A refused session call: the profile holds only the code. */
    private static ProfileModel refused(ResultResponse.Code code) {
        // Every other field keeps the ProfileModel default.
        ProfileModel model = new ProfileModel();
        model.code = code;
        return model;
    }

    /**
     * Maps each profile to a follow row in the same order; an empty list gives an empty list.
     */
    private static List<FollowUserModel> users(List<ProfileInfoOuterClass.ProfileInfo> infos) {
        List<FollowUserModel> users = new ArrayList<>();
        for (ProfileInfoOuterClass.ProfileInfo info : infos) {
            FollowUserModel user = new FollowUserModel();
            user.setUid(info.getUid());
            user.setUsername(info.getUsername());
            user.setAvatar(info.getAvatar());
            user.setGender(info.getGender());
            user.setCountryCode(info.getCountryCode());
            // The follow type from the server is carried over, unlike in session.
            user.setFollowType(info.getFollowType());
            users.add(user);
        }
        return users;
    }
}
