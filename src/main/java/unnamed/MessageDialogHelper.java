/*
 * Companion holds the one show method, reached as MessageDialogHelper.Companion.show. It does
 * nothing for an activity that is finishing, so no dialog is attached to a closing screen.
 */
package unnamed;

import android.app.Activity;

/** Shows a message with a title and an OK button. */
public final class MessageDialogHelper {
    public static final Companion Companion = new Companion();

    private MessageDialogHelper() {
    }

    public static final class Companion {
        private Companion() {
        }

        public void show(Activity activity, String title, String message) {
            if (activity.isFinishing()) {
                return;
            }
            // The OK button has no listener, so tapping it only dismisses the dialog.
            new androidx.appcompat.app.AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(com.cia.lv.R.string.ok, null)
                    .show();
        }
    }
}
