/*
 * Turns an ExceptionWrapper into a Kotlin failure result holding its exception and returns any
 * other value unchanged.
 */
package app.support;

import kotlin.Result;

public final class ResultHelper {
    public static final Object toResult(final Object o) {
        final boolean b = o instanceof ExceptionWrapper;
        if (b) {
            return (kotlin.ResultKt.createFailure(((ExceptionWrapper)o).exception));
        }
        return (o);
    }
}
