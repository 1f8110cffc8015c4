/*
 * Gives one object several library callback roles, with the int passed at construction choosing a
 * branch. Only onCompleted and fromBundle read kind; the continuation, chunk and media extractor
 * factories, cache key, transformer and version extractor act alike for every kind. The kind
 * values of the two switches are separate, so one instance's kind picks in both at once: kind 0
 * takes the app-events branch and the Timeline.Window branch.
 */
package app.support;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;
import com.google.android.datatransport.Transformer;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.util.List;
import java.util.Map;

/**
 * The parts of MultiCallback that copy library-private lambdas (Facebook's feature-manager
 * callbacks, ExoPlayer's extractor and chunk-extractor factories, cache keys and Bundleable
 * creators, Firebase's version extractor and FCM continuation, firebase-perf's transformer). The
 * served libraries hold them (private there) and nothing in the app creates them, so this file
 * stays out of the build (README).
 */
public final class MultiCallbackLibraryCopies implements FeatureManager.Callback, ExtractorsFactory, ChunkExtractor.Factory, CacheKeyFactory, Bundleable.Creator, LibraryVersionComponent.VersionExtractor, Continuation, Transformer {
    /**
     * Fixed at construction and never changed, so an instance keeps one branch per switch for its
     * whole life.
     */
    public final int kind;

    public MultiCallbackLibraryCopies(int kind) {
        this.kind = kind;
    }

    /**
     * Ignores kind; the task is handed on unchanged.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        return FcmBroadcastProcessor.b(task);
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public final void onCompleted(boolean enabled) {
        // Only 0 picks the app-events callback; any other value, including 2 and negatives, falls
        // to InstrumentManager.
        switch (this.kind) {
            case 0:
                AppEventsManager$start$1.c(enabled);
                return;
            default:
                InstrumentManager.c(enabled);
                return;
        }
    }

    @Override // com.google.android.exoplayer2.source.chunk.ChunkExtractor.Factory
    public final ChunkExtractor createProgressiveMediaExtractor(int primaryTrackType, Format format, boolean enableEventMessageTrack, List list, TrackOutput trackOutput) {
        return MediaParserChunkExtractor.a(primaryTrackType, format, enableEventMessageTrack, list, trackOutput);
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return Mp4Extractor.b();
    }

    /**
     * Ignores kind; this instance is passed with the uri and header map to ExtractorUtils.
     */
    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorUtils.createExtractors(this, uri, map);
    }

    /**
     * Ignores kind; the key comes from CacheKeys using the data spec alone.
     */
    @Override // com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
    public final String buildCacheKey(DataSpec dataSpec) {
        return CacheKeys.fromDataSpec(dataSpec);
    }

    @Override // com.google.android.datatransport.Transformer
    public final Object apply(Object obj) {
        // The cast assumes the transport hands in a PerfMetric; any other object throws
        // ClassCastException. The result is that message's serialized protobuf bytes.
        return ((PerfMetric) obj).toByteArray();
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public final String extract(Object obj) {
        // Same cast rule: obj must be a Context or the call throws ClassCastException.
        return FirebaseCommonRegistrar.b((Context) obj);
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        // Only 2 reads MediaMetadata; every other kind, for example 0 or 1, rebuilds a
        // Timeline.Window, so a caller wanting metadata must build this with 2.
        switch (this.kind) {
            case 2:
                return MediaMetadata.a(bundle);
            default:
                return Timeline.Window.a(bundle);
        }
    }
}
