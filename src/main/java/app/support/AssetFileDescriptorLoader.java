/*
 * Loads an AssetFileDescriptor for a content Uri through a ContentResolver, opening it read-only
 * and closing it when done. The base class holds the resolver and Uri given to the constructor.
 */
package app.support;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetFileDescriptorLoader extends ContentUriLoader<AssetFileDescriptor> {

  public AssetFileDescriptorLoader(ContentResolver cr, Uri uri) {
    super(cr, uri);
  }

  @Override
  public Class<AssetFileDescriptor> getDataClass() {
    return AssetFileDescriptor.class;
  }

  @Override
  public AssetFileDescriptor openData(ContentResolver cr, Uri uri) throws FileNotFoundException {
    AssetFileDescriptor afd = cr.openAssetFileDescriptor(uri, "r");
    // The resolver can return null instead of throwing. Turning that into FileNotFoundException
    // means openData either returns a usable descriptor or fails.
    if (afd == null) {
      throw new FileNotFoundException("FileDescriptor is null for: " + uri);
    }
    return afd;
  }

  @Override
  public void closeData(AssetFileDescriptor data) throws IOException {
    data.close();
  }
}
