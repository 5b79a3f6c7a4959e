/*
 * Turns any CompletableSource into a Completable: each subscriber is handed straight to the
 * wrapped source, so it gets that source's completion or error unchanged.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;

public final class DelegatingListener extends Completable
{
    public final CompletableSource delegate;

    public DelegatingListener(final CompletableSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public void subscribeActual(final CompletableObserver observer) {
        this.delegate.subscribe(observer);
    }
}
