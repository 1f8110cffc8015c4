/*
 * Draws floating bitmaps over a view and starts, reuses and re-anchors the animators that move
 * them. showModel scales a Model's bitmap to 75 pixels wide once per id. It then takes an idle
 * renderer holding that bitmap or adds a new one, maps the spawn point into a ±1.75 space, builds
 * a path from it and starts an animator bundle whose listeners are bound to that renderer. draw
 * paints each READY or RUNNING renderer in list order. resumeRenderers rebuilds the path of each
 * running renderer from the current size and spawn point, keeping its animators and their
 * progress.
 */
package com.telvazo.common.views.floatingView;

import app.support.AlphaAnimationUpdater;
import app.support.AlphaAnimatorRouter;
import app.support.AnimationUpdateListener;
import app.support.AnimatorUpdateHandler;
import app.support.AnimatorUpdateRouter;
import app.support.FloatingAnimationListener;
import app.support.FloatingRendererAnimListener;
import app.support.FloatingRendererListener;
import app.support.FloatingUpdateListener;
import app.support.Intrinsics;
import app.support.ProcessedBitmap;
import app.support.ProgressAnimatorUpdater;
import app.support.ViewAnimationUpdater;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Each new renderer is constructed with this view, which implements FloatingContainer for it; the
 * view itself holds only the cache, the renderer list and the spawn point.
 */
public final class FloatingView extends View implements FloatingContainer {
    /**
     * Scaled bitmaps keyed by Model id. showModel fills an entry on the first use of an id and
     * only reads it later, so a second Model with the same id but another bitmap gets the first
     * one's scaled copy.
     */
    public final SparseArray<ProcessedBitmap> bitmapCache;
    /**
     * FloatingRenderer objects in insertion order. draw walks this order, so a renderer added
     * later paints over earlier ones; showModel appends here when no idle renderer matches.
     */
    public final ArrayList renderers;
    /**
     * Spawn point in view pixels. It is read only when showModel or resumeRenderers runs, so a
     * change affects the next launch or re-anchor, not paths already built.
     */
    public float spawnPointX;
    public float spawnPointY;

    /**
     * Pairs a source bitmap with the id that showModel uses as the cache key; equality and hash
     * cover both fields.
     */
    public static final class Model {
        public final Bitmap bitmap;
        public final int modelId;

        public final String toString() {
            return "Model(id=" + this.modelId + ", bitmap=" + this.bitmap + ')';
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Model)) {
                return false;
            }
            Model model = (Model) other;
            if (this.modelId != model.modelId || !Intrinsics.areEqual(this.bitmap, model.bitmap)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Consistent with equals since both fields feed the hash; it calls bitmap.hashCode()
            // directly, so a Model with a null bitmap throws here.
            return this.bitmap.hashCode() + (this.modelId * 31);
        }

