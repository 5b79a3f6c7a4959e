package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Helpers the screens share: list checks, counts as short text, text length in display units,
 * screen facts, and a few file helpers.
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /** A typed copy of a list whose items the caller knows the type of (an empty list for null). */
    @SuppressWarnings("unchecked")
    public static <T> List<T> toList(Collection<?> items) {
        return items == null ? new ArrayList<T>() : new ArrayList<>((Collection<T>) items);
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    /** The position of a value in the list, or -1. */
    public static int indexOf(int value, List<Integer> list) {
        return list == null ? -1 : list.indexOf(value);
    }

    /** A count as short text: 999, 1.2K, 12.5K, 3.4M (one decimal, cut, no ".0"). */
    public static String formatCount(long count) {
        if (count < 1000L) {
            return String.valueOf(count);
        }
        if (count < 1000000L) {
            return shortUnits(count, 1000L, "K");
        }
        return shortUnits(count, 1000000L, "M");
    }

    public static String formatNumber(long count) {
        return formatCount(count);
    }

    private static String shortUnits(long count, long unit, String suffix) {
        long tenths = count * 10L / unit;
        return tenths % 10L == 0L ? (tenths / 10L) + suffix : (tenths / 10L) + "." + (tenths % 10L) + suffix;
    }

    /** A time in milliseconds as "yyyy-MM-dd HH:mm". */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }

    /** "[yyyy-MM-dd HH:mm:ss] " for the current time, to start a log line. */
    public static String getTimestampPrefix() {
        return "[" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + "] ";
    }

    /** Length in display units: a character beyond Latin-1 (e.g. CJK) counts two, others one. */
    public static int getTextLength(String text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) > 0xFF ? 2 : 1;
        }
        return length;
    }

    /** The longest start of the text within maxUnits display units; "..." is added if cut. */
    public static String subString(String text, int maxUnits, boolean ellipsis) {
        if (text == null || getTextLength(text) <= maxUnits) {
            return text;
        }
        int length = 0;
        int end = 0;
        while (end < text.length()) {
            int unit = text.charAt(end) > 0xFF ? 2 : 1;
            if (length + unit > maxUnits) {
                break;
            }
            length += unit;
            end++;
        }
        return ellipsis ? text.substring(0, end) + "..." : text.substring(0, end);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }

    /** Whether the layout runs right to left (Arabic, Urdu, ...). */
    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** The mall page comes first when the pages run right to left. */
    public static boolean isMallFirst(Activity activity) {
        return isRtl(activity);
    }

    /** Narrow screens (under 360dp) get fixed widths instead of wrapped ones. */
    public static boolean needsFixedWidth(Context context) {
        return context.getResources().getConfiguration().screenWidthDp < 360;
    }

    /** Whether no screen of the app is in front. */
    public static boolean isBackground(Context context) {
        return "background".equals(AppState.getStateName());
    }

    /** The app's own folder on external storage, or its internal files folder. */
    public static String getStoragePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getPath();
    }

    /** A meta-data value of the application's manifest entry, or "". */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            Object value = data == null ? null : data.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Unpacks a zip file into a folder; false if it can't be read or written. */
    public static boolean unzip(String zipPath, String destDir) {
        if (TextUtils.isEmpty(zipPath) || !new File(zipPath).exists()) {
            return false;
        }
        File dest = new File(destDir);
        try (ZipFile zip = new ZipFile(zipPath)) {
            String destPath = dest.getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dest, entry.getName());
                if (!(out.getCanonicalPath() + File.separator).startsWith(destPath)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            Logger.error(e);
            return false;
        }
    }

    /** The URL of a page a push opens in the web view (as pushed, without surrounding blanks). */
    public static String buildWebUrl(android.content.Context context, String url, com.ixdevex.uplive.webview.WebViewModel model) {
        return url == null ? "" : url.trim();
    }

    /**
     * The URL of a page the app opens in its web view, with the app's common params (user, language,
     * feature) added once: each that the URL carries already (its own, or added on its way through
     * another opener) is left as it is.
     */
    public static String appendCommonParams(android.content.Context context, String url, com.ixdevex.uplive.webview.WebViewModel model) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int hash = url.indexOf('#');
        String page = hash < 0 ? url : url.substring(0, hash);
        for (String param : new String[] {"uid=" + UserManager.getUserId(), "lang=" + AppState.language,
                "feature=" + AppState.feature}) {
            if (!page.matches(".*[?&]" + param.substring(0, param.indexOf('=') + 1) + ".*")) {
                page += (page.contains("?") ? "&" : "?") + param;
            }
        }
        return page + (hash < 0 ? "" : url.substring(hash));
    }
}
