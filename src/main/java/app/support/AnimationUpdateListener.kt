/*
 * Drives one of three targets from a ValueAnimator's value, chosen by kind. Kind 0 moves a
 * FloatingRenderer along its path, kind 1 only redraws a VerticalProgressBar, and any other kind
 * sets a View's alpha. The animator must produce Float values for kinds 0 and above 1, or the
 * casts throw.
 */
package app.support

import android.animation.ValueAnimator
import android.graphics.PathMeasure
import android.view.View
import com.telvazo.common.views.floatingView.FloatingRenderer
import com.telvazo.common.views.progressbar.VerticalProgressBar
import com.telvazo.live.legacy.features.swipe.SwipeLiveFragment

class AnimationUpdateListener(private val target: Any, private val kind: Int): ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // kind selects the type of the animated target
        when (kind) {
            0 -> {
                val current = animation.animatedValue as Float

                (target as FloatingRenderer).let {
                    val pos = FloatArray(2)
                    val measure = PathMeasure(it.path, false)
                    // The animated value is a fraction of the path length, e.g. 0.25 on a 200 px
                    // path reads the point 50 px along it. The matrix gets only that point's
                    // translation.
                    measure.getPosTan(measure.length * current, pos, null)
                    measure.getMatrix(measure.length * current, it.matrix, PathMeasure.POSITION_MATRIX_FLAG)

                    // The point's x and y are stored in these two fields before the container is
                    // redrawn.
                    it.swayAmplitude = pos[0]
                    it.swayFrequency = pos[1]

                    it.container.invalidateView()
                }
            }
            1 -> {
                (target as VerticalProgressBar).let {
                    val interpolator = VerticalProgressBar.interpolator
                    it.invalidate()
                }
            }
            else -> {
                (target as View).let {
                    val defaultValue = SwipeLiveFragment.defaultValue
                    it.alpha = animation.animatedValue as Float
                    it.invalidate()
                }
            }
        }
    }
}
