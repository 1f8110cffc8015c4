/*
 * Animation that changes no transformation. Each frame forwards the interpolated time, normally 0
 * at start to 1 at end, to the SwipeRefreshLayout's animation progress.
 */
package app.support;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshAnimation extends Animation {
    public final SwipeRefreshLayout swipeRefreshLayout;

    public SwipeRefreshAnimation(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        this.swipeRefreshLayout.setAnimationProgress(f);
    }
}
