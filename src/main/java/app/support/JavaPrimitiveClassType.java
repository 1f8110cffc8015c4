/*
 * Describes a Java primitive class, or void, for Kotlin reflection. It exposes the Class as a
 * Type, an empty annotation list and the matching Kotlin PrimitiveType.
 */
package app.support;

import java.lang.reflect.Type;
import java.util.Collection;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType;

public final class JavaPrimitiveClassType extends AnnotatedType implements PrimitiveTyped {

     public final Class<?> javaType;
     /**
      * Always the shared empty list, so getAnnotations returns no annotations for any primitive.
      */
     public final EmptyList annotations;

      public JavaPrimitiveClassType(Class<?> cls) {
          this.javaType = cls;
          this.annotations = EmptyList.INSTANCE;
     }

     @Override
     public final void resolve() {
     }


     @Override
     public final Collection<AnnotationInfo> getAnnotations() {
          return this.annotations;
     }


     @Override
     public final Type getJavaType() {
          return (Type) this.javaType;
     }

     @Override
     public final PrimitiveType getType() {
          // void has no Kotlin primitive, so Void.TYPE yields null. For int.class,
          // JvmPrimitiveType is looked up by the name "int" and its PrimitiveType is returned.
          if (Intrinsics.areEqual(this.javaType, (Object) Void.TYPE)) {
               return null;
          }
          return JvmPrimitiveType.get(this.javaType.getName()).getPrimitiveType();
     }
}
