/*
 * Animation callback that takes down the shout box and then asks the fragment to show the next
 * one.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import android.view.View
import android.view.animation.Animation
import app.support.LiveDataUtils

internal class ShowShoutBox2(private val fragment: RecordedMessageActionsFragment) :
    (Animation) -> Unit {
    override fun invoke(it: Animation) {
        fragment.binding.layShoutBox.visibility = View.GONE
        // Cleared before the layout update and the chat-visibility publish, because both of them
        // read this flag.
        fragment.shoutBoxActive = false
        fragment.updateLayoutConstraints()
        LiveDataUtils.asMutable(fragment.recordedEventViewModel.chatVisibleLive).value =
            fragment.shoutBoxActive
        RecordedMessageActionsFragment.showNextShoutBox(fragment)
    }
}
