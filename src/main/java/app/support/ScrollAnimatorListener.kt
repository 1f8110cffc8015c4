/*
 * On each animation frame, scrolls the fragment's scroll view horizontally to animatedValue plus
 * stepSize times the shared counter. Example: value 30, stepSize 200 and counter 2 give 430.
 */
package app.support

import android.animation.ValueAnimator
import com.telvazo.live.legacy.features.home.messaging.MessageActionsFragment
import kotlin.jvm.internal.Ref

class ScrollAnimatorListener(
    val fragment: MessageActionsFragment,
    val animator: ValueAnimator,
    val stepSize: Int,
    val repeatCounter: Ref.IntRef,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // Cancels the held animator and skips scrolling once the fragment is detached.
        if (fragment.isDetached) {
            animator.cancel()
            return
        }
        val scrollValue = valueAnimator.animatedValue as Int
        // The IntRef is read on every frame, so a change made elsewhere moves the scroll offset
        // from the next frame on.
        val scrollX = scrollValue + stepSize * repeatCounter.element
        fragment.binding.scrollView.scrollTo(scrollX, 0)
    }
}
