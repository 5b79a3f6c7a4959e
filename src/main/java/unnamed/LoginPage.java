package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.uplive.init.login.ui.RegisterEmailBackPasswordActivity;
import com.ixdevex.uplive.init.login.ui.RegisterMailActivity;
import com.ixdevex.uplive.init.login.ui.RegisterMobileActivity;
import com.ixdevex.uplive.init.login.ui.RegisterMobileResetPasswordActivity;
import com.ixdevex.uplive.selectcountry.SelectCountryActivity;

import java.util.Locale;

/**
 * The login screen's view: the country (its dialling code), the account field (a mobile number,
 * or an e-mail address) and password, and the login button, which is enabled only while both
 * fields hold text. The screen's other ways in: signing up with a number or an e-mail address, a
 * new password for a forgotten one, and the guest entry while the device may still enter as a
 * guest ({@link UserManager#canLoginGuest()}).
 */
public class LoginPage extends BaseDataController {

    private final EditText mobileEdit;
    private final EditText passwordEdit;
    private final Button loginButton;
    private final TextView countryNameView;
    private final TextView countryCodeView;
    private LoginEvent.CountryInfo country;

    public LoginPage(LoginPresenter presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentView(R.layout.fragment_login, inflater, container);
        mobileEdit = findViewById(R.id.editMobile);
        passwordEdit = findViewById(R.id.textPassword);
        loginButton = findViewById(R.id.btnLogin);
        countryNameView = findViewById(R.id.txtCountryName);
        countryCodeView = findViewById(R.id.txtCountryCode);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                loginButton.setEnabled(!TextUtils.isEmpty(getMobile()) && !TextUtils.isEmpty(getPassword()));
            }
        };
        mobileEdit.addTextChangedListener(watcher);
        passwordEdit.addTextChangedListener(watcher);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.login();
            }
        });
        LoginEvent.Country found = CountryFilter.findCountry(getActivity());
        setCountry(found != null ? found : new LoginEvent.Country("中国", "CN", 86));
        View guest = findViewById(R.id.txtGuestEntry);
        guest.setVisibility(UserManager.canLoginGuest() ? View.VISIBLE : View.GONE);
        guest.setOnClickListener(v -> presenter.guestLogin());
        for (int id : new int[]{R.id.countryRL, R.id.txtRegisterMobile, R.id.txtRegisterMail, R.id.txtForgetPassword}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setCountry(LoginEvent.CountryInfo country) {
        this.country = country;
        countryNameView.setText(country.getName());
        countryCodeView.setText("+" + country.getDialCode());
    }

    @Override
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.countryRL) {
            ActivityNavigator.start(getContext(), SelectCountryActivity.class);
        } else if (id == R.id.txtRegisterMobile) {
            ActivityNavigator.start(getContext(), RegisterMobileActivity.class);
        } else if (id == R.id.txtRegisterMail) {
            ActivityNavigator.start(getContext(), RegisterMailActivity.class);
        } else if (isEmail()) {
            ActivityNavigator.start(getContext(), RegisterEmailBackPasswordActivity.class);
        } else if (TextUtils.isEmpty(getMobile())) {
            presenter.showToast(R.string.input_mobile);
        } else {
            // the number's new password, as the password entry of a registered number opens it
            Bundle bundle = new Bundle();
            bundle.putString("mobile", "+" + country.getDialCode() + " " + getMobile());
            bundle.putString("thirdId", getAccount());
            bundle.putString("countryCode", country.getCountryCode());
            AppNavigator.startActivityWithBundle(getActivity(), RegisterMobileResetPasswordActivity.class, bundle);
        }
    }

    public String getMobile() {
        return mobileEdit.getText().toString().trim();
    }

    private boolean isEmail() {
        return getMobile().contains("@");
    }

    /**
     * The account name the field stands for, as registering makes it: an e-mail address as it is,
     * a number after the country's dialling code padded to four digits ("0086" + "13800000000").
     */
    public String getAccount() {
        return isEmail() ? getMobile() : String.format(Locale.US, "%04d", country.getDialCode()) + getMobile();
    }

    public String getPassword() {
        return passwordEdit.getText().toString();
    }
}
