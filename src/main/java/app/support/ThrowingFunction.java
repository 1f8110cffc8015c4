/*
 * Single-method function from T to R whose apply may throw a checked Exception.
 */
package app.support;

public interface ThrowingFunction<T, R> {
    R apply(T t) throws Exception;
}
