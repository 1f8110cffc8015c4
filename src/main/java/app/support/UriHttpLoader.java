/*
 * Loader that accepts only http and https Uris and forwards each one, rebuilt as a WebUrl from its
 * string form, to a delegate; the nested Factory obtains that delegate from the multi-loader
 * factory as its WebUrl-to-InputStream loader.
 */
package app.support;

import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class UriHttpLoader implements RectLoader {
    /**
     * Matching is exact and case-sensitive, and a Uri without a scheme is rejected.
     */
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList("http", "https")));

    @Override
    public final boolean handles(Object o) {
        // Callers must pass a Uri; anything else throws ClassCastException.
        Uri uri = (Uri) o;
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    @Override
    public final LoadResult buildLoadData(Object o, int width, int height, Options options) {
        Uri uri = (Uri) o;
        return delegate.buildLoadData(new WebUrl(uri.toString()), width, height, options);
    }

    public static final class Factory implements LoaderFactory<Uri, InputStream> {
        @Override
        public RectLoader<Uri, InputStream> build(MultiLoaderFactory multiFactory) {
            return new UriHttpLoader(multiFactory.build(WebUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public final RectLoader<WebUrl, InputStream> delegate;

    public UriHttpLoader(RectLoader<WebUrl, InputStream> delegate) {
        this.delegate = delegate;
    }
}
