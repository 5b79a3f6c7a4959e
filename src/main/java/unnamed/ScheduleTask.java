/*
 * Runs on the component's timer once the final image is set. It sizes the component to the display
 * width, starts the animation on the UI thread and restarts the file drawable. It then schedules
 * the end of playback and, when there is more than one loop, a per-loop FrameTickTask.
 */
package unnamed;

import android.app.Activity;

import java.util.Timer;
import java.util.TimerTask;

public class ScheduleTask extends TimerTask {
    public final ImageLoadListener listener;
    public final int durationMs;

    public ScheduleTask(ImageLoadListener listener, int durationMs) {
        this.listener = listener;
        this.durationMs = durationMs;
    }

    @Override
    public void run() {
        int minWidth = AnimatedImageComponent.getMinWidth();
        // Height scaled to keep the animation's aspect ratio at the given width
        int intrinsicWidth = (int) ((float) minWidth * AnimatedImageComponent.getAnimatedDrawableOf(this.listener.component).getIntrinsicHeight() / AnimatedImageComponent.getAnimatedDrawableOf(this.listener.component).getIntrinsicWidth());
        // For a 400x300 animation on a 1080-wide display, the height is 1080*300/400 = 810, and
        // computeBounds centres it within the display height.
        AnimatedImageComponent.setBoundsOf(this.listener.component, this.listener.component.computeBounds(AnimatedImageComponent.getMinHeight(), AnimatedImageComponent.getMaxHeight(), minWidth, intrinsicWidth));
        ((Activity) AnimatedImageComponent.getContextOf(this.listener.component)).runOnUiThread(new StartAnimationRunnable(this));
        if (AnimatedImageComponent.getFileDrawableOf(this.listener.component) != null) {
            AnimatedImageComponent.getFileDrawableOf(this.listener.component).restart();
        }
        // A released component has no timer, so it is stopped instead of getting more work
        // scheduled.
        if (AnimatedImageComponent.getLoopTimer(this.listener.component) == null) {
            this.listener.component.stop();
            return;
        }
        // For example, a 2000 ms loop with loopCount 3 stops the component after 6000 ms.
        AnimatedImageComponent.getLoopTimer(this.listener.component).schedule(new LoopStopTask(this), this.durationMs * this.listener.loopCount);
        if (this.listener.loopCount > 1) {
            AnimatedImageComponent.setQueueTimer(this.listener.component, new Timer());
            // The first FrameTickTask runs at once (delay 0), then once per loop length.
            AnimatedImageComponent.getQueueTimer(this.listener.component).schedule(new FrameTickTask(this), 0L, this.durationMs);
        }
    }
}
