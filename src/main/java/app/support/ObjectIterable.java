/*
 * Lets an item sequence be used as a Java Iterable by returning the sequence's own iterator on
 * every call.
 */
package app.support;

import java.util.Iterator;

public final class ObjectIterable implements Iterable<Object>, MappedMarker {
   public final ItemSequence items;

   public ObjectIterable(ItemSequence items) {
      this.items = items;
   }

   @Override
   public Iterator<Object> iterator() {
      return this.items.iterator();
   }
}
