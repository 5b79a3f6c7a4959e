/*
 * Mirrors a source Flowable and, if it completes without emitting anything, subscribes the
 * fallback publisher using the same subscriber. Downstream only ever sees the SubscriptionArbiter,
 * which passes its requests and cancellation to whichever upstream is currently set.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionArbiter;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class FlowableSwitchIfEmpty<T> extends UpstreamFlowable<T, T> {

    public static final class SwitchIfEmptySubscriber<T> implements FlowableSubscriber<T> {

        public final Subscriber<? super T> downstream;

        public final Publisher<? extends T> fallback;

        public final SubscriptionArbiter arbiter;

        public boolean empty;

        public SwitchIfEmptySubscriber(Subscriber<? super T> downstream, Publisher<? extends T> fallback) {
            this.downstream = downstream;
            this.fallback = fallback;
            // Starts true, and the first onNext clears it.
            this.empty = true;
            this.arbiter = new SubscriptionArbiter(false);
        }

        @Override
        public void onSubscribe(Subscription s) {
            arbiter.setSubscription(s);
        }

        @Override
        public void onNext(T e) {
            if (empty) {
                empty = false;
            }
            downstream.onNext(e);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        // A source that completes without items is replaced by the fallback
        @Override
        public void onComplete() {
            if (empty) {
                empty = false;
                // The flag is cleared before the switch, so the fallback's own completion goes to
                // downstream: an empty source followed by an empty fallback ends the stream rather
                // than subscribing again.
                fallback.subscribe(this);
            } else {
                downstream.onComplete();
            }
        }
    }

    public final Publisher<? extends T> fallback;

    public FlowableSwitchIfEmpty(Flowable<T> source, Publisher<? extends T> fallback) {
        super(source);
        this.fallback = fallback;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        SwitchIfEmptySubscriber<T> parent = new SwitchIfEmptySubscriber<T>(s, fallback);
        // Downstream gets the arbiter before the source is subscribed, so requests made early wait
        // until onSubscribe sets an upstream.
        s.onSubscribe(parent.arbiter);
        source.subscribe(parent);
    }
}
