package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
* {@link android.os.Handler} bound to the given {@link Looper}.
*/
public final class LooperHandler extends android.os.Handler {
    /**
     * Messages and runnables posted to this handler run on the given looper's thread.
     */
    public LooperHandler(Looper looper) {
        super(looper);
    }
}
