package unnamed;

import android.app.Activity;
import android.widget.Toast;

/** Tells the sender of a gift given from a profile page that it reached the user. */
public class GiftMessageHelper {

    public static void sendGiftNotice(Activity activity, String message, long userId, long giftId, boolean free) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        EventBusHelper.post(new GiftEvent());
    }
}
