/*
 * Coroutine exception handler, registered under ExceptionHandlerElement.Key, that acts only on API
 * levels 26 and 27. There it forwards a coroutine's uncaught exception to the handler returned by
 * Thread.getUncaughtExceptionPreHandler. The _preHandler field caches the reflective lookup across
 * calls. On every other API level the method returns without doing anything.
 */
package app.support;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.CoroutineContext;

public final class AndroidExceptionHandler extends KeyedContextElement implements ExceptionHandlerElement {
    /**
     * Holds one of three states: the handler itself means the lookup has not run yet, null means
     * the method was missing or unusable, and a Method means it can be invoked. The field is
     * volatile so other threads see a stored result.
     */
    private volatile Object _preHandler;

    public AndroidExceptionHandler() {
        super(ExceptionHandlerElement.Key.INSTANCE);
        this._preHandler = this;
    }

    // On Android 8.x the platform's uncaught-exception pre-handler is looked up
    // reflectively (once, then cached) and invoked with the exception.
    @Override
    public void handleException(CoroutineContext coroutineContext, Throwable th) throws IllegalAccessException, InvocationTargetException {
        // Only SDK_INT 26 or 27 gets past this check; for example, 25 or 28 returns at once.
        if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 28) {
            return;
        }
        Method method2;
        Object obj = this._preHandler;
        if (obj != this) {
            method2 = (Method) obj;
        } else {
            try {
                method2 = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                boolean usable;
                // The method is invoked below with a null receiver, so it must be static; a
                // non-public method is treated as absent.
                if (Modifier.isPublic(method2.getModifiers()) && Modifier.isStatic(method2.getModifiers())) {
                    usable = true;
                } else {
                    usable = false;
                }
                if (!usable) {
                    method2 = null;
                }
            } catch (Throwable th2) {
                method2 = null;
            }
            this._preHandler = method2;
        }
        Object obj2;
        if (method2 != null) {
            obj2 = method2.invoke(null);
        } else {
            obj2 = null;
        }
        Thread.UncaughtExceptionHandler handler;
        if (obj2 instanceof Thread.UncaughtExceptionHandler) {
            handler = (Thread.UncaughtExceptionHandler) obj2;
        } else {
            handler = null;
        }
        if (handler != null) {
            handler.uncaughtException(Thread.currentThread(), th);
        }
    }
}
