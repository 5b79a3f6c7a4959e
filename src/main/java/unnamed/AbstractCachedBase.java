package unnamed;

/** The base of a cached value of type E (CachedValue adds its expiry time). */
public abstract class AbstractCachedBase<E> {
}
