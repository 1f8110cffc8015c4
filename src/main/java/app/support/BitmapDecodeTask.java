/*
 * Decodes the bytes gathered for an image load request into a bitmap or a first GIF frame, then
 * hands the result or the error to the request through deliver. The task first checks that the
 * loader's cache still maps the request key to this same request object. It then reads size and
 * mime type through the loader's decoder and chooses the GIF path or the bitmap path. In the
 * finally block it passes the buffer it took to ByteBufferList.recycle; the GIF path sets that
 * buffer to null first.
 */
package app.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.TextUtils;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.nio.ByteBuffer;

public final class BitmapDecodeTask implements Runnable {
    public final LoadRequest request;
    public final ByteBufferList source;
    public final BitmapCallback callback;

    public BitmapDecodeTask(LoadRequest request, ByteBufferList source, BitmapCallback callback) {
        this.request = request;
        this.source = source;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public void run() {
        LoadRequest request2 = this.request;
        // If the cache maps the key to a different request or to nothing, the source bytes are
        // cleared and nothing is delivered.
        if (request2.loader.cache.get(request2.key) != this.request) {
            source.clear();
            return;
        }
        ByteBuffer byteBuffer = null;
        Bitmap bitmap = null;
        ImageSource gifDrawable = null;
        try {
            if (source.totalBytes == 0) {
                byteBuffer = ByteBufferList.EMPTY_BUFFER;
            } else {
                // The full byte count is requested first; the buffer polled next is the one that
                // gets decoded and later recycled.
                source.peekBuffer(source.totalBytes);
                byteBuffer = source.pollBuffer();
            }
            // The start offset is arrayOffset plus position and the length is remaining, so a
            // buffer that is a slice of a larger array is read from its own start. The max width
            // and height go to the decoder, and the options it returns carry the outWidth,
            // outHeight and outMimeType used below.
            BitmapFactory.Options dec2 = this.request.loader.decoder.decodeOptions(byteBuffer.array(), byteBuffer.position() + byteBuffer.arrayOffset(), byteBuffer.remaining(), this.request.maxWidth, this.request.maxHeight);
            Point dimens2 = new Point(dec2.outWidth, dec2.outHeight);
            // The GIF path runs only when the request asks for it and the detected mime type
            // equals image/gif exactly. For example, a PNG with decodeAsGif set still takes the
            // bitmap path.
            if (!this.request.decodeAsGif || !TextUtils.equals("image/gif", dec2.outMimeType)) {
                int offset = byteBuffer.position() + byteBuffer.arrayOffset();
                int length = byteBuffer.remaining();
                byte[] data = byteBuffer.array();
                bitmap = BitmapFactoryInstrumentation.decodeByteArray(data, offset, length, dec2);
                if (bitmap != null) {
                    // The bitmap is rotated by the orientation read from the same byte region it
                    // was decoded from.
                    bitmap = BitmapLoader2.rotate(bitmap, ViewFinder2.readOrientation(offset, length, data));
                }
                if (bitmap == null) {
                    throw new Exception("failed to load bitmap");
                }
            } else {
                byte[] data2 = byteBuffer.array();
                gifDrawable = new ImageSource(data2, byteBuffer.position() + byteBuffer.arrayOffset(), byteBuffer.remaining());
                bitmap = gifDrawable.getFrame().bitmap;
                // the GIF decoder holds on to the array, so it must not be recycled
                byteBuffer = null;
            }
            // The dimensions come from the decode options, not from the bitmap, which may have
            // been rotated.
            LoadedResource loadedResource = new LoadedResource(this.request.key, dec2.outMimeType, bitmap, dimens2);
            loadedResource.imageSource = gifDrawable;
            loadedResource.cacheSource = callback.source;
            this.request.deliver(null, loadedResource);
        } catch (OutOfMemoryError e) {
            this.request.deliver(new Exception(e), null);
        } catch (Exception e2) {
            this.request.deliver(e2, null);
        } finally {
            ByteBufferList.recycle(byteBuffer);
        }
    }
}
