/*
 * Contract for building an ExoPlayer media source from a URI and a string, which also exposes its
 * data source factory holder and Context.
 */
package app.support;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;

public interface MediaSourceFactory {
    MediaSource createMediaSource(Uri uri, String str);

    DataSourceFactoryHolder getDataSourceFactory();

    Context getContext();
}
