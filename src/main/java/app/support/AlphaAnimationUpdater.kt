/*
 * Forwards each frame of a ValueAnimator to one target picked by type; the target must be the
 * class that branch casts to, and the animated value must be a Float, or the cast throws.
 */
package app.support

import android.animation.ValueAnimator
import com.obvaria.app.util.VideoControlView
import com.telvazo.common.tooltip.CustomTooltipViewGroup
import com.telvazo.common.views.floatingView.FloatingRenderer

// Shared animator listener; `type` selects which target is updated.
class AlphaAnimationUpdater(
    val target: Any,
    val type: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (type) {
            0 -> {
                (target as VideoControlView).ivFixedSize.alpha = valueAnimator.animatedValue as Float
            }
            1 -> {
                val drawable = (target as CustomTooltipViewGroup).background
                // Drawable alpha runs from 0 to 255, so an animated value of 0.5 becomes 127 after
                // truncation.
                drawable.alpha = (255 * (valueAnimator.animatedValue as Float)).toInt()
                target.invalidate()
            }
            else -> {
                (target as FloatingRenderer).fadeSpeed = valueAnimator.animatedValue as Float
            }
        }
    }
}
