/*
 * Builds a non-cancelable alert with the phone-hint text and OK and Cancel buttons, and passes the
 * tapped button to the caller's listener as an Action value. The constructor keeps nothing, so
 * each show call builds a new alert from the host passed to it.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.cia.lv.R;

/**
 * Tells the user why the app asks for the phone-state permission before the system asks; the
 * listener hears which button closed it.
 */
public class PhoneHintDialog {

    /** The button that closed the hint. */
    public enum Action {
        POSITIVE, NEGATIVE
    }

    public interface OnButtonClickListener {
        void onPositiveClick(Action action);

        void onNegativeClick(Action action);
    }

    public PhoneHintDialog(UpFragmentPresenter presenter) {
    }

    /**
     * Returns without showing anything, and without calling the listener, when the host is
     * finishing. Because the alert cannot be cancelled, back and outside taps leave it open, and
     * only a button closes it; each button calls one listener method.
     */
    public void show(UpFragmentPresenter host, final OnButtonClickListener listener) {
        if (host.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(host.getActivity())
                .setMessage(host.getString(R.string.integ_home_phone_hint))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPositiveClick(Action.POSITIVE);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNegativeClick(Action.NEGATIVE);
                    }
                })
                .show();
    }
}
