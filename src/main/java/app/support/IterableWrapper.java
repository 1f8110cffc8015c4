package app.support;

import java.util.Iterator;

/**
 * Lets a plain Iterable be used where a TypedIterable is expected.
 */
public final class IterableWrapper implements TypedIterable<Object> {
   public final Iterable iterable;

   public IterableWrapper(Iterable iterable) {
      this.iterable = iterable;
   }

   @Override
   public Iterator<Object> iterator() {
      return this.iterable.iterator();
   }
}
