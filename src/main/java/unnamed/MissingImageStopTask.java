/*
 * Timer task that stops the component 5000 ms after an image arrives with no animation, as
 * onFinalImageSet schedules it.
 */
package unnamed;

import java.util.TimerTask;

public class MissingImageStopTask extends TimerTask {
    public final ImageLoadListener listener;

    public MissingImageStopTask(ImageLoadListener imageLoadListener) {
        this.listener = imageLoadListener;
    }

    @Override
    public void run() {
        this.listener.component.stop();
    }
}
