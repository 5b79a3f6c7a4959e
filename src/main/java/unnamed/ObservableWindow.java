/*
 * Cuts a stream into windows by item count: subscribeActual uses WindowExactSubscriber when
 * timespan equals timeskip, else WindowSkipSubscriber. Each window is a UnicastSubject, emitted
 * downstream before its first item, built with count as capacity hint and the subscriber as its
 * termination callback. Disposing only sets cancelled; upstream is disposed later, once open
 * windows have ended, so a window already handed out keeps receiving items.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.UnicastSubject;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Splits the source stream into windows of {@code timespan} items each,
 * opening a new window every {@code timeskip} items.
 *
 * @param <T> The value type of source stream.
 */
public final class ObservableWindow<T> extends SourceOperator<T, Observable<T>> {

    public final long timespan;

    public final long timeskip;

    /**
     * Capacity hint for each window's UnicastSubject buffer.
     */
    public final int count;


    public ObservableWindow(ObservableSource<T> source, long timespan, long timeskip, int count) {
        super(source);

        this.timespan = timespan;
        this.timeskip = timeskip;
        this.count = count;
    }

    @Override
    public void subscribeActual(Observer<? super Observable<T>> downstream) {
        // Equal sizes mean windows never overlap, so one open window at a time suffices.
        if (timespan == timeskip) {
            source.subscribe(new WindowExactSubscriber<T>(downstream, timespan, count));
        } else {
            source.subscribe(new WindowSkipSubscriber<T>(downstream, timespan, timeskip, count));
        }
    }

    public static final class WindowExactSubscriber<T>
            extends AtomicInteger
            implements Observer<T>, Disposable, Runnable {

        private static final long serialVersionUID = -7481782523886138128L;

        public final Observer<? super Observable<T>> downstream;

        public final long size;

        public final int count;

        public long counter;

        public Disposable upstream;

        /**
         * Open window, or null between windows; the next item opens a new one unless cancelled.
         */
        public UnicastSubject<T> window;

        public volatile boolean cancelled;

        public WindowExactSubscriber(Observer<? super Observable<T>> actual, long size, int count) {
            this.downstream = actual;
            this.size = size;
            this.count = count;
        }

        @Override
        public void onSubscribe(Disposable upstream) {
            // validate accepts only the first upstream; a second one is rejected.
            if (DisposableHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {

            UnicastSubject<T> w = window;

            if (w == null && !cancelled) {
                window = w = UnicastSubject.create(count, this);

                downstream.onNext(w);
            }

            // After cancellation with no window open, w stays null and the item is dropped.
            if (w != null) {
                w.onNext(t);

                // E.g. size 3: items 1 to 3 fill one window, item 3 completes it, and item 4 opens
                // the next.
                if (++counter >= size) {
                    counter = 0;
                    window = null;
                    w.onComplete();
                    if (cancelled) {
                        upstream.dispose();
                    }
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            UnicastSubject<T> w = window;

            if (w != null) {
                window = null;
                w.onError(t);
            }

            downstream.onError(t);

        }

        @Override
        public void onComplete() {
            UnicastSubject<T> w = window;

            if (w != null) {
                window = null;
                w.onComplete();
            }

            downstream.onComplete();
        }

        @Override
        public void dispose() {
            cancelled = true;
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        @Override
        public void run() {
            // UnicastSubject calls this when a window terminates or its observer disposes;
            // upstream stops only if downstream has cancelled too.
            if (cancelled) {
                upstream.dispose();
            }
        }
    }

    public static final class WindowSkipSubscriber<T> extends AtomicBoolean
            implements Observer<T>, Disposable, Runnable {


        private static final long serialVersionUID = 3366976432059579510L;

        public final Observer<? super Observable<T>> downstream;

        public final long timespan;

        public final long timeskip;

        public final int count;

        /**
         * Items seen so far, used to decide when to open a window; counter instead holds how many
         * items the oldest open window has.
         */
        public long index;

        public long counter;

        public Disposable upstream;


        public volatile boolean cancelled;

        /**
         * Windows opened and not yet terminated; run decrements it.
         */
        public final AtomicInteger wip;

        public final ArrayDeque<UnicastSubject<T>> windows;


        public WindowSkipSubscriber(Observer<? super Observable<T>> actual, long timespan, long timeskip, int count) {
            this.wip = new AtomicInteger();
            this.downstream = actual;
            this.timespan = timespan;
            this.timeskip = timeskip;
            this.count = count;
            this.windows = new ArrayDeque<UnicastSubject<T>>();
        }


        @Override
        public void onSubscribe(Disposable upstream) {
            if (DisposableHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {

            ArrayDeque<UnicastSubject<T>> ws = windows;

            long index = this.index;

            long s = timeskip;

            // A window opens on every timeskip-th item, index 0 included, and is queued before
            // delivery so it receives that item.
            if (index % s == 0 && !cancelled) {
                wip.getAndIncrement();
                UnicastSubject<T> w = UnicastSubject.create(count, this);
                ws.offer(w);
                downstream.onNext(w);
            }

            long c = counter + 1;

            for (UnicastSubject<T> w : ws) {
                w.onNext(t);
            }

            // Trace timespan 3, timeskip 2: item 0 opens W1; item 2 opens W2 and brings W1 to 3,
            // so W1 completes with items 0 to 2 and counter becomes 3 - 2 = 1, W2's size.
            if (c >= timespan) {
                ws.poll().onComplete();
                // Returns without advancing index because upstream is stopped once cancelled and
                // no windows remain.
                if (ws.isEmpty() && cancelled) {
                    upstream.dispose();
                    return;
                }
                // With timeskip above timespan the counter goes negative, e.g. timespan 2,
                // timeskip 3 gives -1 after item 1, and item 2 reaches no window.
                counter = c - s;
            } else {
                counter = c;
            }

            this.index = index + 1;
        }

        @Override
        public void onError(Throwable t) {
            ArrayDeque<UnicastSubject<T>> ws = windows;
            // Every open window gets the error before downstream does.
            while (!ws.isEmpty()) {
                ws.poll().onError(t);
            }

            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            ArrayDeque<UnicastSubject<T>> ws = windows;
            while (!ws.isEmpty()) {
                ws.poll().onComplete();
            }

            downstream.onComplete();
        }

        @Override
        public void dispose() {
            cancelled = true;
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        @Override
        public void run() {
            // Upstream is disposed only once the last opened window has terminated and downstream
            // has cancelled.
            if (wip.decrementAndGet() == 0 && cancelled) {
                upstream.dispose();
            }
        }
    }
}
