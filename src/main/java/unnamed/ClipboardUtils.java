/*
 * Puts plain text on the system clipboard, using the presenter's context to reach the clipboard
 * service.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Copies text to the clipboard. */
public class ClipboardUtils {

    public static void copy(FragmentPresenter2 presenter, String text) {
        ClipboardManager clipboard = (ClipboardManager) presenter.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service the copy does nothing.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
