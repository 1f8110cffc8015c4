/*
 * Asks the given HTTP data source factory for a new ExoPlayer DataSource and returns it unchanged.
 */
package app.support;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

public final class DataSourceCreator {
    public static DataSource createDataSource(HttpDataSource.Factory factory) {
        return factory.createDataSource();
    }
}
