/*
 * Animation that fades the drawable read from the layout's G field linearly from startAlpha to
 * endAlpha.
 */
package app.support;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SpinnerAlphaAnimation extends Animation {
    public final SwipeRefreshLayout layout;
    public final int startAlpha;
    public final int endAlpha;

    public SpinnerAlphaAnimation(SwipeRefreshLayout layout, int startAlpha, int endAlpha) {
        this.layout = layout;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
    }

    /**
     * Computes start + (end - start) * f and truncates the result to an int. For example, going
     * from 255 to 76 at f = 0.5 gives 165.
     */
    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        AlphaDrawable drawable = this.layout.G;
        int res = (int)((float)(this.endAlpha - this.startAlpha) * f + (float)this.startAlpha);
        drawable.setAlpha(res);
    }

}
