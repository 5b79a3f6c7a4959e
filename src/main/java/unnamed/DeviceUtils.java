package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.util.Locale;

/** Facts about the device and the app's language, and applying that language to a Context. */
public class DeviceUtils {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /** Whether the app's language is written right to left. */
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(StringFormatter.appLocale()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isChinese() {
        return "zh".equals(StringFormatter.appLocale().getLanguage());
    }

    /** A tablet: the smaller side is at least 600dp. */
    public static boolean isTablet() {
        Resources resources = appContext != null ? appContext.getResources() : Resources.getSystem();
        return resources.getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** The system is Android 5.0 or later. */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static void showToast(Context context, String text) {
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /** Puts the app's language back on the Context's resources (a WebView resets it). */
    public static void applySettings(Context context) {
        if (context == null) {
            return;
        }
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        Locale locale = StringFormatter.appLocale();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
