/*
 * Draws a vertical progress bar whose thumb drawable climbs from the bottom to the top as progress
 * grows, with an optional one-line label centred above it. Progress changes go through
 * progressToFraction into the shared fraction field, and updateThumbBounds turns that fraction and
 * the view size into a thumb position, as bounds or as offsets on an OffsetLottieDrawable.
 * Animated changes build an 80 ms ValueAnimator in createScaleAnimator, and onDraw reads the
 * thumb's top edge to place the label.
 */
package com.telvazo.common.views.progressbar;

import app.support.AnimationUpdateListener;
import app.support.CanvasUtils;
import app.support.OffsetLottieDrawable;
import app.support.ProgressAnimatorUpdater;
import app.support.StaticLayoutBuilder;
import app.support.TextAppearanceAttributes;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import androidx.core.math.MathUtils;

import com.airbnb.lottie.LottieDrawable;
import com.telvazo.common.R;

public final class VerticalProgressBar extends ProgressBar {
   public static final DecelerateInterpolator interpolator = new DecelerateInterpolator();
   public StaticLayout labelLayout;
   public ValueAnimator animator;
   /**
    * Thumb position in [0, 1], where 0 is the bottom of the padded area and 1 the top.
    */
   public float fraction;
   public Drawable thumb;
   public String thumbLabel;
   public int thumbLabelMargin;
   public final TextPaint labelPaint;

   public VerticalProgressBar(Context context, AttributeSet attrs) {
      this(context, attrs, 4, 0);
   }

   public VerticalProgressBar(Context context) {
      this(context, (AttributeSet)null, 6, 0);
   }

   private final int getMinCompat() {
      // Below API 26 ProgressBar has no min, so the range always starts at 0 there.
      return Build.VERSION.SDK_INT >= 26 ? this.getMin() : 0;
   }

   private final float getScale() {
      // Reads the committed progress rather than the animated fraction.
      return this.progressToFraction(this.getProgress());
   }

   public final void updateLabelLayout() {
      // The layout is as wide as the measured text, rounded up to whole pixels, so the
      // label stays on one line.
      float width = this.labelPaint.measureText(this.thumbLabel);
      this.labelLayout = StaticLayoutBuilder.create(this.thumbLabel, this.labelPaint, (int)Math.ceil(width), Layout.Alignment.ALIGN_CENTER);
   }

   public final ValueAnimator createScaleAnimator(int progress) {
      // The start value is read before super.setProgress runs in the callers, so the animation
      // begins at the old progress and ends at the new one.
      ValueAnimator scaleAnimator = ValueAnimator.ofFloat(new float[]{this.getScale(), this.progressToFraction(progress)});
      scaleAnimator.setDuration(80L);
      scaleAnimator.setInterpolator(interpolator);
      scaleAnimator.addUpdateListener(new ProgressAnimatorUpdater(this, 1));
      return scaleAnimator;
   }

   public final Drawable getThumb() {
      return this.thumb;
   }

   public final void setThumb(Drawable thumb) {
      // A Lottie thumb gets this view as its drawable callback so its invalidations reach the
      // view; its placement comes later from updateThumbBounds.
      if (thumb instanceof LottieDrawable) {
         ((LottieDrawable)thumb).setCallback((Drawable.Callback)this);
         ((LottieDrawable)thumb).addAnimatorUpdateListener(new AnimationUpdateListener(this, 1));
      }

      this.thumb = thumb;
      this.invalidate();
   }

   public final String getThumbLabel() {
      return this.thumbLabel;
   }

   public final void setThumbLabel(String value) {
      this.thumbLabel = value;
      // No invalidate is issued, so the new text shows on the next redraw.
      this.updateLabelLayout();
   }

   public final int getThumbLabelMargin() {
      return this.thumbLabelMargin;
   }

   public final void setThumbLabelMargin(int margin) {
      this.thumbLabelMargin = margin;
      this.invalidate();
   }

   // Maps a progress value to its position in [0, 1] within the bar's range.
   public final float progressToFraction(int p) {
      int min = this.getMinCompat();
      int max = this.getMax();
      int range = max - min;
      // Out-of-range values are clamped first, e.g. min 0, max 50, p -5 gives 0.0, and p 25 gives
      // 0.5.
      p = MathUtils.clamp(p, min, max);
      // An empty range (max equal to min) yields 0 instead of dividing by zero.
      return range > 0 ? (float)(p - min) / (float)range : 0.0F;
   }

   public final void updateThumbBounds(int width, int height) {
      Drawable drawable = this.thumb;
      if (drawable != null) {
         int thumbWidth = drawable.getIntrinsicWidth();
         int thumbHeight = drawable.getIntrinsicHeight();
         // Progress grows upwards, so the thumb moves from the bottom to the top.
         float y = (float)(height - this.getPaddingTop() - this.getPaddingBottom());
         // y is the thumb centre, measured from the top; e.g. height 200, paddings 10, fraction
         // 0.25 give 180 - 45 + 10 = 145, and fraction 1 gives 10, the top of the padded area.
         y = y - this.fraction * y + (float)this.getPaddingTop();
         int centerX = (width - this.getPaddingLeft() - this.getPaddingRight()) / 2 + this.getPaddingLeft();
         // Offset drawables are placed through their offset fields rather than setBounds, and
         // onDraw reads offsetY back from them.
         if (drawable instanceof OffsetLottieDrawable) {
            OffsetLottieDrawable offsetDrawable = (OffsetLottieDrawable)drawable;
            float offset = (float)centerX - (float)thumbWidth / 2.0F;
            offsetDrawable.offsetX = offset;
            offset = y - (float)thumbHeight / 2.0F;
            offsetDrawable.offsetY = offset;
         } else {
            int l = centerX - thumbWidth / 2;
            int t = (int)y - thumbHeight / 2;
            drawable.setBounds(l, t, l + thumbWidth, t + thumbHeight);
         }
      }

   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      Drawable drawable = this.thumb;
      // An animated thumb runs only while the view is attached and is stopped again on detach.
      if (drawable instanceof Animatable) {
         ((Animatable)drawable).start();
      }

   }

