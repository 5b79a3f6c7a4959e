/*
 * Passes the source Observable's items and errors through one observer. When the source completes,
 * it subscribes that same observer to a Maybe and emits the Maybe's success value before
 * completing. The observer stores the current upstream Disposable in itself, swapping the source's
 * for the Maybe's. A hasSwitched flag separates the two phases, so downstream gets one onSubscribe
 * and one onComplete.
 */
package unnamed;

import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Mirrors the current Observable and, once it completes, subscribes to the other source
 * and emits its value, if any, before completing.
 * @param <T> the value type
 */
public final class ObservableSwitchIfEmpty<T> extends SourceOperator<T, T> {

    public final MaybeSource<? extends T> other;

    public ObservableSwitchIfEmpty(Observable<T> source, MaybeSource<? extends T> other) {

        super(source);
        this.other = other;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new SwitchIfEmptyObserver<T>(observer, other));
    }

    public static final class SwitchIfEmptyObserver<T>
            extends AtomicReference<Disposable>
            implements Observer<T>, MaybeObserver<T>, Disposable {
        
        private static final long serialVersionUID = -1953724749712440952L;
        
        public final Observer<? super T> downstream;

        public MaybeSource<? extends T> other;

        public boolean hasSwitched;
        
        public SwitchIfEmptyObserver(Observer<? super T> downstream, MaybeSource<? extends T> other) {
            this.downstream = downstream;
            this.other = other;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // setOnce accepts the Maybe's disposable only because onComplete cleared the
            // reference; downstream is given this observer only in the first phase.
            if (DisposableHelper.setOnce(this, d)) {
                if (!hasSwitched) {
                    downstream.onSubscribe(this);
                }
            }
        }

        @Override
        public void onNext(T value) {
            downstream.onNext(value);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            // After the switch, a completion comes from an empty Maybe and ends the stream.
            if (hasSwitched) {
                downstream.onComplete();
            } else {
                hasSwitched = true;
                // Clearing the reference lets the Maybe's onSubscribe pass setOnce.
                DisposableHelper.replace(this, null);
                
                MaybeSource<? extends T> o = other;
                // The field is nulled before subscribing, so the Maybe is subscribed at most once
                // through this observer.
                other = null;
                o.subscribe(this);
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            // Disposal is read from the stored reference, which holds the source's or the Maybe's
            // disposable depending on the phase.
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onSuccess(T value) {
            // A Maybe success ends the stream after its single item.
            downstream.onNext(value);
            downstream.onComplete();
        }
    }

}
