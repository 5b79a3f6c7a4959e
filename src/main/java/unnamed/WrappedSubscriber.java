/*
 * Relays onNext, onError and onComplete to the downstream and passes request and cancel to the
 * upstream subscription. The downstream gets this object as its subscription, never the upstream
 * one. onSubscribe must come before request or cancel, which use the upstream field it sets.
 */
package unnamed;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Passes every signal on unchanged while hiding the upstream subscriber and subscription from
 * the downstream (RxJava's FlowableHide.HideSubscriber is package-private).
 */
public final class WrappedSubscriber<T> implements FlowableSubscriber<T>, Subscription {

    private final Subscriber<? super T> downstream;

    private Subscription upstream;

    public WrappedSubscriber(Subscriber<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // validate refuses a second subscription while one is held (cancelling the new one), so
        // only the first is relayed downstream.
        if (SubscriptionHelper.validate(upstream, s)) {
            upstream = s;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        downstream.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

    @Override
    public void request(long n) {
        upstream.request(n);
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }
}
