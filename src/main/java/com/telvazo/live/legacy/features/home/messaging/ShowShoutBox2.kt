/*
 * Animation callback that takes the shout box out of the layout, clears the running flag, then
 * refreshes the back-press handling and tells the fragment the box is hidden.
 */
package com.telvazo.live.legacy.features.home.messaging

import android.view.View
import android.view.animation.Animation

internal class ShowShoutBox2(private val fragment: MessageActionsFragment) : (Animation) -> Unit {
    override fun invoke(it: Animation) {
        with(fragment.binding) {
            layShoutBox.visibility = View.GONE
            fragment.shoutBoxRunning = false
            fragment.updateBackPressCallback()
            fragment.onShoutBoxHidden()
        }
    }
}
