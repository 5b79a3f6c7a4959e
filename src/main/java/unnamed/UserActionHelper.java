/*
 * Shows a dialog of actions on one chat user, built from the host's strings and activity. Viewing
 * the profile is always the first item, and copying a link is added only when sharing is on and a
 * link with text is given. open is openWithLink with no link, so it always gets the single-item
 * dialog.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.cia.lv.R;

/** The actions on a chat's user: open its profile, and copy a shared link when there is one. */
public class UserActionHelper {

    private final PresenterHost host;

    public UserActionHelper(PresenterHost host) {
        this.host = host;
    }

    public void open(long uid, boolean share) {
        openWithLink(uid, share, null);
    }

    public void openWithLink(long uid, boolean share, String link) {
        boolean withLink = share && link != null && !link.isEmpty();
        CharSequence[] items = withLink
                ? new CharSequence[]{host.getString(R.string.im_view_profile), host.getString(R.string.im_copy_link)}
                : new CharSequence[]{host.getString(R.string.im_view_profile)};
        // which is the tapped item's index. Any index other than 0 can only be the copy item,
        // which exists only when withLink is true, so link holds text there.
        new AlertDialog.Builder(host.getActivity()).setItems(items, (dialog, which) -> {
            if (which == 0) {
                AppNavigator.openProfileByUid(host.getActivity(), uid);
            } else {
                ClipboardManager clipboard = (ClipboardManager) host.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("link", link));
                host.showToast(R.string.im_link_copied);
            }
        }).show();
    }
}
