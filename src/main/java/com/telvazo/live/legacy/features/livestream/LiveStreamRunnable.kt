/*
 * Runs one of two actions chosen by type. Type 0 runs the view model's group-message trigger
 * runnable. Any other value refreshes the fragment's video area, closes the shop card, and updates
 * the chat background and gradient. The target must match the type, or the cast throws
 * ClassCastException.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.isPortraitOrNotAdded

class LiveStreamRunnable(private val target: Any, private val type: Int): Runnable {
    override fun run() {
        when (type) {
            0 -> {
                (target as LiveStreamViewModel).openGroupMessageTriggerRunnable.run()
            }
            else -> {
                val fragment = target as LiveStreamFragment
                fragment.updateVideoAreaLayout()
                fragment.shopCard?.dismiss()
                // In portrait, when the fragment is not added, or in clean mode, the update runs
                // at once. Otherwise it is posted to the root view to run 50 ms later.
                if (fragment.isPortraitOrNotAdded() ||
                    fragment.liveStreamViewModel.isCleanMode.value == true
                ) {
                    fragment.updateChatBackground(false)
                    fragment.updateGradientVisibility()
                } else {
                    fragment.binding.root.postDelayed({
                        fragment.updateChatBackground(false)
                        fragment.updateGradientVisibility()
                    }, 50)
                }
            }
        }
    }
}
