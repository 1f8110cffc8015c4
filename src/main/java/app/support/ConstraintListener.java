/*
 * Declares a generic callback that accepts one value and returns nothing.
 */
package app.support;

public interface ConstraintListener<T> {
    void accept(T t);
}
