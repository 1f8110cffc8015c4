package app.support

import android.animation.ValueAnimator
import android.view.View

class AlphaAnimationListener(val view: View, val type: Int) :
    ValueAnimator.AnimatorUpdateListener {

    // Type 0 serves the live host screen, any other type the swipe host screen.
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (type) {
            0 -> {
                // animatedValue must be a Float, as produced by ValueAnimator.ofFloat. Otherwise
                // the cast throws.
                this.view.alpha = valueAnimator.animatedValue as Float
                this.view.invalidate()
            }
            else -> {
                this.view.alpha = valueAnimator.animatedValue as Float
                this.view.invalidate()
            }
        }
    }
}
