package app.support;

import android.net.Uri;
import android.os.Bundle;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.util.Consumer;
import com.telvazo.android.presentation.video.cast.controller.GoPlayCastPlayerController;
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.BrightcoveMediaPlayerFragment;

import java.util.Map;

/**
 * One class serves several callback interfaces. The id given at construction matters only in
 * fromBundle and processEvent; the other methods ignore it.
 */
public final class CallbackDispatcher implements FeatureManager.Callback, Bundleable.Creator, Consumer, DrmSessionManager.DrmSessionReference, ExtractorsFactory, EventListener {
    public final int id;

    public CallbackDispatcher(int id) {
        this.id = id;
    }

    @Override
    public final void onCompleted(boolean enabled) {
        FacebookSdk.g(enabled);
    }

    @Override
    public final void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRemoved();
    }

    @Override
    public final Extractor[] createExtractors() {
        return PsExtractor.a();
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Ids 1 and 2 pick Rating and AudioAttributes. Every other id, including 0 and negatives,
        // falls back to AdPlaybackState.
        switch (this.id) {
            case 1:
                return Rating.a(bundle);
            case 2:
                return AudioAttributes.a(bundle);
            default:
                return AdPlaybackState.a(bundle);
        }
    }

    @Override
    public final void processEvent(Event event) {
        // Only id 7 writes a log line. Other ids return with no visible effect.
        switch (this.id) {
            case 7:
                int interval = GoPlayCastPlayerController.castProgressInterval;
                LogHub.verbose("cast session started");
                break;
            default:
                int tag = BrightcoveMediaPlayerFragment.TAG_UNUSED;
                break;
        }
    }

    @Override
    public final void release() {
        SdkReleaser.release();
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorUtils.createExtractors(this, uri, map);
    }
}
