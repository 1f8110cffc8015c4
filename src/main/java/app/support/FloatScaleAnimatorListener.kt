/*
 * Animates a VideoControlView on each ValueAnimator frame. The shared FloatRef holds the previous
 * animated value, so each frame can tell whether the value is rising. It then derives one scale
 * and an alpha for the fade view, and a second scale for both scale views.
 */
package app.support

import android.animation.ValueAnimator

import com.obvaria.app.util.VideoControlView

import kotlin.jvm.internal.Ref

/**
 * The caller's starting value in previousValue decides which branch the first frame takes.
 */
class FloatScaleAnimatorListener(val previousValue: Ref.FloatRef,
                                 val controlView: VideoControlView):ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animator: ValueAnimator) {
        var y = animator.animatedValue as Float
        // A rising value moves the views from their current state; a falling one follows the fixed curve
        var reverseAnimation = y >= previousValue.element
        previousValue.element = y
        val scaleX2 : Float
        if(reverseAnimation){
            scaleX2 = MathUtils.scaleAndOffset(1.1f,controlView.primaryScaleView.scaleX,y,controlView.primaryScaleView.scaleX)
        }else{
            // y from 0 to 1 gives 1.0 to 1.1, e.g. 0.5 gives 1.05.
            scaleX2 = 1 + 0.1f * y
        }
        val scaleX : Float
        if(reverseAnimation){
            scaleX = MathUtils.scaleAndOffset(1.03f,controlView.fadeView.scaleX,y,controlView.fadeView.scaleX)
        }else{
            scaleX = 1 + 0.03f * y
        }
        val alpha : Float
        if(reverseAnimation){
            // Moves from the current alpha at y = 0 to 0.2 at y = 1, e.g. alpha 1 and y 0.5 give
            // 0.6.
            alpha = controlView.fadeView.alpha - ((controlView.fadeView.alpha - 0.2f) * y)
        }else{
            alpha = 1 - 0.8f * y
        }
        VideoControlView.setScale(scaleX,scaleX,controlView.fadeView)
        controlView.fadeView.alpha = alpha

        VideoControlView.setScale(scaleX2,scaleX2,controlView.secondaryScaleView)
        VideoControlView.setScale(scaleX2,scaleX2,controlView.primaryScaleView)
    }
}
