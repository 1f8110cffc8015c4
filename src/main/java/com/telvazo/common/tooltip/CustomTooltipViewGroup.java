/*
 * Hosts a single tooltip view over a dimmed scrim and animates both in and out. `addTooltip` adds
 * the tooltip child and its bounds. `showWithCutout` paints the scrim bitmap with a cleared hole
 * and installs the touch listener. `dismiss` fades both out, then runs the caller's callback.
 * Fades started before the view is attached wait in `pendingAnimations` and play together once it
 * is attached, and `currentAnimator` holds the running one so detaching can cancel it. Layout and
 * `dismiss` read child 0, so `addTooltip` must run first.
 */
package com.telvazo.common.tooltip;

import app.support.AlphaAnimationUpdater;
import app.support.AppUtils2;
import app.support.ScaleAlphaAnimatorListener;
import app.support.TooltipFadeListener;
import app.support.TooltipTouchListener;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.obvaria.asphalt.aloha.logging.AlohaLogging;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.core.animation.AnimatorKt;

import java.util.ArrayList;

public final class CustomTooltipViewGroup extends ViewGroup {
    public static final int DEFAULT_FLAGS = 0;
    public boolean clipToRect;
    public Animator currentAnimator;
    public boolean isDismissing;
    public final ArrayList pendingAnimations = new ArrayList<>();
    public long startTime;
    /**
     * An alpha of 153 out of 255 makes the scrim 60% opaque black.
     */
    public final Paint scrimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The child is laid out into this rectangle, which is copied from the bounds given to
     * `addTooltip`.
     */
    public final Rect tooltipBounds = new Rect();
    public final RectF highlightRect = new RectF();

    public CustomTooltipViewGroup(Context context) {
        super(context);
        // ViewGroups skip their own drawing by default, and clearing this flag lets the group
        // draw.
        setWillNotDraw(false);
        scrimPaint.setColor(Color.BLACK);
        scrimPaint.setAlpha(153);
    }

