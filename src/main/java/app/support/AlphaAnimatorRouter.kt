/*
 * Passes a ValueAnimator's value on each frame to one of four targets, chosen by caseIndex, and
 * casts target to that case's type on every update. Cases 0 to 2 use the value as alpha. Any other
 * index scales the vgIcon of a WidgetStandardVGComboMarker.
 */
package app.support

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import com.obvaria.app.util.SearchBarView
import com.telvazo.common.views.floatingView.FloatingRenderer
import com.telvazo.live.legacy.features.livestream.supervg.widgets.WidgetStandardVGComboMarker

// Applies an animator's current value to the target picked by caseIndex
class AlphaAnimatorRouter(
    val target: Any,
    val caseIndex: Int,
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * Every branch casts the animated value to Float. The animator must therefore produce Floats,
     * and target must match its case, or the update throws ClassCastException.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (caseIndex) {
            0 -> {
                val animatedValue: Any = animator.animatedValue
                val sb3 = target as SearchBarView
                val tteView: View = sb3.fadingView
                val animFloat: Float = run {
                    val animValue: Any = animatedValue
                    animValue as Float
                }
                tteView.setAlpha(animFloat)
            }
            1 -> {
                val animatedValue: Any = animator.animatedValue
                val frR3 = target as FloatingRenderer
                val anim3 = run {
                    val animValue: Any = animatedValue
                    animValue as Float
                }
                frR3.applyAlpha(anim3.toFloat())
                frR3.container.invalidateView()
            }
            2 -> {
                val animatedValue: Any = animator.animatedValue
                val lhActivityL3 = target as ViewGroup
                val animInt = run {
                    val animValue: Any = animatedValue
                    animValue as Float
                }
                // A ViewGroup target gets setAlpha and then an explicit invalidate so that it
                // redraws.
                lhActivityL3.setAlpha(animInt)
                lhActivityL3.invalidate()
            }
            else -> {
                val animatedValue: Any = animator.animatedValue
                val wvgComboMarker2 = target as WidgetStandardVGComboMarker
                val animFloat0 = run {
                    val animValue: Any = animatedValue
                    animValue as Float
                }
                val view: View = wvgComboMarker2.binding.vgIcon
                // The same factor on both axes keeps the icon's proportions. For example, 0.5f
                // halves its width and height around the default centre pivot.
                view.setScaleX(animFloat0)
                view.setScaleY(animFloat0)
            }
        }
    }
}
