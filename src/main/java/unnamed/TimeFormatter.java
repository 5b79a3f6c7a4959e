package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Times (in milliseconds) and durations as text. */
public class TimeFormatter {

    /** How long ago a time was, e.g. "5 minutes ago"; older than a week gives the date. */
    public static String format(Context context, long millis) {
        long now = System.currentTimeMillis();
        if (now - millis >= DateUtils.WEEK_IN_MILLIS) {
            return formatDate(context, millis);
        }
        return DateUtils.getRelativeTimeSpanString(millis, now, DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public static String formatTime(Context context, long millis) {
        return format(context, millis);
    }

    /** The time that lies the given milliseconds back, as {@link #format(Context, long)}. */
    public static String formatTimeDifference(Context context, long differenceMillis) {
        return format(context, System.currentTimeMillis() - differenceMillis);
    }

    /** The date and time in the device's style. */
    public static String formatDate(Context context, long millis) {
        return DateUtils.formatDateTime(context, millis,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
    }

    /** A duration as "m:ss" or "h:mm:ss". */
    public static String formatDuration(long millis) {
        return DateUtils.formatElapsedTime(Math.max(0L, millis) / 1000L);
    }

    public static String formatDuration(Context context, long millis) {
        return formatDuration(millis);
    }

    /** Seconds left as "mm:ss", or "hh:mm:ss" from an hour on. */
    public static String formatCountdown(int seconds) {
        int s = Math.max(0, seconds);
        if (s >= 3600) {
            return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** The day of a time as "yyyyMMdd", for keys that change daily. */
    public static String formatDay(long millis) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(millis));
    }

    public static String formatTimestamp(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    public static boolean isToday(long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /** The uptime at which the given seconds from now will have passed (for postAtTime). */
    public static long getDelayMillis(int seconds) {
        return SystemClock.uptimeMillis() + seconds * 1000L;
    }
}
