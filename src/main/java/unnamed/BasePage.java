package unnamed;

import android.os.CountDownTimer;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.uplive.base.UpToolBar;

/**
 * The view side of an account form (bind a mobile number, set or enter a password): a mobile
 * number, an SMS code with its send button and countdown, a password with its show toggle and a
 * confirm button. The send button asks the presenter for a code (message 2000); the confirm button
 * runs {@link #onConfirm()}.
 *
 * The forms reach one view under two names (host/HostActivity, pageView/PageView,
 * passwordInput/passwordEdit, verifyCodeInput/verifyCodeEdit, submitButton/confirmButton,
 * showPasswordCheck/passwordToggle, titleBar/toolBar): both are set here, so a form that looks a
 * view up again finds the same one.
 */
public class BasePage extends BaseFragment2 implements View.OnClickListener {

    /** The presenter's message that sends an SMS code to the form's number. */
    public static final int MSG_SEND_CODE = 2000;
    private static final long COUNTDOWN_MILLIS = 60 * 1000;

    public final FragmentPresenter2 host;
    public final FragmentPresenter2 HostActivity;
    public View PageView;
    public UpToolBar titleBar;
    public UpToolBar toolBar;
    public EditText mobileEdit;
    public TextView mobileText;
    public EditText passwordInput;
    public EditText passwordEdit;
    public EditText verifyCodeInput;
    public EditText verifyCodeEdit;
    public TextView submitButton;
    public TextView confirmButton;
    public CheckBox showPasswordCheck;
    public CheckBox passwordToggle;
    public View passwordLayout;
    public View forgotPasswordLayout;
    public TextView sendCodeView;
    public String thirdId;
    private CountDownTimer countDownTimer;

    public BasePage(FragmentPresenter2 host, LayoutInflater inflater, ViewGroup container) {
        super(host, inflater, container);
        this.host = host;
        this.HostActivity = host;
        setContentView(getLayoutId(), inflater, container);
        PageView = pageView;
        mobileEdit = findViewById(R.id.editMobile);
        passwordInput = passwordEdit = findViewById(R.id.textPassword);
        submitButton = confirmButton = findViewById(R.id.btnConfirm);
        showPasswordCheck = passwordToggle = findViewById(R.id.ivShowPassword);
        passwordLayout = findViewById(R.id.layoutPassword);
    }

    /** The form's layout; the password form's unless a form names its own. */
    public int getLayoutId() {
        return R.layout.set_mobile_password;
    }

    @Override
    public void initView() {
        titleBar = toolBar = new UpToolBar(pageView, host.getActivity());
        if (submitButton != null) {
            submitButton.setOnClickListener(this);
        }
    }

    /** Shows the SMS code row and listens to its send button. */
    public void initEnterVerifyCodeItems() {
        View layout = findViewById(R.id.layoutVerifyCode);
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
        verifyCodeInput = verifyCodeEdit = findViewById(R.id.editVerifyCode);
        sendCodeView = findViewById(R.id.txtSendVCode);
        sendCodeView.setOnClickListener(this);
    }

    public void initLayout() {
        initEnterVerifyCodeItems();
    }

    /** Shows the password row, its text hidden until the toggle is checked. */
    public void initEnterPasswordItems() {
        passwordLayout.setVisibility(View.VISIBLE);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public void showPasswordLayout() {
        initEnterPasswordItems();
    }

    /** Whether a code may be sent now: no countdown runs and the form's own check passes. */
    public boolean canSendCode() {
        return countDownTimer == null && validateInput();
    }

    /** The form's check before a code is sent: the number it goes to (typed or shown) is there. */
    public boolean validateInput() {
        TextView number = mobileEdit != null ? mobileEdit : mobileText;
        if (number != null && TextUtils.isEmpty(number.getText().toString().trim())) {
            showToast(R.string.lack_of_mobile_no);
            return false;
        }
        return true;
    }

    /** The SMS code (when the form has one) and the password, before the form is submitted. */
    public boolean validateInputs() {
        if (verifyCodeInput != null && TextUtils.isEmpty(verifyCodeInput.getText().toString().trim())) {
            showToast(R.string.pls_enter_verify_code);
            return false;
        }
        return isPasswordValid();
    }

    /** A password has 6 to 20 characters. */
    public boolean isPasswordValid() {
        int length = passwordInput.getText().toString().length();
        if (length < 6 || length > 20) {
            showToast(R.string.password_length_tips);
            return false;
        }
        return true;
    }

    /** Counts down on the send button, which can't be pressed until the count ends. */
    public void startCountdown(long millis) {
        cancelCountdown();
        if (sendCodeView == null) {
            return;
        }
        sendCodeView.setEnabled(false);
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeView.setText(getString(R.string.resend_countdown, (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                countDownTimer = null;
                sendCodeView.setEnabled(true);
                sendCodeView.setText(R.string.send_verify_code);
            }
        };
        countDownTimer.start();
    }

    /** Ends a running countdown and lets the send button be pressed again. */
    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            sendCodeView.setEnabled(true);
            sendCodeView.setText(R.string.send_verify_code);
        }
    }

    public boolean isCountingDown() {
        return countDownTimer != null;
    }

    /** Hands a result of the form to the presenter. */
    public void sendResult(int what, String value) {
        host.sendMessage(host.obtainMessage(what, value));
    }

    public String getString(int resId, Object... args) {
        return context.getString(resId, args);
    }

    /** A hint in its own text size (dp). */
    public void setStyledHint(EditText editText, String hint, int sizeDp) {
        SpannableString spannableString = new SpannableString(hint);
        spannableString.setSpan(new AbsoluteSizeSpan(sizeDp, true), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(spannableString));
    }

    public void setHintWithTextSize(EditText editText, String hint, int sizeDp) {
        setStyledHint(editText, hint, sizeDp);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnConfirm) {
            onConfirm();
        } else if (id == R.id.txtSendVCode && canSendCode()) {
            KeyboardUtils.hideKeyboard(host.getActivity());
            host.sendEmptyMessage(MSG_SEND_CODE);
            startCountdown(COUNTDOWN_MILLIS);
        }
    }

    /** The confirm button: the form checks its fields and hands them to the presenter. */
    public void onConfirm() {
        onNextClick();
    }

    public void onNextClick() {
    }

    /** Lets go of the countdown when the screen goes away. */
    public void release() {
        cancelCountdown();
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }
}
