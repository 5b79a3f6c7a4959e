package unnamed;

import android.content.Context;

import com.ixdevex.pppush.PP_PUSH_TYPE;

/** What the push SDK hands the app: the device's push token, and each push message. */
public interface PushListener {

    void onBindPushToken(Context context, PP_PUSH_TYPE pushType, String token);

    /** A push message; isNotified when the user tapped its notification, now the time it arrived. */
    void onReceiveMessage(Context context, PP_PUSH_TYPE pushType, String pushMessage, boolean isNotified, long now);

}
