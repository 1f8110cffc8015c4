package app.support;

import androidx.lifecycle.Observer;

/**
 * Single-method callback, so it can be implemented with a lambda.
 */
public interface ValueObserver<T> extends Observer<T> {
    /**
     * Called when the data is changed.
     * @param t  The new data
     */
    @Override
    void onChanged(T t);
}
