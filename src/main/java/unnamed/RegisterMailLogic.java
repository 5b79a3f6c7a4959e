/*
 * Collects an e-mail address and password for registration. A single text watcher keeps Next
 * disabled until both fields have text. The click then checks the address pattern and the password
 * length before it hides the keyboard and sends MSG_NEXT. The presenter reads the values through
 * getEmail and getPassword.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cia.lv.R;
import com.ixdevex.uplive.base.UpToolBar;

/**
 * Registering with an e-mail address: the address and a password. Next (enabled once both are
 * filled in) hands them to the presenter (message 10000).
 */
public class RegisterMailLogic extends BaseFragment2 implements View.OnClickListener {

    public static final int MSG_NEXT = 10000;

    private EditText emailEdit;
    private EditText passwordEdit;
    private TextView nextButton;

    public RegisterMailLogic(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentView(R.layout.register_mail, inflater, container);
    }

    @Override
    public void initViews() {
        new UpToolBar(rootView, getActivity()).setTitleRes(R.string.register_mail_title);
        emailEdit = findViewById(R.id.editEmail);
        passwordEdit = findViewById(R.id.textPassword);
        nextButton = findViewById(R.id.btnConfirm);
        // One watcher serves both fields and re-checks readiness after every edit in either field.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                nextButton.setEnabled(isReady());
            }
        };
        emailEdit.addTextChangedListener(watcher);
        passwordEdit.addTextChangedListener(watcher);
        // Both fields start empty, so Next starts disabled.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(this);
    }

    /** Both the address and the password are filled in. */
    public boolean isReady() {
        // The null check keeps isReady from failing if it is called before initViews has found the
        // fields.
        return emailEdit != null && !TextUtils.isEmpty(getEmail()) && !TextUtils.isEmpty(getPassword());
    }

    public String getEmail() {
        // The address is trimmed, but the password is not, so leading or trailing spaces count
        // toward its length.
        return emailEdit.getText().toString().trim();
    }

    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    public void onClick(View v) {
        // The address is checked before the length, so only one toast shows per click.
        if (!Patterns.EMAIL_ADDRESS.matcher(getEmail()).matches()) {
            showToast(R.string.email_invalid);
            return;
        }
        // Lengths 6 to 20 inclusive pass: 5 characters are rejected and 20 are accepted.
        if (getPassword().length() < 6 || getPassword().length() > 20) {
            showToast(R.string.password_length_tips);
            return;
        }
        KeyboardUtils.hideKeyboard(getActivity());
        presenter.sendEmptyMessage(MSG_NEXT);
    }
}
