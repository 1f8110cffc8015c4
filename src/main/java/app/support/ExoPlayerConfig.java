/*
 * Assembles what is needed to build ExoPlayer players and media sources from a host and a
 * PlayerParams. The constructor copies the load control, media source builder, DRM manager and
 * clock from the params. It builds the renderer factory and a data source chain: a caller-given or
 * HTTP upstream, wrapped in DefaultDataSourceFactory and, when a cache is given, in
 * CacheDataSourceFactory. createMediaSource hands these pieces to the media source builder with
 * this object as the event listener, and getDataSourceFactory returns a PlayerBuilder. equals and
 * hashCode cover the derived fields rather than params.
 */
package app.support;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

public final class ExoPlayerConfig implements PlayerCreator, MediaSourceEventListener {
    @NonNull
    public final im.ene.toro.exoplayer.ToroExo host;

    @NonNull
    public final DefaultTrackSelector trackSelector;

    @NonNull
    public final LoadControl loadControl;

    @NonNull
    public final MediaSourceBuilder mediaSourceFactory;

    @NonNull
    public final DefaultRenderersFactory renderersFactory;

    @NonNull
    public final DataSource.Factory dataSourceFactory;

    @NonNull
    public final DefaultDataSourceFactory defaultDataSourceFactory;

    @NonNull
    public final Clock clock;

    /**
     * Null when the params carry no DRM manager; equals and hashCode both handle that case.
     */
    @Nullable
    public final DrmSessionManager drmSessionManager;

    /**
     * Kept as given but left out of equals and hashCode; only the values copied from it are
     * compared.
     */
    @NonNull
    public final PlayerParams params;

    public ExoPlayerConfig(@NonNull im.ene.toro.exoplayer.ToroExo host,
                           @NonNull PlayerParams params) {
        this.host = host;
        this.params = params;
        this.trackSelector = new DefaultTrackSelector();
        this.loadControl = params.loadControl;
        this.mediaSourceFactory = params.mediaSourceBuilder;
        this.drmSessionManager = params.drmSessionManager;
        this.clock = params.clock;
        this.renderersFactory =
                new DefaultRenderersFactory(host.b).setExtensionRendererMode(params.extensionRendererMode);
        DataSource.Factory upstream = params.dataSourceFactory;
        // Without a caller-supplied factory, an HTTP factory is built from host.a and the params'
        // bandwidth meter.
        if (upstream == null) {
            upstream = new DefaultHttpDataSourceFactory(host.a, params.meter);
        }
        DataSource.Factory underlying =
                new DefaultDataSourceFactory(host.b, params.meter, upstream);
        Cache cache = params.cache;
        // Caching sits outermost, so reads try the cache first and fall back to the default
        // factory, which routes network URIs to the upstream; with a null cache the plain default
        // factory is used directly.
        this.dataSourceFactory =
                cache != null ? new CacheDataSourceFactory(cache, underlying) : underlying;

        // A second factory built without the cache or the params' meter and upstream, passed to
        // the builder alongside the main one.
        this.defaultDataSourceFactory = new DefaultDataSourceFactory(host.b, host.a);
    }

    @NonNull
    @Override
    public Context getContext() {
        return host.b;
    }

    @NonNull
    @Override
    public MediaSource createMediaSource(@NonNull Uri uri, @Nullable String extension) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, or Android throws; load events for the new source are delivered to this object.
        return mediaSourceFactory.buildMediaSource(
                host.b,
                uri,
                extension,
                new Handler(),
                defaultDataSourceFactory,
                dataSourceFactory,
                drmSessionManager,
                this);
    }

    @NonNull
    @Override
    public PlayerBuilder getDataSourceFactory() {
        final Context context = host.b;
        // Each call builds a fresh analytics collector on the configured clock; only the context,
        // the shared track selector and that collector reach the PlayerBuilder.
        new DefaultBandwidthMeter.Builder(context).build();
        final AnalyticsCollector analyticsCollector = new AnalyticsCollector(clock);
        Util.getCurrentOrMainLooper();
        return new PlayerBuilder(context, trackSelector, analyticsCollector);
    }

    /**
     * These load callbacks arrive because this object is registered as each media source's event
     * listener, but every body is empty, so the events are ignored.
     */
    @Override
    public void onLoadStarted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData) {

    }

    @Override
    public void onLoadCompleted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData) {

    }

    @Override
    public void onLoadCanceled(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData) {

    }

    @Override
    public void onLoadError(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData, @NonNull IOException error, boolean wasCanceled) {

    }

    @Override
    public void onUpstreamDiscarded(int windowIndex, @NonNull MediaSource.MediaPeriodId mediaPeriodId, @NonNull MediaLoadData mediaLoadData) {

    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, @NonNull MediaLoadData mediaLoadData) {

    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        final ExoPlayerConfig config = (ExoPlayerConfig) o;

        if (!host.equals(config.host)) return false;
        if (!trackSelector.equals(config.trackSelector)) return false;
        if (!loadControl.equals(config.loadControl)) return false;
        if (!mediaSourceFactory.equals(config.mediaSourceFactory)) return false;
        if (!renderersFactory.equals(config.renderersFactory)) return false;
        if (!dataSourceFactory.equals(config.dataSourceFactory)) return false;
        if (!defaultDataSourceFactory.equals(config.defaultDataSourceFactory)) return false;
        // drmSessionManager may be null, so it is compared with the null-tolerant helper instead
        // of equals.
        if (!ObjectHelper.equal(drmSessionManager, config.drmSessionManager)) return false;
        return clock.equals(config.clock);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, in the same order, with 31 as the multiplier and 0 for a
        // null DRM manager, so equal configs hash equally.
        int result = host.hashCode();
        result = 31 * result + trackSelector.hashCode();
        result = 31 * result + loadControl.hashCode();
        result = 31 * result + mediaSourceFactory.hashCode();
        result = 31 * result + renderersFactory.hashCode();
        result = 31 * result + dataSourceFactory.hashCode();
        result = 31 * result + defaultDataSourceFactory.hashCode();
        result = 31 * result + (drmSessionManager != null ? drmSessionManager.hashCode() : 0);
        result = 31 * result + clock.hashCode();
        return result;
    }
}
