/*
 * Holds one animation keyframe: start and end values with optional interpolators, plus frame
 * bounds that it converts lazily into fractions of its LottieComposition's frame range.
 * Float.MIN_VALUE in startProgress and endProgress marks a value not yet computed, so each is
 * worked out on first use and then cached. The single-value constructor builds a keyframe with no
 * composition, whose progress always runs from 0 to 1.
 */
package app.support;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

public class Keyframe2<T> {
    @Nullable
    public final LottieComposition composition;
    @Nullable
    public final T startValue;
    @Nullable
    public T endValue;
    @Nullable
    public final Interpolator interpolator;

    @Nullable
    public final Interpolator xInterpolator;
    @Nullable
    public final Interpolator yInterpolator;

    public final float startFrame;
    @Nullable
    public Float endFrame;

    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    public float cachedStartValue = -3.9876458E06F;
    public float cachedEndValue = -3.9876458E06F;

    @Nullable
    public PointF startPathPoint = null;
    @Nullable
    public PointF endPathPoint = null;

    public int compositionStartFrame = 784923401;
    public int compositionEndFrame = 784923401;

    public Keyframe2(LottieComposition composition, @Nullable T startValue,
                     @Nullable T endValue, Interpolator interpolator, float startFrame,
                     Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * PointF variant with separate x and y interpolators; the points are cast to T unchecked.
     */
    public Keyframe2(LottieComposition composition, @Nullable PointF startValue, @Nullable PointF endValue,
            @Nullable Interpolator interpolator, @Nullable Interpolator xInterpolator,
            @Nullable Interpolator yInterpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * endFrame is left null, so getEndProgress treats this keyframe as reaching the end of the
     * composition.
     */
    public Keyframe2(LottieComposition composition, Object startValue, Object endValue,
                     Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        endFrame = null;
    }

    /**
     * Static keyframe with the same start and end value and frames spanning the whole float range.
     * Because composition is null, the progress getters return 0 and 1 without using the frames.
     */
    public Keyframe2(T value) {
        composition = null;
        this.startValue = value;
        this.endValue = value;
        interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    public final boolean hasNoInterpolators() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        // Example: composition frames 0 to 60 and startFrame 15 give (15 - 0) / (60 - 0) = 0.25.
        if (startProgress == Float.MIN_VALUE) {
            startProgress = (startFrame - composition.startFrame) /
                    (composition.endFrame - composition.startFrame);
        }
        return startProgress;
    }

    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            // A null endFrame means the keyframe runs to the end of the composition, so its end
            // progress is 1.
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // End progress is start progress plus the frame span as a fraction. For example,
                // with frames 0 to 60, startFrame 15 and endFrame 45, the result is 0.25 + 30/60 =
                // 0.75.
                float startProgress = getStartProgress();
                // This can be greater than 1.
                float progressDelta = (endFrame - startFrame) /
                        (composition.endFrame - composition.startFrame);
                endProgress = startProgress + progressDelta;
            }
        }
        return endProgress;
    }

    /**
     * Shows the values, frames and main interpolator only; the x and y interpolators are left out.
     */
    @Override public final String toString() {
        return "Keyframe{" + "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
