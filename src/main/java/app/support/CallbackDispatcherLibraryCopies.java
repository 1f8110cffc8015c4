package app.support;

import android.net.Uri;
import android.os.Bundle;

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

import java.util.Map;

/**
 * The parts of CallbackDispatcher that copy library-private lambdas (Facebook's feature-manager
 * callback, ExoPlayer's Bundleable creators, PS extractor factory, DRM key-removed consumer and
 * empty session reference). The served libraries hold them (private there) and nothing in the app
 * creates them, so this file stays out of the build (README).
 */
public final class CallbackDispatcherLibraryCopies implements FeatureManager.Callback, Bundleable.Creator, Consumer, DrmSessionManager.DrmSessionReference, ExtractorsFactory {

    public final int id;

    public CallbackDispatcherLibraryCopies(int id) {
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
    public final void release() {
        SdkReleaser.release();
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorUtils.createExtractors(this, uri, map);
    }
}
