/*
 * Animation that drives a SwipeRefreshLayout's animation progress backwards from 1 to 0 as the
 * interpolated time advances.
 */
package app.support;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshAnimation2 extends Animation {
    public final SwipeRefreshLayout refreshLayout;

    public SwipeRefreshAnimation2(SwipeRefreshLayout swipeRefreshLayout) {
        this.refreshLayout = swipeRefreshLayout;
    }

    @Override // android.view.animation.Animation
    public final void applyTransformation(float f, Transformation transformation) {
        // At interpolated time 0 the progress is 1, at 0.25 it is 0.75, and at 1 it reaches 0.
        this.refreshLayout.setAnimationProgress(1 - f);
    }
}
