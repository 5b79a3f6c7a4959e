package unnamed;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.main.home.MainActivity;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.UserLogin;
import com.ixdevex.uplive.proto.VisitorRegister;

/**
 * The login screen's delegate (LoginFragment): logs in with the account the screen names (the
 * country-prefixed number, or the e-mail address) and its password through the account API, or
 * enters as a guest (a visitor account of the backend; guest mode stays on until a login). The
 * result reaches the fragment as a bus event, which hands it back here as message 200020 (logged
 * in: the session is kept and MainActivity opens; a login of another screen, as registering, is
 * left to that screen) or 200018 (refused: the login error shows and the screen stays). A request
 * that fails on the way shows the network error.
 */
public class LoginPresenter extends FragmentPresenter2 {

    public static final int MSG_LOGIN_FAIL = 200018;
    public static final int MSG_LOGIN_SUCCESS = 200020;

    private final AccountApi accountApi;
    private final LoginPage page;
    /** A login of this screen is under way (other screens' logins reach it as the same event). */
    private boolean loggingIn;

    public LoginPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        accountApi = new VisitorNetApi(context);
        page = new LoginPage(this, inflater, container);
        setDataController(page);
    }

    @Override
    public void login() {
        String mobile = page.getMobile();
        String account = page.getAccount();
        String password = page.getPassword();
        if (TextUtils.isEmpty(mobile)) {
            showToast(R.string.input_mobile);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(R.string.enter_password);
            return;
        }
        showLoading();
        loggingIn = true;
        accountApi.login(UserLogin.Request.newBuilder().setAccount(account).setPassword(password).build(),
                session(false), error());
    }

    /** The guest entry: a visitor account's session, in guest mode. */
    public void guestLogin() {
        showLoading();
        loggingIn = true;
        accountApi.registerVisitor(VisitorRegister.Request.newBuilder().build(), session(true), error(), null);
    }

    public void setCountry(LoginEvent.CountryInfo country) {
        page.setCountry(country);
    }

    private NetworkCallbacks.SuccessCallback<ProfileModel> session(final boolean guest) {
        return new NetworkCallbacks.SuccessCallback<ProfileModel>() {
            @Override
            public void onSuccess(ProfileModel profile) {
                if (profile.code == ResultResponse.Code.SC_SUCCESS) {
                    UserManager.saveProfile(profile);
                    UserManager.setGuestMode(guest);
                    EventBusHelper.post(new LoginSuccessEvent());
                } else {
                    EventBusHelper.post(new LoginFailEvent());
                }
            }
        };
    }

    private NetworkCallbacks.ErrorCallback error() {
        return new NetworkCallbacks.ErrorCallback() {
            @Override
            public void onError(Object error) {
                loggingIn = false;
                hideLoading();
                showDefaultError();
            }
        };
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_LOGIN_SUCCESS:
                if (!loggingIn) {
                    break;
                }
                hideLoading();
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                break;
            case MSG_LOGIN_FAIL:
                if (!loggingIn) {
                    break;
                }
                loggingIn = false;
                hideLoading();
                showToast(R.string.login_error);
                break;
            default:
                break;
        }
    }

    /** The screen is left: a login still running no longer shows its progress. */
    public void onStop() {
        hideLoading();
    }
}
