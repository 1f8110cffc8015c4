/*
 * Drawable whose draw, alpha and colour-filter methods do nothing. Its static helper returns 1.5 ×
 * f, and when z is true it adds (1 − cos 45°) × f2 to that.
 */
package app.support;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public final class ArrowDrawable extends Drawable {
    public static final double COS_45;
    public static final int ZERO = 0;

    static {
        COS_45 = Math.cos(Math.toRadians(45.0d));
    }

    public static float computeOffset(float f, float f2, boolean z) {
        if (z) {
            // Example: f = 2 and f2 = 10 give 0.293 × 10 + 3 ≈ 5.93.
            return (float) (((1.0d - COS_45) * ((double) f2)) + ((double) (f * 1.5f)));
        }
        return f * 1.5f;
    }

    @Override
    public final void draw(Canvas canvas) {
    }

    @Override
    public final int getOpacity() {
        // Reports PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
