/*
 * Keeps only the first value, or an error arriving before any value, then releases the latch;
 * later errors go to the global handler.
 */
package unnamed;

/**
 * 仅接收首个值的观察者，收到首个值后取消订阅
 */
public final class FirstValueObserver<T> extends BlockingLatchSubscriber<T> {
    @Override
    public void onError(Throwable e) {
        if (value == null) {
            error = e;
        } else {
            GlobalErrorHandler.onError(e);
        }
        countDown();
    }

    @Override
    public void onNext(T t) {
        if (value == null) {
            value = t;
            subscription.cancel();
            countDown();
        }
    }
}
