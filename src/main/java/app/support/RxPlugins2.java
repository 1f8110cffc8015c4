/*
 * Static helpers for creating a scheduler from a callable, reporting errors as undeliverable, and
 * rejecting null runnables.
 */
package app.support;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.Callable;

public final class RxPlugins2 {
    public static Scheduler createScheduler(Callable<Scheduler> callable) {
        try {
            // A failure in the callable, and a null result through requireNonNull, both reach the
            // catch and are passed to ExceptionHelper.wrapOrThrow, whose result is thrown.
            Scheduler call = callable.call();
            ObjectHelper.requireNonNull(call, "Scheduler Callable result can't be null");
            return call;
        } catch (Throwable th) {
            throw ExceptionHelper.wrapOrThrow(th);
        }
    }

    public static void reportUndeliverable(Throwable th) {
        if (th == null) {
            th = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // These types are reported as they are; anything else, such as an IOException, is
            // wrapped in UndeliverableException first.
            boolean z = (th instanceof OnErrorNotImplementedException) || (th instanceof MissingBackpressureException) || (th instanceof IllegalStateException) || (th instanceof NullPointerException) || (th instanceof IllegalArgumentException) || (th instanceof CompositeException);
            if (!z) {
                th = new UndeliverableException(th);
            }
        }
        // After printing, the error goes straight to the current thread's uncaught-exception
        // handler.
        th.printStackTrace();
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, th);
    }

    public static void checkRunnable(Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException("run is null");
        }
    }
}
