package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores repeated taps: a click within CLICK_INTERVAL_TIME milliseconds of
 * the last one accepted is dropped; the others reach {@link #onClicked(View)}.
 */
public abstract class OnClickCallback implements View.OnClickListener {

    public long CLICK_INTERVAL_TIME = 500L;
    private long lastClickTime = -1L;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0L && now - lastClickTime < CLICK_INTERVAL_TIME) {
            return;
        }
        lastClickTime = now;
        onClicked(v);
    }

    /** An accepted click; subclasses act on it (and may call this first). */
    public void onClicked(View v) {
    }
}
