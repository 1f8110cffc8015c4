package app.support;

/**
 * Single-method interface, so lambdas and method references can implement it.
 */
@FunctionalInterface
public interface Supplier2<T> {
    T get();
}
