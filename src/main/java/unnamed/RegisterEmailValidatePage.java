package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cia.lv.R;

/**
 * The code that was mailed to a new e-mail address: the address, the code and a button that sends
 * another one. Confirm hands the code to the presenter (message 10006).
 */
public class RegisterEmailValidatePage extends BasePage {

    public static final int MSG_VERIFY = 10006;

    public RegisterEmailValidatePage(FragmentPresenter2 host, LayoutInflater inflater, ViewGroup container) {
        super(host, inflater, container);
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitleRes(R.string.register_mail_validate_title);
        mobileText = findViewById(R.id.txtMobile);
        mobileText.setText(getEmail());
        View message = findViewById(R.id.txtMessage);
        message.setVisibility(View.VISIBLE);
        initEnterVerifyCodeItems();
        passwordLayout.setVisibility(View.GONE);
        submitButton.setEnabled(true);
        // the first code went out before this screen opened
        startCountdown(60 * 1000);
    }

    @Override
    public void onNextClick() {
        if (TextUtils.isEmpty(getCode())) {
            showToast(R.string.pls_enter_verify_code);
            return;
        }
        host.sendEmptyMessage(MSG_VERIFY);
    }

    public String getEmail() {
        return getActivity().getIntent().getStringExtra("email");
    }

    public String getPassword() {
        return getActivity().getIntent().getStringExtra("password");
    }

    public String getCode() {
        return verifyCodeInput.getText().toString().trim();
    }
}
