/*
 * Handles two messages from its page. MSG_SEND_CODE reuses
 * RegisterMobileEditPasswordView.sendCode, and MSG_RESET sends the code and the new password. The
 * page's isSetPassword flag chooses between UserSetPassword and UserFindPassword; both carry the
 * same thirdId, code and password and share one pair of callbacks. On success a toast is shown and
 * the activity finishes; a null or failed result is reported as a wrong code.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cia.lv.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.UserFindPassword;
import com.ixdevex.uplive.proto.UserSetPassword;

/**
 * A new password for a mobile number ({@link RegisterMobileResetPasswordPage}): an SMS code proves
 * the number (message 2000 sends it), then the server takes the password (10005) and the screen
 * goes back to the password entry.
 */
public class RegisterMobileResetPasswordView extends FragmentPresenter2 {

    private final RegisterMobileResetPasswordPage page;

    public RegisterMobileResetPasswordView(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        page = new RegisterMobileResetPasswordPage(this, inflater, container);
        setDataController(page);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == BasePage.MSG_SEND_CODE) {
            // Codes are requested with CODE_FIND_PASSWORD here even when the page is setting a
            // first password.
            RegisterMobileEditPasswordView.sendCode(this, page, page.thirdId, RegisterMobileView.THIRD_TYPE_MOBILE,
                    page.getCountryCode(), RegisterMobileEditPasswordView.CODE_FIND_PASSWORD);
        } else if (msg.what == RegisterMobileResetPasswordPage.MSG_RESET) {
            resetPassword();
        }
    }

    private void resetPassword() {
        showLoading();
        NetworkCallbacks.SuccessCallback<ResponseBaseModel> success = new NetworkCallbacks.SuccessCallback<ResponseBaseModel>() {
            @Override
            public void onSuccess(ResponseBaseModel result) {
                hideLoading();
                // A null result or any non-success code is shown as a wrong verification code, and
                // the screen stays open so the user can try again.
                if (result == null || result.getCode() != ResultResponse.Code.SC_SUCCESS) {
                    showToast(R.string.verify_code_error);
                    return;
                }
                showToast(R.string.password_reset_success);
                activity.finish();
            }
        };
        NetworkCallbacks.ErrorCallback error = new NetworkCallbacks.ErrorCallback() {
            @Override
            public void onError(Object e) {
                hideLoading();
                showDefaultError();
            }
        };
        AccountApi api = new VisitorNetApi(context);
        // The intent's setPassword flag picks the endpoint; no country code goes into either
        // request.
        if (page.isSetPassword()) {
            api.setPassword(UserSetPassword.Request.newBuilder().setThirdId(page.thirdId)
                    .setCode(page.getVerifyCodeText()).setPassword(page.getPasswordText()).build(), success, error);
        } else {
            api.findPassword(UserFindPassword.Request.newBuilder().setThirdId(page.thirdId)
                    .setCode(page.getVerifyCodeText()).setPassword(page.getPasswordText()).build(), success, error);
        }
    }
}
