/*
 * Holds a static MethodCache slot that starts null. The cache groups four reflected Method handles
 * for add, remove, get and clear.
 */
package app.support;

import java.lang.reflect.Method;

public final class ReflectionCache {
    public static MethodCache methodCache;

    public static final class MethodCache {
        public final Method addMethod;
        public final Method clearMethod;
        public final Method getMethod;
        public final Method removeMethod;

        /**
         * Arguments arrive in add, remove, get, clear order, which differs from the field
         * declaration order.
         */
        public MethodCache(Method addMethod, Method removeMethod, Method getMethod, Method clearMethod) {
            this.addMethod = addMethod;
            this.removeMethod = removeMethod;
            this.getMethod = getMethod;
            this.clearMethod = clearMethod;
        }
    }
}
