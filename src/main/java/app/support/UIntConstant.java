/*
 * Unsigned int constant stored as a signed int. Its type is the UInt class found across the
 * module's dependencies, or an error type when that class is missing. toString renders the raw
 * stored value with a .toUInt() suffix.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;

public final class UIntConstant extends IntValueConstant {
     public UIntConstant(int i) {
          super(i);
     }

     @Override
     public final KotlinType getType(ModuleDescriptor moduleDescriptor) {
          ClassInfo findClassAcrossModuleDependencies = FindClassInModuleKt.a(moduleDescriptor, kotlin.reflect.jvm.internal.impl.builtins.g.a_2.T);
          TypeBase defaultType = findClassAcrossModuleDependencies != null ? findClassAcrossModuleDependencies.getDefaultType() : null;
          if (defaultType != null) {
               return (KotlinType) defaultType;
          }
          // Missing UInt gives an error type rather than null, so callers always receive a
          // KotlinType.
          return ErrorTypes.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UInt");
     }


     @Override
     public final String toString() {
          // The stored signed int is printed as is, so a bit pattern held as -1 prints -1.toUInt()
          // rather than 4294967295.
          return ((Number) this.value).intValue() + ".toUInt()";
     }
}
