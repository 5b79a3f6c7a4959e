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

    /** A language the app offers: the string resource of its name. */
    public static class Language {
        private final int nameResId;

        Language(int nameResId) {
            this.nameResId = nameResId;
        }

        public int getNameResId() {
            return nameResId;
        }
    }

    /** The languages of LanguageConfig (but "auto") by their tags. */
    public static final java.util.Map<String, Language> LANGUAGES = new java.util.LinkedHashMap<>();

    static {
        LANGUAGES.put("en", new Language(com.cia.lv.R.string.language_en));
        LANGUAGES.put("zh-CN", new Language(com.cia.lv.R.string.language_zh_cn));
        LANGUAGES.put("zh-TW", new Language(com.cia.lv.R.string.language_zh_tw));
        LANGUAGES.put("zh-HK", new Language(com.cia.lv.R.string.language_zh_hk));
        LANGUAGES.put("ar", new Language(com.cia.lv.R.string.language_ar));
        LANGUAGES.put("en-AR", new Language(com.cia.lv.R.string.languange_ar_en));
        LANGUAGES.put("hi", new Language(com.cia.lv.R.string.language_hi));
        LANGUAGES.put("id", new Language(com.cia.lv.R.string.language_id));
        LANGUAGES.put("ms", new Language(com.cia.lv.R.string.language_ms));
    }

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
