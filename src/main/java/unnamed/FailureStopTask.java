/*
 * Timer task that stops the owning component; ImageLoadListener.onFailure schedules it 5000 ms
 * after a failed load.
 */
package unnamed;

import java.util.TimerTask;

public class FailureStopTask extends TimerTask {
    public final ImageLoadListener listener;

    public FailureStopTask(ImageLoadListener imageLoadListener) {
        this.listener = imageLoadListener;
    }

    @Override
    public void run() {
        this.listener.component.stop();
    }
}
