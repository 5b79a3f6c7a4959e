/*
 * Requests everything from upstream and keeps only the newest item not yet sent, passing it on
 * when downstream asks for more. LatestSubscriber stands between the two streams: onNext
 * overwrites a single slot, request adds to a demand counter, and drain sends items and terminal
 * signals. The class itself is an AtomicInteger used as a work-in-progress counter, so drain runs
 * on only one thread at a time. An error is sent at once and any unsent item is dropped;
 * completion waits until the slot is empty.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class BackpressureLatestFlowable<T> extends UpstreamFlowable<T, T> {

    public BackpressureLatestFlowable(Flowable<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(new LatestSubscriber<T>(s));
    }

    public static final class LatestSubscriber<T> extends AtomicInteger implements ReactiveSubscriber<T>, Subscription {
        private static final long serialVersionUID = 163080509307634843L;

        public final Subscriber<? super T> downstream;

        public Subscription upstream;

        public final AtomicLong requested;

        public final AtomicReference<T> latest;

        public volatile boolean cancelled;
        public volatile boolean done;
        public Throwable error;

        public LatestSubscriber(Subscriber<? super T> downstream) {
            this.downstream = downstream;
            this.requested = new AtomicLong();
            this.latest = new AtomicReference<T>();
        }

        @Override
        public void onSubscribe(Subscription subscription) {
            if (SubscriptionHelper.validate(upstream, subscription)) {
                upstream = subscription;

                // Downstream gets this object as its subscription, so its request and cancel calls
                // update this operator's own demand counter and flags.
                downstream.onSubscribe(this);

                // Upstream gets unbounded demand and never waits; excess items are dropped by
                // overwriting the slot.
                subscription.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            // Overwrites any item not yet sent, so only the newest one survives. lazySet is enough
            // because drain reads the slot with getAndSet.
            latest.lazySet(t);
            drain();
        }

        @Override
        public void onError(Throwable throwable) {
            // The error is written before the volatile done flag, so a drain that sees done also
            // sees the error.
            error = throwable;
            done = true;
            drain();
        }

        @Override
        public void onComplete() {
            done = true;
            drain();
        }

        @Override
        public void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                // BackpressureHelper.add caps the total at Long.MAX_VALUE, so repeated large
                // requests cannot overflow.
                BackpressureHelper.add(requested, n);
                drain();
            }
        }

        @Override
        public void cancel() {
            if (!cancelled) {
                cancelled = true;

                upstream.cancel();

                // If no drain is running, the slot is cleared here to drop the reference.
                // Otherwise the running drain clears it in checkTerminated.
                if (getAndIncrement() == 0) {
                    latest.lazySet(null);
                }
            }
        }

        public void drain() {
            // Only the caller that moves the counter up from 0 runs the loop. Other callers just
            // increment it, which makes the running loop go round again.
            if (getAndIncrement() != 0) {
                return;
            }

            int missed = 1;
            final Subscriber<? super T> a = downstream;
            final AtomicLong r = requested;
            final AtomicReference<T> q = latest;

            do {
                long e = 0L;

                while (e != r.get()) {
                    boolean d = done;

                    // getAndSet takes the item out of the slot, so each item is sent at most once.
                    T o = q.getAndSet(null);
                    boolean empty = o == null;

                    if (checkTerminated(d, empty, a, q)) {
                        return;
                    }

                    if (empty) {
                        break;
                    }

                    a.onNext(o);

                    e++;
                }

                // Termination is checked even when demand is used up. For example, with requested
                // 0, done true and an empty slot, onComplete is still sent.
                if (e == r.get()) {
                    boolean d = done;

                    boolean empty = q.get() == null;

                    if (checkTerminated(d, empty, a, q)) {
                        return;
                    }
                }

                if (e != 0) {
                    BackpressureHelper.produced(r, e);
                }

                // Subtracts the calls already handled. If more calls came in during this pass, the
                // result is nonzero and the loop repeats.
                missed = addAndGet(-missed);
            } while (missed != 0);
        }

        public boolean checkTerminated(boolean d, boolean empty,
                                Subscriber<?> a, AtomicReference<T> q) {
            if (cancelled) {
                q.lazySet(null);
                return true;
            }

            if (d) {
                Throwable e = error;

                // An error wins over a pending item, which is discarded. Completion is sent only
                // after the slot has been emptied.
                if (e != null) {
                    q.lazySet(null);
                    a.onError(e);
                    return true;
                } else if (empty) {
                    a.onComplete();
                    return true;
                }
            }

            return false;
        }
    }
}
