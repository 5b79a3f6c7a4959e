package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Whether the membership entry of the profile tab still shows as new (until it is first opened). */
public class MemberManager2 {

    private static final String PREFS = "profile_member";
    private static final String KEY_CLICKED = "member_clicked";

    private final SharedPreferences prefs;

    public MemberManager2(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isNewMember() {
        return !prefs.getBoolean(KEY_CLICKED + UserPrefs.getUserId(), false);
    }

    public void markMemberClicked() {
        prefs.edit().putBoolean(KEY_CLICKED + UserPrefs.getUserId(), true).apply();
    }
}
