/*
 * Callback with one method taking a result of type T, so a lambda can implement it.
 */
package app.support;

public interface ResultCallback8<T> {
    void onResult(T result);
}
