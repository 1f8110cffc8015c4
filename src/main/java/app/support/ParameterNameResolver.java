/*
 * Uses reflection to find the getParameters method of a reflected member and the getName method of
 * java.lang.reflect.Parameter, and returns both as a ParameterInfo. When the member's class has no
 * getParameters method, both fields are null.
 */
package app.support;

import java.lang.reflect.Member;
import java.lang.reflect.Method;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;

public final class ParameterNameResolver {
    public static ParameterInfo cachedInfo;

    public static final ParameterNameResolver instance = new ParameterNameResolver();

    /**
     * The lookup uses member's runtime class, so a Method or Constructor resolves against its own
     * concrete class. A new ParameterInfo is built on every call.
     */
    public static ParameterInfo resolveParameters(Member member) throws ClassNotFoundException, NoSuchMethodException {
        Class<?> memberType = member.getClass();
        Method getParametersMethod;

        try {
            getParametersMethod = memberType.getMethod("getParameters");
        } catch (NoSuchMethodException e) {
            // Null methods signal that parameter names cannot be read by reflection here.
            return new ParameterInfo(null, null);
        }

        // Parameter is loaded by name through the member class's loader. If getParameters exists
        // but Parameter or its getName cannot be found, the checked exception propagates instead
        // of falling back to nulls.
        Class<?> parameterType = ReflectClassUtilKt.getSafeClassLoader(memberType).loadClass("java.lang.reflect.Parameter");
        Method getNameMethod = parameterType.getMethod("getName");
        return new ParameterInfo(getParametersMethod, getNameMethod);
    }

    public static final class ParameterInfo {
        public final Method getParametersMethod;
        public final Method getNameMethod;

        public ParameterInfo(Method getParametersMethod, Method getNameMethod) {
            this.getParametersMethod = getParametersMethod;
            this.getNameMethod = getNameMethod;
        }
    }
}
