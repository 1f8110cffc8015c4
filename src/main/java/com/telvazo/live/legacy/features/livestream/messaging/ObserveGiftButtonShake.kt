/*
 * Adds nothing beyond calling the fragment's shakeGiftButton.
 */
package com.telvazo.live.legacy.features.livestream.messaging

suspend fun LiveStreamMessageActionsFragment.observeGiftButtonShake() {
        shakeGiftButton()
    }
