/*
 * Creates ClassCache instances from a compute function through lazyOf, after checking that the
 * function is non-null. Its static block runs once when the class loads.
 */
package app.support;

import kotlin.jvm.functions.Function1;
import kotlin.Result;

public final class LazyCompat {

    // Probes whether java.lang.ClassValue is available; the outcome is not stored.
    static {
        Object o;
        try {
            o = Result.constructor_impl(Class.forName("java.lang.ClassValue"));
        } catch (Throwable th) {
            o = Result.constructor_impl(ResultKt.o(th));
        }

        if (Result.isSuccess_impl(o)) {
            Class cls = (Class) o;
            o = Boolean.TRUE;
        }
        Object result = Result.constructor_impl(o);
        Boolean bool = Boolean.FALSE;
        // A failed lookup is replaced by FALSE, so the Boolean cast below holds in both outcomes.
        if (Result.isFailure_impl(result)) {
            result = bool;
        }
        ((Boolean) result).booleanValue();
    }

    public static final ClassCache lazyOf(final Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "compute");
        return new ClassCache<>(function1);
    }
}
