package app.support;

/**
 * Receives a single result value of type T.
 */
public interface ResultCallback6<T> {
    void onResult(T value);
}
