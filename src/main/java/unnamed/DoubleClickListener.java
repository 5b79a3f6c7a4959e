package unnamed;

import android.os.Handler;
import android.view.View;

/**
 * Tells a single tap from a double tap: a second tap within {@link #DOUBLE_TAP_MILLIS} of the
 * first is a double tap; otherwise the first tap becomes a single tap once that time has passed.
 * The taps are timed on the screen's presenter (a main-thread Handler).
 */
public abstract class DoubleClickListener implements View.OnClickListener {

    public static final long DOUBLE_TAP_MILLIS = 300L;

    private final Handler handler;
    private final Runnable singleClick = this::onSingleClick;
    private long lastClickTime;

    public DoubleClickListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        long now = android.os.SystemClock.uptimeMillis();
        if (lastClickTime > 0 && now - lastClickTime < DOUBLE_TAP_MILLIS) {
            lastClickTime = 0;
            handler.removeCallbacks(singleClick);
            onDoubleClick();
        } else {
            lastClickTime = now;
            handler.postDelayed(singleClick, DOUBLE_TAP_MILLIS);
        }
    }

    public void onSingleClick() {
    }

    public void onDoubleClick() {
    }
}
