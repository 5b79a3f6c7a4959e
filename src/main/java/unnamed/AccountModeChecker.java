package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * The app's modes. This is the global build: none of the other editions' modes (the Haya and
 * "waistcoat" apps, the social, anchor, limited or restricted account modes) is on. Debug mode
 * follows the build switch and the hidden switch of the settings page; the permission answers come
 * from the device.
 */
public class AccountModeChecker {

    private static boolean debugMode = AppConfig.isDebug();

    /** Reads the switches that can change while the app runs again. */
    public static void refreshState() {
        debugMode = AppConfig.isDebug() || AppState.debugEnabled;
    }

    public static boolean isDebugMode() {
        return debugMode || AppState.debugEnabled;
    }

    /** Whether debug details are logged. */
    public static boolean isEnabled() {
        return isDebugMode();
    }

    // ---- editions and account modes: off in the global build

    public static boolean isHayaApp() {
        return false;
    }

    public static boolean isHayaMode() {
        return false;
    }

    public static boolean isWaistcoatApp() {
        return false;
    }

    public static boolean usesDefaultVipPage() {
        return true;
    }

    public static boolean isSocialMode() {
        return false;
    }

    public static boolean isAccountMode() {
        return false;
    }

    public static boolean isAccountModeActive() {
        return false;
    }

    public static boolean isActive() {
        return false;
    }

    /** The user is in as a guest (UserManager keeps the mode). */
    public static boolean isGuestMode() {
        return UserManager.isGuestMode();
    }

    public static boolean isAnchorMode() {
        return false;
    }

    public static boolean isForeignGirl() {
        return false;
    }

    public static boolean isGirlAccount() {
        return false;
    }

    public static boolean isLimitedMode() {
        return false;
    }

    public static boolean isRestricted() {
        return false;
    }

    public static boolean isRestrictedMode() {
        return false;
    }

    public static boolean isDefaultPkEnabled() {
        return false;
    }

    public static boolean isUpdateDisabled() {
        return false;
    }

    // ---- the device

    /** The status bar can take dark icons (Android 6.0 and later). */
    public static boolean supportsLightStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Permissions are asked for while the app runs (Android 6.0 and later). */
    public static boolean isPermissionGranted() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** After a permanent refusal the user is guided to the app's settings. */
    public static boolean isPermissionGuideEnabled() {
        return true;
    }

    /** The camera permission is always asked for. */
    public static boolean isCameraExempt() {
        return false;
    }

    /** From Android 10 the app's own files need no storage permission. */
    public static boolean isStorageExempt() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** Storage may be written: exempt, or the permission is granted. */
    public static boolean isGranted() {
        Context context = AppState.context;
        return isStorageExempt() || context != null && ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
