package app.support;

import android.net.Uri;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;

import java.util.Map;

/**
 * The parts of MultiCallback3 that copy library-private lambdas (Facebook's feature-manager
 * callback, ExoPlayer's FLV and WAV extractor factories). The served libraries hold them (private
 * there) and nothing in the app creates them, so this file stays out of the build (README).
 */
public final class MultiCallback3LibraryCopies implements FeatureManager.Callback, ExtractorsFactory {


    /**
     * Read by apply and both createExtractors overloads; values without a matching case fall to
     * the default branch.
     */
    public final int kind;
    public MultiCallback3LibraryCopies(int i) {
        this.kind = i;
    }



    @Override // com.facebook.internal.FeatureManager.Callback
    public void onCompleted(boolean z) {
        FacebookSdk.c(z);
    }



    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public Extractor[] createExtractors() {
        switch (this.kind) {
            // Kind 1 yields FLV extractors; every other kind, including 0, yields WAV.
            case 1:
                return FlvExtractor.a();
            default:
                return WavExtractor.a();
        }
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        switch (this.kind) {
            case 1:
                // Both branches are identical, so kind has no effect on this overload. This
                // instance is passed along with the uri and map.
                return ExtractorUtils.createExtractors(this, uri, map);
            default:
                return ExtractorUtils.createExtractors(this, uri, map);
        }
    }
}
