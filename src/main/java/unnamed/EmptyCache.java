/*
 * A FreeMarker cache storage that keeps nothing: put, remove and clear do nothing, get always
 * returns null and getSize always returns 0, so every lookup misses. It has no state, so the
 * shared EMPTY instance reports itself as concurrent.
 */
package unnamed;

import freemarker.cache.CacheStorageWithGetSize;
import freemarker.cache.ConcurrentCacheStorage;

/**
 * 空缓存的实现类
 */
public class EmptyCache implements ConcurrentCacheStorage, CacheStorageWithGetSize {
    @Override
    public int getSize() {
        return 0;
    }
    public static final EmptyCache EMPTY = new EmptyCache();

    @Override
    public boolean isConcurrent() {
        return true;
    }

    @Override
    public void remove(Object key) {
        // Do nothing.
    }

    @Override
    public void put(Object item, Object data) {
        // Do nothing.
    }

    @Override
    public Object get(Object item) {
        return null;
    }

    @Override
    public void clear() {
        // Do nothing.
    }

}
