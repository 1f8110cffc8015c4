/*
 * Runnable that restarts the fragment's floating view animation when it runs.
 */
package com.telvazo.live.legacy.features.home.messaging

class FloatingViewRestoreRunnable(
    private val fragment: MessageActionsFragment,
) : Runnable {
    override fun run() {
        fragment.binding.floatingView.restartAnimation()
    }
}
