/*
 * Feeds each animation frame's float value to one of two views: type 0 sets a floating renderer's
 * scale, any other type sets a vertical progress bar's fraction, recomputes its thumb bounds from
 * its current size and redraws it.
 */
package app.support

import android.animation.ValueAnimator
import com.telvazo.common.views.floatingView.FloatingRenderer
import com.telvazo.common.views.progressbar.VerticalProgressBar

class ProgressAnimatorUpdater(val value: Any, val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (type) {
            0 -> (value as FloatingRenderer).scale = valueAnimator.animatedValue as Float
            else -> (value as VerticalProgressBar).apply {
                fraction = valueAnimator.animatedValue as Float
                updateThumbBounds(width, height)
                invalidate()
            }
        }
    }
}
