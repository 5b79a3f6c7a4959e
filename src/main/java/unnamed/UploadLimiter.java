package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * How often the user may upload the app's log: a few times a day. Each upload counts against the
 * day's limit.
 */
public final class UploadLimiter {

    public static final UploadLimiter INSTANCE = new UploadLimiter();
    public static final int MAX_PER_DAY = 3;

    private UploadLimiter() {
    }

    public String getTag() {
        return "UploadLimiter";
    }

    private SharedPreferences prefs() {
        return AppState.appContext.getSharedPreferences("log_upload", Context.MODE_PRIVATE);
    }

    private String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public int getTodayCount() {
        return prefs().getInt(today(), 0);
    }

    public boolean canUpload() {
        return getTodayCount() < MAX_PER_DAY;
    }

    /** Counts the upload and logs it; past the day's limit nothing is uploaded. */
    public boolean upload(UploadRequest request) {
        if (!canUpload()) {
            return false;
        }
        prefs().edit().clear().putInt(today(), getTodayCount() + 1).apply();
        Logger.logTag(getTag(), "log upload " + (request.automatic ? "automatic" : "by user")
                + (request.reason == null ? "" : " " + request.reason));
        return true;
    }
}
