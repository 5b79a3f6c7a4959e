/*
 * Single that subscribes to its source on a Scheduler thread. subscribeActual hands the
 * SubscribeOnObserver downstream first, then schedules it; when it runs, the observer subscribes
 * to the source and forwards success or error. dispose() cancels both the upstream subscription,
 * held as the observer's AtomicReference value, and the scheduled task held in its
 * SequentialDisposable.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnSingle<T> extends Single<T> {

    public final SingleSource<? extends T> source;
    public final Scheduler scheduler;

    public static final class SubscribeOnObserver<T> extends AtomicReference<Disposable>
            implements SingleObserver<T>, Disposable, Runnable {

        private static final long serialVersionUID = 7000911171163930287L;

        public final SingleObserver<? super T> downstream;

        public final SingleSource<? extends T> source;

        public final SequentialDisposable task;

        public SubscribeOnObserver(SingleObserver<? super T> downstream, SingleSource<? extends T> source) {
            this.downstream = downstream;
            this.source = source;
            this.task = new SequentialDisposable();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // setOnce keeps only the first upstream Disposable; if the observer is already
            // disposed, the incoming one is disposed at once.
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
            task.dispose();
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void run() {
            source.subscribe(this);
        }
    }

    public SubscribeOnSingle(SingleSource<? extends T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        SubscribeOnObserver<T> parent = new SubscribeOnObserver<T>(observer, source);
        // Downstream gets the Disposable before scheduling, so it can cancel even before the
        // source is subscribed.
        observer.onSubscribe(parent);

        Disposable f = scheduler.scheduleDirect(parent);

        // The task's Disposable is known only after scheduleDirect returns; replace then stores
        // it, and if the observer was disposed meanwhile, the SequentialDisposable disposes it at
        // once.
        parent.task.replace(f);
    }
}
