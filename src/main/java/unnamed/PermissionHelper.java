package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/** Decides whether the start must ask for the phone-state permission. */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    /**
     * True when the permission is not granted yet and was not asked for in the last two days.
     */
    public static boolean needsPhoneStatePermission(Activity activity) {
        return Build.VERSION.SDK_INT >= 23
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                && !UserManager.isPhonePermissionRecent();
    }
}
