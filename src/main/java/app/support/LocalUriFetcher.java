/*
 * Base DataFetcher for content URIs. loadData asks the subclass to open the uri through the
 * ContentResolver, keeps the result in data and hands it to the callback. cleanup later passes
 * that same object back to the subclass to close. Subclasses supply only openData and closeData.
 */
package app.support;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class LocalUriFetcher<T> implements DataFetcher<T> {
    public final ContentResolver contentResolver;
    public final Uri uri;
    public T data;

    public LocalUriFetcher(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback<? super T> callback) {
        try {
            data = (T) openData(contentResolver, uri);
            callback.onDataReady(data);
        } catch (FileNotFoundException e) {
            Log.isLoggable("LocalUriFetcher", Log.DEBUG);
            callback.onLoadFailed(e);
        }
    }

    @Override
    public final void cleanup() {
        // There is nothing to close when loadData failed or opened nothing.
        if (data != null) {
            try {
                closeData(data);
            } catch (IOException e) {
                // Ignored.
            }
        }
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public final void cancel() {
        // Do nothing.
    }

    public abstract Object openData(ContentResolver contentResolver, Uri uri)
            throws FileNotFoundException;

    public abstract void closeData(T o) throws IOException;
}
