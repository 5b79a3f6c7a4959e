/*
 * Forwards a Single's success or error to a downstream observer. It keeps the subscription's
 * Disposable in a shared AtomicReference, so the owner of that reference can cancel the current
 * upstream.
 */
package unnamed;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ReplacingObserver<T> implements SingleObserver<T> {

    public final AtomicReference<Disposable> disposableRef;
    public final SingleObserver<? super T> downstream;

    public ReplacingObserver(AtomicReference<Disposable> disposableRef, SingleObserver<? super T> downstream) {
        this.disposableRef = disposableRef;
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // replace stores the new Disposable without disposing the previous one. If the reference
        // already holds the disposed marker, the new one is disposed at once. Downstream never
        // receives onSubscribe from this class.
        DisposableHelper.replace(disposableRef, d);
    }

    @Override
    public void onSuccess(T t) {
        downstream.onSuccess(t);
    }

    @Override
    public void onError(Throwable error) {
        downstream.onError(error);
    }
}
