package app.support;

import android.content.Context;
import android.net.Uri;

import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.util.Map;

/**
 * The parts of MixedHelpers that copy library-private lambdas: ExoPlayer's AC-3 extractor factory,
 * a Firebase platform-info version extractor and a Facebook app-events feature callback. The
 * served libraries hold them (private there) and nothing in the app creates them, so this file
 * stays out of the build (README).
 */
public final class MixedHelpersLibraryCopies implements FeatureManager.Callback, ExtractorsFactory, LibraryVersionComponent.VersionExtractor {
    @Override
    public Extractor[] createExtractors() {
        return Ac3Extractor.a();
    }

    /**
     * Passes itself as the factory, so the Uri and headers are handled by ExtractorUtils.
     */
    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorUtils.createExtractors(this, uri, map);
    }

    @Override
    public String extract(Object obj) {
        return FirebaseCommonRegistrar.a((Context) obj);
    }

    @Override
    public void onCompleted(boolean enabled) {
        AppEventsManager$start$1.e(enabled);
    }
}
