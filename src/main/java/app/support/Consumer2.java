/*
 * Declares a single-method callback that receives one value of type T.
 */
package app.support;

public interface Consumer2<T> {
    void accept(T t);
}
