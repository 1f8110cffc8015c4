package app.support;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * Reenvía los puntos posibles que encuentra ZXing al listener, si hay uno.
 */
public final class ResultPointForwarder implements ResultPointCallback {

    public ZxingScanner listener;

    @Override
    public final void foundPossibleResultPoint(ResultPoint point) {

        // With no listener set, points are dropped, not held for later.
        if (null != listener)
            listener.foundPossibleResultPoint(point);

    }

}
