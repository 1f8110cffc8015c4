/*
 * Builds a randomized path for one floating bitmap, leading toward smaller y, and holds the
 * per-item state needed to animate it along that path. createCurvePath or createWavePath maps a
 * start offset through the container's width and height ranges. It also picks a random size, an
 * enlarged scaled bitmap, a duration and a tilt angle. The half-size getters read that scaled
 * bitmap, so they return 0 until one of those builders has run. createAnimator builds eased value
 * animators, the nested AnimatorBundle types group them, and reset clears the path and restores
 * full opacity and READY.
 */
package com.telvazo.common.views.floatingView;

import app.support.AppUtils2;
import app.support.Intrinsics;
import app.support.ProcessedBitmap;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.ArrayList;
import java.util.Set;

import kotlin.random.Random;

public final class FloatingRenderer {
  public final ProcessedBitmap bitmapInfo;
  public final FloatingContainer container;
  public Config config;
  /**
   * Animation length in milliseconds, recomputed by each path builder and scaled by
   * config.floatingTimeCoeff.
   */
  public long duration;
  /**
   * Null until a path builder runs, and rebuilt on every such call; getBitmapHalfWidth and
   * getBitmapHalfHeight read it.
   */
  public Bitmap scaledBitmap;
  public AnimatorSet floatAnimatorSet;
  public AnimatorSet fadeAnimatorSet;
  public float fadeSpeed;
  public float swayAmplitude;
  public float swayFrequency;
  public final Matrix matrix;
  public float scale;
  /**
   * Tilt in degrees set by the path builders, between about 10.1 and 11.25 degrees in either
   * direction.
   */
  public float rotation;
  public final RectF bounds;
  /**
   * The two cubic control points of the last curve path; createWavePath leaves this list
   * unchanged.
   */
  public final ArrayList<Vector2> controlPoints;
  public final Path path;
  /**
   * The container's range mappers are built over -1.75 to 1.75 using this value.
   */
  public final float pathWidth;
  public final Paint paint;
  public State state;
  public AnimatorBundle animators;
  /**
   * bitmap and the image sizes both come from bitmapInfo; the image sizes set the aspect ratio of
   * the growth factors, while the scaled size uses the bitmap's own pixel dimensions.
   */
  public final Bitmap bitmap;
  public final int imageWidth;
  public final int imageHeight;
  /**
   * Doubles every computed duration, keeps the size factor at 1 and uses NORMAL mode.
   */
  public static final Config DEFAULT_CONFIG = new Config(2.0f, 1.0f, AnimationMode.NORMAL);

  /**
   * A new renderer is READY, uses DEFAULT_CONFIG, has an empty path and has no scaled bitmap yet.
   */
  public FloatingRenderer(ProcessedBitmap bitmapInfo, FloatingContainer container) {
    this.bitmapInfo = bitmapInfo;
    this.container = container;
    this.config = DEFAULT_CONFIG;
    this.state = State.READY;
    this.matrix = new Matrix();
    this.scale = 1.0f;
    this.bounds = new RectF();
    this.controlPoints = new ArrayList();
    this.pathWidth = 1.75f;
    this.path = new Path();
    Paint paint = new Paint();
    paint.setStyle(Paint.Style.STROKE);
    paint.setAntiAlias(true);
    this.paint = paint;
    this.bitmap = bitmapInfo.resultBitmap;
    this.imageWidth = bitmapInfo.bitmapWidth;
    this.imageHeight = bitmapInfo.bitmapHeight;
  }

  /**
   * Half the scaled bitmap's width, or 0 before any path builder has created it; a 248-pixel width
   * gives 124.
   */
  public final float getBitmapHalfWidth() {
    return (scaledBitmap != null ? scaledBitmap.getWidth() : 0) / 2f;
  }

  public final float getBitmapHalfHeight() {
    return (scaledBitmap != null ? scaledBitmap.getHeight() : 0) / 2f;
  }

