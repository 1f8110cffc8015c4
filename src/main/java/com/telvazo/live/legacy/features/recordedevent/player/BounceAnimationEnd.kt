/*
 * Animator end callback that turns off the drawer bounce, marks a drawer reset as pending and
 * resets the recommendation drawer's state.
 */
package com.telvazo.live.legacy.features.recordedevent.player

import android.animation.Animator

class BounceAnimationEnd(
    private val fragment: RecordedEventPlayerFragment2,
) : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        fragment.drawerBounceEnabled = false
        fragment.drawerResetPending = true
        fragment.binding?.recommendationDrawer?.let { d ->
            d.resetState()
        }
    }
}
