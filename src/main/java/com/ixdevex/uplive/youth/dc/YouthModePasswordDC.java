/*
 * Controls the youth mode password page. The turningOn flag, fixed when the controller is built,
 * picks the hint and button texts, and the presenter reads it to choose the start or exit request.
 * Confirm only checks the length locally, then hides the keyboard and sends MSG_CONFIRM with no
 * payload. The presenter then calls getPassword and, if the server refuses, clearPassword. Both of
 * those need onViewCreated to have run first.
 */
package com.ixdevex.uplive.youth.dc;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cia.lv.R;

import unnamed.BaseDC;
import unnamed.FragmentPresenter;
import unnamed.KeyboardUtils;

/**
 * Youth mode's password: set to turn youth mode on, or given to turn it off. Confirm hands the
 * password to the presenter (message 7001).
 */
public final class YouthModePasswordDC extends BaseDC implements View.OnClickListener {

    public static final int MSG_CONFIRM = 7001;
    public static final int PASSWORD_LENGTH = 4;

    private final boolean turningOn;
    private EditText passwordEdit;

    public YouthModePasswordDC(FragmentPresenter manager, LayoutInflater inflater, ViewGroup container, boolean turningOn) {
        super(manager, inflater, container);
        this.turningOn = turningOn;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.youth_mode_password;
    }

    @Override
    public int getTitleResId() {
        return R.string.youth_mode;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        ((TextView) view.findViewById(R.id.txtYouthHint)).setText(turningOn ? R.string.youth_set_password_hint : R.string.youth_exit_password_hint);
        TextView confirm = view.findViewById(R.id.btnConfirm);
        confirm.setText(turningOn ? R.string.youth_turn_on : R.string.youth_turn_off);
        confirm.setOnClickListener(this);
        // getPassword and clearPassword depend on this field being set here.
        passwordEdit = view.findViewById(R.id.textPassword);
    }

    public boolean isTurningOn() {
        return turningOn;
    }

    public String getPassword() {
        // The text is trimmed, so " 1234 " counts as the four characters "1234".
        return passwordEdit.getText().toString().trim();
    }

    public void clearPassword() {
        passwordEdit.setText("");
    }

    @Override
    public void onClick(View v) {
        // Both the length check and the sent value use the trimmed text. For example, "123" and
        // "12345" each show the rule toast, and an empty field fails as well.
        if (TextUtils.isEmpty(getPassword()) || getPassword().length() != PASSWORD_LENGTH) {
            manager.showToast(R.string.youth_password_rule);
            return;
        }
        KeyboardUtils.hideKeyboard(manager.getActivity());
        // The message carries no password; the presenter reads it back from this controller.
        manager.sendEmptyMessage(MSG_CONFIRM);
    }
}