  public final void createCurvePath(float offCenterX, float offCenterY) {
    RangeMapper widthRange =
        container.widthRange(new RangeMapper.MinMax(-pathWidth, pathWidth));
    // The height range is built with its bounds swapped relative to the width range.
    RangeMapper heightRange =
        container.heightRange(new RangeMapper.MinMax(pathWidth, -pathWidth));
    // size falls in [0.7, 1.0) and drives both duration and growth; size 0.8 with DEFAULT_CONFIG
    // gives 5000 * 0.8 * 2 = 8000 ms.
    float size = 0.7f + Random.Default.nextFloat() * 0.3f;
    int direction = Random.Default.nextBoolean() ? 1 : -1;
    duration = (long) (5_000f * size * config.floatingTimeCoeff);
    // The longer image side gets the full growth factor and the shorter side gets it scaled by the
    // aspect ratio: size 0.8 gives 0.24, so a 200x100 image gets width factor 0.24 and height
    // factor 0.12.
    float scale = 0.3f * size * config.sizeCoeff;
    float width = scale;
    float height = scale;
    if (imageWidth >= imageHeight) {
      height = (imageHeight / (float) imageWidth) * width;
    } else {
      width = (imageWidth / (float) imageHeight) * height;
    }
    // Each side grows by its factor on top of its original size, so a 200x100 bitmap becomes
    // 248x112 with the factors above.
    scaledBitmap =
        Bitmap.createScaledBitmap(
            bitmap,
            bitmap.getWidth() + (int) (bitmap.getWidth() * width),
            bitmap.getHeight() + (int) (bitmap.getHeight() * height),
            true);
    // The path is not reset here, so moveTo begins a new contour after any existing one; reset()
    // is what clears it.
    controlPoints.clear();
    this.path.moveTo(widthRange.mapValue(offCenterX), heightRange.mapValue(offCenterY));
    float containerHeight = container.getContainerHeight();
    float startX = widthRange.mapValue(offCenterX);
    // The path ends at the top edge, shifted randomly to the side of the start point.
    float endX =
        (float) Random.Default.nextDouble(getBitmapHalfWidth() * 2.0) * direction
            + (startX - startX / 20f);
    // Compute control points to create continuous curves
    float offset = Random.Default.nextBoolean() ? 1f : -1f;
    // The shift magnitude lies in [half width, 5 half widths), and its sign is drawn separately
    // from direction.
    float controlShift =
        (getBitmapHalfWidth() + (float) Random.Default.nextDouble(getBitmapHalfWidth() * 4.0))
            * offset;
    // controlY is the larger of a random value below four half widths and the half height, clamped
    // to [0, containerHeight / 2]; the cap wins in a short container.
    float controlY =
        Math.min(
            Math.max(
                0f,
                Math.max(
                    (float) Random.Default.nextDouble(getBitmapHalfWidth() * 4.0),
                    getBitmapHalfHeight())),
            containerHeight / 2f);
    // Both control points share controlY and sit on opposite sides of startX, the second twice as
    // far out, which bends the curve into an S before it reaches y = 0.
    float controlPointX1 = startX + controlShift;
    float controlPointX2 = startX - controlShift * 2f;
    controlPoints.add(new Vector2(controlPointX1, controlY));
    controlPoints.add(new Vector2(controlPointX2, controlY));
    this.path.cubicTo(controlPointX1, controlY, controlPointX2, controlY, endX, 0f);

    // nextInt(10) gives 0 to 9, so the divisor runs from 16 to 17.8 and the angle from 11.25 down
    // to about 10.1 degrees, signed by the same direction that offsets endX.
    rotation = (float) Math.toDegrees((direction * (float) Math.PI) / (16f + 0.2f * Random.Default.nextInt(10)));
  }

