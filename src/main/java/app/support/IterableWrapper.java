package app.support;

import kotlin.sequences.Sequence;
import java.util.Iterator;

/**
 * Lets a plain Iterable be used where a Sequence is expected.
 */
public final class IterableWrapper implements Sequence<Object> {
   public final Iterable iterable;

   public IterableWrapper(Iterable iterable) {
      this.iterable = iterable;
   }

   @Override
   public Iterator<Object> iterator() {
      return this.iterable.iterator();
   }
}
