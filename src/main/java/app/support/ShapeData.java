/*
 * Mutable path description made of an optional start point, a closed flag and an ordered list of
 * curve segments.
 */
package app.support;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeData {

    public PointF startPoint;
    public boolean closed;
    /**
     * The list reference is final, but its contents can change. The copying constructor means
     * later edits to the caller's list do not show up here.
     */
    public final ArrayList<CurveSegment> curves;

    public ShapeData() {
        curves = new ArrayList<>();
    }

    public ShapeData(PointF startPoint, boolean closed, List<CurveSegment> curves) {
        this.startPoint = startPoint;
        this.closed = closed;
        this.curves = new ArrayList<>(curves);
    }

    /**
     * Reuses the existing PointF when there is one, so code holding the old reference sees the new
     * coordinates.
     */
    public final void setStartPoint(float x, float y) {
        if (startPoint == null) {
            startPoint = new PointF();
        }
        startPoint.set(x, y);
    }

    @Override
    public final String toString() {
        // Shows only the curve count and the closed flag, not the points.
        return NetworkUtils2.appendAndToString(AppUtils2.startStringBuilder("ShapeData{numCurves=").append(curves.size()).append("closed="), closed, '}');
    }
}