  public final void createWavePath(float offCenterX, float offCenterY) {
    RangeMapper widthRange =
        container.widthRange(new RangeMapper.MinMax(-pathWidth, pathWidth));
    RangeMapper heightRange =
        container.heightRange(new RangeMapper.MinMax(pathWidth, -pathWidth));
    float startX = widthRange.mapValue(offCenterX);
    float startY = heightRange.mapValue(offCenterY);
    float pathWidthPixels = widthRange.mapValue(pathWidth);
    // pathHeightPixels is where the normalized value 1 lands on the height range; pathLength is
    // the pixel distance from the start to it.
    float pathHeightPixels = heightRange.mapValue(1f);
    float pathLength = startY - pathHeightPixels;
    int pathHorizontalRange = imageWidth;
    double segmentLength = pathLength / 100.0;
    // pathLength cancels out, so for any nonzero length this is 100 / 8 = 12.5; the sine then
    // repeats every 25 steps, giving four full waves over the loop.
    double pathVerticalRange = pathLength / 8 / segmentLength;
    path.reset();
    path.moveTo(startX, startY);
    double traversedPath = ((double)startY);
    // A random phase in [0, 100) shifts the wave, so two paths from the same start differ.
    int randomOffset = Random.Default.nextInt(0, 100);
    for (int i = 0; i < 100; i++) {
      // sineInput is i / 50, rising to 1 at i = 50 and folding back down to 0.02 at i = 99.
      double sineInput = i / (100 / 2.0);
      // the wave amplitude grows up to the middle of the path and shrinks again afterwards
      if (sineInput > 1.0) {
        sineInput = 2.0 - sineInput;
      }
      // The factors (1 + sineInput) sum to 150 over the loop, so the path climbs 1.5 * pathLength;
      // pathLength 1000 ends it at startY - 1500.
      traversedPath -= segmentLength * (1 + sineInput);
      // The horizontal swing is imageWidth times sineInput, so it reaches a full imageWidth pixels
      // on either side of startX at mid-path.
      double xPoint =
          Math.sin((i + randomOffset) * (Math.PI / pathVerticalRange))
                  * pathHorizontalRange
                  * sineInput
              + startX;
      this.path.lineTo((float) (xPoint), (float) traversedPath);
    }
    float speedCoefficient = 4;
    // Duration grows with the path's height relative to pathWidthPixels: pathLength 1000 over 500
    // pixels gives 8, and (11000 + 8000) * 2 = 38000 ms with DEFAULT_CONFIG.
    float pathTimeCoefficient = pathLength / pathWidthPixels * speedCoefficient;
    duration = (long) ((11_000L + 1000 * pathTimeCoefficient) * config.floatingTimeCoeff);
    // Size, growth factors and the scaled bitmap follow the same rules as createCurvePath, but
    // here size does not affect duration.
    float size = 0.7f + Random.Default.nextFloat() * 0.3f;
    float scale = 0.3f * size * config.sizeCoeff;
    float width = scale;
    float height = scale;
    if (imageWidth >= imageHeight) {
      height = (imageHeight / (float) imageWidth) * width;
    } else {
      width = (imageWidth / (float) imageHeight) * height;
    }
    scaledBitmap =
        Bitmap.createScaledBitmap(
            bitmap,
            bitmap.getWidth() + (int) (bitmap.getWidth() * width),
            bitmap.getHeight() + (int) (bitmap.getHeight() * height),
            true);

    // Unlike in the curve path, this tilt sign is drawn independently of the path's shape.
    float direction = Random.Default.nextBoolean() ? 1f : -1f;
    rotation = (float) Math.toDegrees((direction * (float) Math.PI) / (16f + 0.2f * Random.Default.nextInt(10)));
  }

  /**
   * Builds an eased float animator; it is not started here, so the caller must start it or add it
   * to a set.
   */
  public static ValueAnimator createAnimator(
      float initialValue,
      float targetValue,
      long duration,
      long startDelay,
      ValueAnimator.AnimatorUpdateListener listener) {
    ValueAnimator animator =
        ValueAnimator.ofFloat(initialValue, targetValue);
    animator.setDuration(duration);
    // A negative delay throws IllegalArgumentException; zero leaves the animator's default delay
    // untouched.
    if (startDelay < 0) throw new IllegalArgumentException("Failed requirement.".toString());
    if (startDelay != 0) animator.setStartDelay(startDelay);
    animator.setInterpolator(new AccelerateDecelerateInterpolator());
    animator.addUpdateListener(listener);
    return animator;
  }

  /**
   * True only when both container dimensions are positive; 0 on either side gives false.
   */
  public final boolean hasContainerSize() {
    return container.getContainerWidth() > 0f && container.getContainerHeight() > 0f;
  }

  /**
   * The scaled bitmap, duration and rotation keep their last values; only the path, opacity and
   * state are restored.
   */
  public final void reset() {
    path.reset();
    applyAlpha(1f);
    state = State.READY;
  }

