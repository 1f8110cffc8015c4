/*
 * Adapts a loader that takes a Uri into one that takes a String, by turning the string into a Uri
 * and delegating. Each nested factory builds one for its data type (InputStream,
 * ParcelFileDescriptor or AssetFileDescriptor) by asking the registry for the matching Uri loader.
 * canHandle accepts every model, so the real check is in buildLoadData. buildLoadData returns null
 * when the string gives no Uri or when the Uri loader refuses it.
 */
package app.support;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

public final class StringUriLoader<Data> implements RectLoader {
    public final RectLoader<Uri, Data> uriLoader;

    @Override
    public final boolean canHandle(Object obj) {
        return true;
    }

    public static final class InputStreamFactory implements RectLoaderFactory<String, InputStream> {
        @Override
        public final RectLoader<String, InputStream> build(LoaderRegistry loaderRegistry) {
            return new StringUriLoader<>(loaderRegistry.buildLoader(Uri.class, InputStream.class));
        }

        /**
         * Nothing to release; the factory holds no state.
         */
        @Override
        public final void teardown() {
        }
    }

    public static final class ParcelFileDescriptorFactory implements RectLoaderFactory<String, ParcelFileDescriptor> {
        @Override
        public final RectLoader<String, ParcelFileDescriptor> build(LoaderRegistry loaderRegistry) {
            return new StringUriLoader<>(loaderRegistry.buildLoader(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public final void teardown() {
        }
    }

    public static final class AssetFileDescriptorFactory implements RectLoaderFactory<String, AssetFileDescriptor> {
        @Override
        public final RectLoader<String, AssetFileDescriptor> build(LoaderRegistry loaderRegistry) {
            return new StringUriLoader<>(loaderRegistry.buildLoader(Uri.class, AssetFileDescriptor.class));
        }

        @Override
        public final void teardown() {
        }
    }

    public StringUriLoader(RectLoader<Uri, Data> rectLoader) {
        this.uriLoader = rectLoader;
    }

    @Override
    public final RectLoader.LoadResult buildLoadData(Object obj, int i, int i2, Options options) {
        // The model is cast to String; a model of another type throws ClassCastException.
        String str = (String) obj;
        Uri uri = null;
        // A null or empty string leaves uri null, so null is returned.
        if (!TextUtils.isEmpty(str)) {
            if (str.charAt(0) == '/') {
                uri = Uri.fromFile(new File(str));
            } else {
                uri = Uri.parse(str);
                // A string with no scheme, such as "images/a.png", is also treated as a file path.
                // A string with a scheme keeps the parsed Uri.
                if (uri.getScheme() == null) {
                    uri = Uri.fromFile(new File(str));
                }
            }
        }
        if (uri == null || !this.uriLoader.canHandle(uri)) {
            return null;
        }
        // Width, height and options are passed through unchanged.
        return this.uriLoader.buildLoadData(uri, i, i2, options);
    }
}
