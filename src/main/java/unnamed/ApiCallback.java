package unnamed;

/**
 * The callbacks that the services of the app hand to a request: the same as
 * {@link NetworkCallbacks}' success and error callbacks, the error one also under its Kotlin name
 * onFailure.
 */
public final class ApiCallback {

    private ApiCallback() {
    }

    public interface ApiCallbackListener<T> extends NetworkCallbacks.SuccessCallback<T> {
    }

    public interface ErrorListener extends NetworkCallbacks.ErrorCallback {
        @Override
        default void onError(Object error) {
            onFailure(error);
        }

        default void onFailure(Object error) {
        }
    }
}
