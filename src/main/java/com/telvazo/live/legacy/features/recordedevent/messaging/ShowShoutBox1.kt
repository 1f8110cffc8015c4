package com.telvazo.live.legacy.features.recordedevent.messaging

import android.view.animation.Animation
import app.support.ViewHelper

internal class ShowShoutBox1(private val fragment: RecordedMessageActionsFragment) : (Animation) -> Unit {
    override fun invoke(it: Animation) {
        ViewHelper.show(fragment.binding.layShoutBox)

        // The box stays up as long as the fragment shows a shout (5 s), then is hidden.
        fragment.binding.layShoutBox.postDelayed({
            hideLayShoutBox(fragment)
        }, 5000L)
    }

    companion object {
        fun hideLayShoutBox(fragment: RecordedMessageActionsFragment) {
            ViewHelper.hide(fragment.binding.layShoutBox)
        }
    }
}
