/*
 * Writes a Glide-held Bitmap to a file, taking the compression format and quality from the passed
 * Options. encode unwraps the resource, opens the file and, when a pool is present, routes output
 * through the pooled stream. It returns true only when compressing and closing finish without an
 * IOException. getEncodeStrategy tells Glide that the result is a transformed resource.
 */
package app.support;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import com.bumptech.glide.load.EncodeStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public final class BitmapEncoder implements ResourceEncodeProvider {

    static final String TAG = "BitmapEncoder";

    public final ObjectPool transformation;

    /**
     * This option has no default, so an unset option reads back null and encode picks the format
     * from the bitmap's alpha.
     */
    public static final Option<Bitmap.CompressFormat> formatOption = new Option<Bitmap.CompressFormat>("com.bumptech.glide.load.resource.bitmap.BitmapEncoder.CompressionFormat", null, Option.DEFAULT_UPDATER);

    /**
     * Quality is 90 when the caller sets none.
     */
    public static final Option<Integer> qualityOption = Option.withDefault(90, "com.bumptech.glide.load.resource.bitmap.BitmapEncoder.CompressionQuality");

    public BitmapEncoder(ObjectPool pool) {
        this.transformation = pool;
    }

    @Override
    public final boolean encode(Object resource, File file, Options options) {
        Bitmap bitmap = (Bitmap) ((ValueHolder5) resource).get();
        Bitmap.CompressFormat format = (Bitmap.CompressFormat) options.get(formatOption);
        // Example: a bitmap with transparency and no format option is saved as PNG, which keeps
        // the alpha. An opaque bitmap is saved as JPEG.
        if (format == null) {
            if (bitmap.hasAlpha()) {
                format = Bitmap.CompressFormat.PNG;
            } else {
                format = Bitmap.CompressFormat.JPEG;
            }
        }

        bitmap.getWidth();
        bitmap.getHeight();
        SystemClock.elapsedRealtimeNanos();
        int quality = (Integer) options.get(qualityOption);
        boolean success = false;
        OutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            // With a pool, bytes pass through a PooledOutputStream that receives the pool, instead
            // of going straight to the file stream.
            if (this.transformation != null) {
                stream = new PooledOutputStream((FileOutputStream) stream, this.transformation);
            }
            bitmap.compress(format, quality, stream);
            stream.close();
            success = true;
        } catch (IOException e) {
            Log.isLoggable(TAG, 3);
        } finally {
            // This runs on every path, so the file handle is released even when compress or the
            // first close throws. Errors from this second close are dropped.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }

        if (Log.isLoggable(TAG, 2)) {
            Objects.toString(format);
            BitmapUtils.sizeOf(bitmap);
            SystemClock.elapsedRealtimeNanos();
            Objects.toString(options.get(formatOption));
            bitmap.hasAlpha();
        }

        return success;
    }

    @Override
    public final EncodeStrategy getEncodeStrategy(Options options) {
        return EncodeStrategy.TRANSFORMED;
    }
}
