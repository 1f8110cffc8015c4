package app.support

import android.animation.ValueAnimator
import com.telvazo.common.views.floatingView.FloatingRenderer

class FloatingUpdateListener(val renderer: FloatingRenderer, val type: Int) :
    ValueAnimator.AnimatorUpdateListener {

    /**
     * Type 0 drives the rotation that the view draws (fadeSpeed) and any other type drives the
     * scale. The animator must produce Float values, or the cast throws.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> renderer.fadeSpeed = animation.animatedValue as Float
            else -> renderer.scale = animation.animatedValue as Float
        }
    }
}
