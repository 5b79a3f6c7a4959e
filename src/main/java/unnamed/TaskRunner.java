package unnamed;

/**
 * Wraps a Task as a Runnable; execute runs on the thread that calls run.
 */
public final class TaskRunner implements Runnable {

    private Task task;

    public TaskRunner(Task task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.execute();
    }

}
