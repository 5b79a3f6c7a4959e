/*
 * Screen for binding a mobile number: initView reads the launch flags, looks up the views, decides
 * whether a password row is shown, applies hints and picks a starting country, then wires clicks
 * and one shared text watcher. The watcher enables the confirm button only while every required
 * field has text, and onConfirm repeats those checks before sending message 200002 to the host.
 * selectedCountry is filled by initCountryDefault, by the fixed fallback in initView or by
 * setCountry, and is read by the padding, code and dialog helpers. A bind dialog, created on first
 * use, can send the user back to login and on to a register or set-password screen.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.init.login.ui.LoginActivity;
import com.ixdevex.uplive.init.login.ui.RegisterMobileActivity;
import com.ixdevex.uplive.init.login.ui.RegisterMobileEditPasswordActivity;
import com.ixdevex.uplive.selectcountry.SelectCountryActivity;
import com.cia.lv.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/***
 *
 * 手机绑定
 */


@NBSInstrumented
public class BindMobilePage extends BasePage {
    private LinearLayout countryLayout;
    private TextView countryNameView, countryCodeView;
    private TextView bindMessageView;

    /**
     * Set only by checkPasswordRequirement; when true the password row is shown, and the watcher
     * and onConfirm also require a password.
     */
    private boolean hasPasswordField = false;

    /**
     * Both flags come from the launching intent in initView; isFromRegister changes the toolbar
     * and registers a result callback, and isFromGuest is passed to the dialog and triggers a
     * FinishEvent.
     */
    private boolean isFromGuest = false;
    private boolean isFromRegister = false;

    /**
     * Created on first use by showBindDialog or showDialogNow and reused after that, so both
     * methods show the same tip instance.
     */
    private TipHelper bindDialog;
    /**
     * Stays null until a country is known; validateInput and onConfirm stop with a toast in that
     * case.
     */
    private LoginEvent.Country selectedCountry;

