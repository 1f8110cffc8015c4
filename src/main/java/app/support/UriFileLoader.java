/*
 * Glide model loader that turns a content Uri into a local File: canHandle accepts content Uris,
 * and buildLoadData keys the load by the Uri and gives the work to a FileFetcher. The fetcher
 * queries the content resolver for the _data column and hands back either a File or a
 * FileNotFoundException through the callback.
 */
package app.support;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileNotFoundException;

public final class UriFileLoader implements RectLoader {
    public final Context context;

    @Override
    public final boolean canHandle(Object model) {
        Uri uri = (Uri) model;
        return UriUtil.isContentUri(uri);
    }

    @Override
    public final RectLoader.LoadResult buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        // Keying on the Uri alone means width, height and options do not change the cache key.
        return new RectLoader.LoadResult(new ObjectKey(uri), new FileFetcher(this.context, uri));
    }

    public UriFileLoader(Context context) {
        this.context = context;
    }

    public static final class FileFetcher implements DataFetcher<File> {
        public static final String[] PROJECTION = {"_data"};
        public final Context context;
        public final Uri uri;

        @Override
        public final void cancel() {
        }

        @Override
        public final void cleanup() {
        }

        @Override
        public final DataSource getDataSource() {
            // LOCAL marks the data as read from the device rather than fetched remotely.
            return DataSource.LOCAL;
        }

        // Resolves the file path of the content uri through the "_data" column.
        @Override
        public final void fetchData(Priority priority, DataFetcher.DataCallback<? super File> dataCallback) {
            Cursor cursor = this.context.getContentResolver().query(this.uri, PROJECTION, (String) null, (String[]) null, (String) null);
            String path = null;
            // A null cursor leaves path null, which leads to the failure callback below.
            if (cursor != null) {
                try {
                    // An empty cursor also leaves path null; getColumnIndexOrThrow throws if the
                    // column is absent, and the finally block still closes the cursor.
                    if (cursor.moveToFirst()) {
                        path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    }
                } finally {
                    cursor.close();
                }
            }
            // TextUtils.isEmpty covers both null and an empty string, so either case reports a
            // FileNotFoundException naming the Uri instead of a File.
            if (TextUtils.isEmpty(path)) {
                Uri failedUri = this.uri;
                StringBuilder sb = new StringBuilder("Failed to find file path for: ");
                sb.append(failedUri);
                dataCallback.onLoadFailed(new FileNotFoundException(sb.toString()));
                return;
            }
            dataCallback.onDataReady(new File(path));
        }

        @Override
        public final Class getDataClass() {
            return File.class;
        }

        public FileFetcher(Context context, Uri uri) {
            this.context = context;
            this.uri = uri;
        }
    }

    public static final class Factory implements ModelLoaderFactory<Uri, File> {
        public final Context context;

        @Override
        public final void teardown() {
        }

        @Override
        public final RectLoader build(MultiModelLoaderFactory multiModelLoaderFactory) {
            return new UriFileLoader(this.context);
        }

        public Factory(Context context) {
            this.context = context;
        }
    }
}
