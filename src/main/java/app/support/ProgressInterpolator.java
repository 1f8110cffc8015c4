/*
 * An Interpolator that subclasses extend by also reporting a progress value.
 */
package app.support;

import android.view.animation.Interpolator;

public abstract class ProgressInterpolator implements Interpolator
{
    public abstract float computeProgress();
}
