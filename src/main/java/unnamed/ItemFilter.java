/*
 * Adds a single accept test for items on top of ReactiveSubscriber.
 */
package unnamed;

public interface ItemFilter<T> extends ReactiveSubscriber<T> {

    boolean accept(T item);
}
