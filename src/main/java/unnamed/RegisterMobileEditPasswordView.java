package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.init.login.ui.RegisterUpdateInfoActivity;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.SmsSendCode;
import com.ixdevex.uplive.proto.ThirdCheckRegister;
import com.ixdevex.uplive.proto.UserLogin;

/**
 * The second step of registering with a mobile number ({@link MobileSetPasswordPage}). A new number
 * gets an SMS code (message 2000) and registers with the code and a password (10004), then fills in
 * its profile; a number that has an account logs in with its password (10001).
 */
public class RegisterMobileEditPasswordView extends BaseCardView {

    public static final int MSG_LOGIN = 10001;
    public static final int MSG_REGISTER = 10004;
    /** What an SMS code is sent for. */
    public static final int CODE_REGISTER = 1;
    public static final int CODE_FIND_PASSWORD = 2;
    public static final int CODE_BIND = 3;

    private final MobileSetPasswordPage page;

    public RegisterMobileEditPasswordView(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        page = new MobileSetPasswordPage(this, inflater, container);
        setDataController(page);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case BasePage.MSG_SEND_CODE:
                sendCode(this, page, page.getThirdId(), RegisterMobileView.THIRD_TYPE_MOBILE, page.getCountryCode(), CODE_REGISTER);
                break;
            case MSG_REGISTER:
                register();
                break;
            case MSG_LOGIN:
                login(false);
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server to send a code to a number (by SMS) or an address (by mail); a refused request
     * ends the page's countdown.
     */
    static void sendCode(final UpFragmentPresenter presenter, final BasePage page, String thirdId, int thirdType,
                         String countryCode, int type) {
        SmsSendCode.Request request = SmsSendCode.Request.newBuilder().setThirdId(thirdId).setThirdType(thirdType)
                .setCountryCode(countryCode == null ? "" : countryCode).setType(type).build();
        new VisitorNetApi(presenter.getContext()).sendSmsCode(request, new NetworkCallbacks.SuccessCallback<ResponseBaseModel>() {
            @Override
            public void onSuccess(ResponseBaseModel result) {
                if (result == null || result.getCode() != ResultResponse.Code.SC_SUCCESS) {
                    page.cancelCountdown();
                    presenter.showToast(com.cia.lv.R.string.send_code_failed);
                }
            }
        }, new NetworkCallbacks.ErrorCallback() {
            @Override
            public void onError(Object error) {
                page.cancelCountdown();
                presenter.showDefaultError();
            }
        });
    }

    /** The right code and a password make the account; it logs in with them at once. */
    private void register() {
        showLoading();
        ThirdCheckRegister.Request request = ThirdCheckRegister.Request.newBuilder()
                .setThirdId(page.getThirdId()).setThirdType(RegisterMobileView.THIRD_TYPE_MOBILE)
                .setCode(page.getVerifyCodeText().trim()).setPassword(page.getPasswordText())
                .setCountryCode(page.getCountryCode() == null ? "" : page.getCountryCode()).build();
        new VisitorNetApi(context).registerThirdParty(request, new NetworkCallbacks.SuccessCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (!(result instanceof ResponseBaseModel)
                        || ((ResponseBaseModel) result).getCode() != ResultResponse.Code.SC_SUCCESS) {
                    hideLoading();
                    showToast(com.cia.lv.R.string.verify_code_error);
                    return;
                }
                login(true);
            }
        }, new NetworkCallbacks.ErrorCallback() {
            @Override
            public void onError(Object error) {
                hideLoading();
                showDefaultError();
            }
        });
    }

    /** Logs in with the number and password; a new account then fills in its profile. */
    private void login(final boolean registered) {
        showLoading();
        UserLogin.Request request = UserLogin.Request.newBuilder().setAccount(page.getThirdId())
                .setPassword(page.getPasswordText()).build();
        new VisitorNetApi(context).login(request, new NetworkCallbacks.SuccessCallback<ProfileModel>() {
            @Override
            public void onSuccess(ProfileModel profile) {
                hideLoading();
                if (profile == null || profile.getUid() == null || profile.getUid() == 0) {
                    showToast(com.cia.lv.R.string.login_error);
                    return;
                }
                onLoggedIn(profile, page.getPasswordText());
                if (registered) {
                    UserPrefs.setNewUser(true, UserPrefs.getUserId());
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFromRegister", true);
                    AppNavigator.startActivityClearTask(activity, RegisterUpdateInfoActivity.class, bundle);
                } else {
                    AppNavigator.startActivityClearTask(activity, MainActivity.class, null);
                }
            }
        }, new NetworkCallbacks.ErrorCallback() {
            @Override
            public void onError(Object error) {
                hideLoading();
                showToast(com.cia.lv.R.string.login_error);
            }
        });
    }

    /**
     * Stores the account that logged in (with the password it logged in with, which the server
     * doesn't send back) and tells the screens that wait for a login.
     */
    static void onLoggedIn(ProfileModel profile, String password) {
        if (android.text.TextUtils.isEmpty(profile.getPassword())) {
            profile.setPassword(password);
        }
        UserPrefs.saveProfile(profile);
        UserPrefs.setGuestMode(false);
        UserPrefs.setLoginState(true, profile.getUid());
        EventBusHelper.post(new LoginSuccessEvent());
    }
}
