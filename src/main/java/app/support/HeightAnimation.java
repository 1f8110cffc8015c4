/*
 * Animation that, on each frame, computes a height between the start and end values and hands it,
 * with the view, to g.
 */
package app.support;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class HeightAnimation extends Animation {
    public final int endHeight;
    public final int startHeight;
    public final View view;

    // Interpolates the view's height from startHeight towards endHeight.
    @Override // android.view.animation.Animation
    public final void applyTransformation(float f, Transformation transformation) {
        // Example: start 200 and end 100 at f = 0.5 give 200 - (int)(100 * 0.5) = 150; the cast
        // truncates toward zero.
        int i = this.startHeight;
        androidx.mediarouter.app.b.g(i - ((int) ((i - this.endHeight) * f)), this.view);
    }

    public HeightAnimation(int i, int i2, ViewGroup viewGroup) {
        this.startHeight = i;
        this.endHeight = i2;
        this.view = viewGroup;
    }
}
