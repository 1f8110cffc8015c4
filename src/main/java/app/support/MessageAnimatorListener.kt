/*
 * Counts animation repeats in a shared IntRef and hides the fragment's ticker when the animation
 * ends. Start and cancel events are ignored.
 */
package app.support

import android.animation.Animator
import com.telvazo.live.legacy.features.home.messaging.MessageActionsFragment
import kotlin.jvm.internal.Ref

class MessageAnimatorListener(@JvmField val counter : Ref.IntRef, @JvmField val fragment : MessageActionsFragment) : Animator.AnimatorListener{
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        MessageActionsFragment.hideTicker(fragment)
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
        counter.element++
    }

}
