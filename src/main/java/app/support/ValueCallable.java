/*
 * Callable that can also report its value directly through value().
 */
package app.support;

import java.util.concurrent.Callable;

public interface ValueCallable<E> extends Callable<E> {
    @Override
    E call() throws Exception;

    E value();
}
