/*
 * Supplies the device identifier from the telephony service under the provider name imei,
 * returning null when READ_PHONE_STATE is not granted.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

public class ImeiProvider extends DeviceInfoProvider {
    private static final String NAME = "imei";
    private Context context;
    public ImeiProvider(Context context) {
        super(NAME);
        this.context = context;
    }

    @Override
    public String getImei() {
        TelephonyManager telephonymanager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = null;
        // Any exception from the permission check or the telephony call is swallowed, and the
        // method then returns null.
        try {
            if (PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                imei = telephonymanager.getDeviceId();
            }
            return imei;
        } catch (Exception e) {
            return null;
        }
    }
}
