package unnamed;

import io.reactivex.exceptions.CompositeException;

public final class ExecuteObservable<T> extends Observable2<ApiResponse<T>> {
  private final ApiCall<T> source;

  public ExecuteObservable(ApiCall<T> originalCall) {
    this.source = originalCall;
  }

  /**
   * Each subscriber clones the call, so one subscriber cancelling never affects another;
   * cancellation is checked before every signal.
   */
  @Override public void subscribeActual(Observer<? super ApiResponse<T>> observer) {
    // Each observer executes its own copy of the call.
    ApiCall<T> call = source.clone();
    // Handed over before execute() so the observer can cancel the call while it blocks.
    observer.onSubscribe(new CallDisposable(call));

    boolean terminated = false;
    try {
      ApiResponse<T> response = call.execute();
      if (!call.isCanceled()) {
        observer.onNext(response);
      }
      if (!call.isCanceled()) {
        // Set before onComplete so an exception thrown by onComplete goes to the global handler
        // instead of causing a second terminal onError.
        terminated = true;
        observer.onComplete();
      }
    } catch (Throwable t) {
      ErrorUtils.throwIfFatal(t);
      if (terminated) {
        RxPlugins.onError(t);
      } else if (!call.isCanceled()) {
        try {
          observer.onError(t);
        } catch (Throwable inner) {
          ErrorUtils.throwIfFatal(inner);
          // If onError itself throws, both errors reach the global handler together.
          RxPlugins.onError(new CompositeException(t, inner));
        }
      }
    }
  }

  public static final class CallDisposable implements Disposable {
    private final ApiCall<?> call;

    public CallDisposable(ApiCall<?> call) {
      this.call = call;
    }

    @Override public void dispose() {
      call.cancel();
    }

    @Override public boolean isDisposed() {
      return call.isCanceled();
    }
  }
}
