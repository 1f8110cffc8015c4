/*
 * Builds and caches an Android Path for a Lottie polystar shape, which is either a regular polygon
 * or a star, using animated values taken from the shape in the constructor. The constructor passes
 * each animation to the layer's g method and listens to it. Any change calls onValueChanged, which
 * clears isPathValid and asks the drawable to redraw. getPath rebuilds the path only when
 * isPathValid is false, then hands the result to trimPaths; setContents fills trimPaths with the
 * simultaneous trim paths that come before this content.
 */
package app.support;

import android.graphics.Path;
import android.graphics.PointF;

import app.support.c31;
import app.support.p70;
import app.support.to2;
import app.support.yo2;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

public final class StarPolygonContent implements PathSource, Store.Listener, CombinedListener {
    public final String name;
    public final LottieDrawable lottieDrawable;
    public final PolystarShape.Type type;
    public final c31 outerRadius;
    public final Store<?, PointF> positionAnimation;
    public final c31 innerRadiusAnimation;
    public final c31 outerRoundnessAnimation;
    public final c31 innerRoundnessAnimation;
    public final c31 rotationAnimation;
    public final c31 pointsAnimation;
    public final boolean hidden;
    public final boolean reversed;
    /**
     * The same Path object is reused across rebuilds: getPath resets it instead of allocating a
     * new one and returns this object every time.
     */
    public final Path path = new Path();
    /**
     * Collects, in its tags list, the simultaneous trim paths found by setContents; getPath passes
     * each finished path to it.
     */
    public final TaggedMap trimPaths = new TaggedMap(1);
    /**
     * False until the first getPath call and again after any value change; while it is true,
     * getPath returns the cached path untouched.
     */
    public boolean isPathValid;

    public StarPolygonContent(
            LottieDrawable lottieDrawable,
            com.airbnb.lottie.model.layer.a_2 layer,
            PolystarShape shape) {
        this.lottieDrawable = lottieDrawable;
        this.name = shape.a;
        this.type = shape.b;
        this.hidden = shape.j;
        this.reversed = shape.k;
        this.outerRadius = (c31) shape.c.b();
        this.positionAnimation = shape.d.b();
        this.innerRadiusAnimation = (c31) shape.e.b();
        this.rotationAnimation = (c31) shape.g.b();
        this.outerRoundnessAnimation = (c31) shape.i.b();
        // Only a STAR gets innerRoundnessAnimation and pointsAnimation. For other types these stay
        // null, so every later use of them is either limited to stars or null-checked.
        PolystarShape.Type starType = PolystarShape.Type.STAR;
        if (this.type == starType) {
            this.innerRoundnessAnimation = (c31) shape.f.b();
            this.pointsAnimation = (c31) shape.h.b();
        } else {
            this.innerRoundnessAnimation = null;
            this.pointsAnimation = null;
        }
        // The two star-only animations are skipped for other types, both when registering with the
        // layer and when adding listeners, so no null is passed.
        layer.g(this.outerRadius);
        layer.g(this.positionAnimation);
        layer.g(this.innerRadiusAnimation);
        layer.g(this.rotationAnimation);
        layer.g(this.outerRoundnessAnimation);
        if (this.type == starType) {
            layer.g(this.innerRoundnessAnimation);
            layer.g(this.pointsAnimation);
        }
        this.outerRadius.addListener(this);
        this.positionAnimation.addListener(this);
        this.innerRadiusAnimation.addListener(this);
        this.rotationAnimation.addListener(this);
        this.outerRoundnessAnimation.addListener(this);
        if (this.type == starType) {
            this.innerRoundnessAnimation.addListener(this);
            this.pointsAnimation.addListener(this);
        }
    }

    /**
     * Any change to an animation or a trim path marks the cached path stale and asks the drawable
     * to redraw, so the next getPath call rebuilds the path.
     */
    @Override
    public final void onValueChanged() {
        this.isPathValid = false;
        this.lottieDrawable.invalidateSelf();
    }

