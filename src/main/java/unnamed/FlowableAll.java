/*
 * Answers whether every item of a Flowable passes a predicate, as a single Boolean. The subscriber
 * requests all items up front and tests each one as it arrives. The first failing item cancels
 * upstream and emits FALSE, while reaching completion emits TRUE, so an empty source gives TRUE.
 * For example, with the items 2, 4 and 5 and an "is even" test, 5 ends the stream with FALSE.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.subscriptions.DeferredScalarSubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class FlowableAll<T> extends UpstreamFlowable<T, Boolean>
{
    public final Predicate<? super T> predicate;
    
    public FlowableAll(final Flowable<T> source, final Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }
    
    @Override
    public void subscribeActual(final Subscriber<? super Boolean> subscriber) {
        source.subscribe(new AllSubscriber<>(subscriber, this.predicate));
    }
    
    public static final class AllSubscriber<T> extends DeferredScalarSubscription<Boolean> implements ReactiveSubscriber<T>
    {
        private static final long serialVersionUID = -3521127104134758517L;
        /**
         * Set once a result or an error has been sent; later signals are then dropped or passed to
         * the global error handler.
         */
        public boolean done;
        public final Predicate<? super T> predicate;
        public Subscription upstream;
        
        public AllSubscriber(final Subscriber<? super Boolean> subscriber, final Predicate<? super T> predicate) {
            super(subscriber);
            this.predicate = predicate;
        }
        
        @Override
        public void cancel() {
            // Cancels both the pending scalar result and the upstream, so no more items are tested
            // after the downstream stops.
            super.cancel();
            this.upstream.cancel();
        }
        
        @Override
        public void onComplete() {
            if (this.done) {
                return;
            }
            this.done = true;
            this.complete(Boolean.TRUE);
        }
        
        @Override
        public void onError(final Throwable t) {
            if (this.done) {
                RxJavaPlugins.onError(t);
                return;
            }
            this.done = true;
            this.downstream.onError(t);
        }
        
        @Override
        public void onNext(final T t) {
            if (this.done) {
                return;
            }
            boolean matches;
            try {
                matches = this.predicate.test(t);
            }
            catch (Throwable e) {
                // Fatal errors are rethrown. Others cancel upstream first, so no more items
                // arrive, and are then sent downstream as the result.
                Exceptions.throwIfFatal(e);
                this.upstream.cancel();
                this.onError(e);
                return;
            }
            if (!matches) {
                this.done = true;
                this.upstream.cancel();
                this.complete(Boolean.FALSE);
            }
        }
        
        @Override
        public void onSubscribe(final Subscription upstream) {
            // SubscriptionHelper.validate refuses a second upstream, so the first one stays in
            // use.
            if (SubscriptionHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;
                this.downstream.onSubscribe(this);
                // Requests every item, because a single FALSE can only be found by testing items
                // in turn; the downstream's demand is handled by the deferred scalar result.
                upstream.request(Long.MAX_VALUE);
            }
        }
    }
}
