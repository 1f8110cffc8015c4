/*
 * Declares a loader that yields a value, may throw IOException and is released afterwards.
 */
package app.support;

import java.io.IOException;

public interface DataRewinder<T> {

    T load() throws IOException;

    void release();

    public interface LoaderFactory<T> {
        DataRewinder<T> createLoader(T model);

        Class<T> getLoaderClass();
    }
}
