package app.support

import android.animation.Animator
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment
import kotlin.jvm.internal.Ref

/**
 * The live ticker's scroll listener, as MessageAnimatorListener is the home chat's: each repeat
 * moves the shared counter on (ScrollAnimationUpdater reads it), and the end hides the ticker.
 */
class ScrollEndListener(@JvmField val counter: Ref.IntRef, @JvmField val fragment: LiveStreamMessageActionsFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        LiveStreamMessageActionsFragment.hideTicker(fragment)
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
        counter.element++
    }
}
