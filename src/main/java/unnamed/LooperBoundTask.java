/*
 * Abstract task that is prepared with a Looper and then executed, with readiness read under lock.
 */
package unnamed;

import android.os.Looper;

public abstract class LooperBoundTask {
    public volatile boolean ready = false;
    public byte[] lock = new byte[0];

    public abstract void prepare(Looper looper);

    public abstract void execute();

    public final boolean isReady() {
        synchronized (lock) {
            return ready;
        }
    }
}
