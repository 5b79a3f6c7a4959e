/*
 * Supplies a source of T values as an RxJava Observable through single().
 */
package unnamed;

import io.reactivex.Observable;

public interface SingleProvider<T> {
    Observable<T> single();
}
