package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixdevex.uplive.UPApplication;

/** The unread feed messages (comments, likes) of the user, kept in the app's preferences. */
public final class BadgeCounter {

    private static final String KEY_FEED = "feed_message_badge";

    private BadgeCounter() {
    }

    private static SharedPreferences prefs() {
        return UPApplication.Companion.getContext().getSharedPreferences("im_badges", Context.MODE_PRIVATE);
    }

    public static int getFeedCount() {
        return prefs().getInt(KEY_FEED + UserPrefs.getUserId(), 0);
    }
}
