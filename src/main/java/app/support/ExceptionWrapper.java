/*
 * Pairs a Throwable with a handled flag kept in a volatile int so HANDLED_UPDATER can change it
 * atomically; toString prints the runtime class's simple name, so subclasses show their own.
 */
package app.support;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class ExceptionWrapper {
    /**
     * The updater needs _handled to remain a volatile int field with exactly this name, or class
     * initialisation fails.
     */
    public static final AtomicIntegerFieldUpdater HANDLED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ExceptionWrapper.class, "_handled");
    public final Throwable exception;
    // 1 once the exception has been handled, updated through HANDLED_UPDATER.
    private volatile int _handled;

    public ExceptionWrapper(boolean handled, Throwable exception) {
        this.exception = exception;
        this._handled = handled ? 1 : 0;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "[" + this.exception + ']';
    }
}
