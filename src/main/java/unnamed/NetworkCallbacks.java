package unnamed;

import io.reactivex.functions.Function;

/**
 * The callbacks of a network request (see {@link ProtoApiClient}): the server's answer is turned
 * into a value by a {@link Converter} off the main thread, then handed to a {@link SuccessCallback},
 * or, when the request fails, an {@link ErrorCallback} gets the failure; both on the main thread.
 * Listener and ErrorListener are the other names of the two callbacks.
 */
public final class NetworkCallbacks {

    private NetworkCallbacks() {
    }

    public interface SuccessCallback<T> {
        void onSuccess(T result);
    }

    public interface Listener<T> extends SuccessCallback<T> {
        default void onResult(T result) {
            onSuccess(result);
        }
    }

    public interface ErrorCallback {
        void onError(Object error);
    }

    public interface ErrorListener extends ErrorCallback {
    }

    /**
     * Turns the server's {@code ResultResponse.Result} into the value the success callback gets.
     */
    public interface Converter<T> extends Function<T, Object> {
        Object convert(T result);

        @Override
        default Object apply(T result) {
            return convert(result);
        }
    }
}
