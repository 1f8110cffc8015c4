/*
 * Compresses the Bitmap taken from the input holder as JPEG at quality 100 into an in-memory
 * stream, then wraps the bytes in a new ByteArrayResource; the options argument is ignored.
 */
package app.support;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class BitmapToBytesTranscoder implements Transformer2<Bitmap,byte[]> {
    public final Bitmap.CompressFormat format;
    public final int quality ;

    public BitmapToBytesTranscoder() {
        this.format = Bitmap.CompressFormat.JPEG;
        this.quality = 100;
    }


    @Override
    public final ValueHolder5<byte[]> apply(ValueHolder5<Bitmap> toTranscode, TranscodeOptions options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap bitmap = toTranscode.get();
        bitmap.compress(format, quality, os);
        toTranscode.reset();
        return new ByteArrayResource(os.toByteArray());
    }
}
