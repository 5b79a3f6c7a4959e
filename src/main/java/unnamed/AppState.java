package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.ixdevex.uplive.base.BaseUpActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The app's process-wide state: its context, the open screens, the language and the settings the
 * screens share. {@link #init(Application)} fills it when the application starts and keeps the
 * screen list up to date.
 */
public class AppState {

    /** The application context, under the names the files use. */
    public static Context context;
    public static Context appContext;
    public static Context instance;

    /** The open screens, oldest first; the three names are one list. */
    public static List<BaseUpActivity> activityStack = new ArrayList<>();
    public static List<BaseUpActivity> activities = activityStack;
    public static List<BaseUpActivity> activityList = activityStack;
    /** The network state handed to the push connection when the network is back. */
    public static final int NETWORK_NORMAL = 1;

    /** The screen in front, or null when none is. */
    public static Activity currentActivity;
    private static int resumedCount;

    /** The app's language as a tag such as "en-US" or "zh-CN"; "auto" follows the system. */
    public static String language = "auto";
    public static String locale = "";
    /** The key under which JSON texts keep this language's text. */
    public static String languageKey = "en";

    public static String feature = "";
    public static String userAgent = "";
    public static String environmentTag = "p";
    public static String channel = "";
    public static String appKey = "";
    public static String adjustId = "";
    public static String oaid = "";
    public static String vaid = "";
    public static String aaid = "";
    /** Appended to the guest-login key, so that each edition keeps its own flag. */
    public static String guestKeySuffix = "";

    /** Folders for downloaded files, below the app's cache folder. */
    public static String cacheDir;
    public static String CACHE_DIR;
    public static String downloadDir;
    public static String defaultPath;
    public static String mountDir;
    public static String AUDIO_MIX_DIR;
    public static String resourcePath;
    public static String resourceDirPath;

    /** This edition lets the user pick any country. */
    public static boolean countryEnabled = true;
    public static boolean countrySelected = true;
    public static boolean handleResultsEnabled = true;
    public static boolean showPushDialog = true;
    public static boolean debugEnabled;
    public static boolean loggerOpened;
    public static boolean loginRequired;
    public static boolean redirectingToLogin;
    public static boolean bindMobileDismissed;

    public static String currentLabelKey;
    public static String currentLabelValue;
    /** The live room being watched, cleared when its screen closes. */
    public static Object currentLiveRoom;
    /** Where the home screen goes once it is resumed, cleared when it is. */
    public static Object resumeTarget;
    /** When the process started, in milliseconds. */
    public static long startTime = System.currentTimeMillis();

    /** Page names that screens report. */
    public enum Page {
        FERRARI_PAGE("ferrari");

        private final String name;

        Page(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static final Page FERRARI_PAGE = Page.FERRARI_PAGE;

    /** Fills the state from the application and follows its screens from now on. */
    public static void init(Application application) {
        context = application.getApplicationContext();
        appContext = context;
        instance = context;
        startTime = System.currentTimeMillis();
        File cache = application.getCacheDir();
        cacheDir = cache.getPath();
        CACHE_DIR = cacheDir;
        downloadDir = new File(cache, "download").getPath();
        defaultPath = downloadDir;
        mountDir = new File(cache, "mount").getPath();
        ActivityStack.currentKey = mountDir;
        AUDIO_MIX_DIR = new File(cache, "audiomix").getPath();
        resourceDirPath = new File(application.getFilesDir(), "resource").getPath();
        resourcePath = resourceDirPath;
        activityStack.clear();
        currentActivity = null;
        resumedCount = 0;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof BaseUpActivity && !activityStack.contains(activity)) {
                    activityStack.add((BaseUpActivity) activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
                resumedCount++;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                resumedCount = Math.max(0, resumedCount - 1);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityStack.remove(activity);
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    /** The screen in front: the last one resumed, else the newest open one. */
    public static Activity getCurrentActivity() {
        if (currentActivity != null) {
            return currentActivity;
        }
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    /** "foreground" while a screen is resumed, else "background". */
    public static String getStateName() {
        return resumedCount > 0 ? "foreground" : "background";
    }

    /** Location requests stop while no screen of the app is in front. */
    public boolean shouldStopLbs() {
        return resumedCount == 0;
    }

    /** This install's device id: made once and kept. */
    public static String getSmd() {
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences("app_state", Context.MODE_PRIVATE);
        String smd = prefs.getString("smd", "");
        if (smd.isEmpty()) {
            smd = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("smd", smd).apply();
        }
        return smd;
    }
}
