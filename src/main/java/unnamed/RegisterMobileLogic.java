package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.selectcountry.SelectCountryActivity;

/**
 * The first step of registering with a mobile number: the country (its dialling code) and the
 * number. Next hands the number to the presenter (message 10000), which asks the server whether it
 * has an account.
 */
public class RegisterMobileLogic extends BaseFragment2 implements View.OnClickListener {

    public static final int MSG_NEXT = 10000;

    private TextView countryNameView;
    private TextView countryCodeView;
    private EditText mobileEdit;
    private TextView nextButton;
    private LoginEvent.CountryInfo selectedCountry;

    public RegisterMobileLogic(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentView(R.layout.fragment_register_mobile, inflater, container);
    }

    @Override
    public void initViews() {
        new UpToolBar(rootView, getActivity()).setTitleText(getString(R.string.register_mobile_title));
        countryNameView = findViewById(R.id.txtCountryName);
        countryCodeView = findViewById(R.id.txtCountryCode);
        mobileEdit = findViewById(R.id.editMobile);
        nextButton = findViewById(R.id.btnConfirm);
        findViewById(R.id.countryRL).setOnClickListener(this);
        nextButton.setOnClickListener(this);
        mobileEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                nextButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
        nextButton.setEnabled(false);
        reset();
    }

    /** Empties the number and shows the country of this device (China when none is known). */
    public void reset() {
        mobileEdit.setText("");
        LoginEvent.Country country = CountryFilter.findCountry(getActivity());
        setCountry(country != null ? country : new LoginEvent.Country("中国", "CN", 86));
    }

    public void setCountry(LoginEvent.CountryInfo country) {
        selectedCountry = country;
        countryNameView.setText(country.getName());
        countryCodeView.setText("+" + country.getDialCode());
    }

    public void setSelectedCountry(LoginEvent.CountrySelectedEvent event) {
        setCountry(event);
    }

    /** Back first closes the keyboard when it is open. */
    public boolean isFullScreen() {
        if (KeyboardUtils.isShowing(getActivity())) {
            KeyboardUtils.hideKeyboard(getActivity());
            return true;
        }
        return false;
    }

    public LoginEvent.CountryInfo getSelectedCountry() {
        return selectedCountry;
    }

    public String getMobileNumber() {
        return mobileEdit.getText().toString().trim();
    }

    /** The account name of a number: the dialling code padded to four digits, then the number. */
    public String getThirdId() {
        return String.format("%04d", selectedCountry.getDialCode()) + getMobileNumber();
    }

    /** The number as shown: "+86 13800000000". */
    public String getDisplayMobile() {
        return "+" + selectedCountry.getDialCode() + " " + getMobileNumber();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.countryRL) {
            ActivityNavigator.start(context, SelectCountryActivity.class);
        } else if (v.getId() == R.id.btnConfirm) {
            if (TextUtils.isEmpty(getMobileNumber())) {
                showToast(R.string.input_mobile);
                return;
            }
            KeyboardUtils.hideKeyboard(getActivity());
            presenter.sendEmptyMessage(MSG_NEXT);
        }
    }
}
