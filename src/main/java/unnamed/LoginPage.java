package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.cia.lv.R;

/**
 * The login screen's view: the mobile number and password fields and the login button, which is
 * enabled only while both fields hold text.
 */
public class LoginPage extends BaseDataController {

    private final EditText mobileEdit;
    private final EditText passwordEdit;
    private final Button loginButton;

    public LoginPage(LoginPresenter presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentView(R.layout.fragment_login, inflater, container);
        mobileEdit = findViewById(R.id.editMobile);
        passwordEdit = findViewById(R.id.textPassword);
        loginButton = findViewById(R.id.btnLogin);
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
    }

    public String getMobile() {
        return mobileEdit.getText().toString().trim();
    }

    public String getPassword() {
        return passwordEdit.getText().toString();
    }
}
