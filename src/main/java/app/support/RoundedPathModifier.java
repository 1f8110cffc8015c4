/*
 * Rounds sharp corners of a shape path by an animated radius. transform first counts the output
 * points, splitting each sharp corner into two. It then reuses or reallocates a cached ShapeData
 * of that size and fills it in a second pass over the input curves. The constructor builds the
 * radius animation from the config and adds it to the layer. Each radius change invalidates the
 * drawable.
 */
package app.support;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

public final class RoundedPathModifier implements Transformer4, BaseKeyframeAnimation.AnimationListener {
  public final LottieDrawable drawable;
  public final BaseKeyframeAnimation<Float, Float> radiusValue;
  /**
   * Output shape reused while the point count stays the same, so its curves are rewritten in
   * place. Callers get the same instance back on each call.
   */
  public ShapeData cachedShape;

  public RoundedPathModifier(LottieDrawable drawable, com.airbnb.lottie.model.layer.a_2 layer, RoundedCornerConfig config) {
    this.drawable = drawable;

    this.radiusValue = config.radius.createAnimation();
    layer.g(this.radiusValue);
    // This listener makes each radius update call onValueChanged.
    this.radiusValue.addUpdateListener(this);
  }

  @Override
  public void setContents(List<ContentItem> contentsBefore, List<ContentItem> contentsAfter) {
    // Don't do anything with this info.
  }

  @Override
  public void onValueChanged() {
    drawable.invalidateSelf();
  }

