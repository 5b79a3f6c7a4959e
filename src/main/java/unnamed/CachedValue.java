/*
 * Adds a public long expireTime to AbstractCachedBase for subclasses.
 */
package unnamed;

public abstract class CachedValue<E> extends AbstractCachedBase<E> {
    public long expireTime;
}
