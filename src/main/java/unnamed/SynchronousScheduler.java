/*
 * Scheduler that executes work on the calling thread. Direct scheduling runs the task at once, or
 * first sleeps the caller for the delay. Workers queue tasks in a priority queue ordered by due
 * time, then sequence number. Whichever thread enters enqueue first drains the queue, running each
 * task in turn; delayed tasks are wrapped in SleepingRunnable, so the draining thread sleeps until
 * they are due. Disposing a worker stops the drain and later enqueues, and a task queued behind a
 * running drain can be cancelled through the returned Disposable.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class SynchronousScheduler extends Scheduler {

    @NonNull
    @Override
    public Scheduler.Worker createWorker() {
        // Each worker has its own queue and counters, so workers share no ordering.
        return new QueueWorker();
    }

    /**
     * Singleton Scheduler.
     */
    private static final SynchronousScheduler INSTANCE = new SynchronousScheduler();

    /**
     * @return singleton {@link SynchronousScheduler} instance
     */
    public static SynchronousScheduler getInstance() {
        return INSTANCE;
    }

    // Runs the task right away on the calling thread
    @Override
    @NonNull
    public Disposable scheduleDirect(@NonNull Runnable run) {
        // onSchedule lets an RxJavaPlugins hook wrap the task; the task has already finished by
        // the return, so there is nothing to cancel and EmptyDisposable is returned.
        RxJavaPlugins.onSchedule(run).run();

        return EmptyDisposable.INSTANCE;
    }

    // Blocks the calling thread for the delay, then runs the task on it
    @NonNull
    @Override
    public Disposable scheduleDirect(@NonNull Runnable runnable, long delayTime, TimeUnit unit) {
        try {
            // TimeUnit.sleep does nothing for a zero or negative delay. On interrupt, the flag is
            // restored, the error goes to RxJavaPlugins and the task does not run.
            unit.sleep(delayTime);
            RxJavaPlugins.onSchedule(runnable).run();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            RxJavaPlugins.onError(e);
            return EmptyDisposable.INSTANCE;
        }

        return EmptyDisposable.INSTANCE;
    }

    public static final class SleepingRunnable implements Runnable {
        private final Runnable delegate;

        private final QueueWorker worker;

        private final long execTime;

        public SleepingRunnable(Runnable delegate, QueueWorker worker, long execTime) {
            this.delegate = delegate;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public void run() {
            // Checked both before and after the sleep, so disposing the worker during the wait
            // skips the task.
            if (worker.disposed) {
                return;
            }

            long now = worker.now(TimeUnit.MILLISECONDS);
            long execTime = this.execTime;

            // Example: execTime 1500 with now at 1000 sleeps 500 ms; if execTime has already
            // passed, the task runs at once.
            if (execTime > now) {
                try {
                    Thread.sleep(this.execTime - now);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    RxJavaPlugins.onError(e);
                    return;
                }
            }

            if (worker.disposed) {
                return;
            }

            delegate.run();
        }
    }


    public static final class QueueWorker extends Scheduler.Worker implements Disposable {

        public final PriorityBlockingQueue<TimedRunnable> queue = new PriorityBlockingQueue<>();

        /**
         * Drain-request count: 0 means no thread is draining, and a nonzero value sends other
         * enqueue calls straight to the queue.
         */
        private final AtomicInteger wip = new AtomicInteger();

        /**
         * Sequence numbers that break ties between equal due times in first-in order.
         */
        public final AtomicInteger counter = new AtomicInteger();

        public volatile boolean disposed;

        @NonNull
        @Override
        public Disposable schedule(@NonNull Runnable run) {
            return enqueue(run, now(TimeUnit.MILLISECONDS));
        }

        @NonNull
        @Override
        public Disposable schedule(@NonNull Runnable run, long delayTime, @NonNull TimeUnit unit) {
            // Due time in worker milliseconds, e.g. now at 1000 plus 2 seconds gives 3000.
            long execTime = now(TimeUnit.MILLISECONDS) + unit.toMillis(delayTime);
            return enqueue(new SleepingRunnable(run, this, execTime), execTime);
        }

        @Override
        public void dispose() {
            // Only sets the flag; a running drain clears the queue on its next pass, and later
            // enqueues do nothing.
            disposed = true;
        }

        // The first caller drains the queue in order; later callers only enqueue
        public Disposable enqueue(Runnable runnable, long triggerAt) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            TimedRunnable emitNow = new TimedRunnable(runnable, triggerAt, counter.incrementAndGet());
            queue.add(emitNow);

            // Trace: the first call sees 0 and drains with missed 1. A task that schedules another
            // raises wip to 2 and gets a DisposeTask back. The drain runs the new item; on an
            // empty poll, missed becomes 2 − 1 = 1, so it loops, polls empty again and reaches 0
            // before returning.
            if (wip.getAndIncrement() == 0) {
                int missed = 1;
                for (; ; ) {

                    if (disposed) {
                        queue.clear();
                        return EmptyDisposable.INSTANCE;
                    }

                    // Once a SleepingRunnable is polled, the draining thread sleeps inside it, and
                    // tasks enqueued meanwhile run only after it.
                    TimedRunnable next = queue.poll();
                    if (next == null) {
                        missed = wip.addAndGet(-missed);
                        if (missed == 0) {
                            // The draining caller gets EmptyDisposable because its own task has
                            // already run or been cleared.
                            return EmptyDisposable.INSTANCE;
                        }
                    } else if (!next.disposed) {
                        next.runnable.run();
                    }
                }
            } else {
                // Returned only while another drain is active, so the task is still queued and can
                // be cancelled.
                return Disposables.fromRunnable(new DisposeTask(emitNow));
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        public final class DisposeTask implements Runnable {
            public final TimedRunnable timedRunnable;

            public DisposeTask(TimedRunnable timedRunnable) {
                this.timedRunnable = timedRunnable;
            }

            @Override
            public void run() {
                // Marks the item first, then removes it, so a drain that already took it but has
                // not yet run it skips it too.
                timedRunnable.disposed = true;
                queue.remove(timedRunnable);
            }
        }
    }

    public static final class TimedRunnable implements Comparable<TimedRunnable> {

        public final Runnable runnable;

        public final long execTime;

        public final int sequence;

        public volatile boolean disposed;

        public TimedRunnable(Runnable run, Long triggerAt, int sequence) {
            this.runnable = run;
            this.execTime = triggerAt;
            this.sequence = sequence;
        }

        @Override
        public int compareTo(TimedRunnable that) {
            // The earlier due time goes first, with ties broken by sequence; e.g. two tasks due at
            // 1000 with sequences 3 and 4 run 3 first.
            int result = ObjectHelper.compare(this.execTime, that.execTime);
            if (result == 0) {
                return ObjectHelper.compare(this.sequence, that.sequence);
            }
            return result;
        }
    }
}
