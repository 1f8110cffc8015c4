/*
 * Wraps a raw byte buffer with its width, height, pixel stride and row stride, and rejects buffers
 * shorter than width times height bytes. The constructor leaves cropRect null.
 */
package app.support;

import android.graphics.Rect;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class PlanarImage {
    public byte[] data;
    public int width;

    public PlanarImage(byte[] data, int width, int height, int pixelStride, int rowStride) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.rowStride = rowStride;
        this.pixelStride = pixelStride;
        // Example: a 4x3 image needs at least 12 bytes, so an 11-byte array throws
        // IllegalArgumentException naming both sizes.
        if (width * height > data.length) {
            StringBuilder message = NetworkUtils2.concat("Image data does not match the resolution. ", width, "x", height, " > ");
            message.append(data.length);
            throw new IllegalArgumentException(message.toString());
        }
    }

    public Rect cropRect;
    public int height;
    public int pixelStride;
    public int rowStride;
}
