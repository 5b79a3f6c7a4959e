package unnamed;

import android.content.Context;

import com.ixdevex.uplive.chat.model.UserInfo;

/** Another name of the users the app knows without asking the server (its official accounts). */
public final class FriendInfoCache {

    private FriendInfoCache() {
    }

    public static boolean contains(long uid) {
        return UserInfoLoader.hasPresetUser(uid);
    }

    public static UserInfo get(Context context, long uid) {
        return UserInfoLoader.getPresetUser(context, uid);
    }
}
