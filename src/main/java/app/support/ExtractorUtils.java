/*
 * Static extractor helpers. One ignores the URI and map and returns the factory's default
 * extractors; the other returns an empty array.
 */
package app.support;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.Map;

public final class ExtractorUtils {
    public static Extractor[] createExtractors(ExtractorsFactory factory, Uri uri, Map map) {
        return factory.createExtractors();
    }

    public static Extractor[] createNoExtractors() {
        return new Extractor[0];
    }
}
