/*
 * A second class name for the permission tip dialog, adding no behaviour of its own.
 */
package unnamed;

import android.app.Activity;

/** Another name of PermissionTipDialog. */
public class PermissionDialog extends PermissionTipDialog {

    public PermissionDialog(Activity activity) {
        super(activity);
    }
}
