package unnamed;

import android.content.Context;

import com.cia.lv.R;
import com.ixdevex.uplive.chat.model.UserInfo;

/**
 * The app's official accounts: the assistant (10001), the gift assistant (10004) and customer
 * service (10005). They show with the app's own names and icons.
 */
public final class OfficialAccountUtils {

    public static final long ASSISTANT = 10001L;
    public static final long GIFT_ASSISTANT = 10004L;
    public static final long CUSTOMER_SERVICE = 10005L;

    private OfficialAccountUtils() {
    }

    public static boolean isOfficial(long uid) {
        return uid == ASSISTANT || uid == GIFT_ASSISTANT || uid == CUSTOMER_SERVICE;
    }

    /** The official account as a user: its localized name and its icon; null for another uid. */
    public static UserInfo getOfficialUserInfo(Context context, long uid) {
        int name;
        int icon;
        if (uid == ASSISTANT) {
            name = R.string.up_assistant;
            icon = R.mipmap.official_helper;
        } else if (uid == GIFT_ASSISTANT) {
            name = R.string.up_giftassistant;
            icon = R.mipmap.official_gift;
        } else if (uid == CUSTOMER_SERVICE) {
            name = R.string.up_customerservice;
            icon = R.mipmap.official_service;
        } else {
            return null;
        }
        UserInfo info = new UserInfo();
        info.setUid(uid);
        info.setUserName(context.getString(name));
        info.setAvatar("res:///" + icon);
        return info;
    }

    /** A conversation that the list never shows: one without a user to chat with. */
    public static boolean isHiddenChat(long chatWithId) {
        return chatWithId <= 0L;
    }
}
