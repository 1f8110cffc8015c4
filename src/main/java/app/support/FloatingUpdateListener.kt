package app.support

import android.animation.ValueAnimator
import com.telvazo.common.views.floatingView.FloatingRenderer

class FloatingUpdateListener(val renderer: FloatingRenderer, val type: Int) :
    ValueAnimator.AnimatorUpdateListener {

    /**
     * Type 0 drives scaleF and any other type drives scaleY. The animator must produce Float
     * values, or the cast throws.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> renderer.scaleF = animation.animatedValue as Float
            else -> renderer.scaleY = animation.animatedValue as Float
        }
    }
}
