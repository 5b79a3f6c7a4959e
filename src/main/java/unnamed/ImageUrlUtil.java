package unnamed;

import android.text.TextUtils;

/**
 * The image server resizes a picture when its URL ends in a size suffix such as "_80_80" or
 * "_300_300". These build such URLs from the stored one; the names are the ones the files call.
 * An empty URL gives "", and a local path or a URL that already ends in the suffix is returned
 * unchanged.
 */
public class ImageUrlUtil {

    public static String resize(String url, String sizeSuffix) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (TextUtils.isEmpty(sizeSuffix) || !url.startsWith("http") || url.endsWith(sizeSuffix)) {
            return url;
        }
        return url + sizeSuffix;
    }

    public static String getSizedUrl(String url, String sizeSuffix) {
        return resize(url, sizeSuffix);
    }

    public static String getResizedUrl(String url, String sizeSuffix) {
        return resize(url, sizeSuffix);
    }

    public static String withSize(String url, String sizeSuffix) {
        return resize(url, sizeSuffix);
    }

    public static String withSizeSuffix(String url, String sizeSuffix) {
        return resize(url, sizeSuffix);
    }

    public static String withSuffix(String url, String sizeSuffix) {
        return resize(url, sizeSuffix);
    }

    public static String appendSuffix(String url, String sizeSuffix) {
        return resize(url, sizeSuffix);
    }

    public static String appendSize(String url, String sizeSuffix) {
        return resize(url, sizeSuffix);
    }

    public static String appendSizeSuffix(String url, String sizeSuffix) {
        return resize(url, sizeSuffix);
    }

    public static String buildUrl(String url, String sizeSuffix) {
        return resize(url, sizeSuffix);
    }

    public static String buildThumbUrl(String url, String sizeSuffix) {
        return resize(url, sizeSuffix);
    }
}
