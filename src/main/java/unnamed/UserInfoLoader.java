package unnamed;

import android.content.Context;

import com.ixdevex.uplive.chat.model.UserInfo;

/** The users the app knows without asking the server: its official accounts. */
public final class UserInfoLoader {

    private UserInfoLoader() {
    }

    public static boolean hasPresetUser(long uid) {
        return OfficialAccountUtils.isOfficial(uid);
    }

    public static UserInfo getPresetUser(Context context, long uid) {
        return OfficialAccountUtils.getOfficialUserInfo(context, uid);
    }
}
