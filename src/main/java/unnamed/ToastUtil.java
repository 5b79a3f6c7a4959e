package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Makes the app's toasts (on the application's context, so a closing screen does not leak). */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static Toast makeText(Context context, int textRes, int duration) {
        return Toast.makeText(context.getApplicationContext(), textRes, duration);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }
}
