package com.telvazo.live.legacy.features.home.messaging

import android.view.animation.Animation
import common.hide
import common.show

internal class ShowShoutBox1(private val fragment: MessageActionsFragment) : (Animation) -> Unit {
    override fun invoke(it: Animation) {
        fragment.binding.layShoutBox.show()
        // The box stays up for 5 s, as a shout does on the other screens, then is hidden.
        fragment.binding.layShoutBox.postDelayed({
            fragment.binding.layShoutBox.hide()
        }, 5000L)
    }
}
