/*
 * Static helpers for location: a cached location string from preferences, great-circle distance
 * between coordinate pairs or JSON points, and starting and stopping updates through one shared
 * LocationHelper. The started flag is shared state: startRequest requests updates only while it is
 * false, and stopRequest and restartRequest clear it. While started, a repeated start only
 * re-posts the last lbsData as an event.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ixdevex.uplive.UPApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class LbsUtils {

    public static String lbsData;

    private static String lastContextInfo;

    private static String TAG = "LbsManager";

    private static LocationHelper locationHelper;

    private static boolean started;

    public static boolean isSubmit = true;

    public static String getLbsInfo() {
        // Returns an empty string, not null, when no lbs value is stored.
        String value = UserPrefs.getNamedPrefs(UserPrefs.spName).getString("lbs", "");
        return value;
    }

    /**
     * Haversine formula on radians: the angle is doubled and scaled by 6378.137, then round(x *
     * 10000) / 10000 keeps four decimals, so 1.234567 becomes 12346 / 10000 = 1.2346.
     */
    public static double computeDistance(double lon1, double lat1, double lon2,
                                         double lat2) {
        double x1 = toRadians(lat1);
        double x2 = toRadians(lat2);
        double x3 = x1 - x2;
        double y1 = toRadians(lon1);
        double y2 = toRadians(lon2);
        double y3 = y1 - y2;
        double d = Math.asin(Math.sqrt(Math.pow(Math.sin(x3 / 2), 2) + Math.cos(x1)
                * Math.cos(x2) * Math.pow(Math.sin(y3 / 2), 2)));
        double e = Math.round(d * 2 * 6378.137 * 10000);
        return e / 10000;
    }

    private static double toRadians(double coordinate) {
        return coordinate * Math.PI / 180;
    }

    /**
     * Each string must be a JSON object with numeric lat and lng; a missing key makes get return
     * null and the call throws. Argument order does not matter, since the distance is symmetric.
     */
    public static double distanceBetweenJson(String coordinatesJSON1, String coordinatesJSON2) {
        JsonObject json1 = new JsonParser().parse(coordinatesJSON1).getAsJsonObject();
        double lat1 = json1.get("lat").getAsDouble();
        double lng1 = json1.get("lng").getAsDouble();

        JsonObject json2 = new JsonParser().parse(coordinatesJSON2).getAsJsonObject();
        double lat2 = json2.get("lat").getAsDouble();
        double lng2 = json2.get("lng").getAsDouble();
        return computeDistance(lng2, lat2, lng1, lat1);

    }


    public static boolean enabled = true;
    /**
     * Evaluates to 1,800,000.
     */
    public static int interval = 1 * 30 * 60 * 1000;
    public static float minDistance = (float) 1000.0;


    /**
     * 开启获取位置信息
     */
    public static void startRequest(Context context, int interval,
                                    boolean isSubmit) {
        if (context == null) {
            return;
        }

        try {
            // When the app state says location must stop, any running request is stopped instead
            // of a new one being started.
            if (UPApplication.appState.shouldStopLbs()) {
                stopRequest(context);
                return;
            }

            Logger.d(TAG, "startRequestLbs interval = " + interval
                    + ",isSubmit = " + isSubmit + ",hasStartRequestLbs = "
                    + started + " ,context = " + context);
            LbsUtils.isSubmit = isSubmit;
            LbsUtils.lastContextInfo = context.toString();
            // Already started: the last known data goes to listeners again instead of a second
            // request being made.
            if (started) {
                if (!TextUtils.isEmpty(lbsData)) {
                    EventBus.post(new LbsDataEvent(lbsData));
                }
                Logger.d(TAG, "startRequestLbs 定位已开启,无需重复请求");
                return;
            }

            if (locationHelper == null) {
                locationHelper = new LocationHelper();
            }

            Logger.d(TAG, "LbsManagerUtils isLocationEnable is flag:= " + locationHelper.isLocationEnable(context));
            // started is set only after a request is made, so while location is disabled each call
            // tries again.
            if (locationHelper.isLocationEnable(context)) {
                locationHelper
                        .requestLocation(context, interval, minDistance);
                started = true;
            }

        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 重新开始定位
     */
    public static void restartRequest(Context context, int interval, boolean isSubmit) {
        // Clearing the flag makes startRequest issue a new request even while one is running.
        started = false;
        startRequest(context, interval, isSubmit);
    }

    /**
     * 停止定位
     */
    public static void stopRequest(final Context context) {
        if (context == null) {
            return;
        }
        try {
            if (locationHelper != null) {
                locationHelper.stop(locationHelper);
            }
            Logger.d(TAG, "stopRequestLbs context = " + context);
        } catch (Exception e) {
            Logger.d(TAG, "stopRequestLbs error = " + e.getMessage());
        }
        // Cleared even when stop throws, because it runs after the catch; a null context returns
        // earlier and leaves the flag unchanged.
        started = false;
    }

}
