/*
 * Runs every immediately scheduled task synchronously on the calling thread, through both the
 * scheduler and its single shared worker, and rejects delayed or periodic scheduling with
 * UnsupportedOperationException. Every immediate call returns one shared Disposable that was
 * disposed when the class loaded, so callers get a handle reporting work that is already finished.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.TimeUnit;

/**
 * A Scheduler instance that executes each task immediately
 * and those tasks can't be disposed.
 */

public final class EmptyScheduler extends Scheduler {
    /** The singleton instance. */
    public static final Scheduler INSTANCE = new EmptyScheduler();

    /**
     * Shared by every createWorker call, so disposing it must not stop other users; for that
     * reason its dispose does nothing.
     */
    public static final Worker WORKER = new EmptyWorker();

    public static final Disposable DISPOSED =  Disposables.empty();
    static {
        // Disposed once during class initialization, so each handle returned after an immediate
        // run already reports isDisposed true.
        DISPOSED.dispose();
    }

    private EmptyScheduler() {
        // singleton
    }

    @Override
    @NotNull
    public Worker createWorker() {
        return WORKER;
    }

    @Override
    @NotNull
    public Disposable scheduleDirect(@NotNull final Runnable run) {
        // Runs before returning, on the caller's thread; any exception from the task reaches the
        // caller.
        run.run();
        return DISPOSED;
    }

    @Override
    @NotNull
    public Disposable scheduleDirect(@NotNull final Runnable run, final long delay, final TimeUnit unit) {
        throw new UnsupportedOperationException("This scheduler doesn\'t support delayed execution");
    }

    @Override
    @NotNull
    public Disposable schedulePeriodicallyDirect(@NotNull final Runnable run, final long initialDelay, final long period, final TimeUnit unit) {
        throw new UnsupportedOperationException("This scheduler doesn\'t support periodic execution");
    }

    public static final class EmptyWorker extends Worker {
        @Override
        @NotNull
        public Disposable schedule(@NotNull final Runnable run) {
            run.run();
            return DISPOSED;
        }

        @Override
        @NotNull
        public Disposable schedule(@NotNull final Runnable run, final long delay, @NotNull final TimeUnit unit) {
            throw new UnsupportedOperationException("This scheduler doesn't support delayed execution");
        }

        @Override
        @NotNull
        public Disposable schedulePeriodically(@NotNull final Runnable run, final long initialDelay, final long period, final TimeUnit unit) {
            throw new UnsupportedOperationException("This scheduler doesn't support periodic execution");
        }

        @Override
        public void dispose() {
            // singleton, can't dispose
        }

        @Override
        public boolean isDisposed() {
            // Always false, since dispose never changes any state.
            return false;
        }
    }
}
