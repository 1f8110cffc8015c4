/*
 * Drives a scale pulse on seek-gesture visuals from a ValueAnimator's float value. Mode 0 animates
 * the fast-forward tint, arrow and indicator of a VideoGestureView. Any other mode animates the
 * seek-previous icon and text of a VideoControlViewOverlay, so view must be of the matching type
 * or the casts throw. previousValue carries the last frame's value between updates, so the
 * listener can tell a rising value from a falling one.
 */
package app.support

import android.animation.ValueAnimator
import android.widget.FrameLayout
import com.google.android.material.math.MathUtils
import com.telvazo.android.presentation.vod.mediacontroller.VideoGestureView
import com.telvazo.live.legacy.features.recordedevent.player.VideoControlViewOverlay
import kotlin.jvm.internal.Ref

class PlayerGestureAnimListener(val previousValue: Ref.FloatRef, val view: FrameLayout, val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                // Compares with the previous frame before overwriting it; rising and falling
                // phases use different formulas.
                val incrementing = animation.animatedValue as Float >= previousValue.element
                previousValue.element = animation.animatedValue as Float

                // While rising, scale moves from its current value toward 1.1 by the fraction: at
                // scaleX 1.0 and fraction 0.5 it becomes 1.05. While falling it is 1 + 0.1 ×
                // fraction, so fraction 0 ends exactly at 1.0.
                val indicatorScale = if (incrementing) (view as VideoGestureView).ffIndicator.scaleX.let {
                    MathUtils.lerp(it, 1.1f, previousValue.element)
                } else {
                    0.1f * previousValue.element + 1.0f
                }

                // The tint follows the same pattern with a smaller peak of 1.03.
                val tintScale = if (incrementing) (view as VideoGestureView).ffTint.scaleX.let {
                    MathUtils.lerp(it, 1.03f, previousValue.element)
                } else {
                    0.03f * previousValue.element + 1.0f
                }

                // While rising, alpha moves toward 0.2. While falling it is 1 - 0.8 × fraction, so
                // 0.5 gives 0.6 and 0 gives full opacity.
                val bgAlpha = if (incrementing) (view as VideoGestureView).ffTint.alpha.let {
                    it - (it - 0.2f) * previousValue.element
                } else {
                    1.0f - previousValue.element * 0.8f
                }

                VideoGestureView.setScale(tintScale, tintScale, (view as VideoGestureView).ffTint)
                (view as VideoGestureView).ffTint.alpha = bgAlpha
                // The arrow and indicator share one scale, while the tint uses its own.
                VideoGestureView.setScale(indicatorScale, indicatorScale, (view as VideoGestureView).ffArrow)
                VideoGestureView.setScale(indicatorScale, indicatorScale, (view as VideoGestureView).ffIndicator)
            }
            else -> {
                // Same rising and falling split, but one scale drives both icon and text on both
                // axes.
                val incrementing = animation.animatedValue as Float >= previousValue.element
                previousValue.element = animation.animatedValue as Float

                // The text's current scaleX is the starting point, and the result is written to
                // the icon as well, keeping the two in step.
                val scale = if (incrementing) (view as VideoControlViewOverlay).binding.seekPreviousText.scaleX.let {
                    MathUtils.lerp(it, 1.1f, previousValue.element)
                } else {
                    previousValue.element * 0.1f + 1.0f
                }

                (view as VideoControlViewOverlay).binding.seekPreviousIcon.scaleX = scale
                (view as VideoControlViewOverlay).binding.seekPreviousIcon.scaleY = scale
                (view as VideoControlViewOverlay).binding.seekPreviousText.scaleX = scale
                (view as VideoControlViewOverlay).binding.seekPreviousText.scaleY = scale
            }
        }
    }
}
