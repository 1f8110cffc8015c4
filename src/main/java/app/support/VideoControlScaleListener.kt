/*
 * Applies one frame of a two-phase pulse to a VideoControlView's tint, arrow and indicator views.
 * The previous animated value lives in a Ref.FloatRef supplied by the caller. A value equal to or
 * above it counts as the first phase, and a lower one counts as the second.
 */
package app.support

import android.animation.ValueAnimator
import com.obvaria.app.util.VideoControlView
import kotlin.jvm.internal.Ref

class VideoControlScaleListener(
    val previousInterpolatorValue: Ref.FloatRef,
    val videoControlView: VideoControlView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val currentInterpolatorValue = animator.animatedValue as Float
        // The holder is updated before any scale is computed, so the next frame compares against
        // this value.
        val isFirstPhase = currentInterpolatorValue >= previousInterpolatorValue.element
        previousInterpolatorValue.element = currentInterpolatorValue

        val iconScale: Float
        if (isFirstPhase) {
            val currentScale = (videoControlView.indicatorView.scaleX)
            iconScale = MathUtils.scaleAndOffset(1.1f, currentScale, currentInterpolatorValue, currentScale)
        } else {
            // The second phase sets the icon scale straight from the value: 0.5 gives 1.05, and 0
            // gives 1.0.
            iconScale = (1 + (0.1f * currentInterpolatorValue))
        }

        val tintScale: Float
        if (isFirstPhase) {
            val currentScale = (videoControlView.tintView.scaleX)
            tintScale = MathUtils.scaleAndOffset(1.03f, currentScale, currentInterpolatorValue, currentScale)
        } else {
            // Tint scale follows the same pattern with a 0.03 range: value 0.5 gives 1.015.
            tintScale = (1 + (0.03f * currentInterpolatorValue))
        }

        val alpha: Float
        if (isFirstPhase) {
            val currentAlpha = (videoControlView.tintView.alpha)
            val targetAlpha = 0.2f
            // Alpha moves toward 0.2 by the value's fraction: alpha 1.0 at value 0.5 gives 0.6. In
            // the second phase, value 0 brings alpha back to 1.
            alpha = (currentAlpha - ((currentAlpha - targetAlpha) * currentInterpolatorValue))
        } else {
            alpha = (1 - (currentInterpolatorValue * 0.8f))
        }

        VideoControlView.setScale(tintScale, tintScale, videoControlView.tintView)
        videoControlView.tintView.alpha = alpha

        // Arrow and indicator share the icon scale, which the first phase derives from the
        // indicator's current scaleX.
        VideoControlView.setScale(iconScale, iconScale, videoControlView.arrowView)
        VideoControlView.setScale(iconScale, iconScale, videoControlView.indicatorView)
    }
}
