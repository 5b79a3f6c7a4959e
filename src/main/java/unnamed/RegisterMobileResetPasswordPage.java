/*
 * Reads the number, its account id, the country code and the set-password flag from the launching
 * intent, so it depends on the extras the mobile flow puts there. The flag picks the title, and in
 * the presenter it picks which server call is made. Confirm posts MSG_RESET only after
 * validateInputs passes.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cia.lv.R;

/**
 * A new password for a mobile number (forgotten, or never set): the number, an SMS code and the
 * password. Confirm hands them to the presenter (message 10005).
 */
public class RegisterMobileResetPasswordPage extends BasePage {

    public static final int MSG_RESET = 10005;

    private String countryCode;
    private boolean setPassword;

    public RegisterMobileResetPasswordPage(FragmentPresenter2 host, LayoutInflater inflater, ViewGroup container) {
        super(host, inflater, container);
    }

    @Override
    public void initView() {
        super.initView();
        // Fills the inherited thirdId field, which the presenter reads directly for both the code
        // request and the reset.
        thirdId = getActivity().getIntent().getStringExtra("thirdId");
        countryCode = getActivity().getIntent().getStringExtra("countryCode");
        setPassword = getActivity().getIntent().getBooleanExtra("setPassword", false);
        titleBar.setTitleRes(setPassword ? R.string.mobile_set_password : R.string.forget_password);
        mobileText = findViewById(R.id.txtMobile);
        mobileText.setText(getActivity().getIntent().getStringExtra("mobile"));
        initEnterVerifyCodeItems();
        initEnterPasswordItems();
        submitButton.setEnabled(true);
    }

    @Override
    public void onNextClick() {
        if (validateInputs()) {
            host.sendEmptyMessage(MSG_RESET);
        }
    }

    public String getCountryCode() {
        return countryCode;
    }

    public boolean isSetPassword() {
        return setPassword;
    }

    /**
     * The code is trimmed, but the password below is returned as typed, so leading or trailing
     * spaces stay part of it.
     */
    public String getVerifyCodeText() {
        return verifyCodeInput.getText().toString().trim();
    }

    public String getPasswordText() {
        return passwordInput.getText().toString();
    }
}
