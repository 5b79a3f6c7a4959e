/*
 * Flowable that subscribes its ValueHolder source with each downstream subscriber wrapped in a new
 * WrappedSubscriber.
 */
package unnamed;

import org.reactivestreams.Subscriber;

public final class SubscribeWrapperFlowable<T> extends UpstreamFlowable<T, T> {

    public SubscribeWrapperFlowable(ValueHolder<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(new WrappedSubscriber<T>(s));
    }
}
