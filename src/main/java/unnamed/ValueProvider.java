package unnamed;

public interface ValueProvider<T> {

    /**
     * get from the provider
     *
     * @return {@link ValueHolder}
     */
    ValueHolder<T> provide();

}
