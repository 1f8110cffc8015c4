/*
 * Draws a stroke whose paint is a linear or radial gradient shader built from an animated start
 * point, end point and color stops. The constructor registers the three animations with the layer
 * and listens to their updates. draw asks computeCacheKey for a key from their progress, reuses a
 * shader cached under that key or builds one, and hands it to the base stroke drawing through
 * paint. resolveColors lets a GRADIENT_COLOR value callback replace the animated colors before a
 * new shader is built.
 */
package app.support;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.GradientStroke;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.layer.BaseLayer;

public final class GradientStrokeContent extends StrokeContentBase {
    public final String name;
    public final boolean hidden;
    public final GradientType gradientType;
    /**
     * Built shaders keyed by computeCacheKey; draw uses only the map that matches gradientType.
     */
    public final LongObjectMap<LinearGradient> linearCache = new LongObjectMap<>();
    public final LongObjectMap<RadialGradient> radialCache = new LongObjectMap<>();
    public final RectF bounds = new RectF();
    public final GradientKeyframeEvaluator colors;
    public final PointKeyframeAnimation2 startPoint;
    public final PointKeyframeAnimation2 endPoint;
    /**
     * How many key steps each animation's progress is split into: a value from the drawable
     * divided by 32 and truncated, so 96 gives 3 and anything under 32 gives 0, which makes every
     * key 17.
     */
    public final int cacheSteps;
    /**
     * Optional override for the gradient colors, set by addValueCallback; while it is null, the
     * animated stops are used as they are.
     */
    public CallbackValueAnimation colorCallback;

    public GradientStrokeContent(LottieDrawable lottieDrawable, BaseLayer layer,
                                 GradientStroke stroke) {
        super(lottieDrawable, layer, stroke.h.toPaintCap(), stroke.i.toPaintJoin(), stroke.j,
                stroke.d, stroke.g, stroke.k, stroke.l);
        hidden = stroke.m;
        name = stroke.a;
        gradientType = stroke.b;
        cacheSteps = (int) (lottieDrawable.a.b() / 32f);
        colors = (GradientKeyframeEvaluator) stroke.c.createAnimation();
        // Each animation reports its updates to this content and is handed to the layer through
        // layer.g; the same pattern repeats for the start and end points.
        colors.addUpdateListener(this);
        layer.g(colors);
        startPoint = (PointKeyframeAnimation2) stroke.e.createAnimation();
        startPoint.addUpdateListener(this);
        layer.g(startPoint);
        endPoint = (PointKeyframeAnimation2) stroke.f.createAnimation();
        endPoint.addUpdateListener(this);
        layer.g(endPoint);
    }

    @Override
    public final void addValueCallback(KeyPath keyPath, Object keyObj) {
        super.addValueCallback(keyPath, keyObj);

        // Only GRADIENT_COLOR is handled here; other properties are left to the base class call
        // above. An earlier color callback is passed to layer.p before it is replaced, and a null
        // keyPath clears the override.
        if (keyObj == LottieProperty.GRADIENT_COLOR) {
            if (colorCallback != null) {
                layer.p(colorCallback);
            }

            if (keyPath == null) {
                colorCallback = null;
            } else {
                colorCallback = new CallbackValueAnimation<>(keyPath, null);
                colorCallback.addUpdateListener(this);
                layer.g(colorCallback);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden)
            return;

        // bounds is refreshed on each visible draw before the shader is chosen.
        getBounds(bounds, parentMatrix, false);

        Shader shader;
        if (gradientType == GradientType.LINEAR) {
            // Shaders are reused across frames whose progress rounds to the same key, so a new
            // shader is built only on a cache miss.
            long h = computeCacheKey();
            shader = linearCache.get(h, null);

            if (shader == null) {
                PointF startPoint = this.startPoint.getValue();
                PointF endPoint = this.endPoint.getValue();
                GradientStops gradientColor = colors.getValue();

                shader = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y,
                        resolveColors(gradientColor.colors), gradientColor.positions, Shader.TileMode.CLAMP);
                ((LongObjectMap) linearCache).put(h, shader);
            }
        } else {
            long h = computeCacheKey();
            shader = radialCache.get(h, null);

            if (shader == null) {
                PointF startPoint = this.startPoint.getValue();
                PointF endPoint = this.endPoint.getValue();
                GradientStops gradientColor = colors.getValue();
                int[] colors = gradientColor.colors;
                float[] positions = gradientColor.positions;
                float endX = endPoint.x;
                float endY = endPoint.y;
                float startX = startPoint.x;
                float startY = startPoint.y;
                float radialX = endX - startX;
                float radialY = endY - startY;
                // The radius is the distance from the start point to the end point, and the start
                // point is the center; start (0,0) and end (3,4) give a radius of 5.
                float radial = (float) Math.hypot(radialX, radialY);
                shader = new RadialGradient(startX, startY, radial, resolveColors(colors), positions, Shader.TileMode.CLAMP);
                ((LongObjectMap) radialCache).put(h, shader);
            }
        }
        // Cached shaders are shared between draws, so the local matrix is reset to the current
        // parent matrix every time before the paint takes the shader.
        shader.setLocalMatrix(parentMatrix);
        paint.setShader(shader);
        // The base class strokes the path with the paint, which now carries the shader.
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    /**
     * Returns the animated colors unless colorCallback is set. With equal lengths, the callback
     * colors are written into the passed array itself, which is the array held by the current
     * gradient stops. With different lengths a new array is made; three stops and two callback
     * colors give a new two-element array.
     */
    public final int[] resolveColors(int[] colors) {
        if (colorCallback != null) {
            final Integer[] filterColors = (Integer[]) colorCallback.getValue();
            if (colors.length == filterColors.length) {
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = filterColors[i];
                }
            } else {
                colors = new int[filterColors.length];
                for (int i = 0; i < filterColors.length; i++) {
                    colors[i] = filterColors[i];
                }
            }
        }
        return colors;
    }

    // Combines the animation progress values into the key of the shader caches.
    public final int computeCacheKey() {
        // Each progress is scaled by cacheSteps and rounded; with cacheSteps 10, a progress of
        // 0.25 gives 3, 0.0 gives 0 and 1.0 gives 10.
        int startPointProgress = Math.round(startPoint.progress * cacheSteps);
        int endPointProgress = Math.round(endPoint.progress * cacheSteps);
        int colorProgress = Math.round(colors.progress * cacheSteps);
        int hash = 17;
        // Zero terms are skipped so they do not zero the product. For start 3, end 0 and color 10
        // the key is 17*31*3 = 1581, then 1581*31*10 = 490110. The int result is widened to long
        // for the cache lookup.
        if (startPointProgress != 0) {
            hash = hash * 31 * startPointProgress;
        }
        if (endPointProgress != 0) {
            hash = hash * 31 * endPointProgress;
        }
        if (colorProgress != 0) {
            hash = hash * 31 * colorProgress;
        }
        return hash;
    }

    @Override
    public final String getName() {
        return name;
    }
}
