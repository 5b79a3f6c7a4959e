/*
 * Supplies rejection policies for a PoolExecutor. One is a shared policy that always throws; the
 * other comes from a factory and retries offering the task before it throws.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

public final class RejectionPolicies {
    private static final RejectionPolicy ABORT_POLICY = new RejectionPolicy() {
        @Override
        public void reject(Runnable task, PoolExecutor executor) {
            throw new RejectedExecutionException();
        }
    };

    private RejectionPolicies() {
    }

    /**
     * The retries value must be positive. The delay is converted to nanoseconds once, so 3 retries
     * at 10 ms each park about 30 ms across at most three offers.
     */
    public static RejectionPolicy retryWithDelay(final int retries, long delay, TimeUnit unit) {
        ObjectUtil.checkPositive(retries, "retries");
        final long delayInNanos = unit.toNanos(delay);
        return new RejectionPolicy() {
            @Override
            public void reject(Runnable task, PoolExecutor executor) {
                // A shut-down executor gets no retry and goes straight to the throw below.
                if (!executor.isShutdown()) {
                    for (int i = 0; i < retries; i++) {
                        executor.waitForSlot(false);
                        LockSupport.parkNanos(delayInNanos);
                        if (executor.tryOffer(task)) {
                            return;
                        }
                    }
                }
                throw new RejectedExecutionException();
            }
        };
    }

    public static RejectionPolicy abort() {
        return ABORT_POLICY;
    }
}