   @Override
   public final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      Drawable drawable = this.thumb;
      if (drawable instanceof Animatable) {
         ((Animatable)drawable).stop();
      }

   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      Drawable currentThumb = this.thumb;
      if (currentThumb != null) {
         currentThumb.draw(canvas);
         StaticLayout layout = this.labelLayout;
         if (layout != null) {
            Drawable drawable = this.thumb;
            if (drawable != null) {
               // The thumb's top comes from offsetY for offset drawables, from the bounds
               // otherwise.
               float thumbTop = drawable instanceof OffsetLottieDrawable ? (float)((OffsetLottieDrawable)drawable).offsetY : (float)drawable.getBounds().top;
               // The label is centred on the full view width, not the padded area.
               float labelX = (float)this.getWidth() / 2.0F - (float)layout.getWidth() / 2.0F;
               // The label sits entirely above the thumb, separated by thumbLabelMargin, and moves
               // up with it.
               float labelY = thumbTop - (float)layout.getHeight() - (float)this.thumbLabelMargin;
               CanvasUtils.drawLayout(layout, canvas, labelX, labelY);
            }
         }
      }

   }

   @Override
   public final void onSizeChanged(int w, int h, int oldw, int oldh) {
      // The label layout is rebuilt here with the paint's final text appearance; the one built in
      // the constructor was measured before that appearance was applied.
      super.onSizeChanged(w, h, oldw, oldh);
      this.updateThumbBounds(w, h);
      this.updateLabelLayout();
   }

   @Override
   public void setProgress(int progress) {
      // Super runs first; fraction then jumps to the target without animation, and the thumb is
      // placed at once.
      super.setProgress(progress);
      this.fraction = this.progressToFraction(progress);
      this.updateThumbBounds(this.getWidth(), this.getHeight());
   }

   @Override
   public void setProgress(int progress, boolean animate) {
      if (animate) {
         // Ending the previous animator sets its final value first, so two animators never write
         // fraction at the same time.
         ValueAnimator current = this.animator;
         if (current != null) {
            current.end();
         }

         current = this.createScaleAnimator(progress);
         current.start();
         this.animator = current;
      } else {
         this.fraction = this.progressToFraction(progress);
         this.updateThumbBounds(this.getWidth(), this.getHeight());
      }

      // This runs after the animator is created, so its start value is still the old progress.
      super.setProgress(progress, animate);
   }

   public final void setProgressAnimateCompat(int progress) {
      // setProgress(int, boolean) exists only from API 24; older versions start the animator by
      // hand and then commit with setProgress(int), which sets fraction directly until the
      // animator's next frame overwrites it.
      if (Build.VERSION.SDK_INT >= 24) {
         this.setProgress(progress, true);
      } else {
         ValueAnimator current = this.animator;
         if (current != null) {
            current.end();
         }

         current = this.createScaleAnimator(progress);
         current.start();
         this.animator = current;
         this.setProgress(progress);
      }

   }

   public VerticalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // thumbLabel and labelPaint are set before any attribute is read, because setThumbLabel
      // measures the text with labelPaint.
      this.thumbLabel = "";
      TextPaint paint = new TextPaint();
      paint.setAntiAlias(true);
      this.labelPaint = paint;
      // Without attributes the thumb stays null, and labelLayout stays null until onSizeChanged
      // builds it.
      if (attrs != null) {
         TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VerticalProgressBar, defStyleAttr, 0);
         this.setThumb(array.getDrawable(R.styleable.VerticalProgressBar_android_thumb));
         String label = array.getString(R.styleable.VerticalProgressBar_thumbLabel);
         // A missing label attribute becomes an empty string, so measureText never receives null.
         if (label == null) {
            label = "";
         }

         this.setThumbLabel(label);
         this.setThumbLabelMargin(array.getDimensionPixelSize(R.styleable.VerticalProgressBar_thumbLabelMargin, 0));
         int appearanceId = array.getResourceId(R.styleable.VerticalProgressBar_progressIndicatorTextAppearance, -1);
         // Only a positive resource id counts; the -1 default skips the text appearance entirely.
         if (appearanceId > 0) {
            TypedArray appearanceArray = context.obtainStyledAttributes(appearanceId, R.styleable.TextAppearance);
            TextAppearanceAttributes appearance = TextAppearanceAttributes.TextAppearanceParser.fromAttributes(context, appearanceArray);
            appearanceArray.recycle();
            ColorStateList textColor = appearance.textColor;
            if (textColor != null) {
               // Only the default colour is used, so the label does not change with view state.
               this.labelPaint.setColor(textColor.getDefaultColor());
            }

            this.labelPaint.setTextSize(appearance.textSize);
            Typeface typeface = appearance.fontTypeface;
            if (typeface != null) {
               this.labelPaint.setTypeface(Typeface.create(typeface, appearance.textStyle));
            }
         }

         array.recycle();
      }

   }

   // Applies the default arguments selected by the mask bits.
   public VerticalProgressBar(Context context, AttributeSet attrs, int mask, int marker) {
      // For example, mask 4 keeps attrs and uses R.attr.verticalProgressBarStyle as the default
      // style attribute; mask 6 also replaces attrs with null.
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? R.attr.verticalProgressBarStyle : 0);
   }
}
