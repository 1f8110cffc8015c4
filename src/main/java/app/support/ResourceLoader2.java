/*
 * Model loader that turns an integer Android resource id into an android.resource URI and hands it
 * to a Uri loader for the actual data. There are four nested factories, one each for
 * AssetFileDescriptor, ParcelFileDescriptor, InputStream and Uri output. The first three take a
 * Uri loader of the matching data type from the MultiModelFactory, while the Uri factory uses
 * UriLoaderHolder.instance. An id that cannot be resolved yields null load data; handles accepts
 * every id, so this is the only point where the loader declines one.
 */
package app.support;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.InputStream;

public final class ResourceLoader2<Data> implements RectLoader<Integer, Data> {
    /**
     * Does the actual loading once an id has become a URI. Its data type has to match Data.
     */
    public final RectLoader<Uri, Data> delegate;
    public final Resources resources;

    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<Integer, AssetFileDescriptor> {
        /**
         * Each factory keeps only the Resources it passes on to every loader it builds.
         */
        public final Resources resources;

        public AssetFileDescriptorFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public final RectLoader<Integer, AssetFileDescriptor> build(MultiModelFactory multiFactory) {
            return new ResourceLoader2(this.resources, multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }

        @Override
        public final void teardown() {
        }
    }

    public static final class ParcelFileDescriptorFactory implements ModelLoaderFactory<Integer, ParcelFileDescriptor> {
        public final Resources resources;

        public ParcelFileDescriptorFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public final RectLoader<Integer, ParcelFileDescriptor> build(MultiModelFactory multiFactory) {
            return new ResourceLoader2(this.resources, multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public final void teardown() {
        }
    }

    public static final class StreamFactory implements ModelLoaderFactory<Integer, InputStream> {
        public final Resources resources;

        public StreamFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public final RectLoader<Integer, InputStream> build(MultiModelFactory multiFactory) {
            return new ResourceLoader2(this.resources, multiFactory.build(Uri.class, InputStream.class));
        }

        @Override
        public final void teardown() {
        }
    }

    public static final class UriFactory implements ModelLoaderFactory<Integer, Uri> {
        public final Resources resources;

        public UriFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public final RectLoader<Integer, Uri> build(MultiModelFactory multiFactory) {
            // multiFactory is ignored here. The shared UriLoaderHolder.instance is used whatever
            // factory is passed.
            return new ResourceLoader2(this.resources, UriLoaderHolder.instance);
        }

        @Override
        public final void teardown() {
        }
    }

    /**
     * resources resolves ids to names, and uriLoader must accept the android.resource URIs that
     * buildLoadData produces.
     */
    public ResourceLoader2(Resources resources, RectLoader<Uri, Data> uriLoader) {
        this.resources = resources;
        this.delegate = uriLoader;
    }

    @Override
    public final RectLoader.LoadResult<Data> buildLoadData(Integer resourceId, int width, int height, Options options) {
        Uri uri;
        try {
            Resources resources = this.resources;
            uri = Uri.parse("android.resource://" + resources.getResourcePackageName(resourceId.intValue()) + '/' + resources.getResourceTypeName(resourceId.intValue()) + '/' + resources.getResourceEntryName(resourceId.intValue()));
        } catch (Resources.NotFoundException e) {
            // Each Resources lookup throws NotFoundException for an unknown id. That leaves uri
            // null, and the log level is checked but no message is written.
            Log.isLoggable("ResourceLoader", Log.WARN);
            uri = null;
        }

        if (uri != null) {
            return this.delegate.buildLoadData(uri, width, height, options);
        }
        // Null load data tells the caller this loader produced nothing for the id.
        return null;
    }

    @Override
    public final boolean handles(Integer resourceId) {
        // Accepts every Integer. An unknown id is caught later, when buildLoadData returns null.
        return true;
    }
}
