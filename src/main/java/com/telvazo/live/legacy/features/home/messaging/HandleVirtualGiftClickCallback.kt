/*
 * Notifies the activity only if it is a ToggleListener, enables the back press callback and
 * refreshes the gift dialog when virtualGiftFragment is set.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.ToggleListener

internal class HandleVirtualGiftClickCallback(private val fragment: MessageActionsFragment) : () -> Unit {
    override fun invoke(): Unit {
        val activity = fragment.requireActivity()
        if (activity is ToggleListener) {
            activity.onToggle(true)
        }
        fragment.backPressCallback.isEnabled = true
        val giftFragment = fragment.virtualGiftFragment
        giftFragment?.refreshGiftDialog()
    }
}
