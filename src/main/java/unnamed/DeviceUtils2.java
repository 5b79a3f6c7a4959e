/*
 * Derives a device identifier and a token from it. getDeviceId2 tries the telephony device ID
 * below API 29, then ANDROID_ID, then a random 32-character ID. An accepted telephony ID,
 * ANDROID_ID on API 29 and above, and the random ID are kept in static fields, so later calls
 * return the same value. getDeviceToken hashes that ID twice, once with a salt and once with the
 * app key, and joins the tail slices of the two hashes.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;
import java.util.Random;

public class DeviceUtils2 {

    public static String cachedDeviceId;

    public static String cachedRandomId;

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 获取唯一设备ID.
     *
     * @return 唯一ID
     */
    public static String getDeviceId2(Context ctx) {
        // A cached ID takes priority over every source below, so once it is set the ID does not
        // change for the life of the process.
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }

        String sysGenDevId = null;
        try {
            if (ctx == null) {
                return generateRandomId();
            }
            // Below API 29 the telephony ID is cached only when it looks usable. An ANDROID_ID
            // fallback on this path is not cached and is read again on the next call.
            if (Build.VERSION.SDK_INT < 29) {
                try {
                    TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
                    sysGenDevId = tm.getDeviceId();
                    // The ID is rejected when it is null, equals unknown in any case, or has a
                    // space after its first character. A space at index 0 gives indexOf 0, so that
                    // ID passes.
                    if (sysGenDevId == null || "unknown".equals(sysGenDevId.toLowerCase(Locale.ROOT)) || sysGenDevId.indexOf(" ") > 0) {
                        sysGenDevId = getAndroidId(ctx);
                    } else {
                        cachedDeviceId = sysGenDevId;
                    }
                } catch (Exception e) {
                    Logger.d("DeviceUtils", "getDeviceId.exception=" + e.getMessage());
                    sysGenDevId = getAndroidId(ctx);
                }
            } else {
                sysGenDevId = getAndroidId(ctx);
                cachedDeviceId = sysGenDevId;
            }
        } catch (Exception e) {
            Logger.d("DeviceUtils", "getAndroidId.exception=" + e.getMessage());
        }
        // If every source yields null or empty, the random ID is returned instead, so callers
        // receive a non-empty string.
        return sysGenDevId == null || TextUtils.isEmpty(sysGenDevId) ? generateRandomId() : sysGenDevId;
    }

    private static String generateRandomId() {
        try {
            if (!TextUtils.isEmpty(cachedRandomId)) {
                return cachedRandomId;
            }

            Random random = new Random();
            String codes = "abcdefghijklmnopqrstuvwxyz0123456789";
            StringBuffer codesbf = new StringBuffer();
            // Builds 32 characters, each chosen uniformly from 26 lowercase letters and 10 digits.
            for (int i = 0; i < 32; i++) {
                int c = random.nextInt(36);
                codesbf.append(codes.charAt(c));
            }

            cachedRandomId = codesbf.toString();
        } catch (Exception e) {
            // Numeric addition runs before string concatenation here, so the result is the sum of
            // two timestamps followed by the fixed suffix. For example, 1000 and 1000 give
            // 2000adehij.
            cachedRandomId = System.currentTimeMillis() + System.currentTimeMillis() + "adehij";
        }

        return cachedRandomId;
    }

    public static String getDeviceToken(Context ctx) {
        StringBuilder tempSb = new StringBuilder();
        String dataKey = "YOUR_DEVICE_TOKEN_SALT";
        String deviceId = getDeviceId2(ctx);
        deviceId = TextUtils.isEmpty(deviceId) ? "" : deviceId;
        tempSb.append(deviceId).append(dataKey);
        // The second part hashes the ID followed by the salt and keeps the last 24 characters. A
        // shorter or empty hash is used whole.
        String secondPartBefore = HashUtils.hash(tempSb.toString());
        String secondPart = "";
        if (!TextUtils.isEmpty(secondPartBefore) && secondPartBefore.length() >= 24) {
            secondPart = secondPartBefore.substring(secondPartBefore.length() - 24);
        } else {
            secondPart = secondPartBefore;
        }
        // 获取 firstPart
        tempSb.setLength(0);
        // The first part hashes the trimmed app key, appends the ID and hashes the result again,
        // keeping the last 8 characters. With hashes at least 24 and 8 characters long, the token
        // is 24 + 8 = 32 characters. AppState.appKey must be non-null for trim.
        tempSb.append(HashUtils.hash(AppState.appKey.trim())).append(deviceId);
        String firstPartBefore = HashUtils.hash(tempSb.toString());
        String firstPart = "";
        if (!TextUtils.isEmpty(firstPartBefore) && firstPartBefore.length() >= 8) {
            firstPart = firstPartBefore.substring(firstPartBefore.length() - 8);
        } else {
            firstPart = firstPartBefore;
        }
        String deviceToken = secondPart + firstPart;
        return deviceToken;
    }
}
