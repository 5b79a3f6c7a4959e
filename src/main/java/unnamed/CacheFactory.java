/*
 * Static factory for Cache instances. Every method first resolves a class loader through
 * resolveLoader and wraps it in a LoaderCache. All factories except newLoaderCache place that
 * LoaderCache inside a MappedCache. The MappedCache is backed by a strong-value or weak-value map
 * over either ClassLoaders.createMap() or a plain HashMap.
 */
package unnamed;

import java.util.HashMap;

public final class CacheFactory {

    private CacheFactory() {

    }

    public static Cache newLoaderCache(ClassLoader loader) {
        return new LoaderCache(resolveLoader(loader));
    }

    /**
     * The loader is resolved in this order: the given loader, else ClassLoaders.contextLoader(),
     * else the loader that loaded CacheFactory.
     */
    public static ClassLoader resolveLoader(ClassLoader loader) {
        if (loader != null) {
            return loader;
        }

        ClassLoader context = ClassLoaders.contextLoader();
        if (context != null) {
            return context;
        }

        return ClassLoaders.loaderOf(CacheFactory.class);
    }

    public static Cache newIsolatedCache(ClassLoader loader) {
        return new MappedCache(new LoaderCache(resolveLoader(loader)), new StrongValueMap(ClassLoaders.createMap()));
    }

    public static Cache newHashMapCache(ClassLoader loader) {
        return new MappedCache(new LoaderCache(resolveLoader(loader)), new StrongValueMap(new HashMap()));
    }

    public static Cache newSoftCache(ClassLoader loader) {
        return new MappedCache(new LoaderCache(resolveLoader(loader)), new WeakValueMap(ClassLoaders.createMap()));
    }

    public static Cache newSoftHashMapCache(ClassLoader loader) {
        return new MappedCache(new LoaderCache(resolveLoader(loader)), new WeakValueMap(new HashMap()));
    }
}
