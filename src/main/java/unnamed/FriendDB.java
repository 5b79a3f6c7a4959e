package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixdevex.uplive.UPApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * The friend requests the user has not answered yet (the uids of those who asked), kept in the
 * app's preferences per user; the list of requests replaces them when it is read from the server.
 */
public class FriendDB {

    private SharedPreferences prefs() {
        return UPApplication.Companion.getContext().getSharedPreferences("im_friend_requests", Context.MODE_PRIVATE);
    }

    private String key() {
        return "requests" + UserPrefs.getUserId();
    }

    public long getFriendCount() {
        return prefs().getStringSet(key(), new HashSet<>()).size();
    }

    public void setRequests(Set<Long> uids) {
        Set<String> values = new HashSet<>();
        for (Long uid : uids) {
            values.add(String.valueOf(uid));
        }
        prefs().edit().putStringSet(key(), values).apply();
    }
}
