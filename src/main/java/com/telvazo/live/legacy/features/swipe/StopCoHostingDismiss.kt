/*
 * A callback that dismisses the activity's stop co-hosting card, then drops its reference.
 */
package com.telvazo.live.legacy.features.swipe

internal class StopCoHostingDismiss(
    private val activity: SwipeHostActivity
) : (() -> Unit) {
    override fun invoke() {
        activity.stopCohostingCard?.dismiss()
        // Clearing the field lets later callers see that no card is showing.
        activity.stopCohostingCard = null
    }
}
