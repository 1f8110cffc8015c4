/*
 * Animator update listener for a floating renderer. In mode 0 it sets the renderer's scale from
 * the animated Float. In any other mode it places the renderer along its path at the animated
 * fraction, then redraws the container.
 */
package app.support

import android.animation.ValueAnimator
import android.graphics.PathMeasure
import com.telvazo.common.views.floatingView.FloatingRenderer

class FloatingAnimationListener(
    val renderer: FloatingRenderer,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val value = animation.animatedValue as Float
                renderer.scale = value
            }
            else -> {
                // Moves the renderer along its path to the animated fraction of the path length.
                val fraction = animation.animatedValue as Float
                // A new PathMeasure is made on every frame, with the path left unclosed.
                val measure = PathMeasure(renderer.path, false)
                // Example: path length 200 and fraction 0.25 give the point 50 along the path.
                val length = measure.length * fraction
                val coords = FloatArray(2)
                measure.getPosTan(length, coords, null)
                // Position only, so no tangent rotation is applied.
                measure.getMatrix(length, renderer.matrix, PathMeasure.POSITION_MATRIX_FLAG)
                // The point's x goes into swayAmplitude and its y into swayFrequency.
                renderer.swayAmplitude = coords[0]
                renderer.swayFrequency = coords[1]
                renderer.container.invalidateView()
            }
        }
    }
}
