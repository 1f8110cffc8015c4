/*
 * Dismisses the co-host tooltip with the same three steps as the tooltip dismiss action, then
 * re-enables the back-pressed callback.
 */
package com.telvazo.live.legacy.features.livestream.messaging

internal class ShowModalCoHostDismissAction(private val fragment: LiveStreamMessageActionsFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.cohostTooltip?.dismiss()
        fragment.swipeupViewModel.isRegistered = false
        fragment.cohostTooltip = null

        fragment.backPressedCallback.isEnabled = true
    }
}
