package unnamed;

import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cia.lv.R;

/**
 * A new password for an e-mail account: the address (a code goes there), the code and the new
 * password. Confirm hands them to the presenter (message 10005).
 */
public class RegisterEmailBackPasswordPage extends BasePage {

    private EditText emailEdit;

    public RegisterEmailBackPasswordPage(FragmentPresenter2 host, LayoutInflater inflater, ViewGroup container) {
        super(host, inflater, container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.register_email_password;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitleRes(R.string.forget_password);
        emailEdit = findViewById(R.id.editEmail);
        initEnterVerifyCodeItems();
        initEnterPasswordItems();
    }

    /** A code goes only to a well-formed address. */
    @Override
    public boolean validateInput() {
        if (!Patterns.EMAIL_ADDRESS.matcher(getEmail()).matches()) {
            showToast(R.string.email_invalid);
            return false;
        }
        return true;
    }

    @Override
    public void onNextClick() {
        if (validateInput() && validateInputs()) {
            host.sendEmptyMessage(RegisterMobileResetPasswordPage.MSG_RESET);
        }
    }

    public String getEmail() {
        return emailEdit.getText().toString().trim();
    }

    public String getCode() {
        return verifyCodeInput.getText().toString().trim();
    }

    public String getPassword() {
        return passwordInput.getText().toString();
    }
}
