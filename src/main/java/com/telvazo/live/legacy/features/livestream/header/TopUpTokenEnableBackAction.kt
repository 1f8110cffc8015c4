/*
 * Builds an action that logs, then enables the fragment's back-press callback for the top-up token
 * card.
 */
package com.telvazo.live.legacy.features.livestream.header

import app.support.LogHub

fun LiveStreamHeaderFragment.TopUpTokenEnableBackAction() = object : Function0<Unit> {
    override fun invoke() {
        LogHub.debug("topup token dialog card back press enabled")
        backPressCallback.isEnabled = true
    }
}
