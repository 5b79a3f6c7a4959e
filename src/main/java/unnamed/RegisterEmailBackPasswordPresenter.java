/*
 * Resets the password of an e-mail account. The presenter builds RegisterEmailBackPasswordPage and
 * answers its two messages. Send-code asks for a find-password code for the typed address. Reset
 * sends the address, code and new password to the server and closes the screen on success.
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

/**
 * A new password for an e-mail account ({@link RegisterEmailBackPasswordPage}): a code mailed to the
 * address proves it (message 2000 sends it), then the server takes the new password (10005).
 */
public class RegisterEmailBackPasswordPresenter extends FragmentPresenter2 {

    private final RegisterEmailBackPasswordPage page;

    public RegisterEmailBackPasswordPresenter(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        // The page is built here and registered as the data controller, so its getters feed every
        // request below.
        page = new RegisterEmailBackPasswordPage(this, inflater, container);
        setDataController(page);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == BasePage.MSG_SEND_CODE) {
            // The code type CODE_FIND_PASSWORD tells the server this code is for a reset, not a
            // registration.
            RegisterMobileEditPasswordView.sendCode(this, page, page.getEmail(), RegisterMailView.THIRD_TYPE_EMAIL, "",
                    RegisterMobileEditPasswordView.CODE_FIND_PASSWORD);
        } else if (msg.what == RegisterMobileResetPasswordPage.MSG_RESET) {
            resetPassword();
        }
    }

    private void resetPassword() {
        // The loading state is hidden in both callbacks, so each path must call hideLoading.
        showLoading();
        UserFindPassword.Request request = UserFindPassword.Request.newBuilder().setThirdId(page.getEmail())
                .setCode(page.getCode()).setPassword(page.getPassword()).build();
        new VisitorNetApi(context).findPassword(request, new NetworkCallbacks.SuccessCallback<ResponseBaseModel>() {
            @Override
            public void onSuccess(ResponseBaseModel result) {
                hideLoading();
                // Any null or non-success answer is reported as a wrong code, whatever the
                // server's reason.
                if (result == null || result.getCode() != ResultResponse.Code.SC_SUCCESS) {
                    showToast(R.string.verify_code_error);
                    return;
                }
                showToast(R.string.password_reset_success);
                // Success closes the activity; the user logs in again with the new password
                // elsewhere.
                activity.finish();
            }
        }, new NetworkCallbacks.ErrorCallback() {
            @Override
            public void onError(Object error) {
                hideLoading();
                showDefaultError();
            }
        });
    }
}
