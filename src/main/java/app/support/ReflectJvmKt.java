/*
 * Maps Kotlin reflection objects to Java reflection members, giving null where no matching
 * implementation or member is found.
 */
package app.support;

import app.support.Intrinsics;
import app.support.i72;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;

import kotlin.reflect.jvm.internal.KCallableImpl;
import kotlin.reflect.jvm.internal.KPropertyImpl;

public final class ReflectJvmKt {
    public static final Field getJavaField(i72<?> propertyReference) {
        Intrinsics.checkNotNullParameter(propertyReference, "<this>");
        KPropertyImpl kCallableImpl = ReflectionCasts.asPropertyImpl(propertyReference);
        // A null from asPropertyImpl means no field, so null is returned.
        if (kCallableImpl != null) {
            return (Field) kCallableImpl.j.invoke();
        }
        return null;
    }

    public static final Method getJavaMethod(FunctionModifiers<?> functionModifiers) {
        Intrinsics.checkNotNullParameter(functionModifiers, "<this>");
        KCallableImpl kCallableImpl = ReflectionCasts.asCallableImpl(functionModifiers);
        Member member = null;
        kotlin.reflect.jvm.internal.calls.a_2 caller = kCallableImpl != null ? kCallableImpl.i() : null;

        if (caller != null) {
            member = caller.b();
        }
        // A member that is not a Method, such as a constructor or field, also gives null.
        if (member instanceof Method) {
            return (Method) member;
        }
        return null;
    }
}
