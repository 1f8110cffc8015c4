/*
 * Runs when the shout box's slide-out animation ends. It hides the box, clears the showing flag
 * and relays out the chat views. It then mirrors the flag into the view model and asks the
 * fragment to show the next shout.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import android.view.View
import android.view.animation.Animation
import app.support.asMutable

internal class ShoutBoxHideCallback(
    private val fragment: LiveStreamMessageActionsFragment,
) : (Animation) -> Unit {
    override fun invoke(it: Animation) {
        fragment.binding.layShoutBox.visibility = View.GONE
        fragment.isShoutBoxShowing = false

        fragment.relayoutChatViews()

        // The flag was set to false just above, so the view model always receives false here.
        fragment.liveStreamViewModel.questionOrLeaderboardIsShowing.asMutable().value =
            fragment.isShoutBoxShowing

        LiveStreamMessageActionsFragment.showNextShout(fragment)
    }
}
