/*
 * Drives the second step of a mobile login: a new user enters a verification code and sets a
 * password, while an existing user only enters a password. onResume reads the intent extras, sets
 * the title and chooses one of the two setup paths, and both paths attach one shared watcher that
 * enables submit only while the visible inputs are non-empty. Sending a code and submitting are
 * passed to the host as numeric messages (2000, 10001, 10004). The 60-second resend countdown is
 * kept across page instances in UserPrefs.extraText as "<thirdId>_<millis>", which onDestroy
 * clears; onPause writes the new-user flags for the current user id.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.init.login.ui.RegisterMobileResetPasswordActivity;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.cia.lv.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class MobileSetPasswordPage extends BasePage implements View.OnClickListener {

    /**
     * True selects the set-password flow and false the enter-password flow; readIntentExtras
     * defaults it to true when the extra is absent.
     */
    private boolean isNewUser;
    private TextView setPasswordView;
    private String mobile;
    private String countryCode;
    /**
     * One instance listens to both inputs, so an edit in either field re-evaluates whether submit
     * is allowed.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Submit stays disabled while the edited text, the password or an existing verify-code
            // field is empty; verifyCodeInput can be null, and then only the password is checked.
            if ((s == null || TextUtils.isEmpty(s.toString())) ||
                    (verifyCodeInput != null && TextUtils.isEmpty(verifyCodeInput.getText().toString())) ||
                    TextUtils.isEmpty(passwordInput.getText().toString())) {
                submitButton.setEnabled(false);
            } else {
                submitButton.setEnabled(true);
            }
        }
    };

    public MobileSetPasswordPage(@NonNull BaseCardView host, @NonNull LayoutInflater inflater, ViewGroup container) {
        super(host, inflater, container);
    }

    /**
     * Enter-password path for an existing user: a password field, a set-password link and a
     * forgot-password link, but no verify-code field.
     */
    private void setupResetPasswordView() {
        initEnterPasswordItems();
        String hint = getString(R.string.password_hint);
        // Length is counted in bytes of the default charset, not in characters, so a 10-character
        // hint with 3-byte characters counts as 30 and gets the 13-size hint and 0.8 horizontal
        // scale.
        if (hint.getBytes().length > 20) {
            setHintWithTextSize(passwordInput, hint, 13);
            passwordInput.setTextScaleX(.8f);
            String forgotPswText = getString(R.string.forget_password);
            if (forgotPswText.getBytes().length > 20) {
                ((TextView)pageView.findViewById(R.id.txtForgotPassword)).setTextScaleX(.8f);
            }
        } else {
            passwordInput.setHint(hint);
        }

        setPasswordView = pageView.findViewById(R.id.txtSetPassword);
        setPasswordView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(setPasswordView, View.VISIBLE);
        setPasswordView.setOnClickListener(this);
        passwordInput.addTextChangedListener(passwordWatcher);
        passwordInput.requestFocus();
        // The keyboard is shown through the host 100 ms later, not directly after requestFocus.
        host.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(passwordInput);
            }
        }, 100);

        forgotPasswordLayout = pageView.findViewById(R.id.layoutForgotPassword);
        forgotPasswordLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(forgotPasswordLayout, View.VISIBLE);
        forgotPasswordLayout.setOnClickListener(this);
    }

    /**
     * Runs on every onResume, so the values are read again from the current intent each time;
     * thirdId is also the prefix of the stored send-time tag.
     */
    private void readIntentExtras() {
        isNewUser = host.getActivity().getIntent().getBooleanExtra("isNewUser", true);
        mobile = host.getActivity().getIntent().getStringExtra("mobile");
        thirdId = host.getActivity().getIntent().getStringExtra("thirdId");
        countryCode = host.getActivity().getIntent().getStringExtra("countryCode");
    }

    /**
     * Set-password path for a new user: adds the verify-code field and the show-password toggle,
     * and may send a code automatically.
     */
    private void setupSetPasswordView() {
        View messageView = pageView.findViewById(R.id.txtMessage);
        messageView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(messageView, View.VISIBLE);
        initEnterVerifyCodeItems();
        initEnterPasswordItems();
        String hint = getString(R.string.password_hint);
        // Only when the password hint is long does the verify-code hint get the smaller size;
        // otherwise the verify-code hint is left as the layout sets it.
        if (hint.getBytes().length > 20) {
            setHintWithTextSize(passwordInput, hint, 13);
            setHintWithTextSize(verifyCodeInput, getString(R.string.pls_enter_verify_code), 13);
        } else {
            passwordInput.setHint(hint);
        }

        verifyCodeInput.addTextChangedListener(passwordWatcher);
        verifyCodeInput.requestFocus();
        host.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(verifyCodeInput);
            }
        }, 100);

        passwordInput.addTextChangedListener(passwordWatcher);

        showPasswordCheck = pageView.findViewById(R.id.ivShowPassword);
        showPasswordCheck.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(showPasswordCheck, View.VISIBLE);
        showPasswordCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                if (isChecked) {
                    // Switches between visible and masked text; changing the input type can move
                    // the cursor, so the next step puts it back at the end of any text.
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                if (!TextUtils.isEmpty(passwordInput.getText().toString())) {
                    passwordInput.setSelection(passwordInput.getText().toString().length());
                }
            }
        });

        // If the base page says no code may be sent, there is no automatic send and no countdown.
        if (!canSendCode()) {
            return;
        }

        // The tag holds "<thirdId>_<send time>"; resume the countdown if a code was sent recently for this account
        try {
            String lastTagTime = UserPrefs.extraText;
            // An empty tag means no send is on record: ask the host to send (message 2000), record
            // the time, then start the full 60 s countdown.
            if (TextUtils.isEmpty(lastTagTime)) {
                host.sendEmptyMessage(2000);
                saveSendTime();
                startCountdown(60 * 1000);
            } else {
                // For example, tag "abc_1000000" with thirdId "abc" at time 1030000 gives t =
                // 60000 - 30000 = 30000, so a 30 s countdown resumes. If t is 1000 or less, or the
                // id differs, nothing is started or sent. A tag without "_" or with a non-numeric
                // time throws, and the catch below logs it.
                String[] lastData = lastTagTime.split("_");
                String id = lastData[0];
                if (id.equals(thirdId)) {
                    long lastTime = Long.parseLong(lastData[1]);
                    long t = 60 * 1000 - (System.currentTimeMillis() - lastTime);
                    if (t > 1000) {
                        startCountdown(t);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Writes the "<thirdId>_<millis>" format that setupSetPasswordView splits on "_".
     */
    private void saveSendTime() {
        StringBuilder tagVal = new StringBuilder();
        tagVal.append(thirdId).append("_").append(System.currentTimeMillis());
        UserPrefs.extraText = tagVal.toString();
    }

    @Override
    public void onPause() {
        // Stores the flow flag for the current user id on every pause, so it is written even if
        // the user leaves without submitting.
        UserPrefs.setNewUser(isNewUser, UserPrefs.getUserId());
        UserPrefs.setFirstEnterMain(isNewUser, UserPrefs.getUserId());
        UserPrefs.setFirstEnter(isNewUser);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // After this, the next page instance finds an empty tag and sends a new code instead of
        // resuming the countdown.
        UserPrefs.extraText = "";
        super.onDestroy();
    }

    public String getVerifyCodeText() {
        return verifyCodeInput.getText().toString();
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPasswordText() {
        return passwordInput.getText().toString();
    }

    public String getThirdId() {
        return thirdId;
    }

    public boolean isNewUserFlow() {
        return isNewUser;
    }

    /**
     * readIntentExtras must run first because the title and the choice of path depend on
     * isNewUser; passwordInput is looked up before either path, since both use it.
     */
    @Override
    public void onResume() {
        super.onResume();
        readIntentExtras();
        // For example, "%1$s (2/2) " with the title "Set password" yields "Set password (2/2) ".
        titleBar.setTitleText(
                StringFormatter.format("%1$s (2/2) ",
                        getString(isNewUser ?
                                R.string.mobile_set_password : R.string.enter_password)));
        passwordLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(passwordLayout, View.VISIBLE);
        passwordInput = pageView.findViewById(R.id.textPassword);
        mobileText = pageView.findViewById(R.id.txtMobile);
        mobileText.setText(mobile);

        if (isNewUser) {
            setupSetPasswordView();
        } else {
            setupResetPasswordView();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.txtSendVCode:
                // This early return must call the exit hook itself to match the enter call above,
                // because it skips the exit at the end of the method.
                if (!canSendCode()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                KeyboardUtils.hideKeyboard(host.getActivity());
                // Manual resend: same host message as the automatic send, then a full 60 s
                // countdown; the report is made only in the new-user flow.
                host.sendEmptyMessage(2000);
                startCountdown(60 * 1000);
                if (isNewUser) {
                    ClientReporter.INSTANCE.reportMobileCode();
                }
                break;
            // Both links open the reset activity with mobile, thirdId and countryCode; the
            // set-password link also adds setPassword=true.
            case R.id.layoutForgotPassword: {
                Bundle bundle = new Bundle();
                bundle.putString("mobile", mobile);
                bundle.putString("thirdId", thirdId);
                bundle.putString("countryCode", countryCode);

                AppNavigator.startActivityWithBundle(host.getActivity(), RegisterMobileResetPasswordActivity.class, bundle);
                break;
            }
            case R.id.txtSetPassword: {
                Bundle bundle = new Bundle();
                bundle.putString("mobile", mobile);
                bundle.putString("thirdId", thirdId);
                bundle.putString("countryCode", countryCode);
                bundle.putBoolean("setPassword", true);
                AppNavigator.startActivityWithBundle(host.getActivity(), RegisterMobileResetPasswordActivity.class, bundle);
                break;
            }
            // Any other view id, for example a control of the base page, is handled by BasePage.
            default:
                super.onClick(v);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Nothing is sent unless validateInputs passes; the message is 10001 when there is no
     * verify-code field and 10004 when there is one, and both report a confirm.
     */
    @Override
    public void onNextClick() {
        if (verifyCodeInput == null) {
            if (validateInputs()) {
                host.sendEmptyMessage(10001);
                ClientReporter.INSTANCE.reportMobileConfirm();
            }
        } else if (validateInputs()) {
            host.sendEmptyMessage(10004);
            ClientReporter.INSTANCE.reportMobileConfirm();
        }
    }
}
