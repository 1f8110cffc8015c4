package app.support;

import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public final class AssetUriLoader<Data> implements RectLoader {
    public final AssetManager assetManager;
    public final AssetFetcherFactory<Data> loaderFactory;

    /**
     * Turns an AssetManager plus an asset-relative path into a fetcher for one data type.
     */
    public interface AssetFetcherFactory<Data> {
        DataFetcher<Data> buildFetcher(AssetManager assetManager, String str);
    }

    public static final class FileDescriptorFactory implements ModelLoaderFactory<Uri, ParcelFileDescriptor>, AssetFetcherFactory<ParcelFileDescriptor> {
        public final AssetManager assetManager;

        public FileDescriptorFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public final RectLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiModelLoaderFactory) {
            // Each build call returns a new loader that shares this factory's AssetManager and
            // uses this factory to create fetchers.
            return new AssetUriLoader<>(this.assetManager, this);
        }

        @Override
        public final void teardown() {
        }

        @Override
        public final DataFetcher<ParcelFileDescriptor> buildFetcher(AssetManager manager, String str) {
            return new AssetFileDescriptorFetcher(manager, str);
        }
    }

    public static final class StreamFactory implements ModelLoaderFactory<Uri, InputStream>, AssetFetcherFactory<InputStream> {
        public final AssetManager assetManager;

        public StreamFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public final RectLoader<Uri, InputStream> build(MultiModelLoaderFactory multiModelLoaderFactory) {
            return new AssetUriLoader<>(this.assetManager, this);
        }

        @Override
        public final void teardown() {
        }

        @Override
        public final DataFetcher<InputStream> buildFetcher(AssetManager manager, String str) {
            return new AssetStreamLoader(manager, str);
        }
    }

    @Override
    public final boolean canHandle(Object obj) {
        Uri uri = (Uri) obj;
        // Only URIs with the file scheme and android_asset as the first path segment pass. The
        // emptiness check runs first, so get(0) is never called on an empty segment list.
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals((String) uri.getPathSegments().get(0));
    }

    public AssetUriLoader(AssetManager assetManager, AssetFetcherFactory<Data> assetFetcherFactory) {
        this.assetManager = assetManager;
        this.loaderFactory = assetFetcherFactory;
    }

    @Override
    public final RectLoader.LoadResult buildLoadData(Object obj, int width, int height, Options options) {
        Uri uri = (Uri) obj;
        // strips the "file:///android_asset/" prefix
        return new RectLoader.LoadResult<>(new ObjectKey(uri), this.loaderFactory.buildFetcher(this.assetManager, uri.toString().substring(22)));
    }
}
