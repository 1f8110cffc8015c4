package com.telvazo.live.legacy.features.livestream.messaging

import android.view.animation.Animation
import app.support.hide
import app.support.show

internal class ShoutBoxShowCallback(
    private val fragment: LiveStreamMessageActionsFragment,
) : (Animation) -> Unit {
    override fun invoke(it: Animation) {
        // ActionRunnable is posted after show(), so it runs on the view's queue after this
        // callback returns.
        fragment.binding.layShoutBox.apply {
            show()
            post(ActionRunnable(0, fragment))
        }
    }

    companion object {

        /**
         * Hides the view only; isShoutBoxShowing is left unchanged.
         */
        fun hideShoutBox(fragment: LiveStreamMessageActionsFragment) {
            fragment.binding.layShoutBox.apply {
                hide()
            }
        }
    }
}
