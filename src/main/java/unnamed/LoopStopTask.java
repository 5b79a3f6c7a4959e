/*
 * Timer task that stops the component after every loop has played; ScheduleTask schedules it at
 * the loop length times loopCount.
 */
package unnamed;

import java.util.TimerTask;

public class LoopStopTask extends TimerTask {
    public final ScheduleTask task;

    public LoopStopTask(ScheduleTask scheduleTask) {
        this.task = scheduleTask;
    }

    @Override
    public void run() {
        this.task.listener.component.stop();
    }
}
