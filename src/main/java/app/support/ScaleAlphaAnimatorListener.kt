/*
 * Drives three frame-by-frame animations chosen by type. Type 0 pulses a VideoGestureView's
 * rwTint, rwArrow and rwIndicator, type 1 fades a tooltip's view, and any other value pulses a
 * seek-next icon and text. Type 0 and the other-value branch share one scheme: a Ref.FloatRef
 * keeps the previous animated value, so each frame can tell a rising value (first phase) from a
 * falling one (second phase). host and target must match the type, or the casts throw.
 */
package app.support

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import com.google.android.material.math.MathUtils
import com.telvazo.android.presentation.vod.mediacontroller.VideoGestureView
import com.telvazo.common.tooltip.CustomTooltipViewGroup
import com.telvazo.live.legacy.features.recordedevent.player.VideoControlViewOverlay
import kotlin.jvm.internal.Ref

class ScaleAlphaAnimatorListener(
    private val type: Int,
    private val host: ViewGroup,
    private val target: Any,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                target as Ref.FloatRef
                host as VideoGestureView


                val currentInterpolatorValue = animation.animatedValue as Float
                // An equal or rising value counts as the first phase. The stored value is then
                // replaced, so the next frame compares against this one.
                val isFirstPhase = currentInterpolatorValue >= target.element
                target.element = currentInterpolatorValue

                val iconScale: Float
                if (isFirstPhase) {
                    val currentScale = (host.rwIndicator.scaleX)
                    // The start is read again from the view on every frame, so the scale closes in
                    // on 1.1 from wherever it is: at scaleX 1.0 and value 0.5, lerp gives 1.05.
                    iconScale = MathUtils.lerp(currentScale, 1.1f, currentInterpolatorValue)
                } else {
                    // While the value falls, the scale comes straight from it: value 0.5 gives
                    // 1.05, and value 0 gives 1.0.
                    iconScale = (1 + (0.1f * currentInterpolatorValue))
                }

                val tintScale: Float
                if (isFirstPhase) {
                    val currentScale = (host.rwTint.scaleX)
                    tintScale = MathUtils.lerp(currentScale, 1.03f, currentInterpolatorValue)
                } else {
                    tintScale = (1 + (0.03f * currentInterpolatorValue))
                }

                val alpha: Float
                if (isFirstPhase) {
                    val currentAlpha = (host.rwTint.alpha)
                    val targetAlpha = 0.2f
                    // Moves alpha toward 0.2 by the value's fraction: alpha 1.0 at value 0.5 gives
                    // 0.6.
                    alpha = (currentAlpha - ((currentAlpha - targetAlpha) * currentInterpolatorValue))
                } else {
                    // In the falling phase, value 0.5 gives 0.6 and value 0 restores full opacity.
                    alpha = (1 - (currentInterpolatorValue * 0.8f))
                }

                VideoGestureView.setScale(tintScale, tintScale, host.rwTint)
                host.rwTint.alpha = alpha

                VideoGestureView.setScale(iconScale, iconScale, host.rwArrow)
                VideoGestureView.setScale(iconScale, iconScale, host.rwIndicator)
            }
            1 -> {
                host as CustomTooltipViewGroup
                target as View?
                target?.apply {
                    alpha = animation.animatedValue as Float
                    // The host group is invalidated so it redraws with the new alpha.
                    host.invalidate()
                }
            }
            else -> {
                target as Ref.FloatRef
                host as VideoControlViewOverlay

                val currentInterpolatorValue = animation.animatedValue as Float
                // Uses the same phase test as type 0, kept in the same kind of Ref holder.
                val isFirstPhase = currentInterpolatorValue >= target.element
                target.element = currentInterpolatorValue

                val iconScale: Float
                if (isFirstPhase) {
                    val currentScale = (host.binding.seekNextText.scaleX)
                    iconScale = MathUtils.lerp(currentScale, 1.1f, currentInterpolatorValue)
                } else {
                    iconScale = (currentInterpolatorValue * 0.1f) + 1
                }

                // Icon and text take the same scale, which the first phase derives from the text's
                // current scaleX.
                host.binding.seekNextIcon.apply {
                    scaleX = iconScale
                    scaleY = iconScale
                }

                host.binding.seekNextText.apply {
                    scaleX = iconScale
                    scaleY = iconScale
                }
            }
        }

    }

}
