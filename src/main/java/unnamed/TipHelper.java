package unnamed;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cia.lv.R;

/**
 * The tip shown over an account screen when the mobile number the user gives already has an
 * account: it offers to log in with that account instead. Its confirm button runs the screen's
 * listener; without one it only closes.
 */
public class TipHelper {

    /** How a request that a screen started goes: shown, hidden, cancelled, done or failed. */
    public interface Callback {
        void onShow();

        void onHide();

        void onDismiss();

        void cancel();

        void onSuccess(String result);

        void onError(String error);
    }

    private final FragmentPresenter2 presenter;
    private final boolean cancelable;
    private boolean fromGuest;
    private AlertDialog dialog;

    /** A kept deep link: a web link or an app link. Returns whether it was handled. */
    public static boolean handleAvatar(android.app.Activity activity, android.net.Uri uri) {
        if (uri.toString().startsWith("http")) {
            DeepLinkRouter.openWebLink(activity, uri);
            return true;
        }
        return DeepLinkRouter.openSchemeLink(activity, uri);
    }

    /** A kept "upa" campaign link. Returns whether it was handled. */
    public static boolean handleBanner(android.app.Activity activity, android.net.Uri uri) {
        return DeepLinkRouter.openUpaLink(activity, uri);
    }

    /** The web link the app was started with, opened in the web view. */
    public static void saveShare(android.app.Activity activity, android.net.Uri uri) {
        DeepLinkRouter.openWebLink(activity, uri);
    }

    public TipHelper(FragmentPresenter2 presenter, boolean cancelable) {
        this.presenter = presenter;
        this.cancelable = cancelable;
    }

    /** A guest is told that the guest account stays as it is. */
    public void setFromGuest(boolean fromGuest) {
        this.fromGuest = fromGuest;
    }

    public void show() {
        showWith(null, null);
    }

    public void showTip(View anchor, View.OnClickListener onConfirm) {
        showWith(anchor, onConfirm);
    }

    public void showWith(View anchor, final View.OnClickListener onConfirm) {
        if (presenter.isFinishing()) {
            return;
        }
        hideTip(anchor);
        dialog = new AlertDialog.Builder(presenter.getActivity())
                .setMessage(fromGuest ? R.string.mobile_registered_guest_tip : R.string.mobile_registered_tip)
                .setCancelable(cancelable)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.go_login, (DialogInterface.OnClickListener) null)
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onConfirm != null) {
                    onConfirm.onClick(v);
                }
            }
        });
    }

    public void hideTip(View anchor) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
