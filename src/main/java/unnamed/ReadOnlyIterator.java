/*
 * Forwards hasNext and next to a wrapped iterator but refuses removal, so callers can walk
 * elements without changing the source.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;

public final class ReadOnlyIterator<T> implements Iterator<T> {

   private final Iterator<? extends T> delegate;


   public ReadOnlyIterator(Iterator<? extends T> iterator) {
      // A null iterator fails here, not at the first call.
      Objects.requireNonNull(iterator, "iterator");
      this.delegate = iterator;
   }

   @Override
   public boolean hasNext() {
      return this.delegate.hasNext();
   }

   @Override
   public T next() {
      return this.delegate.next();
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException("read-only");
   }
}
