/*
 * Runs once per loop length on the queue timer that ScheduleTask starts, and restarts the file
 * drawable so it keeps pace with each loop of the animation.
 */
package unnamed;

import java.util.TimerTask;

public class FrameTickTask extends TimerTask {
    public final ScheduleTask task;

    public FrameTickTask(ScheduleTask scheduleTask) {
        this.task = scheduleTask;
    }

    @Override
    public void run() {
        // The count starts at 0. With loopCount 3, ticks 1 to 3 restart the drawable; tick 4 makes
        // the count 4, which is above 3, and cancels the queue timer.
        AnimatedImageComponent.incrementFrameCount(this.task.listener.component);
        if (AnimatedImageComponent.getFrameCountOf(this.task.listener.component) > this.task.listener.loopCount) {
            if (AnimatedImageComponent.getQueueTimer(this.task.listener.component) != null) {
                AnimatedImageComponent.getQueueTimer(this.task.listener.component).cancel();
                return;
            }
            return;
        }
        if (AnimatedImageComponent.getFileDrawableOf(this.task.listener.component) != null) {
            AnimatedImageComponent.getFileDrawableOf(this.task.listener.component).restart();
        }
    }
}
