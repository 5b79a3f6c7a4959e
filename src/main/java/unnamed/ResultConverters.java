package unnamed;

import io.reactivex.functions.Function;

/**
 * Converters of the server's {@code ResultResponse.Result}, written as RxJava functions: apply may
 * throw, and what it throws reaches the request's error callback.
 */
public final class ResultConverters {

    private ResultConverters() {
    }

    public interface Converter<T> extends Function<T, Object> {
    }
}
