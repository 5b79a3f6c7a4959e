/*
 * Adapts subclass resolution hooks to the promise-based NameResolver contract. The one-argument
 * resolve and resolveAll create a promise on the stored executor and delegate to the two-argument
 * forms. Those forms call doResolve or doResolveAll and return that same promise, so a synchronous
 * exception from a hook fails the promise instead of propagating to the caller.
 */
package unnamed;

import io.netty.resolver.NameResolver;
import io.netty.util.concurrent.EventExecutor;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.Promise;
import io.netty.util.internal.ObjectUtil;

import java.util.List;

public abstract class AbstractAddressResolver<T> implements NameResolver<T> {
    private final EventExecutor executor;

    /**
     * Implementations complete the given promise, possibly later; throwing here instead marks it
     * failed.
     */
    public abstract void doResolve(String str, Promise<T> promise) throws Exception;

    public abstract void doResolveAll(String str, Promise<List<T>> promise) throws Exception;

    public AbstractAddressResolver(EventExecutor executor) {
        this.executor = ObjectUtil.checkNotNull(executor, "executor");
    }

    public EventExecutor executor() {
        return this.executor;
    }

    @Override
    public final Future<T> resolve(String hostname) {
        return resolve(hostname, executor().newPromise());
    }

    @Override
    public Future<T> resolve(String hostname, Promise<T> promise) {
        ObjectUtil.checkNotNull(promise, "promise");
        try {
            doResolve(hostname, promise);
            return promise;
        } catch (Exception e) {
            // setFailure returns the promise itself, so the caller still gets a Future.
            return promise.setFailure(e);
        }
    }

    @Override
    public final Future<List<T>> resolveAll(String hostname) {
        return resolveAll(hostname, executor().newPromise());
    }

    @Override
    public Future<List<T>> resolveAll(String hostname, Promise<List<T>> promise) {
        ObjectUtil.checkNotNull(promise, "promise");
        try {
            doResolveAll(hostname, promise);
            return promise;
        } catch (Exception e) {
            return promise.setFailure(e);
        }
    }

    /**
     * Holds nothing to release, so closing does nothing.
     */
    @Override
    public void close() {
    }
}
