/*
 * Holds the current, new and confirm password fields with a confirm button. The presenter shows or
 * hides the current-password row, and that visibility is also the flag for whether the current
 * password is required. onClick runs its checks in order and shows a toast for the first one that
 * fails. Only when every check passes does it hide the keyboard and send the save message; the
 * presenter then reads the values back through the getters.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cia.lv.R;
import com.ixdevex.uplive.base.UpToolBar;

/**
 * The payment password: a new one twice, and the current one when one is set. Confirm hands them
 * to the presenter (message 9002) once the new one has its six digits twice.
 */
public class PayPassPage extends BaseFragment2 implements View.OnClickListener {

    public static final int MSG_SAVE = 9002;
    /**
     * Required length of the new password: "12345" fails on length, "12a456" fails on digits, and
     * "123456" passes.
     */
    public static final int LENGTH = 6;

    private View oldPasswordLayout;
    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;

    public PayPassPage(FragmentPresenter2 presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        setContentView(R.layout.pay_password, inflater, container);
    }

    @Override
    public void initViews() {
        new UpToolBar(rootView, getActivity()).setTitleRes(R.string.pay_password);
        oldPasswordLayout = findViewById(R.id.layoutOldPassword);
        oldPasswordEdit = findViewById(R.id.editOldPassword);
        newPasswordEdit = findViewById(R.id.editNewPassword);
        confirmPasswordEdit = findViewById(R.id.editConfirmPassword);
        findViewById(R.id.btnConfirm).setOnClickListener(this);
    }

    /** With a password set, the current one is asked too. */
    public void setHasPassword(boolean hasPassword) {
        oldPasswordLayout.setVisibility(hasPassword ? View.VISIBLE : View.GONE);
    }

    public boolean isOldPasswordAsked() {
        // Reads the row's visibility, so until setHasPassword runs it reflects the layout's
        // default.
        return oldPasswordLayout.getVisibility() == View.VISIBLE;
    }

    public String getOldPassword() {
        return oldPasswordEdit.getText().toString();
    }

    public String getNewPassword() {
        return newPasswordEdit.getText().toString();
    }

    public void clear() {
        oldPasswordEdit.setText("");
        newPasswordEdit.setText("");
        confirmPasswordEdit.setText("");
    }

    @Override
    public void onClick(View v) {
        // The current password is checked first, but only when its row is shown.
        if (isOldPasswordAsked() && TextUtils.isEmpty(getOldPassword())) {
            showToast(R.string.pay_password_old_empty);
        } else if (getNewPassword().length() != LENGTH || !TextUtils.isDigitsOnly(getNewPassword())) {
            showToast(R.string.pay_password_rule);
        } else if (!getNewPassword().equals(confirmPasswordEdit.getText().toString())) {
            showToast(R.string.pay_password_mismatch);
        } else {
            KeyboardUtils.hideKeyboard(getActivity());
            // The message carries no data; the presenter pulls the passwords from this page's
            // getters.
            presenter.sendEmptyMessage(MSG_SAVE);
        }
    }
}
