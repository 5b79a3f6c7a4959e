package unnamed;

/**
 * Wraps a LooperBoundTask as a Runnable; execute runs on the thread that calls run.
 */
public final class TaskRunner implements Runnable {

    private LooperBoundTask task;

    public TaskRunner(LooperBoundTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.execute();
    }

}
