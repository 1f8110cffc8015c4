/*
 * Builds and caches an ellipse outline for a Lottie animation. The size and position animations
 * are registered with the layer and report back to this object. Any update clears pathValid and
 * invalidates the drawable, so the next getPath call rebuilds the path from the current size and
 * position. Simultaneous trim paths found in bindContents are kept and given each rebuilt path.
 * Value callbacks for size or position are routed to the matching animation.
 */
package app.support;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import java.util.ArrayList;
import java.util.List;

public final class EllipseContent implements PathSource, Store.AnimationListener, CombinedListener {

    public final LottieDrawable drawable;
    public final PointKeyframeAnimation2 size;
    public final Store<?, PointF> position;

    public final String name;
    public final Path path;
    /**
     * Cache flag for path, cleared on every animation update and set again once getPath has
     * rebuilt the path.
     */
    public boolean pathValid;
    public final EllipseShape shapeData;
    public final TaggedMap trimPaths;

    public EllipseContent(final LottieDrawable drawable, final com.airbnb.lottie.model.layer.a_2 layer, final EllipseShape shapeData) {
        this.path = new Path();
        this.trimPaths = new TaggedMap(1);
        this.name = shapeData.name;
        this.drawable = drawable;
        final Store<PointF, PointF> sizeAnimation = shapeData.size.toAnimation();
        // The size animation must be a PointKeyframeAnimation2, or this cast throws.
        this.size = (PointKeyframeAnimation2) sizeAnimation;
        this.position = shapeData.position.toAnimation();
        this.shapeData = shapeData;
        // The layer receives both animations, and this object listens to each, so their changes
        // reach onAnimationUpdate.
        layer.g(sizeAnimation);
        layer.g(this.position);
        sizeAnimation.addListener(this);
        this.position.addListener(this);
    }

    @Override
    public final void onAnimationUpdate() {
        // Only marks the cache stale; the rebuild waits for the next getPath call.
        this.pathValid = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public void bindContents(final List<ShapeContentItem> list, final List<ShapeContentItem> list2) {
        for (int i = 0; i < list.size(); ++i) {
            final ShapeContentItem contentItem = list.get(i);
            if (contentItem instanceof TrimPathContent2) {
                final TrimPathContent2 trimPathContent2 = (TrimPathContent2) contentItem;
                // Only trim paths of type SIMULTANEOUSLY are kept and listened to; other items in
                // the list are ignored, and list2 is not read.
                if (trimPathContent2.trimType == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    ((List<TrimPathContent2>)this.trimPaths.store).add(trimPathContent2);
                    trimPathContent2.addListener(this);
                }
            }
        }
    }

    @Override
    public void applyValueCallback(final AnimationValueCallback callback, final Object property) {
        // Properties are compared by identity, and any key other than SIZE or POSITION is ignored.
        if (property == PropertyKeys.SIZE) {
            this.size.setCallback(callback);
        } else if (property == PropertyKeys.POSITION) {
            this.position.setCallback(callback);
        }
    }

    @Override
    public Path getPath() {
        if (this.pathValid) {
            return this.path;
        }
        this.path.reset();
        // A hidden shape yields an empty path that is still marked valid, so it is not rebuilt
        // until an animation update.
        if (this.shapeData.hidden) {
            this.pathValid = true;
            return this.path;
        }
        final PointF sizeValue = (PointF) this.size.getValue();
        // Example: a size of (100, 60) gives halfWidth 50 and halfHeight 30, so controlX is about
        // 27.614 and controlY about 16.568.
        final float halfWidth = sizeValue.x / 2.0F;
        final float halfHeight = sizeValue.y / 2.0f;
        // Control-point offsets that approximate each quarter ellipse with a cubic curve
        final float controlX = halfWidth * 0.55228f;
        final float controlY = halfHeight * 0.55228f;
        this.path.reset();
        // Both branches start at the top point (0, -halfHeight). The reversed branch goes left
        // through (-halfWidth, 0) first, while the normal branch goes right through (halfWidth, 0)
        // first, so the two wind in opposite directions.
        if (this.shapeData.reversed) {
            this.path.moveTo(0.0f, -halfHeight);
            this.path.cubicTo(0.0f - controlX, -halfHeight, -halfWidth, 0.0f - controlY, -halfWidth, 0.0f);
            this.path.cubicTo(-halfWidth, 0.0f + controlY, 0.0f - controlX, halfHeight, 0.0f, halfHeight);
            this.path.cubicTo(0.0f + controlX, halfHeight, halfWidth, 0.0f + controlY, halfWidth, 0.0f);
            this.path.cubicTo(halfWidth, 0.0f - controlY, 0.0f + controlX, -halfHeight, 0.0f, -halfHeight);
        } else {
            this.path.moveTo(0.0f, -halfHeight);
            this.path.cubicTo(0.0f + controlX, -halfHeight, halfWidth, 0.0f - controlY, halfWidth, 0.0f);
            this.path.cubicTo(halfWidth, 0.0f + controlY, 0.0f + controlX, halfHeight, 0.0f, halfHeight);
            this.path.cubicTo(0.0f - controlX, halfHeight, -halfWidth, 0.0f + controlY, -halfWidth, 0.0f);
            this.path.cubicTo(-halfWidth, 0.0f - controlY, 0.0f - controlX, -halfHeight, 0.0f, -halfHeight);
        }
        // The ellipse is built centered on the origin and then shifted so its center lands at the
        // animated position.
        final PointF offset = this.position.getValue();
        this.path.offset(offset.x, offset.y);
        this.path.close();
        // The trim paths receive the path only after it has been positioned and closed.
        this.trimPaths.appendPath(this.path);
        this.pathValid = true;
        return this.path;
    }

    @Override
    public void collectKeyPaths(final KeyPathNode keyPathNode, final int depth, final ArrayList list, final KeyPathNode keyPathNode2) {
        // Key-path matching is delegated, with this content passed as the candidate element.
        GeometryUtils.addMatchingPath(keyPathNode, depth, list, keyPathNode2, this);
    }

    @Override
    public final String getName() {
        return this.name;
    }

}
