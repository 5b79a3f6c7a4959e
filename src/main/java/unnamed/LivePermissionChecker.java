/*
 * Lists the camera and microphone permissions the activity has not been granted, in that order; an
 * empty list means both are granted, and the message is left unset.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Before going live: the camera and the microphone must be granted. */
public final class LivePermissionChecker {

    private LivePermissionChecker() {
    }

    public static LivePermissionResult check(Activity activity) {
        LivePermissionResult result = new LivePermissionResult();
        for (String permission : new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}) {
            // Anything other than granted counts as still to grant.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                result.getPermissions().add(permission);
            }
        }
        return result;
    }
}