        public Model(Bitmap bitmap, int id) {
            this.modelId = id;
            this.bitmap = bitmap;
        }
    }

    @Override
    public final RangeMapper widthRange(RangeMapper.MinMax input) {
        // Maps the caller's range onto pixels 0..width. Example: input -1.75..1.75 on a
        // 1000-pixel-wide view sends 0 to (0 + 1.75) * 1000 / 3.5 + 0 = 500.
        return new RangeMapper(new RangeMapper.MinMax(input.min, input.max), new RangeMapper.MinMax(0.0f, getWidth()));
    }

    @Override
    public final void invalidateView() {
        invalidate();
    }

    @Override
    public final RangeMapper heightRange(RangeMapper.MinMax input) {
        // Same as widthRange for height: input.min lands on pixel row 0 at the top, with no flip
        // like the 1.75..-1.75 target used for spawn mapping.
        return new RangeMapper(new RangeMapper.MinMax(input.min, input.max), new RangeMapper.MinMax(0.0f, getHeight()));
    }

    @Override
    public float getContainerWidth() {
        // Reads getWidth(), which is 0 until the view has been laid out; getContainerHeight
        // behaves the same for height.
        return getWidth();
    }

    @Override
    public float getContainerHeight() {
        return getHeight();
    }

    @Override // android.view.View
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.draw(canvas);
        Iterator it = this.renderers.iterator();
        while (it.hasNext()) {
            FloatingRenderer floatingRenderer = (FloatingRenderer) it.next();
            floatingRenderer.getClass();
            // Renderers in any other state are skipped, and their bounds and matrix are left as
            // they were.
            if (floatingRenderer.state == FloatingRenderer.State.READY || floatingRenderer.state == FloatingRenderer.State.RUNNING) {
                // Bounds are centered on (swayAmplitude, swayFrequency) and span the bitmap's full
                // unscaled size, since each side is offset by a half extent.
                RectF rectF = floatingRenderer.bounds;
                rectF.left = floatingRenderer.swayAmplitude - floatingRenderer.getBitmapHalfWidth();
                rectF.right = floatingRenderer.getBitmapHalfWidth() + floatingRenderer.swayAmplitude;
                rectF.top = floatingRenderer.swayFrequency - floatingRenderer.getBitmapHalfHeight();
                rectF.bottom = floatingRenderer.getBitmapHalfHeight() + floatingRenderer.swayFrequency;
                // These pre-calls concatenate onto whatever the matrix already holds, and the last
                // one applies to points first. The bitmap is shifted so its center sits at the
                // origin, scaled uniformly by scale, rotated by fadeSpeed degrees, then passed
                // through the matrix's prior transform; reordering the calls moves the pivot.
                floatingRenderer.matrix.preRotate(floatingRenderer.fadeSpeed);
                floatingRenderer.matrix.preScale(floatingRenderer.scale, floatingRenderer.scale);
                floatingRenderer.matrix.preTranslate(-floatingRenderer.getBitmapHalfWidth(), -floatingRenderer.getBitmapHalfHeight());
                // A renderer without a scaled bitmap still has its bounds and matrix updated but
                // draws nothing.
                Bitmap bitmap = floatingRenderer.scaledBitmap;
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, floatingRenderer.matrix, floatingRenderer.paint);
                }
            }
        }
    }

    /**
     * Re-anchors without restarting: old listeners come off and the sets pause, the renderer is
     * reset and given a new path, then fresh listeners go on and the same sets resume from where
     * they stopped. Renderers not RUNNING at the start of the call are untouched.
     */
    public final void resumeRenderers() {
        FloatingRenderer.AnimatorBundle.Extended extended;
        ArrayList rendererList = this.renderers;
        // The RUNNING list is fixed before any renderer is reset, so whatever reset() does to
        // state cannot change which renderers this call processes.
        ArrayList runningRenderers = new ArrayList();
        Iterator rendererIterator = rendererList.iterator();
        while (rendererIterator.hasNext()) {
            Object next = rendererIterator.next();
            boolean isRunning = false;
            if (((FloatingRenderer) next).state == FloatingRenderer.State.RUNNING) {
                isRunning = true;
            }
            if (isRunning) {
                runningRenderers.add(next);
            }
        }
        Iterator runningIterator = runningRenderers.iterator();
        while (runningIterator.hasNext()) {
            FloatingRenderer floatingRenderer = (FloatingRenderer) runningIterator.next();
            // Pixel spawn point to ±1.75 space with y inverted. Example: a 1000x800 view and spawn
            // point (250, 200) give x = 250 * 3.5 / 1000 - 1.75 = -0.875 and y = 200 * -3.5 / 800
            // + 1.75 = 0.875.
            RangeMapper widthMapper = new RangeMapper(new RangeMapper.MinMax(0.0f, getWidth()), new RangeMapper.MinMax(-1.75f, 1.75f));
            RangeMapper heightMapper = new RangeMapper(new RangeMapper.MinMax(0.0f, getHeight()), new RangeMapper.MinMax(1.75f, -1.75f));
            float spawnX = this.spawnPointX;
            float spawnY = spawnPointY;
            float mappedX = widthMapper.mapValue(spawnX);
            float mappedY = heightMapper.mapValue(spawnY);
            AnimationMode mode = floatingRenderer.config.mode;
            FloatingRenderer.AnimatorBundle.Extended detached = null;
            // A mode other than NORMAL or EXTENDED falls through both branches and leaves the
            // renderer as it is.
            if (mode != AnimationMode.NORMAL) {
                if (mode == AnimationMode.EXTENDED) {
                    FloatingRenderer.AnimatorBundle animatorBundle = floatingRenderer.animators;
                    // A renderer whose bundle is not the Extended kind is skipped before anything
                    // is detached, so it keeps its listeners and keeps running.
                    if (animatorBundle instanceof FloatingRenderer.AnimatorBundle.Extended) {
                        extended = (FloatingRenderer.AnimatorBundle.Extended) animatorBundle;
                    } else {
                        extended = null;
                    }
                    if (extended != null) {
                        // Detach the old listeners and hold the sets while the path is rebuilt.
                        ValueAnimator rotateAnimator = extended.rotateAnimator;
                        rotateAnimator.removeAllUpdateListeners();
                        rotateAnimator.removeAllListeners();
                        Iterator<ValueAnimator> scaleIterator = extended.scaleAnimators.iterator();
                        while (scaleIterator.hasNext()) {
                            ValueAnimator scaleAnimator = scaleIterator.next();
                            scaleAnimator.removeAllUpdateListeners();
                            scaleAnimator.removeAllListeners();
                        }
                        AnimatorSet scaleAnimatorSet = extended.scaleAnimatorSet;
                        scaleAnimatorSet.removeAllListeners();
                        scaleAnimatorSet.pause();
                        ValueAnimator pathAnimator = extended.pathAnimator;
                        pathAnimator.removeAllUpdateListeners();
                        pathAnimator.removeAllListeners();
                        ValueAnimator fadeOutAnimator = extended.fadeOutAnimator;
                        fadeOutAnimator.removeAllUpdateListeners();
                        fadeOutAnimator.removeAllListeners();
                        AnimatorSet animatorSet = extended.animatorSet;
                        animatorSet.removeAllListeners();
                        animatorSet.pause();
                        detached = extended;
                    }
                    if (detached == null) {
                        continue;
                    } else {
                        // reset() runs only after the listeners are off. If hasContainerSize() is
                        // then false, the loop moves on and this renderer stays with its listeners
                        // removed and its sets paused.
                        floatingRenderer.reset();
                        if (!floatingRenderer.hasContainerSize()) {
                            continue;
                        } else {
                            // The new wave path starts from the mapped spawn point, so the paused
                            // animators continue along it from their current progress.
                            floatingRenderer.createWavePath(mappedX, mappedY);
                            AnimatorSet floatSet = floatingRenderer.floatAnimatorSet;
                            // When set by showModel or by this method, floatAnimatorSet and
                            // fadeAnimatorSet are the bundle's scale set and main set, so these
                            // pauses keep them held until the resume calls below.
                            if (floatSet != null) {
                                floatSet.pause();
                            }
                            AnimatorSet fadeSet = floatingRenderer.fadeAnimatorSet;
                            if (fadeSet != null) {
                                fadeSet.pause();
                            }
                            // Listeners are rebound to this renderer as new instances whose
                            // classes differ from those showModel attached; the scale set is
                            // resumed before the main set.
                            ValueAnimator rotateAnimator = detached.rotateAnimator;
                            rotateAnimator.addUpdateListener(new ViewAnimationUpdater(floatingRenderer, 1));
                            Set<ValueAnimator> scaleAnimators = detached.scaleAnimators;
                            Iterator<ValueAnimator> scaleIterator = scaleAnimators.iterator();
                            while (scaleIterator.hasNext()) {
                                scaleIterator.next().addUpdateListener(new ProgressAnimatorUpdater(floatingRenderer, 0));
                            }
                            AnimatorSet scaleAnimatorSet = detached.scaleAnimatorSet;
                            scaleAnimatorSet.resume();
                            ValueAnimator pathAnimator = detached.pathAnimator;
                            pathAnimator.addListener(new FloatingRendererAnimListener(floatingRenderer));
                            pathAnimator.addUpdateListener(new AnimationUpdateListener(floatingRenderer, 0));
                            ValueAnimator fadeOutAnimator = detached.fadeOutAnimator;
                            fadeOutAnimator.addUpdateListener(new AlphaAnimatorRouter(floatingRenderer, 1));
                            AnimatorSet animatorSet = detached.animatorSet;
                            animatorSet.resume();
                            floatingRenderer.state = FloatingRenderer.State.RUNNING;
                            // The bundle is rebuilt from the same animator objects so a later call
                            // can detach them again, and the two set fields point back at the
                            // scale and main sets.
                            floatingRenderer.animators = new FloatingRenderer.AnimatorBundle.Extended(rotateAnimator, scaleAnimators, scaleAnimatorSet, pathAnimator, fadeOutAnimator, animatorSet);
                            floatingRenderer.floatAnimatorSet = scaleAnimatorSet;
                            floatingRenderer.fadeAnimatorSet = animatorSet;
                        }
                    }
                }
            } else {
                // NORMAL bundles have a single scale animator and one set, so only that set is
                // paused and resumed.
                FloatingRenderer.AnimatorBundle animatorBundle2 = floatingRenderer.animators;
                FloatingRenderer.AnimatorBundle.Normal normal = null;
                if (animatorBundle2 instanceof FloatingRenderer.AnimatorBundle.Normal) {
                    normal = (FloatingRenderer.AnimatorBundle.Normal) animatorBundle2;
                }
                if (normal != null) {
                    // Detach the old listeners and hold the set while the path is rebuilt.
                    ValueAnimator rotateAnimator = normal.rotateAnimator;
                    rotateAnimator.removeAllUpdateListeners();
                    rotateAnimator.removeAllListeners();
                    ValueAnimator scaleAnimator = normal.scaleAnimator;
                    scaleAnimator.removeAllUpdateListeners();
                    scaleAnimator.removeAllListeners();
                    ValueAnimator pathAnimator = normal.pathAnimator;
                    pathAnimator.removeAllUpdateListeners();
                    pathAnimator.removeAllListeners();
                    ValueAnimator fadeOutAnimator = normal.fadeOutAnimator;
                    fadeOutAnimator.removeAllUpdateListeners();
                    fadeOutAnimator.removeAllListeners();
                    AnimatorSet animatorSet = normal.animatorSet;
                    animatorSet.removeAllListeners();
                    animatorSet.pause();
                }
                if (normal == null) {
                    continue;
                } else {
                    floatingRenderer.reset();
                    if (!floatingRenderer.hasContainerSize()) {
                        continue;
                    } else {
                        // NORMAL mode rebuilds a curve path rather than a wave path, from the same
                        // mapped spawn point.
                        floatingRenderer.createCurvePath(mappedX, mappedY);
                        AnimatorSet floatSet = floatingRenderer.floatAnimatorSet;
                        if (floatSet != null) {
                            floatSet.pause();
                        }
                        AnimatorSet fadeSet = floatingRenderer.fadeAnimatorSet;
                        if (fadeSet != null) {
                            fadeSet.pause();
                        }
                        // Rotate gets FloatingUpdateListener here where showModel attached
                        // AlphaAnimationUpdater; the path and fade listeners match the EXTENDED
                        // branch.
                        ValueAnimator rotateAnimator = normal.rotateAnimator;
                        rotateAnimator.addUpdateListener(new FloatingUpdateListener(floatingRenderer, 0));
                        ValueAnimator scaleAnimator = normal.scaleAnimator;
                        scaleAnimator.addUpdateListener(new FloatingAnimationListener(floatingRenderer, 0));
                        ValueAnimator pathAnimator = normal.pathAnimator;
                        pathAnimator.addListener(new FloatingRendererAnimListener(floatingRenderer));
                        pathAnimator.addUpdateListener(new AnimationUpdateListener(floatingRenderer, 0));
                        ValueAnimator fadeOutAnimator = normal.fadeOutAnimator;
                        fadeOutAnimator.addUpdateListener(new AlphaAnimatorRouter(floatingRenderer, 1));
                        AnimatorSet animatorSet = normal.animatorSet;
                        animatorSet.resume();
                        floatingRenderer.state = FloatingRenderer.State.RUNNING;
                        floatingRenderer.animators = new FloatingRenderer.AnimatorBundle.Normal(rotateAnimator, scaleAnimator, pathAnimator, fadeOutAnimator, animatorSet);
                        // NORMAL mode has no separate scale set, so floatAnimatorSet is cleared
                        // and only fadeAnimatorSet is kept.
                        floatingRenderer.floatAnimatorSet = null;
                        floatingRenderer.fadeAnimatorSet = animatorSet;
                    }
                }
            }
        }
    }

    public final float getSpawnPointX() {
        return this.spawnPointX;
    }

    public final float getSpawnPointY() {
        return this.spawnPointY;
    }

    /**
     * Setters only store the value; nothing is invalidated or rebuilt until showModel or
     * resumeRenderers runs.
     */
    public final void setSpawnPointX(float spawnPointX) {
        this.spawnPointX = spawnPointX;
    }

    public final void setSpawnPointY(float spawnPointY) {
        this.spawnPointY = spawnPointY;
    }

    // Default-arguments constructor: bit 2 of mask leaves attrs out.
    public FloatingView(Context context, AttributeSet attrs, int mask, int marker) {
        // defStyleAttr is always 0 on this path.
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    /**
     * Every other constructor ends here, so the cache and the renderer list are created once per
     * instance and, being final, are never null afterwards.
     */
    public FloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.bitmapCache = new SparseArray();
        this.renderers = new ArrayList();
    }

    public FloatingView(Context context) {
        this(context, (AttributeSet) null, 0);
    }

    public FloatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Resolves the scaled bitmap, picks or creates a renderer, then resets it, builds a path and
     * starts a new animator bundle, cancelling the sets from its previous run. The renderer is
     * added to the list before the size check, so on a zero-size view it is kept but nothing
     * starts.
     */
    public static void showModel(FloatingView view, Model model) {
        Object found;
        FloatingRenderer.Config config = new FloatingRenderer.Config(0.85f, 1.0f, AnimationMode.NORMAL);
        // A cache hit skips scaling entirely; the lookup is by id alone.
        ProcessedBitmap modelBitmap = view.bitmapCache.get(model.modelId);
        if (modelBitmap == null) {
            // Keeps the aspect ratio at a fixed width of 75. Example: a 300x200 bitmap gives 200 /
            // (300 / 75) = 50, so it is scaled to 75x50; the int cast truncates any fraction.
            int bitmapHeight = (int) (model.bitmap.getHeight() / (model.bitmap.getWidth() / 75.0f));
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(model.bitmap, 75, bitmapHeight, true);
            Intrinsics.checkNotNullExpressionValue(scaledBitmap, "resultBitmap");
            modelBitmap = new ProcessedBitmap(scaledBitmap, bitmapHeight);
            view.bitmapCache.put(model.modelId, modelBitmap);
        }
        // Reuse an idle renderer that already holds this bitmap.
        Iterator it = view.renderers.iterator();
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            FloatingRenderer floatingRenderer = (FloatingRenderer) found;
            // The first non-RUNNING renderer in list order whose bitmapInfo matches the cached
            // entry is taken, so an animation still in progress is never cut short.
            if ((floatingRenderer.state != FloatingRenderer.State.RUNNING) && Intrinsics.areEqual(floatingRenderer.bitmapInfo, modelBitmap)) {
                break;
            }
        }
        FloatingRenderer renderer = (FloatingRenderer) found;
        if (renderer == null) {
            renderer = new FloatingRenderer(modelBitmap, view);
            view.renderers.add(renderer);
        }
        // The config is replaced on each call, and its mode selects the branch below.
        renderer.config = config;
        float width = view.getWidth();
        RangeMapper.MinMax widthRange = new RangeMapper.MinMax(0.0f, width);
        RangeMapper.MinMax horizontalSpread = new RangeMapper.MinMax(-1.75f, 1.75f);
        RangeMapper widthMapper = new RangeMapper(widthRange, horizontalSpread);
        float height = view.getHeight();
        RangeMapper.MinMax heightRange = new RangeMapper.MinMax(0.0f, height);
        RangeMapper.MinMax verticalSpread = new RangeMapper.MinMax(1.75f, -1.75f);
        RangeMapper heightMapper = new RangeMapper(heightRange, verticalSpread);
        // Same ±1.75 mapping as resumeRenderers; on a zero-size view the results are non-finite
        // but are passed on only after hasContainerSize() returns true.
        float mappedX = widthMapper.mapValue(view.spawnPointX);
        float mappedY = heightMapper.mapValue(view.spawnPointY);
        AnimationMode animationMode = renderer.config.mode;
        if (animationMode != AnimationMode.NORMAL) {
            if (animationMode != AnimationMode.EXTENDED) {
                return;
            }
            renderer.reset();
            if (!renderer.hasContainerSize()) {
                return;
            }
            renderer.createWavePath(mappedX, mappedY);
            AnimatorSet previousFloatSet = renderer.floatAnimatorSet;
            // The previous run's sets are cancelled rather than paused, so its old animators stop
            // driving this renderer before the new bundle starts.
            if (previousFloatSet != null) {
                previousFloatSet.cancel();
            }
            AnimatorSet previousFadeSet = renderer.fadeAnimatorSet;
            if (previousFadeSet != null) {
                previousFadeSet.cancel();
            }
            // Rotation runs from 0 to renderer.rotation over a fixed 4000 ms, independent of
            // duration.
            ValueAnimator rotateAnimator = ValueAnimator.ofFloat(0.0f, renderer.rotation);
            rotateAnimator.setDuration(4000L);
            rotateAnimator.addUpdateListener(new AnimatorUpdateHandler(renderer, 2));
            LinkedHashSet scaleAnimators = new LinkedHashSet();
            List scaleFactors = kotlin.collections.CollectionsKt.listOf(new Float[]{1.5f, 2.0f, 2.0f, 1.5f});
            // Integer division: a duration of 8000 gives 1000 ms steps, and 8005 also gives 1000,
            // so the eight steps cover duration rounded down to a multiple of 8.
            long stepDuration = renderer.duration / 8;
            // Each pulse grows to its factor, then shrinks back to 1.
            for (int i = 0; i < 4; i++) {
                float floatValue = ((Number) scaleFactors.get(i)).floatValue();
                // Only the first pulse grows from 0; later ones grow from the 1 the previous pulse
                // shrank to. With 1000 ms steps, pulse i grows during 2000i..2000i+1000 ms and
                // shrinks during the next 1000 ms, so the four pulses tile 0..8000 ms without
                // overlap.
                float startScale = i == 0 ? 0.0f : 1.0f;
                long growDelay = i * 2 * stepDuration;
                long shrinkDelay = growDelay + stepDuration;
                scaleAnimators.add(FloatingRenderer.createAnimator(startScale, floatValue, stepDuration, growDelay, new FloatingUpdateListener(renderer, 1)));
                scaleAnimators.add(FloatingRenderer.createAnimator(floatValue, 1.0f, stepDuration, shrinkDelay, new FloatingUpdateListener(renderer, 1)));
            }
            // The timing comes from each animator's own delay, not from ordering in the set. This
            // set starts alongside the main set below and is kept separately in floatAnimatorSet.
            AnimatorSet scaleAnimatorSet = new AnimatorSet();
            ValueAnimator[] scaleAnimatorArray = (ValueAnimator[]) scaleAnimators.toArray(new ValueAnimator[0]);
            scaleAnimatorSet.playTogether(Arrays.copyOf(scaleAnimatorArray, scaleAnimatorArray.length));
            scaleAnimatorSet.start();
            ValueAnimator pathAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            pathAnimator.setDuration(renderer.duration);
            pathAnimator.setInterpolator(new LinearInterpolator());
            pathAnimator.addListener(new FloatingRendererListener(renderer));
            pathAnimator.addUpdateListener(new FloatingAnimationListener(renderer, 1));
            ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
            // The fade starts 1500 ms before the path ends and lasts 300 ms. Example: duration
            // 8000 fades from 6500 to 6800 ms, leaving the animated value at 0 for the last 1200
            // ms of the path.
            fadeOutAnimator.setStartDelay(renderer.duration - 1500);
            fadeOutAnimator.setDuration(300L);
            fadeOutAnimator.addUpdateListener(new AlphaAnimatorRouter(renderer, 1));
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(pathAnimator, fadeOutAnimator, rotateAnimator);
            animatorSet.start();
            // The bundle keeps every animator so resumeRenderers can detach and rebind them later.
            renderer.animators = new FloatingRenderer.AnimatorBundle.Extended(rotateAnimator, scaleAnimators, scaleAnimatorSet, pathAnimator, fadeOutAnimator, animatorSet);
            renderer.floatAnimatorSet = scaleAnimatorSet;
            renderer.fadeAnimatorSet = animatorSet;
            return;
        }
        // NORMAL path: the same reset, size check and cancellation as above, but with a curve path
        // and a single scale-in.
        renderer.reset();
        if (!renderer.hasContainerSize()) {
            return;
        }
        renderer.createCurvePath(mappedX, mappedY);
        AnimatorSet previousFloatSet = renderer.floatAnimatorSet;
        if (previousFloatSet != null) {
            previousFloatSet.cancel();
        }
        AnimatorSet previousFadeSet = renderer.fadeAnimatorSet;
        if (previousFadeSet != null) {
            previousFadeSet.cancel();
        }
        ValueAnimator rotateAnimator = ValueAnimator.ofFloat(0.0f, renderer.rotation);
        rotateAnimator.setDuration(4000L);
        rotateAnimator.addUpdateListener(new AlphaAnimationUpdater(renderer, 2));
        // Scale-in from 0 to 1 over 600 ms; OvershootInterpolator carries it past 1 before
        // settling back.
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        scaleAnimator.setDuration(600L);
        scaleAnimator.setInterpolator(new OvershootInterpolator());
        scaleAnimator.addUpdateListener(new FloatingAnimationListener(renderer, 0));
        ValueAnimator pathAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        pathAnimator.setDuration(renderer.duration);
        pathAnimator.setInterpolator(new LinearInterpolator());
        pathAnimator.addListener(new FloatingRendererListener(renderer));
        pathAnimator.addUpdateListener(new AnimatorUpdateRouter(renderer, 3));
        ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        // The fade starts 2500 ms before the path ends. Example: duration 8000 fades from 5500 to
        // 5800 ms, holding 0 for the last 2200 ms.
        fadeOutAnimator.setStartDelay(renderer.duration - 2500);
        fadeOutAnimator.setDuration(300L);
        fadeOutAnimator.addUpdateListener(new AlphaAnimatorRouter(renderer, 1));
        AnimatorSet animatorSet = new AnimatorSet();
        // All four animators play from one set, so the scale-in starts together with the path and
        // the rotation.
        animatorSet.playTogether(pathAnimator, fadeOutAnimator, scaleAnimator, rotateAnimator);
        animatorSet.start();
        renderer.animators = new FloatingRenderer.AnimatorBundle.Normal(rotateAnimator, scaleAnimator, pathAnimator, fadeOutAnimator, animatorSet);
        // No separate scale set exists here, so floatAnimatorSet is cleared and the next call
        // cancels only fadeAnimatorSet.
        renderer.floatAnimatorSet = null;
        renderer.fadeAnimatorSet = animatorSet;
    }
}
