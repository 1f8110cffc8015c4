/*
 * Holds a ZXing reader and gathers every candidate point reported through ResultPointCallback into
 * a list that nothing in this class clears, so points from earlier scans stay unless a caller
 * empties it. toBinaryBitmap wraps a YUV luminance source in a HybridBinarizer, giving the bitmap
 * form that readers decode.
 */
package app.support;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;

public class ZxingScanner implements ResultPointCallback {

    public Reader reader;

    public ArrayList possibleResultPoints = new ArrayList();

    public ZxingScanner(MultiFormatReader multiFormatReader) {
        this.reader = multiFormatReader;
    }

    @Override
    public final void foundPossibleResultPoint(ResultPoint resultPoint) {
        this.possibleResultPoints.add(resultPoint);
    }

    public BinaryBitmap toBinaryBitmap(PlanarYUVLuminanceSource planarYUVLuminanceSource) {
        return new BinaryBitmap(new HybridBinarizer(planarYUVLuminanceSource));
    }
}
