/*
 * Fades a view group by driving its alpha from a running value animator.
 */
package app.support

import android.animation.ValueAnimator
import android.view.ViewGroup
import com.telvazo.common.tooltip.CustomTooltipViewGroup

class TooltipFadeListener(
    val view: ViewGroup,
    val tooltip: CustomTooltipViewGroup
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * The animated value must be a Float; the tooltip is invalidated on each frame so it redraws.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.alpha = animation.animatedValue as Float
        tooltip.invalidate()
    }
}
