/*
 * Answers the page's Next message by checking the typed address with the server. For an address
 * that must register, it then asks for a code and opens the code screen with the address and
 * password. The logic object built in the constructor owns the views and posts MSG_NEXT, and the
 * address and password are read from it only when that message arrives. Both requests share one
 * error callback, which hides the loading indicator and shows the default error.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.init.login.ui.RegisterEmailValidateActivity;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.SmsSendCode;
import com.ixdevex.uplive.proto.ThirdPartyCheck;

/**
 * Registering with an e-mail address ({@link RegisterMailLogic}). An address that has no account
 * gets a code by mail and the user enters it on the next screen; an address that has one is told
 * to log in.
 */
public class RegisterMailView extends FragmentPresenter2 {

    /**
     * Account type sent with both the check and the code request; mobile numbers use
     * RegisterMobileView.THIRD_TYPE_MOBILE instead.
     */
    public static final int THIRD_TYPE_EMAIL = 17;

    private final RegisterMailLogic logic;

    public RegisterMailView(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        logic = new RegisterMailLogic(this, inflater, container);
        setDataController(logic);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == RegisterMailLogic.MSG_NEXT) {
            checkEmail(logic.getEmail(), logic.getPassword());
        }
    }

    private void checkEmail(final String email, final String password) {
        showLoading();
        // Also called directly for a check answer that is neither success nor need-register, so
        // each failure ends the same way.
        final NetworkCallbacks.ErrorCallback error = new NetworkCallbacks.ErrorCallback() {
            @Override
            public void onError(Object e) {
                hideLoading();
                showDefaultError();
            }
        };
        final AccountApi api = new VisitorNetApi(context);
        api.checkThirdParty(ThirdPartyCheck.Request.newBuilder().setThirdId(email).setThirdType(THIRD_TYPE_EMAIL).build(),
                new NetworkCallbacks.SuccessCallback<ResponseBaseModel>() {
                    @Override
                    public void onSuccess(ResponseBaseModel result) {
                        // SC_SUCCESS from the check means the address already has an account, so
                        // no code is sent.
                        if (result != null && result.getCode() == ResultResponse.Code.SC_SUCCESS) {
                            hideLoading();
                            showToast(R.string.email_registered);
                            return;
                        }
                        // A null result or any code other than SC_NEED_REGISTER counts as a
                        // failure; the loading indicator stays up until the error callback hides
                        // it.
                        if (result == null || result.getCode() != ResultResponse.Code.SC_NEED_REGISTER) {
                            error.onError(result);
                            return;
                        }
                        // The loading indicator is left showing here; sendCode's callbacks hide
                        // it.
                        sendCode(api, email, password, error);
                    }
                }, error);
    }

    /**
     * Requests a registration code (CODE_REGISTER) for the address; unlike the mobile flow, no
     * country code is set on the request.
     */
    private void sendCode(AccountApi api, final String email, final String password, final NetworkCallbacks.ErrorCallback error) {
        SmsSendCode.Request request = SmsSendCode.Request.newBuilder().setThirdId(email).setThirdType(THIRD_TYPE_EMAIL)
                .setType(RegisterMobileEditPasswordView.CODE_REGISTER).build();
        api.sendSmsCode(request, new NetworkCallbacks.SuccessCallback<ResponseBaseModel>() {
            @Override
            public void onSuccess(ResponseBaseModel result) {
                hideLoading();
                if (result == null || result.getCode() != ResultResponse.Code.SC_SUCCESS) {
                    showToast(R.string.send_code_failed);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("email", email);
                bundle.putString("password", password);
                // Passes the caller's isBindAccount extra through to the code screen, defaulting
                // to false when it is absent.
                bundle.putBoolean("isBindAccount", activity.getIntent().getBooleanExtra("isBindAccount", false));
                AppNavigator.startActivityWithBundle(activity, RegisterEmailValidateActivity.class, bundle);
            }
        }, error);
    }
}
