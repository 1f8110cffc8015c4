/*
 * Scrolls a recorded-message fragment's scroll view horizontally on each animation frame, and
 * cancels the animator once that fragment is detached.
 */
package app.support

import android.animation.ValueAnimator
import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedMessageActionsFragment
import kotlin.jvm.internal.Ref

class RepeatScrollAnimatorListener(
    private val fragment: RecordedMessageActionsFragment,
    private val animator: ValueAnimator,
    private val scrollStep: Int,
    private val repeatTimes: Ref.IntRef
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (!fragment.isDetached) {
            val progress = animation.animatedValue as Int
            // The offset adds the completed repeats: value 100, step 500 and repeatTimes 2 give x
            // = 1100.
            fragment.binding.scrollView.scrollTo(progress + scrollStep * repeatTimes.element, 0)
        } else {
            animator.cancel()
        }
    }
}
