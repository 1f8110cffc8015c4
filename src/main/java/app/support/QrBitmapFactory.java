/*
 * Builds the binary bitmap that the zxing reader decodes from a YUV luminance frame. Brightness is
 * inverted first, so light-on-dark codes can be read, and HybridBinarizer then thresholds the
 * result.
 */
package app.support;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public final class QrBitmapFactory extends ZxingScanner {

    public QrBitmapFactory(MultiFormatReader multiFormatReader) {
        super(multiFormatReader);
    }

    @Override
    public final BinaryBitmap toBinaryBitmap(PlanarYUVLuminanceSource planarYUVLuminanceSource) {
        return new BinaryBitmap(new HybridBinarizer(planarYUVLuminanceSource.invert()));
    }
}
