package com.telvazo.live.legacy.features.home.messaging

import android.view.animation.Animation
import common.hide
import common.show

internal class ShowShoutBox1(private val fragment: MessageActionsFragment) : (Animation) -> Unit {
    override fun invoke(it: Animation) {
        fragment.binding.layShoutBox.show()
        fragment.binding.layShoutBox.post {
            // After being shown, the layout is hidden again on the next pass of the view's message
            // queue.
            fragment.binding.layShoutBox.hide()
        }
    }
}