  public final void applyAlpha(float alpha) {
    // alpha is expected in [0, 1]; for example, 0.5 becomes alpha 127.
    paint.setAlpha((int) (255 * alpha));
  }

  /**
   * Set to READY at construction and by reset; nothing in this class sets STOPPED or RUNNING.
   */
  public enum State {
    READY,
    STOPPED,
    RUNNING
  }

  /**
   * Groups the animators of one run: Normal has a single scale animator, while Extended has a set
   * of scale animators plus an AnimatorSet for them.
   */
  public abstract static class AnimatorBundle {
    public static final class Normal extends AnimatorBundle {
      public final ValueAnimator rotateAnimator;
      public final ValueAnimator scaleAnimator;
      public final ValueAnimator pathAnimator;
      public final ValueAnimator fadeOutAnimator;
      public final AnimatorSet animatorSet;

      public Normal(
          ValueAnimator rotateAnimator,
          ValueAnimator scaleAnimator,
          ValueAnimator pathAnimator,
          ValueAnimator fadeOutAnimator,
          AnimatorSet animatorSet) {
        this.rotateAnimator = rotateAnimator;
        this.scaleAnimator = scaleAnimator;
        this.pathAnimator = pathAnimator;
        this.fadeOutAnimator = fadeOutAnimator;
        this.animatorSet = animatorSet;
      }

      @Override
      public final String toString() {
        return AppUtils2.startStringBuilder("Normal(rotateAnimator=")
            .append(rotateAnimator)
            .append(", scaleAnimator=")
            .append(scaleAnimator)
            .append(", pathAnimator=")
            .append(pathAnimator)
            .append(", fadeOutAnimator=")
            .append(fadeOutAnimator)
            .append(", animatorSet=")
            .append(animatorSet)
            .append(')')
            .toString();
      }

      @Override
      public final boolean equals(Object o) {
        if (this == o) {
          return true;
        }
        if (!(o instanceof AnimatorBundle.Normal)) {
          return false;
        }
        AnimatorBundle.Normal other = (AnimatorBundle.Normal) o;
        if (!Intrinsics.areEqual(rotateAnimator, other.rotateAnimator)) {
          return false;
        }
        if (!Intrinsics.areEqual(scaleAnimator, other.scaleAnimator)) {
          return false;
        }
        if (!Intrinsics.areEqual(pathAnimator, other.pathAnimator)) {
          return false;
        }
        if (!Intrinsics.areEqual(fadeOutAnimator, other.fadeOutAnimator)) {
          return false;
        }
        if (!Intrinsics.areEqual(animatorSet, other.animatorSet)) {
          return false;
        }
        return true;
      }

      @Override
      public final int hashCode() {
        // Uses the usual multiply-by-31 chain and calls hashCode on each field directly, so every
        // field must be non-null.
        int result = rotateAnimator.hashCode() * 31;
        result = (scaleAnimator.hashCode() + result) * 31;
        result = (pathAnimator.hashCode() + result) * 31;
        result = (fadeOutAnimator.hashCode() + result) * 31;
        return animatorSet.hashCode() + result;
      }
    }

    public static final class Extended extends AnimatorBundle {
      public final ValueAnimator rotateAnimator;
      public final Set<ValueAnimator> scaleAnimators;
      public final AnimatorSet scaleAnimatorSet;
      public final ValueAnimator pathAnimator;
      public final ValueAnimator fadeOutAnimator;
      public final AnimatorSet animatorSet;

      public Extended(
          ValueAnimator rotateAnimator,
          Set<? extends ValueAnimator> scaleAnimators,
          AnimatorSet scaleAnimatorSet,
          ValueAnimator pathAnimator,
          ValueAnimator fadeOutAnimator,
          AnimatorSet animatorSet) {
        this.rotateAnimator = rotateAnimator;
        // The caller's set is stored as given rather than copied, so later changes to that set
        // show up here.
        this.scaleAnimators = (Set<ValueAnimator>) scaleAnimators;
        this.scaleAnimatorSet = scaleAnimatorSet;
        this.pathAnimator = pathAnimator;
        this.fadeOutAnimator = fadeOutAnimator;
        this.animatorSet = animatorSet;
      }

