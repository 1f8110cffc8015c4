/*
 * Content loader that opens a content URI read-only as a ParcelFileDescriptor and closes that
 * descriptor in closeData.
 */
package app.support;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class ParcelFileDescriptorLoader extends ContentLoader {
    /**
     * Expects the descriptor returned by openData; any other type fails the cast.
     */
    @Override
    public final void closeData(Object object) throws IOException {
        ((ParcelFileDescriptor)object).close();
    }

    @Override
    public final Object openData(ContentResolver contentResolver, Uri uri) throws FileNotFoundException {
        // Mode "r" opens the URI for reading. A null asset descriptor, which the resolver may
        // return, becomes a FileNotFoundException that names the URI.
        AssetFileDescriptor descriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        if (descriptor == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
        return descriptor.getParcelFileDescriptor();
    }

    public ParcelFileDescriptorLoader(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @Override
    public final Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }
}
