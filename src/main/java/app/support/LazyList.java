/*
 * Hands a storage manager and a list supplier to its parent, rejects a null storage manager after
 * that call, and reports isEmpty as false whatever the supplier yields.
 */
package app.support;

import kotlin.jvm.functions.Function0;
import java.util.List;

public final class LazyList extends LazyAnnotations {
   public LazyList(StorageManager storageManager, Function0<? extends List<? extends AnnotationDescriptor>> compute) {
      super(storageManager, compute);
      Intrinsics.checkNotNullParameter(storageManager, "storageManager");
   }

   @Override
   public boolean isEmpty() {
      return false;
   }
}