      @Override
      public final String toString() {
        return AppUtils2.startStringBuilder("Extended(rotateAnimator=")
            .append(rotateAnimator)
            .append(", scaleAnimators=")
            .append(scaleAnimators)
            .append(", scaleAnimatorSet=")
            .append(scaleAnimatorSet)
            .append(", pathAnimator=")
            .append(pathAnimator)
            .append(", fadeOutAnimator=")
            .append(fadeOutAnimator)
            .append(", animatorSet=")
            .append(animatorSet)
            .append(')')
            .toString();
      }

      @Override
      public final boolean equals(Object o) {
        if (this == o) {
          return true;
        }
        if (!(o instanceof AnimatorBundle.Extended)) {
          return false;
        }
        AnimatorBundle.Extended other = (AnimatorBundle.Extended) o;
        if (!Intrinsics.areEqual(rotateAnimator, other.rotateAnimator)) {
          return false;
        }
        if (!Intrinsics.areEqual(scaleAnimators, other.scaleAnimators)) {
          return false;
        }
        if (!Intrinsics.areEqual(scaleAnimatorSet, other.scaleAnimatorSet)) {
          return false;
        }
        if (!Intrinsics.areEqual(pathAnimator, other.pathAnimator)) {
          return false;
        }
        if (!Intrinsics.areEqual(fadeOutAnimator, other.fadeOutAnimator)) {
          return false;
        }
        if (!Intrinsics.areEqual(animatorSet, other.animatorSet)) {
          return false;
        }
        return true;
      }

      @Override
      public final int hashCode() {
        // Same 31-chain over all six fields, each of which must be non-null.
        int result = rotateAnimator.hashCode() * 31;
        result = (scaleAnimators.hashCode() + result) * 31;
        result = (scaleAnimatorSet.hashCode() + result) * 31;
        result = (pathAnimator.hashCode() + result) * 31;
        result = (fadeOutAnimator.hashCode() + result) * 31;
        return animatorSet.hashCode() + result;
      }
    }
  }

  /**
   * floatingTimeCoeff multiplies every computed duration and sizeCoeff multiplies the growth
   * factor; mode is stored but not read in this class.
   */
  public static final class Config {
    public final float floatingTimeCoeff;
    public final float sizeCoeff;
    public final AnimationMode mode;

    public Config(float floatingTimeCoeff, float sizeCoeff, AnimationMode mode) {
      this.floatingTimeCoeff = floatingTimeCoeff;
      this.sizeCoeff = sizeCoeff;
      this.mode = mode;
    }

    @Override
    public final String toString() {
      return AppUtils2.startStringBuilder("Config(floatingTimeCoeff=")
          .append(floatingTimeCoeff)
          .append(", sizeCoeff=")
          .append(sizeCoeff)
          .append(", mode=")
          .append(mode)
          .append(')')
          .toString();
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Config)) {
        return false;
      }
      Config other = (Config) o;
      // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which matches
      // floatToIntBits in hashCode.
      if (Float.compare(floatingTimeCoeff, other.floatingTimeCoeff) != 0) {
        return false;
      }
      if (Float.compare(sizeCoeff, other.sizeCoeff) != 0) {
        return false;
      }
      return mode == other.mode;
    }

    @Override
    public final int hashCode() {
      int result = Float.floatToIntBits(floatingTimeCoeff) * 31;
      result = (Float.floatToIntBits(sizeCoeff) + result) * 31;
      return mode.hashCode() + result;
    }
  }

  /**
   * A float point stored in controlPoints; its equality follows the same Float.compare rules as
   * Config.
   */
  public static final class Vector2 {
    public final float x;
    public final float y;

    public Vector2(float x, float y) {
      this.x = x;
      this.y = y;
    }

    @Override
    public final String toString() {
      return AppUtils2.startStringBuilder("Vector2(x=").append(x).append(", y=").append(y).append(')').toString();
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Vector2)) {
        return false;
      }
      Vector2 other = (Vector2) o;
      if (Float.compare(x, other.x) != 0) {
        return false;
      }
      return Float.compare(y, other.y) == 0;
    }

    @Override
    public final int hashCode() {
      int result = Float.floatToIntBits(x) * 31;
      return Float.floatToIntBits(y) + result;
    }
  }
}
