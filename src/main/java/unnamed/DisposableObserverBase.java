/*
 * Makes an RxJava Observer that is also Disposable, keeping its upstream in one atomic slot that
 * dispose and isDisposed act on.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.EndConsumerHelper;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class DisposableObserverBase<T> implements Observer<T>, Disposable {

    /** 用于管理订阅。 */
    public final AtomicReference<Disposable> resource = new AtomicReference<>();

    @Override
    public final void dispose() {
        DisposableHelper.dispose(resource);
    }

    @Override
    public final boolean isDisposed() {
        return resource.get() == DisposableHelper.DISPOSED;
    }


    @Override
    public final void onSubscribe(@NonNull Disposable d) {
        // setOnce accepts only the first upstream; a later one, or one arriving after dispose, is
        // disposed instead, so onStart runs at most once.
        if (EndConsumerHelper.setOnce(this.resource, d, getClass())) {
            onStart();
        }
    }

    /**
     * 初始化监听器。
     *
     * 在调用{@code onSubscribe}后，需要启动监听器。
     */
    public void onStart() {
    }
}