    /**
     * The value runs linearly from 0 to 1 over 300 ms, so at 150 ms it is 0.5.
     */
    private final ValueAnimator getFadeInAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(300L);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    /**
     * This mirrors the fade-in, going from 1 down to 0 over the same 300 ms.
     */
    private final ValueAnimator getFadeOutAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.0F);
        animator.setDuration(300L);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    public final void addTooltip(ViewGroup tooltipView, Rect bounds) {
        // Clears the dismiss state left by an earlier `dismiss` before the new tooltip fades in.
        this.isDismissing = false;
        addView((View)tooltipView);
        AlohaLogging.INSTANCE.d("CustomTooltipViewGroup", "tooltip view added to ViewGroup");
        this.tooltipBounds.set(bounds);
        ValueAnimator anim = this.getFadeInAnimation();
        anim.addUpdateListener(new TooltipFadeListener(tooltipView, this));
        // If the view is not attached yet, the fade is queued and started in `onAttachedToWindow`
        // together with any other queued fades.
        if (this.isAttachedToWindow()) {
            this.currentAnimator = anim;
            anim.start();
        } else {
            this.pendingAnimations.add(anim);
        }
    }

    public final void dismiss(Function0<Unit> callback) {
        this.isDismissing = true;

        ArrayList<Animator> animations = new ArrayList<>();
        // Child 0 is the tooltip added by `addTooltip`. The scrim fade is added only when a
        // background exists, which `showWithCutout` sets.
        View tooltipChild = this.getChildAt(0);
        ValueAnimator tooltipAnim = this.getFadeOutAnimation();
        tooltipAnim.addUpdateListener(new ScaleAlphaAnimatorListener(1, this, tooltipChild));
        animations.add(tooltipAnim);
        if (this.getBackground() != null) {
            ValueAnimator scrimAnim = this.getFadeOutAnimation();
            scrimAnim.addUpdateListener(new AlphaAnimationUpdater(this, 1));
            animations.add(scrimAnim);
        }

        AnimatorSet dismissAnimatorSet = new AnimatorSet();
        dismissAnimatorSet.playTogether(animations);
        // `doOnEnd` also fires after a cancel, so detaching during a dismiss still clears
        // `currentAnimator` and runs the callback.
        AnimatorKt.doOnEnd(dismissAnimatorSet, animator -> {
            this.currentAnimator = null;
            callback.invoke();
            return Unit.INSTANCE;
        });
        dismissAnimatorSet.start();
        this.currentAnimator = (Animator)dismissAnimatorSet;
        // Removes the listener set by `showWithCutout`, so touches no longer reach it while the
        // fade-out runs.
        this.setOnTouchListener(null);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        AlohaLogging.INSTANCE.d("CustomTooltipViewGroup", "CustomTooltipViewGroup attached to window");
        boolean hasScheduledAnims = !pendingAnimations.isEmpty();
        AlohaLogging.INSTANCE.d("CustomTooltipViewGroup", "Have scheduled animations = " + hasScheduledAnims);
        if (hasScheduledAnims) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(this.pendingAnimations);
            // Emptying the queue keeps a later attach from replaying these fades.
            this.pendingAnimations.clear();
            animatorSet.start();
            this.currentAnimator = (Animator)animatorSet;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // An animator is cancelled only when it is both started and running, which stops a fade-in
        // or dismiss that is still in progress.
        if (this.currentAnimator != null) {
            Animator animator = this.currentAnimator;
            if (animator.isStarted() && animator.isRunning()) {
                animator.cancel();
            }
        }
        super.onDetachedFromWindow();
    }

    public final void showWithCutout(int canvasWidth, int canvasHeight, boolean enableCutout, Rect cutoutBounds, float cornerRadius,
                                     boolean clipToRect, boolean hasRoundedCorners, Function0<Unit> callback) {
        this.highlightRect.set(cutoutBounds);
        this.clipToRect = clipToRect;
        // Without rounded corners the cleared rect is empty, so no hole is cut and the scrim
        // covers everything.
        RectF rect = hasRoundedCorners ? new RectF(cutoutBounds) : new RectF(0.0F, 0.0F, 0.0F, 0.0F);
        Paint clearPainter = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPainter.setColor(Color.TRANSPARENT);
        // CLEAR mode zeroes the pixels under the shape, which makes the hole fully transparent.
        clearPainter.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // ARGB_8888 uses 4 bytes per pixel, so 1080×2400 takes about 10.4 MB, and a width or
        // height of 0 makes `createBitmap` throw.
        Bitmap bitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // With the cutout disabled, the bitmap stays fully transparent, so the background shows
        // nothing.
        if (enableCutout) {
            canvas.drawPaint(this.scrimPaint);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, clearPainter);
        }

        Resources resources = this.getResources();
        this.setBackground(new BitmapDrawable(resources, bitmap));

        ValueAnimator anim = this.getFadeInAnimation();
        anim.addUpdateListener(new AlphaAnimationUpdater(this, 1));
        if (this.isAttachedToWindow()) {
            this.currentAnimator = anim;
            anim.start();
        } else {
            this.pendingAnimations.add(anim);
        }

        this.setOnTouchListener(new TooltipTouchListener(this, callback));
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        AlohaLogging.INSTANCE.d("CustomTooltipViewGroup",
            AppUtils2.startStringBuilder("tooltip view layout width = ").append(this.tooltipBounds.right - this.tooltipBounds.left)
                .append(", height = ").append(this.tooltipBounds.bottom - this.tooltipBounds.top).toString());

        // The child gets exactly `tooltipBounds`, so bounds of (10, 20, 210, 120) give it 200×100.
        this.getChildAt(0).layout(this.tooltipBounds.left, this.tooltipBounds.top, this.tooltipBounds.right, this.tooltipBounds.bottom);
    }
}
