/*
 * Reactive Streams Subscriber whose onSubscribe parameter carries RxJava's NonNull annotation.
 */
package unnamed;

import io.reactivex.annotations.NonNull;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public interface ReactiveSubscriber<T> extends Subscriber<T> {

    @Override
    void onSubscribe(@NonNull Subscription s);
}
