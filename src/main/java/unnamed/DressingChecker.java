package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the host's dressing (face stickers on the camera picture) can run: it needs a camera. */
public final class DressingChecker {

    private DressingChecker() {
    }

    public static boolean isAvailable(Context context) {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
