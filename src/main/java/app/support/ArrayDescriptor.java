/*
 * Describes a collection-like value whose serial name is always "kotlin.Array"; the element
 * descriptor is handed to the superclass.
 */
package app.support;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ArrayDescriptor extends CollectionLikeDescriptor {
   public ArrayDescriptor(SerialDescriptor elementDesc) {
      super(elementDesc);
      Intrinsics.checkNotNullParameter(elementDesc, "elementDesc");
   }

   @Override
   public final String serialName() {
      return "kotlin.Array";
   }
}
