/*
 * Reports whether a Kotlin zero-argument property's Java backing field and getter are marked
 * accessible. For properties that also implement SetterProvider, the setter must be accessible
 * too.
 */
package app.support;

import java.lang.reflect.AccessibleObject;

import kotlin.reflect.jvm.internal.KProperty0Impl;

public final class PropertyAccessChecker {
  public static final boolean isPropertyAccessible(KProperty0Impl prop) {
     if (prop instanceof SetterProvider) {
    AccessibleObject field = ReflectJvmKt.getJavaField(prop);
    // A missing field or accessor counts as accessible, so the result is false only when a member
    // is present with accessibility off.
    if (field != null ? field.isAccessible() : true) {
      AccessibleObject getter = ReflectJvmKt.getJavaMethod(prop.getGetter());
      if (getter != null ? getter.isAccessible() : true) {
        AccessibleObject setter = ReflectJvmKt.getJavaMethod(((SetterProvider)prop).getSetter());
        if (setter != null ? setter.isAccessible() : true) {
          return true;
        }
      }
    }
  }
  else {
    AccessibleObject field = ReflectJvmKt.getJavaField(prop);
    if (field != null ? field.isAccessible() : true) {
      AccessibleObject getter = ReflectJvmKt.getJavaMethod(prop.getGetter());
      if (getter != null ? getter.isAccessible() : true) {
        return true;
      }
    }
  }
  return false;
 }
}
