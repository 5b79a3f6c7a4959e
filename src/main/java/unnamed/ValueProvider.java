package unnamed;

import io.reactivex.Flowable;

public interface ValueProvider<T> {

    /**
     * get from the provider
     *
     * @return {@link Flowable}
     */
    Flowable<T> provide();

}
