/*
 * Builds the Android Path for an animated Lottie rectangle with optionally rounded corners. The
 * constructor turns the shape's position, size and corner radius into keyframe animations,
 * registers them on the layer and listens to them. Any change clears the cache flag and
 * invalidates the drawable. setContents collects simultaneous trim paths and a rounded-corners
 * modifier from the contents before this shape. getPath rebuilds the path only after the flag is
 * cleared and then applies those trims.
 */
package app.support;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public final class RoundedRectContent implements BaseKeyframeAnimation.AnimationListener, CombinedListener, PathSource {
    public final Path path = new Path();
    public final RectF rect = new RectF();
    /**
     * True while path holds the current geometry. getPath returns the cached path while it is set,
     * and onValueChanged clears it.
     */
    public boolean dirty;
    public final String name;
    public final boolean hidden;
    public final LottieDrawable drawable;
    public final BaseKeyframeAnimation<?, PointF> positionAnimation;
    public final BaseKeyframeAnimation<?, PointF> sizeAnimation;
    public final FloatKeyframeAnimation cornerRadius;
    /**
     * Collects the trim paths gathered in setContents. They are applied to each rebuilt path.
     */
    public final TaggedMap trimPaths = new TaggedMap(1);
    /**
     * Radius from a preceding rounded-corners modifier. It is used only when the shape's own
     * radius is zero.
     */
    public BaseKeyframeAnimation<Float, Float> cornerRadiusAnimation = null;

    public RoundedRectContent(LottieDrawable lottieDrawable, BaseLayer layer, RectShapeModel shape) {
        this.name = shape.name;
        this.hidden = shape.hidden;
        this.drawable = lottieDrawable;
        BaseKeyframeAnimation<?, PointF> positionAnim = shape.position.createAnimation();
        this.positionAnimation = positionAnim;
        BaseKeyframeAnimation<?, PointF> sizeAnim = shape.size.createAnimation();
        this.sizeAnimation = sizeAnim;
        BaseKeyframeAnimation<Float, Float> radiusAnim = shape.cornerRadius.createAnimation();
        this.cornerRadius = (FloatKeyframeAnimation) radiusAnim;
        layer.addAnimation(positionAnim);
        layer.addAnimation(sizeAnim);
        layer.addAnimation(radiusAnim);
        positionAnim.addUpdateListener(this);
        sizeAnim.addUpdateListener(this);
        radiusAnim.addUpdateListener(this);
    }

    @Override
    public final void onValueChanged() {
        // Clearing the flag makes the next getPath rebuild, and invalidateSelf requests a redraw
        // that will call it.
        this.dirty = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List<ContentItem> contentsBefore, List<ContentItem> contentsAfter) {
        for (int i = 0; i < contentsBefore.size(); i++) {
            ContentItem content = contentsBefore.get(i);
            // Only trim paths of type SIMULTANEOUSLY are kept. Registering as their listener makes
            // trim changes invalidate this path too.
            if ((content instanceof TrimPathContent2) && ((TrimPathContent2) content).type == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                TrimPathContent2 trimPathContent2 = (TrimPathContent2) content;
                ((List) this.trimPaths.store).add(trimPathContent2);
                trimPathContent2.addListener(this);
            } else if (content instanceof RoundedPathModifier) {
                // If several modifiers come before this shape, the last one wins.
                this.cornerRadiusAnimation = ((RoundedPathModifier) content).radiusAnimation;
            }
        }
    }

    @Override
    public final void addValueCallback(ComputedValue computedValue, Object obj) {
        // Properties are matched by identity. Any other property is ignored.
        if (obj == LottieProperty.RECTANGLE_SIZE) {
            this.sizeAnimation.setValueCallback(computedValue);
        } else if (obj == LottieProperty.POSITION) {
            this.positionAnimation.setValueCallback(computedValue);
        } else if (obj == LottieProperty.CORNER_RADIUS) {
            this.cornerRadius.setValueCallback(computedValue);
        }
    }

    @Override
    public final android.graphics.Path getPath() {
        float radius;
        if (this.dirty) {
            return this.path;
        }
        this.path.reset();
        // A hidden shape yields an empty path and is marked up to date, so it stays empty until an
        // animation changes.
        if (this.hidden) {
            this.dirty = true;
            return this.path;
        }
        PointF size = this.sizeAnimation.getValue();
        float halfWidth = size.x / 2.0f;
        float halfHeight = size.y / 2.0f;
        FloatKeyframeAnimation radiusAnimation = this.cornerRadius;
        if (radiusAnimation == null) {
            radius = 0.0f;
        } else {
            radius = radiusAnimation.getFloatValue();
        }
        // Fall back to a rounded-corners modifier when the shape has no own radius
        if (radius == 0.0f) {
            BaseKeyframeAnimation<Float, Float> roundedCorners = this.cornerRadiusAnimation;
            if (roundedCorners != null) {
                // Example: a 100x40 size with a modifier radius of 30 gives min(30, min(50, 20)) =
                // 20.
                radius = Math.min(roundedCorners.getValue().floatValue(), Math.min(halfWidth, halfHeight));
            }
        }
        float min = Math.min(halfWidth, halfHeight);
        // The shape's own radius is clamped as well. For example, 35 on a 100x40 rectangle becomes
        // 20, so the arcs on each short side meet and leave no straight segment.
        if (radius > min) {
            radius = min;
        }
        PointF position = this.positionAnimation.getValue();
        // Drawing starts on the right edge just below the top-right corner and runs clockwise on
        // screen, where y grows downward: down the right edge, then the bottom, left and top
        // edges.
        this.path.moveTo(position.x + halfWidth, (position.y - halfHeight) + radius);
        this.path.lineTo(position.x + halfWidth, (position.y + halfHeight) - radius);
        if (radius > 0.0f) {
            RectF rectF = this.rect;
            float right = position.x + halfWidth;
            float bottom = position.y + halfHeight;
            // Each arc's bounds are a 2r square in its corner. For example, center (0,0), size
            // 100x40 and radius 10 give the box (30,0,50,20), swept from 0 to 90 degrees.
            rectF.set(right - (radius * 2.0f), bottom - (radius * 2.0f), right, bottom);
            this.path.arcTo(this.rect, 0.0f, 90.0f, false);
        }
        this.path.lineTo((position.x - halfWidth) + radius, position.y + halfHeight);
        if (radius > 0.0f) {
            RectF rectF2 = this.rect;
            float left = position.x - halfWidth;
            float bottom = position.y + halfHeight;
            rectF2.set(left, bottom - (radius * 2.0f), (radius * 2.0f) + left, bottom);
            this.path.arcTo(this.rect, 90.0f, 90.0f, false);
        }
        this.path.lineTo(position.x - halfWidth, (position.y - halfHeight) + radius);
        if (radius > 0.0f) {
            RectF rectF3 = this.rect;
            float left = position.x - halfWidth;
            float top = position.y - halfHeight;
            rectF3.set(left, top, (radius * 2.0f) + left, (radius * 2.0f) + top);
            this.path.arcTo(this.rect, 180.0f, 90.0f, false);
        }
        this.path.lineTo((position.x + halfWidth) - radius, position.y - halfHeight);
        if (radius > 0.0f) {
            RectF rectF4 = this.rect;
            float right = position.x + halfWidth;
            float top = position.y - halfHeight;
            rectF4.set(right - (radius * 2.0f), top, right, (radius * 2.0f) + top);
            this.path.arcTo(this.rect, 270.0f, 90.0f, false);
        }
        this.path.close();
        // Trims are applied to the closed outline before it is cached.
        this.trimPaths.appendPath(this.path);
        this.dirty = true;
        return this.path;
    }

    @Override
    public final void resolveKeyPath(KeyPathNode keyPathNode, int depth, ArrayList accumulator, KeyPathNode currentPartialKeyPath) {
        GeometryUtils.addMatchingPath(keyPathNode, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
