package unnamed;

import io.reactivex.FlowableSubscriber;

import java.util.concurrent.CountDownLatch;

import org.reactivestreams.Subscription;

/**
 * A subscriber that a caller waits on: a subclass keeps the value or the error it takes and opens
 * the latch; the end of the stream opens it too. RxJava's own base for this
 * (BlockingBaseSubscriber) keeps these fields package-private.
 */
public abstract class BlockingLatchSubscriber<T> extends CountDownLatch implements FlowableSubscriber<T> {

    public T value;

    public Throwable error;

    public Subscription subscription;

    public BlockingLatchSubscriber() {
        super(1);
    }

    @Override
    public final void onSubscribe(Subscription s) {
        subscription = s;
        s.request(Long.MAX_VALUE);
    }

    @Override
    public final void onComplete() {
        countDown();
    }
}