  @Override
  public ShapeData transform(ShapeData shapeData) {
    List<CubicCurve> shapeCurves = shapeData.curves;
    // Shapes with two or fewer curves are returned unchanged, and so is any shape when the radius
    // is exactly 0.
    if (shapeCurves.size() <= 2) {
      return shapeData;
    }
    float radius = radiusValue.getValue();
    if (radius == 0f) {
      return shapeData;
    }

    List<CubicCurve> curves = shapeData.curves;
    boolean shapeClosed = shapeData.closed;
    // The corner at index i is the previous curve's vertex. Its out control comes from that
    // previous curve and its in control from curve i. Index 0 wraps to the last curve.
    int pointStartIndex = curves.size() - 1;
    int newPointsCount = 0;
    for (int i = pointStartIndex; i >= 0; i--) {
      CubicCurve curve = curves.get(i);
      // Sharp corners get two points in the new shape, all other points one.
      CubicCurve prevCurve = curves.get(wrapIndex(i - 1, curves.size()));
      PointF prevVertex = (i == 0 && !shapeClosed) ? shapeData.startPoint : prevCurve.vertex;
      PointF prevOutPoint = (i == 0 && !shapeClosed) ? prevVertex : prevCurve.outControl;
      PointF inPoint = curve.inControl;
      // True for the start point of an open shape, which has no previous edge and is never rounded.
      boolean isACurve = !shapeData.closed && i == 0;
      // A corner is sharp when both control points sit on the vertex. For example, a closed square
      // of four straight edges has four sharp corners, so newPointsCount is 8.
      if (prevOutPoint.equals(prevVertex) && inPoint.equals(prevVertex) && !isACurve) {
        newPointsCount += 2;
      } else {
        newPointsCount++;
      }
    }

    ShapeData newShapeData = cachedShape;
    // The cache is rebuilt only when the needed count changes; otherwise its CubicCurve objects
    // are overwritten below.
    if (newShapeData == null || newShapeData.curves.size() != newPointsCount) {
      // Initialize a new shape path with dummy points. We will replace them with rounded
      // points when they are all passed.
      List<CubicCurve> newCurves = new ArrayList<>(newPointsCount);
      for (int j = 0; j < newPointsCount; j++) {
        newCurves.add(new CubicCurve());
      }
      newShapeData = new ShapeData(new PointF(), false, newCurves);
      cachedShape = newShapeData;
    }

    // closed and the start point are set again on every call, so a reused cache never keeps a
    // previous shape's values.
    newShapeData.closed = shapeClosed;
    PointF startPoint = shapeData.startPoint;
    // The input start point is kept unless a sharp corner at index 0 moves it to the arc start
    // below.
    newShapeData.setStartPoint(startPoint.x, startPoint.y);
    List<CubicCurve> newCurves = newShapeData.curves;

    boolean closed = shapeData.closed;
    // newIndex advances by one for each copied corner and by two for each rounded one, so it ends
    // at newPointsCount.
    int newIndex = 0;
    for (int j = 0; j < curves.size(); j++) {
      CubicCurve curve = curves.get(j);
      CubicCurve prevCurve = curves.get(wrapIndex(j - 1, curves.size()));
      // wrapIndex makes j - 1 and j - 2 wrap to the last curves, so the first corners of a closed
      // shape see their real neighbours.
      CubicCurve prevPrevCurve = curves.get(wrapIndex(j - 2, curves.size()));

      PointF prevVertex = (j == 0 && !closed) ? shapeData.startPoint : prevCurve.vertex;
      PointF prevOutPoint = (j == 0 && !closed) ? prevVertex : prevCurve.outControl;
      PointF vertex = curve.vertex;
      PointF inPoint = curve.inControl;
      // In an open shape the first edge begins at startPoint, so at j == 1 that point is the
      // vertex two steps back.
      PointF prevPrevVertex = (j == 1 && !closed) ? shapeData.startPoint : prevPrevCurve.vertex;
      boolean isACurve = !shapeData.closed && j == 0;
      if (!prevOutPoint.equals(prevVertex) || !inPoint.equals(prevVertex) || isACurve) {
        // The corner is not sharp (or it is an open shape's start point), so the points are copied unchanged.
        CubicCurve newPrevCurve =
            newCurves.get(wrapIndex(newIndex - 1, newCurves.size()));
        CubicCurve newCurve = newCurves.get(newIndex);

        newPrevCurve.outControl.set(prevCurve.outControl.x, prevCurve.outControl.y);
        newPrevCurve.vertex.set(prevCurve.vertex.x, prevCurve.vertex.y);
        newCurve.inControl.set(curve.inControl.x, curve.inControl.y);
        newIndex += 1;
        continue;
      }

      // These are the lengths of the two edges meeting at the corner prevVertex: one to the next
      // vertex, one to the vertex before.
      float distToPrevVertex = (float) Math.hypot(vertex.x - prevVertex.x, vertex.y - prevVertex.y);
      float distToPrevPrevVertex =
          (float) Math.hypot(prevVertex.x - prevPrevVertex.x, prevVertex.y - prevPrevVertex.y);

      // Each corner takes at most half of each edge, so two rounded corners on one edge cannot
      // overlap. For example, radius 10 on a 40-long edge gives 0.25. On a 12-long edge, 10/12 is
      // capped to 0.5, a 6-unit cut.
      float ratioToVertex = Math.min(radius / distToPrevVertex, 0.5f);
      float ratioToPrevPrevVertex = Math.min(radius / distToPrevPrevVertex, 0.5f);

      // The arc starts at the corner moved toward the previous vertex by that ratio. For example,
      // corner (0,0), previous vertex (0,40) and ratio 0.25 give (0,10).
      float startControlPointX = prevVertex.x + (prevPrevVertex.x - prevVertex.x) * ratioToPrevPrevVertex;
      float startControlPointY = prevVertex.y + (prevPrevVertex.y - prevVertex.y) * ratioToPrevPrevVertex;
      // The arc ends at the corner moved toward the next vertex. With next vertex (40,0) and ratio
      // 0.25 this is (10,0).
      float endControlPointX = prevVertex.x + (vertex.x - prevVertex.x) * ratioToVertex;
      float endControlPointY = prevVertex.y + (vertex.y - prevVertex.y) * ratioToVertex;

      float controlRatio = 0.5519f; // This is roughly the value required to draw a quarter circle.

      // Handles lie between each arc end and the corner, at 1 - 0.5519 of that gap from the
      // corner. Continuing the example, start (0,10) gives handle (0,4.481), and end (10,0) gives
      // (4.481,0).
      float startPointAnchorX = startControlPointX - (startControlPointX - prevVertex.x) * controlRatio;
      float startPointAnchorY = startControlPointY - (startControlPointY - prevVertex.y) * controlRatio;
      float endPointAnchorX = endControlPointX - (endControlPointX - prevVertex.x) * controlRatio;
      float endPointAnchorY = endControlPointY - (endControlPointY - prevVertex.y) * controlRatio;

      // A rounded corner fills two output curves. The previous curve ends at the arc start, and
      // the current curve runs from the arc start to the arc end.
      CubicCurve newPrevCurve = newCurves.get(wrapIndex(newIndex - 1, newCurves.size()));
      CubicCurve newCurve = newCurves.get(newIndex);
      newPrevCurve.outControl.set(startControlPointX, startControlPointY);
      newPrevCurve.vertex.set(startControlPointX, startControlPointY);
      // In a closed shape, a rounded first corner moves the path start to the arc start; an open
      // shape's index 0 is always copied.
      if (j == 0) {
        newShapeData.setStartPoint(startControlPointX, startControlPointY);
      }
      newCurve.inControl.set(startPointAnchorX, startPointAnchorY);
      newIndex += 1;

      // After the increment, newIndex is this corner's second slot, which stays below the count
      // from the first pass. That slot's in control starts at the arc end.
      CubicCurve nextCurve = newCurves.get(newIndex);
      newCurve.outControl.set(endPointAnchorX, endPointAnchorY);
      newCurve.vertex.set(endControlPointX, endControlPointY);
      nextCurve.inControl.set(endControlPointX, endControlPointY);
      newIndex += 1;
    }
    return newShapeData;
  }

  /**
   * Floor modulo: when the signs differ and the division is inexact, the quotient is lowered by
   * one, so the result takes the sign of size. For example, wrapIndex(-1, 4) returns 3,
   * wrapIndex(-2, 4) returns 2 and wrapIndex(5, 4) returns 1.
   */
  public static int wrapIndex(int index, int size) {
    int wrap = index / size;
    if ((index ^ size) < 0 && wrap * size != index) {
      wrap--;
    }
    return index - size * wrap;
  }
}
