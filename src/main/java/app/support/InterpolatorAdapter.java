/*
 * Lets a CurveBase act as an Android Interpolator by passing each input fraction to valueAt and
 * narrowing the result to float.
 */
package app.support;

import android.view.animation.Interpolator;

public final class InterpolatorAdapter implements Interpolator {
    public final CurveBase delegate;

    public InterpolatorAdapter(CurveBase curveBase) {
        this.delegate = curveBase;
    }

    @Override
    public final float getInterpolation(float f) {
        return (float) this.delegate.valueAt(f);
    }
}
