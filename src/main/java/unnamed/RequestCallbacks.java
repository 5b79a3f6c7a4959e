package unnamed;

/** The success and failure callbacks of a request under the names some services give them. */
public final class RequestCallbacks {

    private RequestCallbacks() {
    }

    public interface OnSuccess<T> extends NetworkCallbacks.SuccessCallback<T> {
    }

    public interface OnFailure extends NetworkCallbacks.ErrorCallback {
        void onFailure(Object error);

        @Override
        default void onError(Object error) {
            onFailure(error);
        }
    }
}
