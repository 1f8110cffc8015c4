/*
 * Interpolates a PointF between a keyframe's start and end values. An installed value callback may
 * supply the point instead. The computed result is written into one shared PointF, so callers must
 * copy it before the next call.
 */
package app.support;

import android.graphics.PointF;

import java.util.List;

public final class PointKeyframeAnimation2 extends AbstractTransformer {
    public final PointF reusablePoint = new PointF();

    public PointKeyframeAnimation2(List list) {
        super(list);
    }

    @Override
    public final Object getValue(Keyframe2 keyframe, float f) {
        // Passes the same progress fraction as start time, end time and alpha.
        return this.interpolateValue(keyframe, f, f, f);
    }

    public final PointF interpolateValue(Keyframe2<PointF> keyFrame, float startTime, float endTime, float alpha) {
        PointF endPoint;
        PointF startPoint = keyFrame.startValue;
        // Both ends are required. A keyframe with either value null throws instead of
        // interpolating.
        if (startPoint == null || (endPoint = keyFrame.endValue) == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        ValueOverride<PointF> valueCallback = this.valueCallback;
        if (valueCallback != null) {
            // A non-null callback result wins. A null result falls back to the linear
            // interpolation below.
            PointF pointResult = valueCallback.compute(keyFrame.startFrame, keyFrame.endFrame, startPoint, endPoint,
                    startTime, this.getInterpolatedProgress(), this.progress);
            if (pointResult != null) {
                return pointResult;
            }
        }
        PointF reusablePoint = this.reusablePoint;
        float startX = startPoint.x;
        float endX = endPoint.x;
        float newX = TitleExtractor.scaleAndOffset(endX, startX, endTime, startX);
        float startY = startPoint.y;
        float endY = endPoint.y;
        // Y is linear: with start 10, end 30 and alpha 0.25, it becomes 10 + 20 × 0.25 = 15.
        reusablePoint.set(newX, ((endY - startY) * alpha) + startY);
        return reusablePoint;
    }
}
