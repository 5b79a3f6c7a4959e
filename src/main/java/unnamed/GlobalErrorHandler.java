package unnamed;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Errors that no subscriber can take any more go to RxJava's global error handler.
 */
public final class GlobalErrorHandler {

    private GlobalErrorHandler() {
    }

    public static void onError(Throwable e) {
        RxJavaPlugins.onError(e);
    }
}
