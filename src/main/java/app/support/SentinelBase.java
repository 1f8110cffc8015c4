/*
 * Base class offering two services: attaching a suppressed exception through a reflectively found
 * Throwable.addSuppressed, and creating a DefaultRandom. The method lookup runs once, in the
 * nested holder's static initializer on its first use. The field stays null when no matching
 * method exists, and then addSuppressed does nothing. Any failure inside addSuppressed is rethrown
 * as is through sneakyThrow, without wrapping.
 */
package app.support;

import java.lang.reflect.Method;

import kotlin.random.Random;

public class SentinelBase {
    public SentinelBase() {
    }

    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            // Reading this field triggers the holder's one-time lookup on the first call.
            Method method = SentinelBase.AddSuppressedMethodHolder.addSuppressedMethod;
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // Failed null checks and reflection errors both land here and are rethrown unchanged,
            // even checked ones.
            throw sneakyThrow(thrown);
        }
    }

    public Random newRandom() {
        return new DefaultRandom();
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class AddSuppressedMethodHolder {
        public static final Method addSuppressedMethod;

        static {
            // getMethods lists public methods, inherited ones included.
            Method[] throwableMethods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
            Method method = null;
            int i = 0;
            int length = throwableMethods.length;
            while (true) {
                if (i >= length) {
                    break;
                }
                Method it = throwableMethods[i];
                if (Intrinsics.areEqual(it.getName(), "addSuppressed")) {
                    Class[] parameterTypes = it.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    // Only an overload with exactly one parameter of type Throwable qualifies; any
                    // other arity gives null and fails the comparison.
                    if (Intrinsics.areEqual(parameterTypes.length == 1 ? parameterTypes[0] : null, Throwable.class)) {
                        method = it;
                        break;
                    }
                }
                i++;
            }
            addSuppressedMethod = method;
            int length2 = throwableMethods.length;
            for (int i2 = 0; i2 < length2 && !Intrinsics.areEqual(throwableMethods[i2].getName(), "getSuppressed"); i2++) {
            }
        }
    }
}
