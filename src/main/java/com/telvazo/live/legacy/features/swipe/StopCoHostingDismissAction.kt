/*
 * A callback that dismisses the stop co-hosting card and runs a follow-up action.
 */
package com.telvazo.live.legacy.features.swipe

internal class StopCoHostingDismissAction(
    private val activity: SwipeHostActivity,
    private val action: (() -> Unit)
) : (() -> Unit) {
    override fun invoke() {
        activity.stopCohostingCard?.dismiss()
        // The action runs before the field is cleared, so it still sees the card.
        action()
        activity.stopCohostingCard = null
    }
}
