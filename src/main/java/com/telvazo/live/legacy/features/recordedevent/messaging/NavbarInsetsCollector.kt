/*
 * Logs each navigation bar inset value. When one is present, it waits for the free-like button's
 * next layout to place the floating view's spawn point.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.LogHub
import androidx.core.graphics.Insets as MessageActionsState

internal fun RecordedMessageActionsFragment.onNavbarInsets(insets: MessageActionsState?) {
    LogHub.debug("current insets $insets")
    if (insets != null) {
        val likeBtn = binding.layActionFreeLike
        likeBtn.addOnLayoutChangeListener(
            SpawnPointLayoutListener(insets, this)
        )
    }
}
