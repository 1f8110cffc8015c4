/*
 * A Lottie layer that draws nothing and reports zero-sized bounds.
 */
package app.support;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.Layer;

public final class LottieLayerView extends com.airbnb.lottie.model.layer.a_2 {
    public LottieLayerView(LottieDrawable lottieDrawable, Layer layer) {
        super(lottieDrawable, layer);
    }

    /**
     * Leaves the body empty, so nothing is drawn for this layer whatever canvas, matrix or alpha
     * is passed.
     */
    @Override
    public final void k(Canvas canvas, Matrix matrix, int i) {
    }

    // this layer always reports empty bounds
    @Override
    public final void e(RectF rect, Matrix matrix, boolean z) {
        // The parent still runs first, so any work it does happens, but the rect it fills is then
        // overwritten.
        super.e(rect, matrix, z);
        rect.set(0.0f, 0.0f, 0.0f, 0.0f);
    }
}
