/*
 * Starts the stored animated drawable; ScheduleTask posts it so that the start happens on the UI
 * thread.
 */
package unnamed;

public class StartAnimationRunnable implements Runnable {
    public final ScheduleTask task;

    public StartAnimationRunnable(ScheduleTask scheduleTask) {
        this.task = scheduleTask;
    }

    @Override
    public void run() {
        AnimatedImageComponent.getAnimatedDrawableOf(this.task.listener.component).start();
    }
}
