/*
 * Shows the storage hint as a confirm and cancel dialog and reports to a callback how it closed.
 * Each show builds a new dialog unless the last one is still on screen, and keeps it for dismiss.
 * The two cancel paths, the cancel button and closing by back or an outside touch, both call
 * onCancel and then onFailure. requestPermission only shows the hint.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.cia.lv.R;

/**
 * The hint shown before a room or the home asks for a permission (storage for gift animations):
 * a message with confirm and cancel. The callback hears which button closed it.
 */
public class LiveRoomAction {

    /** What closed the hint. */
    public enum Result {
        CONFIRM, CANCEL
    }

    /** Confirm reaches onConfirm and onSuccess, cancel (or back) onCancel and onFailure. */
    public interface Callback {
        default void onConfirm(Result result) {
        }

        default void onCancel(Result result) {
        }

        default void onSuccess(Result result) {
        }

        default void onFailure(Result result) {
        }
    }

    private final Context context;
    /**
     * The last dialog built; a second show checks it so two hints never stack.
     */
    private AlertDialog dialog;

    public LiveRoomAction(Context context) {
        this.context = context;
    }

    public LiveRoomAction(UpFragmentPresenter presenter) {
        this(presenter.getContext());
    }

    public void show(final Callback callback) {
        // While the hint is up, a further show returns at once, so that call's callback never
        // hears anything.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.integ_home_storage_hint))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // A null callback still gets a working dialog; its close is simply heard
                        // by no one.
                        if (callback != null) {
                            callback.onConfirm(Result.CONFIRM);
                            callback.onSuccess(Result.CONFIRM);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (callback != null) {
                            callback.onCancel(Result.CANCEL);
                            callback.onFailure(Result.CANCEL);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        if (callback != null) {
                            callback.onCancel(Result.CANCEL);
                            callback.onFailure(Result.CANCEL);
                        }
                    }
                })
                .create();
        dialog.show();
    }

    public void requestPermission(Callback callback) {
        show(callback);
    }

    /**
     * Closes without calling the callback, since dismissing fires no cancel listener.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
