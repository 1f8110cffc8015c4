/*
 * On each animation frame, scrolls a message fragment's tab strip to stepWidth times repeatTimes
 * plus the animated value, for example 200 * 2 + 50 = 450 px, and cancels the animator once the
 * fragment is detached.
 */
package app.support

import android.animation.ValueAnimator
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment
import kotlin.jvm.internal.Ref

class ScrollAnimationUpdater(fragment: LiveStreamMessageActionsFragment, animator: ValueAnimator, stepWidth: Int, repeatTimes: Ref.IntRef) : ValueAnimator.AnimatorUpdateListener {
    val fragment: LiveStreamMessageActionsFragment
    val animator: ValueAnimator
    val stepWidth: Int
    val repeatTimes: Ref.IntRef
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (fragment.isDetached()) {
            animator.cancel()
            return
        }
        // repeatTimes is a shared reference read on every frame, and the animated value must be an
        // Int or the cast throws.
        fragment.binding.tabScroller.scrollTo(stepWidth * repeatTimes.element + animation.getAnimatedValue() as Int, 0)
    }

    init {
        this.fragment = fragment
        this.animator = animator
        this.stepWidth = stepWidth
        this.repeatTimes = repeatTimes
    }
}
