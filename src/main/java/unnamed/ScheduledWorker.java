/*
 * Worker backed by its own ScheduledExecutorService. Each runnable passes through the
 * RxPlugins.onSchedule hook and is wrapped in a task. The task is submitted at once when the delay
 * is at most zero and scheduled otherwise, and it receives the resulting Future so that disposing
 * it can cancel the work. The disposed flag is checked only in schedule; the other scheduling
 * methods rely on the executor rejecting work after shutdown, and they report the rejection to
 * RxPlugins.onError.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.schedulers.ScheduledDirectPeriodicTask;
import io.reactivex.internal.schedulers.ScheduledDirectTask;
import io.reactivex.internal.schedulers.ScheduledRunnable;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ScheduledWorker extends Scheduler.Worker implements Disposable {

    private final ScheduledExecutorService executor;      
    /**
     * The flag is volatile so that a disposal on one thread is seen by threads that schedule work.
     */
    public volatile boolean disposed;

    public ScheduledWorker(ThreadFactory threadFactory) {
        executor = ScheduledExecutors.create(threadFactory);
    }

    @NonNull
    @Override
    public Disposable schedule(@NonNull Runnable run) {
        // The null unit is never read, because a zero delay takes the submit path.
        return schedule(run, 0L, null);
    }

    @NonNull
    @Override
    public Disposable schedule(@NonNull Runnable runnable, long time, @NonNull TimeUnit unit) {
        if (disposed) {
            // After disposal nothing is queued, and the caller gets a no-op disposable.
            return EmptyDisposable.INSTANCE;
        }
        return this.scheduleActual(runnable, time, unit, null);
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            // shutdownNow interrupts running tasks and drops queued ones, unlike shutdown.
            executor.shutdownNow();
        }
    }

    /**
     * 执行步骤总结：
     *      1. 将runnable包装为ScheduledRunnable
     *      2. 延迟时间 <= 0 直接提交runnable，否则延迟执行runnable
     *      3. 将 Future 给到 ScheduledRunnable，
     *      4. ScheduledRunnable 就可以控制 runnable 的执行
     */
    @NonNull
    public ScheduledRunnable scheduleActual(Runnable run, long delayTime, @NonNull TimeUnit unit, @Nullable TaskContainer parentWhenHookNeeded) {

        // 通过钩子对run进行按需包装
        Runnable decoratedRun = RxPlugins.onSchedule(run);

        ScheduledRunnable sr = new ScheduledRunnable(decoratedRun, parentWhenHookNeeded);

        if (parentWhenHookNeeded != null) {
            // If the container refuses the task, it is returned without ever being submitted, so
            // it never runs.
            if (!parentWhenHookNeeded.add(sr)) {
                return sr;
            }
        }

        Future<?> f;
        try {
            if (delayTime <= 0) {
                // The cast selects the submit(Callable) overload, so the Future comes from the
                // task's call method.
                f = executor.submit((Callable<Object>)sr);
            } else {
                f = executor.schedule((Callable<Object>)sr, delayTime, unit);
            }
            // 将Future交给ScheduledRunnable
            sr.setFuture(f);
        } catch (RejectedExecutionException rex) {
            // if there is a parent, remove the runnable
            if (parentWhenHookNeeded != null) {
                // The rejected task is removed so the container does not keep work that will never
                // run.
                parentWhenHookNeeded.remove(sr);
            }
            // and notify the hook
            RxPlugins.onError(rex);
        }

        // The task is returned even after a rejection, but in that case no Future is attached to
        // it.
        return sr;
    }

    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        ScheduledDirectTask task = new ScheduledDirectTask(RxPlugins.onSchedule(run));
        Future<?> f;
        try {
            if (delay <= 0L) {
                f = executor.submit(task);
            } else {
                f = executor.schedule(task, delay, unit);
            }
            task.setFuture(f);
        } catch (RejectedExecutionException ex) {
            RxPlugins.onError(ex);
            // Unlike scheduleActual, a rejection here returns a no-op disposable instead of the
            // task.
            return EmptyDisposable.INSTANCE;
        }

        return task;
    }

    public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
        Runnable decoratedRun = RxPlugins.onSchedule(run);

        // A period of zero or less means no repetition: the task runs once, after the initial
        // delay, and is given the executor.
        if (period <= 0) {
            final ScheduledTaskWithExecutor task = new ScheduledTaskWithExecutor(decoratedRun, executor);
            Future<?> f;
            try {
                if (initialDelay <= 0L) {
                    f = executor.submit(task);
                } else {
                    f = executor.schedule(task, initialDelay, unit);
                }
                task.setFuture(f);
            } catch (RejectedExecutionException ex) {
                RxPlugins.onError(ex);
                return EmptyDisposable.INSTANCE;
            }

            return task;
        }

        final ScheduledDirectPeriodicTask task = new ScheduledDirectPeriodicTask(decoratedRun);
        Future<?> f;
        try {
            // Runs at fixed rate: for example, an initial delay of 0 and a period of 100 ms start
            // runs at 0, 100 and 200 ms.
            f = executor.scheduleAtFixedRate(task, initialDelay, period, unit);
            task.setFuture(f);
        } catch (RejectedExecutionException ex) {
            RxPlugins.onError(ex);
            return EmptyDisposable.INSTANCE;
        }

        return task;
    }

    /**
     * Marks the worker disposed and shuts the executor down without interrupting running tasks.
     */
    public void shutdown() {
        // Running tasks finish here, whereas dispose interrupts them; both set disposed only once.
        if (!disposed) {
            disposed = true;
            executor.shutdown();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

}
