/*
 * Implements DescriptionPrinter for a wrapped binary class. describe builds text such as Class
 * 'Foo' from a name reached through the wrapped object. initialize does nothing. toString shows
 * this class's simple name, then the wrapped object.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedContainerAbiStability;

public final class ClassDescriptionPrinter implements DescriptionPrinter {
   public final kotlin.reflect.jvm.internal.impl.load.kotlin.h binaryClass;

   public ClassDescriptionPrinter(kotlin.reflect.jvm.internal.impl.load.kotlin.h binaryClass, DeserializedContainerAbiStability abiStability) {
      // abiStability must be non-null or this throws, but the constructor does not store it.
      Intrinsics.checkNotNullParameter(abiStability, "abiStability");
      this.binaryClass = binaryClass;
   }

   @Override
   public final String describe() {
      // The name goes between single quotes, so a name Foo gives Class 'Foo'.
      StringBuilder builder = AppUtils2.startStringBuilder("Class '");
      builder.append(this.binaryClass.h().b().b());
      builder.append('\'');
      return builder.toString();
   }

   @Override
   public final void initialize() {
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(ClassDescriptionPrinter.class.getSimpleName());
      builder.append(": ");
      builder.append(this.binaryClass);
      return builder.toString();
   }
}
