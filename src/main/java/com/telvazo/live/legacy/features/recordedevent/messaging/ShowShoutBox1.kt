package com.telvazo.live.legacy.features.recordedevent.messaging

import android.view.animation.Animation
import app.support.ViewHelper

internal class ShowShoutBox1(private val fragment: RecordedMessageActionsFragment) : (Animation) -> Unit {
    override fun invoke(it: Animation) {
        ViewHelper.show(fragment.binding.layShoutBox)

        // The hide is posted to the view's queue, so the box is shown first and then hidden on a
        // later pass.
        fragment.binding.layShoutBox.post {
            hideLayShoutBox(fragment)
        }
    }

    companion object {
        fun hideLayShoutBox(fragment: RecordedMessageActionsFragment) {
            ViewHelper.hide(fragment.binding.layShoutBox)
        }
    }
}
