/*
 * Receives detected ZXing result points and, through a separate call, the finished scan result.
 */
package app.support;

import com.google.zxing.ResultPoint;

import java.util.List;

public interface ScanResultListener {
    void onPointsDetected(List<ResultPoint> list);

    void onResultReady(ScanResult result);
}
