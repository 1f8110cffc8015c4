/*
 * Two small collection helpers: one concatenates a list of iterables into a new list, and the
 * other reads a size only when the iterable already knows it.
 */
package app.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class CollectionUtils {
   public static final ArrayList flatten(ArrayList lists) {
      ArrayList result = new ArrayList();
      Iterator iterator = lists.iterator();

      while(iterator.hasNext()) {
         // Each element must be an Iterable or this cast throws; items are appended in order, so
         // [[1, 2], [3]] becomes [1, 2, 3].
         Iterable iterable = (Iterable)iterator.next();
         kotlin.collections.CollectionsKt.addAll(result, iterable);
      }

      return result;
   }

   public static final int sizeOrDefault(Iterable iterable, int defaultSize) {
      Intrinsics.checkNotNullParameter(iterable, "<this>");
      int size;
      if(iterable instanceof Collection) {
         size = ((Collection)iterable).size();
      } else {
         // Any other iterable is not walked, so a lazy sequence of any length gets defaultSize.
         size = defaultSize;
      }

      return size;
   }
}
