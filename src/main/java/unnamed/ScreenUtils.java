package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.cia.lv.R;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Screen, network and location facts from the Context, and the small display formats that
 * screens share (money, amounts, country names, gender icons). The screen size is measured once
 * and measured again after {@link #reset()} or a configuration change.
 */
public class ScreenUtils {

    private static int screenWidth;
    private static int screenHeight;

    private static void measure(Context context) {
        if (screenWidth == 0 || screenHeight == 0) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        }
    }

    public static int getScreenWidth(Context context) {
        measure(context);
        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        measure(context);
        return screenHeight;
    }

    /** Forgets the measured size, e.g. after the screen turned. */
    public static void reset() {
        screenWidth = 0;
        screenHeight = 0;
    }

    public static void onConfigurationChanged() {
        reset();
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** At least 50 MB free where the app keeps its data. */
    public static boolean isStorageEnough() {
        return Environment.getDataDirectory().getUsableSpace() > 50L * 1024 * 1024;
    }

    /** Money with at most two decimals and no trailing zeros: 0.99, 4.5, 10. */
    public static String formatMoney(double money) {
        return new BigDecimal(String.valueOf(money)).setScale(2, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    public static String formatPrice(double money) {
        return formatMoney(money);
    }

    /** An amount as short text (1.2K, 3.4M), as {@link ListUtils#formatCount(long)}. */
    public static String formatAmount(long amount) {
        return ListUtils.formatCount(amount);
    }

    public static String formatCompact(long amount) {
        return ListUtils.formatCount(amount);
    }

    /** A topic name with its "#" mark. */
    public static String formatTopic(String topic) {
        if (TextUtils.isEmpty(topic) || topic.startsWith("#")) {
            return topic;
        }
        return "#" + topic;
    }

    /** The user's location, or the name of the country when no location is given. */
    public static String formatLocation(Context context, String location, String countryCode) {
        return TextUtils.isEmpty(location) ? getCountryName(context, "", countryCode) : location;
    }

    /** The country's name in the app's language; the fallback when the code is empty. */
    public static String getCountryName(Context context, String fallback, String countryCode) {
        if (TextUtils.isEmpty(countryCode)) {
            return fallback;
        }
        String name = new Locale("", countryCode).getDisplayCountry(StringFormatter.appLocale());
        return TextUtils.isEmpty(name) ? countryCode : name;
    }

    public static String getCountryName(String countryCode, Context context) {
        return getCountryName(context, "", countryCode);
    }

    /** The icon for a gender: 2 is female, anything else male. */
    /** Whether a follow type counts as followed (1 followed, 3 friends). */
    public static boolean convertFollowType(int followType) {
        return followType == 1 || followType == 3;
    }

    public static int getGenderIcon(int gender) {
        return gender == 2 ? R.drawable.utils_gender_female : R.drawable.utils_gender_male;
    }

    public static int getGenderIconRes(int gender) {
        return getGenderIcon(gender);
    }

    /** The JSON object an intent carries in its "data" extra (a pushed payload), or null. */
    public static com.google.gson.JsonObject getJsonObject(android.content.Intent intent) {
        String data = intent == null ? null : intent.getStringExtra("data");
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            return com.google.gson.JsonParser.parseString(data).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
