package unnamed;

import io.reactivex.Flowable;

/**
 * The Flowable that SubscribeWrapperFlowable wraps.
 */
public abstract class ValueHolder<T> extends Flowable<T> {
}
