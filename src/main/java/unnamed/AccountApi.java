/*
 * Declares account operations in callback style. Each method takes a generated request message and
 * returns nothing, so results arrive only through a success callback typed to the payload and an
 * error callback. Most calls follow the request, success, error pattern; updateVisitor,
 * fetchStatus, fetchRandomRecommendations and registerVisitor depart from it in the ways noted on
 * each.
 */
package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.proto.BindMobilephone;
import com.ixdevex.uplive.proto.EmailRegisterVerifyCheck;
import com.ixdevex.uplive.proto.MessageTipGet;
import com.ixdevex.uplive.proto.RecommendedList;
import com.ixdevex.uplive.proto.RecommendedRandomList;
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

import java.util.List;

public interface AccountApi {

    /**
     * On success the callback receives a ProfileModel rather than the ResponseBaseModel used by
     * the check and password calls.
     */
    void login(UserLogin.Request data, NetworkCallbacks.SuccessCallback<ProfileModel> success, NetworkCallbacks.ErrorCallback error);

    /**
     * The success payload is typed as Object, so callers must cast or ignore it.
     */
    void registerThirdParty(ThirdCheckRegister.Request data, NetworkCallbacks.SuccessCallback<Object> success, NetworkCallbacks.ErrorCallback error);

    /**
     * In addition to the callbacks, this takes a GuestChangeEvent, which is handed to the
     * implementation as is; this interface does not define how it is used.
     */
    void registerVisitor(VisitorRegister.Request data, NetworkCallbacks.SuccessCallback<ProfileModel> success, NetworkCallbacks.ErrorCallback error, GuestChangeEvent mGuestChangeEvent);

    /**
     * There are no callbacks here, so a caller cannot observe whether the update succeeded or
     * failed.
     */
    void updateVisitor(VisitorUpdate.Request request);

    /**
     * Matches are delivered as a list of FollowUserModel, the same payload type as
     * fetchRecommendedUsers.
     */
    void searchUsers(SearchUser.Request data, NetworkCallbacks.SuccessCallback<List<FollowUserModel>> success, NetworkCallbacks.ErrorCallback error);

    void checkThirdParty(ThirdPartyCheck.Request data, NetworkCallbacks.SuccessCallback<ResponseBaseModel> success, NetworkCallbacks.ErrorCallback error);

    void bindMobile(BindMobilephone.Request data, NetworkCallbacks.SuccessCallback<ResponseBaseModel> success, NetworkCallbacks.ErrorCallback error);

    void setPassword(UserSetPassword.Request data, NetworkCallbacks.SuccessCallback<ResponseBaseModel> success, NetworkCallbacks.ErrorCallback error);

    void findPassword(UserFindPassword.Request data, NetworkCallbacks.SuccessCallback<ResponseBaseModel> success, NetworkCallbacks.ErrorCallback error);

    void sendSmsCode(SmsSendCode.Request data, NetworkCallbacks.SuccessCallback<ResponseBaseModel> success, NetworkCallbacks.ErrorCallback error);

    /**
     * Like login, success yields a ProfileModel.
     */
    void verifyEmailRegister(EmailRegisterVerifyCheck.Request data, NetworkCallbacks.SuccessCallback<ProfileModel> success, NetworkCallbacks.ErrorCallback error);

    void fetchRecommendedUsers(RecommendedList.Request data, NetworkCallbacks.SuccessCallback<List<FollowUserModel>> success, NetworkCallbacks.ErrorCallback error);

    /**
     * The success payload is a VipInfoModel rather than a generic response model.
     */
    void fetchVipInfo(UserVipInfo.Request data, NetworkCallbacks.SuccessCallback<VipInfoModel> success, NetworkCallbacks.ErrorCallback error);

    /**
     * This is the only call that takes no request message; only the two callbacks are passed.
     */
    void fetchStatus(NetworkCallbacks.SuccessCallback<ResponseBaseModel> responseBaseModelSuccessCallback, NetworkCallbacks.ErrorCallback errorCallback);

    /**
     * Only a success callback is accepted, so failures are not reported to the caller through this
     * method. The payload is the raw generated response type.
     */
    void fetchRandomRecommendations(RecommendedRandomList.Request requestData, NetworkCallbacks.SuccessCallback<RecommendedRandomList.Response> responseSuccessCallback);

    void cancelAccount(AccountCancel.Request request, NetworkCallbacks.SuccessCallback<ResponseBaseModel> success,
            NetworkCallbacks.ErrorCallback error);

    /**
     * The success payload is a plain String.
     */
    void fetchMessageTips(MessageTipGet.Request request, NetworkCallbacks.SuccessCallback<String> success, NetworkCallbacks.ErrorCallback error);
}
