/*
 * Passes a ValueAnimator's value on each frame to one of four targets, chosen by caseIndex. Case 0
 * animates the start margin of a SearchBarView's leftContainer, and case 2 animates the width of
 * an alert view; both read Int values. Case 1 fades the doneButton of a VideoControlView with a
 * Float. Any other index moves a FloatingRenderer along its path.
 */
package app.support

import android.animation.ValueAnimator
import android.graphics.PathMeasure
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obvaria.app.util.SearchBarView
import com.obvaria.app.util.VideoControlView
import com.telvazo.common.alohacustom.AlohaCustomAlert
import com.telvazo.common.views.floatingView.FloatingRenderer

// Applies an animator's current value to the target picked by caseIndex
class AnimatorUpdateRouter(
    val target: Any,
    val caseIndex: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (caseIndex) {
            0 -> {
                val animatedValue: Any = animator.animatedValue
                val sb2 = target as SearchBarView
                val leftContainer: View = sb2.leftContainer
                // This cast throws unless leftContainer's params are FrameLayout.LayoutParams,
                // which holds when its parent is a FrameLayout.
                val fParams: FrameLayout.LayoutParams = leftContainer.layoutParams as FrameLayout.LayoutParams
                fParams.setMarginStart(
                        run {
                            val animInt: Int = animatedValue as Int
                            animInt
                        }
                )
                // Assigning the params back makes the view request a new layout. Changing fParams
                // in place would not move the container.
                leftContainer.layoutParams = fParams
            }
            1 -> {
                val animatedValue: Any = animator.animatedValue
                val vcv2 = target as VideoControlView
                val doneBtn: View = vcv2.doneButton
                val animFloat: Float = run {
                    val animValue: Any = animatedValue
                    animValue as Float
                }
                doneBtn.setAlpha(animFloat)
            }
            2 -> {
                val animatedValue: Any = animator.animatedValue
                val acAlert2 = target as AlohaCustomAlert
                val acAlertBtn0: View = acAlert2.alertBinding.alert
                val dParams0: ViewGroup.LayoutParams = acAlertBtn0.layoutParams
                val animInt1 = run {
                    val animValue: Any = animatedValue
                    animValue as Int
                }
                dParams0.width = animInt1
                // Reassigning the params applies the new width, as in case 0.
                acAlertBtn0.layoutParams = dParams0
            }
            else -> {
                val animatedValue: Any = animator.animatedValue
                val frR2 = target as FloatingRenderer
                val newp: FloatArray = FloatArray(2)
                val anim2 = run {
                    val animValue: Any = animatedValue
                    animValue as Float
                }
                // The Float is a fraction of the path length, and the PathMeasure is rebuilt on
                // each frame from frR2.path. For example, on a 200px path a value of 0.25 samples
                // the point 50px along it.
                val pathMeasure2 = PathMeasure(frR2.path, false)
                pathMeasure2.getPosTan(pathMeasure2.length * anim2, newp, null)
                // Flag 1 is PathMeasure.POSITION_MATRIX_FLAG, so frR2.matrix receives only the
                // translation to that point and no tangent rotation.
                pathMeasure2.getMatrix(pathMeasure2.length * anim2, frR2.matrix, 1)
                // newp holds the sampled x and y, which are stored in swayAmplitude and
                // swayFrequency as they stand.
                frR2.swayAmplitude = newp[0]
                frR2.swayFrequency = newp[1]
                frR2.container.invalidateView()
            }
        }
    }
}
