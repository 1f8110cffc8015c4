package app.support;

/**
 * Single-method callback, so it can be implemented with a lambda.
 */
public interface ValueObserver<T> extends androidx.lifecycle.Observer<T> {
    /**
     * Called when the data is changed.
     * @param t  The new data
     */
    void onChanged(T t);
}
