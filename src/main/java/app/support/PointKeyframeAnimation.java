/*
 * Animates a float value across keyframes. It takes the value from the value callback when one is
 * set and returns non-null, or else computes it from the keyframe's cached start and end values.
 */
package app.support;

import android.graphics.PointF;

import java.util.List;

public final class PointKeyframeAnimation extends AbstractTransformer {
    public PointKeyframeAnimation(List<Keyframe2<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public final Object getValue(Keyframe2 keyframe, float keyframeProgress) {
        // Used by the parent for each keyframe; it returns the same float as interpolateValue,
        // boxed.
        return interpolateValue(keyframe, keyframeProgress);
    }

    public final float getCurrentValue() {
        // Uses the parent's current keyframe and its interpolated progress, so the result follows
        // whatever progress the parent last recorded.
        return interpolateValue(currentKeyframe(), interpolatedProgress());
    }

    public final float interpolateValue(Keyframe2<Float> keyframe, float keyframeProgress) {
        // Both ends are required before either the callback or the fallback runs; a keyframe with
        // a null end throws here.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        FrameValueProvider<Float> valueCallback = this.valueCallback;
        if (valueCallback != null) {
            // The callback gets frame range, both values, eased and linear progress and overall
            // progress; a null result means it declined, and the computed value is used.
            Float result = valueCallback.compute(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, keyframeProgress, linearProgress(), progress);
            if (result != null) {
                return result;
            }
        }
        // The cached start is filled from startValue only while it still holds -3987645.8f, so
        // later calls reuse it.
        if (keyframe.cachedStartValue == -3987645.8f) {
            keyframe.cachedStartValue = keyframe.startValue;
        }
        float x = keyframe.cachedStartValue;
        // The end value is cached the same way, independently of the start.
        if (keyframe.cachedEndValue == -3987645.8f) {
            keyframe.cachedEndValue = keyframe.endValue;
        }
        float y = keyframe.cachedEndValue;
        PointF point = GeometryUtils.tempPoint;
        // The start value is passed twice, in the second and fourth positions, with the end value
        // first.
        return TitleExtractor.scaleAndOffset(y, x, keyframeProgress, x);
    }
}
