/*
 * Suspending callable that, run against the fragment, starts the gift button's shake.
 */
package com.telvazo.live.legacy.features.home.messaging

internal class SetupUi6(private val fragment: MessageActionsFragment) {
    suspend operator fun invoke() {
        with(fragment) {
            shakeGiftButton()
        }
    }
}
