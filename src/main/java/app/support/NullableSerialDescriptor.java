/*
 * Wraps another SerialDescriptor and forwards element lookups, element counts and kind to it. The
 * name is the wrapped name with a '?' suffix, and b() always reports true. Serial names are
 * computed once, at construction, from the wrapped descriptor. Equality and hashing depend only on
 * the wrapped descriptor, so two wrappers around equal descriptors are equal.
 */
package app.support;

import java.util.Set;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class NullableSerialDescriptor implements SerialDescriptor, SerialNamesHolder {
   public final SerialDescriptor c;
   public final String a;
   public final Set<String> b;

   public NullableSerialDescriptor(SerialDescriptor original) {
      Intrinsics.checkNotNullParameter(original, "original");
      this.c = original;
      // The name is fixed at construction: a wrapped name "Foo" becomes "Foo?".
      this.a = this.c.g() + '?';
      this.b = CommonUtils2.serialNames(this.c);
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      boolean equal = true;
      if (this != other) {
         if (!(other instanceof NullableSerialDescriptor)) {
            equal = false;
         } else if (!Intrinsics.areEqual(this.c, ((NullableSerialDescriptor)other).c)) {
            equal = false;
         }

         if (!equal) {
            result = false;
         }
      }

      return result;
   }

   @Override
   public final Set<String> a() {
      return this.b;
   }

   @Override
   public final boolean b() {
      return true;
   }

   @Override
   public final int c(String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      return this.c.c(name);
   }

   @Override
   public final int d() {
      return this.c.d();
   }

   @Override
   public final String e(int index) {
      return this.c.e(index);
   }

   @Override
   public final SerialDescriptor f(int index) {
      return this.c.f(index);
   }

   @Override
   public final String g() {
      return this.a;
   }

   @Override
   public final DescriptorKind getKind() {
      return this.c.getKind();
   }

   @Override
   public final int hashCode() {
      // Consistent with equals, which also looks only at the wrapped descriptor.
      return this.c.hashCode() * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      // Uses the wrapped descriptor's toString rather than the stored name, then appends '?'.
      builder.append(this.c);
      builder.append('?');
      return builder.toString();
   }
}
