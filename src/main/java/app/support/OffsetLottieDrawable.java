/*
 * Lottie drawable that draws itself shifted by offsetX and offsetY. The canvas is saved before the
 * draw and restored after it, so the translation does not affect later drawing.
 */
package app.support;

import android.graphics.Canvas;

import app.support.Intrinsics;

import com.airbnb.lottie.LottieDrawable;

public final class OffsetLottieDrawable extends LottieDrawable {
    public float offsetX;
    public float offsetY;

    @Override
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        canvas.save();
        canvas.translate(this.offsetX, this.offsetY);
        super.draw(canvas);
        canvas.restore();
    }
}
