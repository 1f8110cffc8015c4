/*
 * A point keyframe that also builds a Path from its start point to its end point. The constructor
 * passes the source keyframe's values, interpolators and frames to the base keyframe, keeps the
 * source for its control points, and builds the path at once. path stays null when either endpoint
 * is null or when both endpoints are equal.
 */
package app.support;

import android.graphics.Path;
import android.graphics.PointF;

public final class PathKeyframe extends Keyframe2<PointF> {
    public Path path;
    public final Keyframe2<PointF> sourceKeyframe;

    public PathKeyframe(AnimationComposition animationComposition, Keyframe2<PointF> keyframe) {
        super(animationComposition, keyframe.startValue, keyframe.endValue, keyframe.interpolator, keyframe.xInterpolator, keyframe.yInterpolator, keyframe.startFrame, keyframe.endFrame);
        this.sourceKeyframe = keyframe;
        createPath();
    }

    public final void createPath() {
        boolean z;
        Object obj = this.endValue;
        Object start;
        // z is true only when both endpoints exist and lie at the same coordinates.
        if (obj != null && (start = this.startValue) != null && ((PointF) start).equals(((PointF) obj).x, ((PointF) obj).y)) {
            z = true;
        } else {
            z = false;
        }
        Object obj2 = this.startValue;
        if (obj2 != null) {
            Object end = this.endValue;
            // A path is only built when start and end differ
            if (end != null && !z) {
                PointF pointF3 = (PointF) obj2;
                PointF pointF4 = (PointF) end;
                Keyframe2<PointF> keyframe = this.sourceKeyframe;
                PointF pointF5 = keyframe.startPathPoint;
                PointF pointF6 = keyframe.endPathPoint;
                ThreadLocal threadLocal = GeometryUtils.threadLocal;
                Path path2 = new Path();
                path2.moveTo(pointF3.x, pointF3.y);
                // Control points are offsets: the first is relative to the start and the second to
                // the end. For example, start (0,0), end (10,0) and offsets (2,0) and (-2,0) give
                // cubicTo(2,0, 8,0, 10,0). If either offset is missing, or both have zero length,
                // a straight line is drawn.
                if (pointF5 != null && pointF6 != null && (pointF5.length() != 0.0f || pointF6.length() != 0.0f)) {
                    path2.cubicTo(pointF3.x + pointF5.x, pointF3.y + pointF5.y, pointF4.x + pointF6.x, pointF4.y + pointF6.y, pointF4.x, pointF4.y);
                } else {
                    path2.lineTo(pointF4.x, pointF4.y);
                }
                this.path = path2;
            }
        }
    }
}