    /**
     * One watcher instance is attached to the mobile, password and code fields, so an edit in any
     * of them re-evaluates all of them together.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Disables confirm if the edited text is empty or any present field is empty; the
            // password counts only when hasPasswordField is true. Example: mobile and code filled
            // with the password row hidden gives an enabled button, and clearing the code disables
            // it again.
            if ((editable == null || TextUtils.isEmpty(editable.toString()))
                    || (mobileEdit != null && TextUtils.isEmpty(mobileEdit.getText().toString()))
                    || (verifyCodeEdit != null && TextUtils.isEmpty(verifyCodeEdit.getText().toString()))
                    || (hasPasswordField && TextUtils.isEmpty(passwordEdit.getText().toString()))
            ) {
                confirmButton.setEnabled(false);
            } else {
                confirmButton.setEnabled(true);
            }
        }
    };

    public BindMobilePage(@NonNull FragmentPresenter2 HostActivity, @NonNull LayoutInflater inflater, ViewGroup parent) {
        super(HostActivity, inflater, parent);
    }


    /**
     * Must run after bindMessageView is found, since the no-password branch writes to it. With no
     * password needed it hides the row and sets the message text; otherwise it shows the row and
     * wires the show-password toggle.
     */
    private void bindPasswordSection() {
        checkPasswordRequirement();

        if (!hasPasswordField) {
            View layout = PageView.findViewById(R.id.layoutPassword);
            layout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) layout, View.GONE);
            bindMessageView.setText(R.string.bind_enter_password_tips);
            return;
        }
        showPasswordLayout();
        passwordToggle = (CheckBox) PageView.findViewById(R.id.ivShowPassword);
        passwordToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                VdsAgent.onCheckedChanged(this, compoundButton, checked);
                // Checked shows the password as plain visible text; unchecked masks it again.
                if (checked) {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // After the input type changes, the cursor is put back after the last character,
                // but only when there is text to place it after.
                if (!TextUtils.isEmpty(passwordEdit.getText().toString())) {
                    passwordEdit.setSelection(passwordEdit.getText().toString().length());
                }
            }
        });

    }


    /**
     * Picks the initial country in three cases: the Arabic filter gives a fixed country built from
     * string resources, otherwise a country found for the activity is shown as its name plus
     * "+code", and if none is found both labels show hint texts in a color span while
     * selectedCountry is left unchanged.
     */
    private void initCountryDefault() {
        if (CountryFilter.isArabic()) {
            countryNameView.setText(R.string.Arab);
            countryCodeView.setText(R.string.Arab_mobile);
            this.selectedCountry = new LoginEvent.Country(getString(R.string.Arab), getString(R.string.Arab_code), 971);
        } else {
            LoginEvent.Country country = CountryFilter.findCountry(HostActivity.getActivity());
            if (country != null) {
                countryNameView.setText(country.getName());
                countryCodeView.setText("+" + country.getDialCode());
                this.selectedCountry = country;
            } else {
                String countryNameHint = HostActivity.getString(R.string.live_label_select_hint);
                if (!TextUtils.isEmpty(countryNameHint)) {
                    // The color span covers the whole hint, from index 0 to its length, and a hint
                    // is applied only when its resource string is not empty.
                    SpannableString spannableString = new SpannableString(countryNameHint);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getColor(R.color.txt_black2_white));
                    spannableString.setSpan(foregroundColorSpan, 0, countryNameHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    countryNameView.setText(spannableString);
                }
                String countryCodeHint = HostActivity.getString(R.string.country_code);
                if (!TextUtils.isEmpty(countryCodeHint)) {
                    SpannableString spannableString = new SpannableString(countryCodeHint);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getColor(R.color.txt_black2_white));
                    spannableString.setSpan(foregroundColorSpan, 0, countryCodeHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    countryCodeView.setText(spannableString);
                }
            }
        }
    }


    //输入框的hint
    private void applyHints() {
        // Resized hints apply only when the mobile hint exceeds 20 encoded bytes, so long or
        // multi-byte translations shrink to 12 and 13 dp. A 15-letter ASCII hint is 15 bytes and
        // keeps the default sizes.
        String mobileHint = getString(R.string.pls_enter_mobile_no);
        if (mobileHint.getBytes().length > 20) {
            setStyledHint(mobileEdit, mobileHint, 12);
            setStyledHint(passwordEdit, getString(R.string.password_hint), 13);
            setStyledHint(verifyCodeEdit, getString(R.string.pls_enter_verify_code), 13);
        }
    }


    /**
     * Resets the flag on every call, then sets it for guest mode, or when the stored bind-source
     * JSON is a non-empty object with neither key "1" nor "17". An empty source or an empty object
     * leaves it false; {"17":1} gives false and {"5":1} gives true.
     */
    private void checkPasswordRequirement() {
        hasPasswordField = false;

        if (UserPrefs.isGuestMode()) {
            hasPasswordField = true;
            return;
        }

        String bound = UserPrefs.getBindSource();
        if (TextUtils.isEmpty(bound)) {
            return;
        }

        JsonObject obj = new JsonParser().parse(bound).getAsJsonObject();
        if (obj == null || obj.size() <= 0) {
            return;
        }

        if (!obj.has(String.valueOf(1))
                && !obj.has(String.valueOf(17))) {
            hasPasswordField = true;
        }
    }


    @Override
    public void setStyledHint(EditText editText, String hintRes, int i) {
        SpannableString spannableString = new SpannableString(hintRes);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(i, true);
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(spannableString));

    }

    @Override
    public void initView() {
        // The extras are read before the toolbar is built because its third argument depends on
        // isFromRegister.
        isFromGuest = HostActivity.getActivity().getIntent().getBooleanExtra("isFromGuest", false);
        isFromRegister = HostActivity.getActivity().getIntent().getBooleanExtra("isFromRegister", false);
        toolBar = new UpToolBar(PageView, this.HostActivity.getActivity(), !isFromRegister);

        // When coming from registration, back clears the cache, flags the login redirect and
        // restarts LoginActivity in a cleared task; any exception is only logged.
        if (isFromRegister) {
            toolBar.setNavigationIconRes(R.mipmap.title_back);
            toolBar.setNavigationClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    try {
                        CacheManager.getInstance().clearCache(HostActivity.getActivity());
                        AppState.redirectingToLogin = true;
                        AppNavigator.startActivityClearTask(HostActivity.getActivity(), LoginActivity.class, null);
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        toolBar.setTitleRes(R.string.bind_mobile);

        // The views must be found before the helpers below, which write to bindMessageView, the
        // edit fields and the country labels.
        countryLayout = PageView.findViewById(R.id.countryRL);
        countryNameView = (TextView) PageView.findViewById(R.id.txtCountryName);
        countryCodeView = (TextView) PageView.findViewById(R.id.txtCountryCode);
        mobileEdit = PageView.findViewById(R.id.editMobile);
        passwordEdit = PageView.findViewById(R.id.textPassword);
        confirmButton = PageView.findViewById(R.id.btnConfirm);
        bindMessageView = PageView.findViewById(R.id.txtBindMessage);

        confirmButton.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility((View) confirmButton, View.VISIBLE);

        // Order matters: the password section sets hasPasswordField before the watchers read it,
        // and the default country is set before the fallback below may replace it.
        initLayout();
        bindPasswordSection();
        applyHints();
        initCountryDefault();

        countryLayout.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        mobileEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
        verifyCodeEdit.addTextChangedListener(textWatcher);


        // When app state records no chosen country, a fixed default country with code 86 replaces
        // whatever initCountryDefault set.
        if (!AppState.countrySelected) {
            LoginEvent.Country country=new LoginEvent.Country("中国","CN",86);
            setCountry(country);
        }

        // The callback shows loading when the tip is shown, hides it on error, hide, cancel and
        // dismiss, and on success sends result 200012 with the phone.
        if (isFromRegister) {
            CallbackRegistry.sharedRegistry.register(HostActivity, new TipHelper.Callback() {
                @Override
                public void onError(String error) {
                    HostActivity.hideLoading();
                }

                @Override
                public void onSuccess(String phone) {
                    BindMobilePage.this.sendResult(200012, phone);
                }

                @Override
                public void onHide() {
                    HostActivity.hideLoading();
                }

                @Override
                public void cancel() {
                    HostActivity.hideLoading();
                }

                @Override
                public void onDismiss() {
                    HostActivity.hideLoading();
                }

                @Override
                public void onShow() {
                    HostActivity.showLoading();
                }
            });
        }

        // When opened from the guest flow, a FinishEvent is posted to the dispatcher once setup is
        // complete.
        if (isFromGuest) {
            EventDispatcher.post(new FinishEvent());
        }
    }

    /**
     * Its click clears the cache, marks the login redirect and starts LoginActivity in a cleared
     * task, then opens either the mobile register screen or the password screen, depending on the
     * flag.
     */
    public void showBindDialog(boolean isfrommobileregsiter) {
        if (bindDialog == null) {
            bindDialog = new TipHelper(this.HostActivity, true);
        }
        bindDialog.setFromGuest(isFromGuest);
        bindDialog.showWith(PageView, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                CacheManager.getInstance().clearCache(BindMobilePage.this.HostActivity.getActivity());
                AppState.redirectingToLogin = true;
                AppNavigator.startActivityClearTask(BindMobilePage.this.HostActivity.getActivity(), LoginActivity.class, null);
                if (isfrommobileregsiter) {
                    ActivityNavigator.start(BindMobilePage.this.HostActivity.getActivity(), RegisterMobileActivity.class);
                } else {
                    // Example with dial code 86 and number 5550100: mobile is "+86 5550100",
                    // thirdId is "00865550100" and countryCode comes from the selected country.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isNewUser", false);
                    bundle.putString("mobile", "+" + selectedCountry.getDialCode() + " " + BindMobilePage.this.getMobileNumber());
                    bundle.putString("thirdId", BindMobilePage.this.getCountryCodePadded() + BindMobilePage.this.getMobileNumber());
                    bundle.putString("countryCode", BindMobilePage.this.getCountryCode());
                    AppNavigator.startActivityWithBundle(BindMobilePage.this.HostActivity.getActivity(), RegisterMobileEditPasswordActivity.class, bundle);

                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Left-pads the dial code with zeros to four digits: 1 gives "0001", 86 gives "0086" and 352
     * gives "0352". Codes of four or more digits are returned unchanged.
     */
    public String getCountryCodePadded() {
        String multi = String.valueOf(selectedCountry.getDialCode());
        String countryCodeStrTem;
        if (multi.length() == 1) {
            countryCodeStrTem = "000" + multi;
        } else if (multi.length() == 2) {
            countryCodeStrTem = "00" + multi;
        } else if (multi.length() == 3) {
            countryCodeStrTem = "0" + multi;
        } else {
            countryCodeStrTem = multi;
        }
        return countryCodeStrTem;
    }

    public String getCountryCode() {
        return selectedCountry.getCountryCode();
    }

    public String getMobileNumber() {
        String mobile = mobileEdit.getText().toString();
        return mobile;
    }

    public String getPasswordText() {
        return passwordEdit.getText().toString();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The base click handling runs first; only the country row gets extra handling here, which
        // opens country selection.
        super.onClick(v);
        if (v.getId() == R.id.countryRL) {
            ActivityNavigator.start(context, SelectCountryActivity.class);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Shows the same lazily created tip as showBindDialog, but without attaching a click handler.
     */
    public void showDialogNow() {
        if (bindDialog == null) {
            bindDialog = new TipHelper(this.HostActivity, true);
        }
        bindDialog.setFromGuest(isFromGuest);
        bindDialog.show();
    }

    /**
     * Updates the stored country and both labels together so display and later reads agree;
     * country must not be null.
     */
    public void setCountry(LoginEvent.Country country) {
        this.selectedCountry = country;
        countryCodeView.setText("+" + country.getDialCode());
        countryNameView.setText(country.getName());
    }

    /**
     * A lighter check than onConfirm: it checks only the country and the mobile number, and it
     * shows its missing-mobile message through the host.
     */
    @Override
    public boolean validateInput() {


        if (selectedCountry == null) {
            showToast(R.string.country_empty);
            return false;
        }

        if (TextUtils.isEmpty(mobileEdit.getText())) {
            this.HostActivity.showToast(R.string.lack_of_mobile_no);
            return false;
        }

        return true;
    }

    /**
     * Checks country, mobile, verification code and then the password when required, in that
     * order, and stops at the first failure. Message 200002 reaches the host only when every check
     * passes.
     */
    @Override
    public void onConfirm() {

        if (selectedCountry == null) {
            showToast(R.string.country_empty);
            return;
        }

        if (TextUtils.isEmpty(mobileEdit.getText().toString())) {
            showToast(R.string.input_mobile);
            return;
        }



        if (TextUtils.isEmpty(verifyCodeEdit.getText().toString())) {
            showToast(R.string.pls_enter_verify_code);
            return;
        }


        if (hasPasswordField && !isPasswordValid()) {
            return;
        }

        HostActivity.sendMessage(this.HostActivity.obtainMessage(200002));


    }

    @Override
    public int getLayoutId() {
        return R.layout.set_bind_mobile;
    }
}
