/*
 * Applies each animation frame's float value to a target chosen by type: 0 moves the splash
 * fragment's text guideline, 1 sets a view's alpha, and any other type sets a view group's alpha.
 * The animator must produce Float values and the target must match the type, or the casts throw.
 */
package app.support

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import com.telvazo.android.presentation.goclub.fragment.SplashFragment

class SplashAnimatorUpdater(val value: Any, val type: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(fade: ValueAnimator) {
        when (type) {
            0->{
                setFragment(fade, value as SplashFragment)
            }

            1->{
                (value as View).apply {
                    alpha = fade.animatedValue as Float
                    invalidate()
                }
            }

            else->{
                (value as ViewGroup).apply {
                    alpha = fade.animatedValue as Float
                    invalidate()
                }
            }
        }
    }

    private fun setFragment(
        valueAnimator: ValueAnimator,
        splashFragment: SplashFragment
    ) {
        (valueAnimator.animatedValue as Float).apply {
                // The value is a fraction of the parent, so 0.5 puts the guideline at mid-parent.
                splashFragment.binding.textGuideline.setGuidelinePercent(this)
            }
    }
}
