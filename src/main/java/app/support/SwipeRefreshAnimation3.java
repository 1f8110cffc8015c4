/*
 * Animation that, on each frame, scales the refresh layout's progress down from its C value to
 * zero and passes the same interpolated time to e.
 */
package app.support;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshAnimation3 extends Animation {

    public final SwipeRefreshLayout layout;

    public SwipeRefreshAnimation3(SwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void applyTransformation(float interpolatedTime,
                                    Transformation t) {
        float startingScale = layout.C;
        // Linear fall from C to 0: with C at 1, time 0.25 gives 0.75 and time 1 gives 0.
        layout.setAnimationProgress(-startingScale * interpolatedTime + startingScale);
        layout.e(interpolatedTime);
    }
}
