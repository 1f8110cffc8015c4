/*
 * Property descriptor built from a getter and an optional setter function descriptor. Its
 * modality, visibility and source come from the getter, and its name comes from propertyName.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public final class PropertyAccessorDescriptor extends PropertyDescriptorImpl {
   public final kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor getter;
   public final kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor setter;
   public final PropertyDescriptor propertyName;

   public PropertyAccessorDescriptor(
      ClassInfo ownerDescriptor,
      kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor getter,
      kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor setter,
      PropertyDescriptor propertyName
   ) {
      // getter and propertyName are dereferenced before any null check, so both must be non-null.
      // A null setter is allowed and makes the property read-only, because setter != null fills
      // the mutability flag. Annotations are always empty, and the kind is always DECLARATION.
      super(ownerDescriptor, Annotations.Empty.INSTANCE, getter.getModality(), getter.getVisibility(), setter != null, propertyName.getName(), getter.getSource(), null, CallableMemberDescriptor.Kind.DECLARATION, false, null);
      Intrinsics.checkNotNullParameter(ownerDescriptor, "ownerDescriptor");
      this.getter = getter;
      this.setter = setter;
      this.propertyName = propertyName;
   }
}
