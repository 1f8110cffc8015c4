/*
 * Opens the gift shop from the messaging fragment, passing null, the source label "Nudge" and 3.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import app.support.Navigator

class NudgeGiftCallback(
    private val fragment: LiveStreamMessageActionsFragment
) : () -> Unit {
    override fun invoke() {
        Navigator.DefaultArgs.openGiftShop(fragment, null, "Nudge", 3)
    }
}
