/*
 * Notifies a SwipeHostActivity host, enables back-press dismissal of the card, and refreshes the
 * gift sheet if present.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import com.telvazo.live.legacy.features.swipe.SwipeHostActivity

internal fun RecordedMessageActionsFragment.onGiftCardShown() {
    (requireActivity() as? SwipeHostActivity)?.onNavbarInsetsChanged(true)
    eventListener.isEnabled = true
    virtualGiftFragment?.refreshGiftDialog()
}
