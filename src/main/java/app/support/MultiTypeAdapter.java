/*
 * One callback object implementing seven library interfaces, each delegating to a static helper.
 * The kind field chooses the delegate for onCompleted and both createExtractors overloads; all
 * other methods behave the same for every kind.
 */
package app.support;

import android.net.Uri;
import android.os.Bundle;

import com.brightcove.player.ads.ExoAdPlayer;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.google.android.datatransport.Transformer;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.BrightcoveMediaPlayerFragment;

import java.util.Map;

public final class MultiTypeAdapter implements BandwidthMeter.EventListener, FeatureManager.Callback, Bundleable.Creator, ExtractorsFactory, Id3Decoder.FramePredicate, Transformer, EventListener {
    /**
     * Fixed at construction. Value 1 matters to onCompleted and value 4 to createExtractors; any
     * other value takes the default branches.
     */
    public final int kind;

    public MultiTypeAdapter(int i) {
        this.kind = i;
    }

    @Override // com.facebook.internal.FeatureManager.Callback
    public final void onCompleted(boolean success) {
        // Kind 1 passes the result to FacebookSdk.a, and every other kind passes it to
        // AppEventsManager$start$1.d.
        switch (this.kind) {
            case 1:
                FacebookSdk.a(success);
                return;
            default:
                AppEventsManager$start$1.d(success);
                return;
        }
    }

    @Override // com.google.android.exoplayer2.upstream.BandwidthMeter.EventListener
    public final void onBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
        // Forwards each bandwidth sample unchanged, with elapsed time, bytes and bitrate estimate,
        // to ExoAdPlayer.d.
        ExoAdPlayer.d(elapsedMs, bytesTransferred, bitrateEstimate);
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        // Rebuilds playback parameters from the Bundle through PlaybackParameters.a.
        return PlaybackParameters.a(bundle);
    }

    @Override // com.google.android.datatransport.Transformer
    public final Object apply(Object obj) {
        // Serializes a MessagingClientEventExtension to bytes; any other object type fails with
        // ClassCastException.
        return ((MessagingClientEventExtension) obj).toByteArray();
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors(Uri uri, Map map) {
        switch (this.kind) {
            case 4:
                // Both kinds delegate to ExtractorUtils.extractorsFor, passing this factory
                // together with the URI and response headers.
                return ExtractorUtils.extractorsFor(this, uri, map);
            default:
                return ExtractorUtils.extractorsFor(this, uri, map);
        }
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        // Kind 4 returns ExtractorUtils.defaultExtractors(), and every other kind returns
        // Ac4Extractor.a().
        switch (this.kind) {
            case 4:
                return ExtractorUtils.defaultExtractors();
            default:
                return Ac4Extractor.a();
        }
    }

    @Override // com.google.android.exoplayer2.metadata.id3.Id3Decoder.FramePredicate
    public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // The frame filter decision is left entirely to Id3Decoder.a, which receives the same five
        // arguments.
        return Id3Decoder.a(majorVersion, id0, id1, id2, id3);
    }

    @Override // com.brightcove.player.event.EventListener
    public final void processEvent(Event event) {
        int ignored = BrightcoveMediaPlayerFragment.DEFAULT_STATE;
    }
}
