package unnamed;

import io.netty.channel.EventLoopGroup;
import io.netty.channel.SingleThreadEventLoop;
import io.netty.util.concurrent.DefaultThreadFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;

public class TaskExecutorThread extends SingleThreadEventLoop {

    /**
     * No listener, and the thread factory is named after this class.
     */
    public TaskExecutorThread() {
        this((EventLoopGroup) null);
    }

    /**
     * The stop check runs only after each pass, so takeTask is always called at least once. A null
     * task skips updateLastExecutionTime. An exception from a task leaves the loop and ends run.
     */
    @Override
    public void run() {
        Runnable task;

        do {
            task = takeTask();
            if (task != null) {
                task.run();
                updateLastExecutionTime();
            }
        } while (!confirmShutdown());
    }

    /**
     * Creates a new instance whose thread factory is built from the {@link TaskExecutorThread} class.
     * @param listener
     *            the listener to receive notifications
     */
    public TaskExecutorThread(EventLoopGroup listener) {
        this(listener, new DefaultThreadFactory(TaskExecutorThread.class));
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
    public TaskExecutorThread(EventLoopGroup listener, ThreadFactory factory) {
        super(listener, factory, true);
    }

    /**
     * Creates a new instance.
     * @param listener
     *            the listener to receive notifications
     * @param executor
     *            the executor to manage the thread
     */
    public TaskExecutorThread(EventLoopGroup listener, Executor executor) {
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
