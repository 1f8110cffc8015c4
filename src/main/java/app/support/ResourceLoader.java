/*
 * Produces a DataSourceInfo for a Glide DataSource, told whether this is the first resource.
 */
package app.support;

import com.bumptech.glide.load.DataSource;

public interface ResourceLoader<R> {
    DataSourceInfo<R> load(DataSource source, boolean isFirstResource);
}
