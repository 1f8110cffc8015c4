/*
 * On a gift click, tells a ToggleListener activity onToggle(true) and enables the back-press
 * callback.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import app.support.ToggleListener

class VirtualGiftClick(
    private val fragment: LiveStreamMessageActionsFragment,
) : Function0<Unit> {
    override fun invoke(): Unit {
        (fragment.requireActivity() as? ToggleListener)?.onToggle(true)
        fragment.backPressedCallback.isEnabled = true
        // The top-up section opens only when notEnoughTokensForCombo is set.
        if (fragment.notEnoughTokensForCombo) {
            fragment.virtualGiftSheet?.openTopupTokenSection(false)
        }
    }
}
