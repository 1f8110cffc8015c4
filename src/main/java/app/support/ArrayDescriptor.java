package app.support;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ArrayDescriptor extends CollectionLikeDescriptor {
   public ArrayDescriptor(SerialDescriptor elementDesc) {
      Intrinsics.checkNotNullParameter(elementDesc, "elementDesc");
      super(elementDesc);
   }

   @Override
   public final String serialName() {
      return "kotlin.Array";
   }
}
