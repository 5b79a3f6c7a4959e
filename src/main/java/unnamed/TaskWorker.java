/*
 * A worker thread of a TaskPool that tracks the Task produced by its latest submission and moves
 * itself between the pool's active and idle worker collections. Result listeners on submit and
 * submitWith record the produced task on success or return the worker to idle on failure. The run
 * loop executes queued runnables. After each pass it either releases the current task from its
 * holder when the queue is empty, or cancels an unfinished current task when more work is queued.
 */
package unnamed;

public class TaskWorker extends BaseTaskThread {

    private final TaskPool owner;
    private Task currentTask;

    public TaskWorker(TaskPool owner) {
        // The pool serves as the parent group and also supplies the thread factory.
        super(owner, owner.factory, true);
        this.owner = owner;
    }

    @Override
    public TaskResult submit(TaskRequest request) {
        TaskResult result = super.submit(request);

        result.addListener(new TaskResultListener() {

            @Override
            public void onResult(TaskResult result) throws Exception {

                if (result.isSuccess()) {
                    currentTask = result.getResult();
                } else {
                    moveToIdle();
                }
            }
        });
        return result;
    }

    @Override
    public void run() {
        Runnable task;
        Task current;

        for (;;) {
            task = takeTask();
            if (task != null) {
                task.run();
                afterRun();
            }
            current = currentTask;

            // With an empty queue, the current task is removed from its holder on every pass, and
            // the loop exits only after that check once the thread is stopped.
            if (isQueueEmpty()) {
                if (current != null) {
                    current.getHolder().removeTask(current.getHolder().getTaskId());
                }
                if (isStopped()) {
                    break;
                }
            } else if (current != null && !current.isDone()) {
                cancelCurrent();
                moveToIdle();
            }
        }
    }

    /**
     * @param currentTask the currentTask to set
     */
    public static Task setCurrentTask(TaskWorker worker, Task currentTask) {
        worker.currentTask = currentTask;
        return currentTask;
    }

    public void moveToIdle() {
        currentTask = null;
        // The current task is dropped, then this worker moves from the owner's active collection
        // to its idle one.
        owner.activeWorkers.remove(this);
        owner.idleWorkers.add(this);
    }

    @Override
    @Deprecated
    public TaskResult submitWith(Task task, TaskRequest request) {
        TaskResult result = super.submitWith(task, request);

        result.addListener(new TaskResultListener() {

            @Override
            public void onResult(TaskResult result) throws Exception {

                if (result.isSuccess()) {
                    TaskWorker.setCurrentTask(TaskWorker.this, result.getResult());
                } else {
                    moveToIdle();
                }
            }
        });
        return result;
    }
}
