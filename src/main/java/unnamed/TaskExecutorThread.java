package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;

public class TaskExecutorThread extends BaseTaskThread {

    /**
     * No listener, and the thread factory is named after this class.
     */
    public TaskExecutorThread() {
        this((TaskListener) null);
    }

    /**
     * The stop check runs only after each pass, so takeTask is always called at least once. A null
     * task skips afterRun. An exception from a task leaves the loop and ends run.
     */
    @Override
    public void run() {
        Runnable task;

        do {
            task = takeTask();
            if (task != null) {
                task.run();
                afterRun();
            }
        } while (!isStopped());
    }

    /**
     * Creates a new instance whose thread factory is built from the {@link TaskExecutorThread} class.
     * @param listener
     *            the listener to receive notifications
     */
    public TaskExecutorThread(TaskListener listener) {
        this(listener, new NamedThreadFactory(TaskExecutorThread.class));
    }

    /**
     * Creates a new instance.
     * @param factory
     *            the factory to create the thread
     */
    public TaskExecutorThread(ThreadFactory factory) {
        this(null, factory);
    }

    /**
     * Creates a new instance.
     * @param listener
     *            the listener to receive notifications
     * @param factory
     *            the factory to create the thread
     */
    public TaskExecutorThread(TaskListener listener, ThreadFactory factory) {
        super(listener, factory, true);
    }

    /**
     * Creates a new instance.
     * @param listener
     *            the listener to receive notifications
     * @param executor
     *            the executor to manage the thread
     */
    public TaskExecutorThread(TaskListener listener, Executor executor) {
        super(listener, executor, true);
    }

    /**
     * Creates a new instance.
     * @param executor
     *            the executor to manage the thread
     */
    public TaskExecutorThread(Executor executor) {
        this(null, executor);
    }
}
