/*
 * Declares a single-method mapping from a T value to an R result, usable as a lambda.
 */
package app.support;

@FunctionalInterface
public interface Mapper3<T, R> {
    R apply(T value);
}
