/*
 * Wraps a value callable so that call() can throw checked exceptions without declaring them:
 * invoke runs the wrapped call, and any throwable is rethrown unchanged. value() passes straight
 * through.
 */
package app.support;

public final class UncheckedCallable<E>
implements ValueCallable<Object> {
    public final ValueCallable<Object> callable;

    @SuppressWarnings("unchecked")
    public UncheckedCallable(ValueCallable<E> valueCallable) {
        this.callable = (ValueCallable<Object>) valueCallable;
    }

    @Override
    public final Object call() {
        try {
            return this.invoke();
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final Object invoke() throws Exception {
        return this.callable.call();
    }

    @Override
    public final Object value() {
        return this.callable.value();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable, checked or not, propagates as it is;
        // the return type only lets callers write throw.
        throw (T) thrown;
    }
}