    /**
     * Scans only contentsBefore; contentsAfter is ignored. A trim path is kept and listened to
     * only when its type is SIMULTANEOUSLY.
     */
    @Override
    public final void setContents(List<p70> contentsBefore, List<p70> contentsAfter) {
        for (int i = 0; i < contentsBefore.size(); i++) {
            p70 content = contentsBefore.get(i);
            if (content instanceof TrimPathContent2) {
                TrimPathContent2 trimPath = (TrimPathContent2) content;
                if (trimPath.trimType == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    ((List) this.trimPaths.tags).add(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }

    /**
     * Each property key selects one animation to receive the callback, and keys that match none
     * are ignored. The two star-only animations are null-checked, so on a polygon their keys do
     * nothing.
     */
    @Override
    public final void addValueCallback(yo2 callback, Object property) {
        if (property == to2.w) {
            this.outerRadius.setValueCallback(callback);
        } else if (property == to2.x) {
            this.innerRadiusAnimation.setValueCallback(callback);
        } else if (property == to2.n) {
            this.positionAnimation.setValueCallback(callback);
        } else if (property == to2.y && this.innerRoundnessAnimation != null) {
            this.innerRoundnessAnimation.setValueCallback(callback);
        } else if (property == to2.z) {
            this.rotationAnimation.setValueCallback(callback);
        } else if (property == to2.A && this.pointsAnimation != null) {
            this.pointsAnimation.setValueCallback(callback);
        } else if (property == to2.B) {
            this.outerRoundnessAnimation.setValueCallback(callback);
        }
    }

    @Override
    public final Path getPath() {
        if (this.isPathValid) {
            return this.path;
        }
        this.path.reset();
        // A hidden shape yields the reset, empty path and caches it like any other result, but it
        // skips trimPaths.
        if (this.hidden) {
            this.isPathValid = true;
            return this.path;
        }
        double d = 0.0D;
        switch (this.type) {
            case POLYGON: {
                // The value of outerRadius is floored to a side count, so 5.7 gives five sides.
                int pointCount = (int) Math.floor(((Float) this.outerRadius.getValue()).floatValue());
                Store rotation = this.innerRadiusAnimation;
                // The start angle is the value of innerRadiusAnimation in degrees minus 90, with 0
                // used if it is null. With 0, the first vertex lies at (0, -radius), straight
                // above the centre on a y-down canvas.
                double currentAngle = Math.toRadians((rotation != null ? ((Float) rotation.getValue()).floatValue() : d) - 90.0D);
                double points = pointCount;
                // outerRoundnessAnimation gives a percentage that is turned into a fraction, so 50
                // becomes 0.5; rotationAnimation supplies the radius.
                float roundness = (Float) this.outerRoundnessAnimation.getValue() / 100.0F;
                float radius = (Float) this.rotationAnimation.getValue();
                double radiusValue = radius;
                float previousX = (float) (Math.cos(currentAngle) * radiusValue);
                float previousY = (float) (Math.sin(currentAngle) * radiusValue);
                this.path.moveTo(previousX, previousY);
                // Each step covers 2π divided by the side count, which is 72 degrees for five
                // sides.
                double angleStep = (float) (6.283185307179586D / points);
                currentAngle += angleStep;
                double pointsCeil = Math.ceil(points);
                // The loop runs once per side, and its last vertex lands back on the starting
                // angle, which closes the outline.
                for (int i = 0; i < pointsCeil; ++i) {
                    float x = (float) (Math.cos(currentAngle) * radiusValue);
                    float y = (float) (Math.sin(currentAngle) * radiusValue);
                    // Rounded corners use cubic curves whose control points lie along each
                    // vertex's tangent, which is the radius direction turned back by 90 degrees.
                    // The control length is radius * roundness * 0.25, so radius 100 with
                    // roundness 0.5 gives 12.5.
                    if (roundness != 0.0F) {
                        double previousAngle = (float) (Math.atan2(previousY, previousX) - 1.5707963267948966D);
                        float previousCos = (float) Math.cos(previousAngle);
                        float previousSin = (float) Math.sin(previousAngle);
                        double angle = (float) (Math.atan2(y, x) - 1.5707963267948966D);
                        float cos = (float) Math.cos(angle);
                        float sin = (float) Math.sin(angle);
                        float controlLength = radius * roundness * 0.25F;
                        this.path.cubicTo(previousX - previousCos * controlLength, previousY - previousSin * controlLength,
                                x + cos * controlLength, y + controlLength * sin, x, y);
                    } else {
                        this.path.lineTo(x, y);
                    }

                    currentAngle += angleStep;
                    previousY = y;
                    previousX = x;
                }

                // The shape is built around the origin and only then moved to the animated
                // position.
                PointF position = this.positionAnimation.getValue();
                this.path.offset(position.x, position.y);
                this.path.close();
                break;
            }
            case STAR: {
                // For a star, the value of outerRadius is the point count, and it may be
                // fractional, such as 5.5.
                float numPoints = (Float) this.outerRadius.getValue();
                Store rotation = this.innerRadiusAnimation;
                double currentAngle = Math.toRadians((rotation != null ? ((Float) rotation.getValue()).floatValue() : d) - 90.0D);
                double points = numPoints;
                float anglePerPoint = (float) (6.283185307179586D / points);
                // Reversing negates the step, so the vertices are visited in the opposite angular
                // direction.
                if (this.reversed) {
                    anglePerPoint *= -1.0F;
                }
                float halfAnglePerPoint = anglePerPoint / 2.0F;
                // This is the fractional part of the point count. For 5.5 it is 0.5, and the start
                // angle moves forward by (1 - 0.5) times half of one point's angle.
                float partialPointAmount = numPoints - (int) numPoints;
                boolean hasPartialPoint = partialPointAmount != 0.0F;
                if (hasPartialPoint) {
                    currentAngle += (double) ((1.0F - partialPointAmount) * halfAnglePerPoint);
                }

                // rotationAnimation supplies the outer radius and innerRoundnessAnimation the
                // inner radius. pointsAnimation and outerRoundnessAnimation give the inner and
                // outer roundness as percentages divided by 100.
                float outerRadiusValue = (Float) this.rotationAnimation.getValue();
                float innerRadiusValue = (Float) this.innerRoundnessAnimation.getValue();
                Store innerRoundnessSource = this.pointsAnimation;
                float innerRoundedness;
                if (innerRoundnessSource != null) {
                    innerRoundedness = (Float) innerRoundnessSource.getValue() / 100.0F;
                } else {
                    innerRoundedness = 0.0F;
                }

                Store outerRoundnessSource = this.outerRoundnessAnimation;
                float outerRoundedness;
                if (outerRoundnessSource != null) {
                    outerRoundedness = (Float) outerRoundnessSource.getValue() / 100.0F;
                } else {
                    outerRoundedness = 0.0F;
                }

                float partialPointRadius;
                float previousX;
                float previousY;
                if (hasPartialPoint) {
                    // With a fractional point, the outline starts on the radius that
                    // TitleExtractor.scaleAndOffset returns from both radii and the fraction, and
                    // the first step is shortened to anglePerPoint * fraction / 2.
                    partialPointRadius = TitleExtractor.scaleAndOffset(outerRadiusValue, innerRadiusValue, partialPointAmount, innerRadiusValue);
                    double startRadius = partialPointRadius;
                    previousX = (float) (Math.cos(currentAngle) * startRadius);
                    previousY = (float) (startRadius * Math.sin(currentAngle));
                    this.path.moveTo(previousX, previousY);
                    currentAngle += anglePerPoint * partialPointAmount / 2.0F;
                } else {
                    double startRadius = outerRadiusValue;
                    previousX = (float) (Math.cos(currentAngle) * startRadius);
                    previousY = (float) (Math.sin(currentAngle) * startRadius);
                    this.path.moveTo(previousX, previousY);
                    currentAngle += halfAnglePerPoint;
                    partialPointRadius = 0.0F;
                }

                // There are two vertices per point, alternating inner and outer and starting with
                // inner. A five-point star has 10 vertices at 36-degree steps, the last landing
                // back on the starting outer tip; 5.5 points give 12 vertices.
                double numPointsCeil = Math.ceil(points) * 2.0D;
                boolean longSegment = false;
                for (int i = 0; i < numPointsCeil; i++) {
                    float radius = longSegment ? outerRadiusValue : innerRadiusValue;
                    float dTheta;
                    // With a partial point, the step after the second-to-last vertex is shortened
                    // to fit the fraction; for 5.5 points, that is the step after index 10.
                    if (partialPointRadius != 0.0F && i == numPointsCeil - 2.0D) {
                        dTheta = anglePerPoint * partialPointAmount / 2.0F;
                    } else {
                        dTheta = halfAnglePerPoint;
                    }
                    // the last point of a partial star uses the interpolated radius
                    if (partialPointRadius != 0.0F && i == numPointsCeil - 1.0D) {
                        radius = partialPointRadius;
                    }

                    double radiusValue = radius;
                    float x = (float) (Math.cos(currentAngle) * radiusValue);
                    float y = (float) (radiusValue * Math.sin(currentAngle));
                    if (innerRoundedness == 0.0F && outerRoundedness == 0.0F) {
                        this.path.lineTo(x, y);
                    } else {
                        double previousAngle = (float) (Math.atan2(previousY, previousX) - 1.5707963267948966D);
                        float previousCos = (float) Math.cos(previousAngle);
                        float previousSin = (float) Math.sin(previousAngle);
                        double angle = (float) (Math.atan2(y, x) - 1.5707963267948966D);
                        float cos = (float) Math.cos(angle);
                        float sin = (float) Math.sin(angle);
                        // The first control length uses the previous vertex's radius and
                        // roundness, and the second uses the current vertex's; both are scaled by
                        // 0.47829. An outer radius of 100 at roundness 0.5 gives about 23.9.
                        float previousLength = (longSegment ? innerRadiusValue : outerRadiusValue)
                                * (longSegment ? innerRoundedness : outerRoundedness) * 0.47829F;
                        float cp1x = previousCos * previousLength;
                        float cp1y = previousLength * previousSin;
                        float currentLength = (longSegment ? outerRadiusValue : innerRadiusValue)
                                * (longSegment ? outerRoundedness : innerRoundedness) * 0.47829F;
                        float cp2x = cos * currentLength;
                        float cp2y = currentLength * sin;
                        // For a partial point, the control vectors that touch the partial tip are
                        // scaled by the fraction, so its rounding shrinks with it. These are the
                        // first vector of the first curve and the second vector of the last curve.
                        if (hasPartialPoint) {
                            if (i == 0) {
                                cp1x *= partialPointAmount;
                                cp1y *= partialPointAmount;
                            } else if (i == numPointsCeil - 1.0D) {
                                cp2x *= partialPointAmount;
                                cp2y *= partialPointAmount;
                            }
                        }

                        this.path.cubicTo(previousX - cp1x, previousY - cp1y, x + cp2x, y + cp2y, x, y);
                    }

                    // The angle and the previous point advance only after the curve is drawn,
                    // because the control points need the previous vertex.
                    currentAngle += (double) dTheta;
                    longSegment = !longSegment;
                    previousX = x;
                    previousY = y;
                }

                PointF position = this.positionAnimation.getValue();
                this.path.offset(position.x, position.y);
                this.path.close();
                break;
            }
            default:
                break;
        }

        // This also runs for a type with no case, whose reset path stays empty; the finished path
        // then goes to trimPaths before it is marked valid.
        this.path.close();
        this.trimPaths.appendPath(this.path);
        this.isPathValid = true;
        return this.path;
    }

    @Override
    public final void resolveKeyPath(KeyPathNode a, int b, ArrayList c, KeyPathNode d) {
        GeometryUtils.addMatchingPath(a, b, c, d, this);
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
