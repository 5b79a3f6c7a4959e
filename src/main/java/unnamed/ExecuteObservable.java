/*
 * Wraps a Retrofit Call as an Observable that emits one Response synchronously on subscription.
 * Each subscriber executes its own clone on the subscribing thread. It emits the response and then
 * completes, unless the clone was canceled, and disposing cancels that clone through
 * CallDisposable.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Call;
import retrofit2.Response;

public final class ExecuteObservable<T> extends Observable<Response<T>> {
  private final Call<T> source;

  public ExecuteObservable(Call<T> originalCall) {
    this.source = originalCall;
  }

  @Override public void subscribeActual(Observer<? super Response<T>> observer) {
    // Each observer executes its own copy of the call.
    Call<T> call = source.clone();
    observer.onSubscribe(new CallDisposable(call));

    // terminated is set before onComplete, so an exception thrown from onComplete goes to
    // RxJavaPlugins instead of producing a second terminal event.
    boolean terminated = false;
    try {
      Response<T> response = call.execute();
      if (!call.isCanceled()) {
        observer.onNext(response);
      }
      if (!call.isCanceled()) {
        terminated = true;
        observer.onComplete();
      }
    } catch (Throwable t) {
      // Fatal errors are rethrown at once instead of being delivered.
      Exceptions.throwIfFatal(t);
      if (terminated) {
        RxJavaPlugins.onError(t);
      } else if (!call.isCanceled()) {
        try {
          observer.onError(t);
        } catch (Throwable inner) {
          Exceptions.throwIfFatal(inner);
          // If onError itself throws, both throwables are combined and routed to the global
          // handler.
          RxJavaPlugins.onError(new CompositeException(t, inner));
        }
      }
    }
  }

  public static final class CallDisposable implements Disposable {
    private final Call<?> call;

    public CallDisposable(Call<?> call) {
      this.call = call;
    }

    @Override public void dispose() {
      // Cancelling the call is the only disposal action, and isDisposed reads the call's canceled
      // state.
      call.cancel();
    }

    @Override public boolean isDisposed() {
      return call.isCanceled();
    }
  }
}
