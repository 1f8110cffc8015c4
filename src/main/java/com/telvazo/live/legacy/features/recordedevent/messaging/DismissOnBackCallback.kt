package com.telvazo.live.legacy.features.recordedevent.messaging

import androidx.activity.OnBackPressedCallback

/**
 * Dismisses the fragment's gift card on back press while it is showing.
 */
class DismissOnBackCallback(
    private val fragment: RecordedMessageActionsFragment
) : OnBackPressedCallback(false) {

    /**
     * Does nothing if there is no card or the card is not showing.
     */
    override fun handleOnBackPressed() {
        val card = fragment.giftCard
        if (card != null && card.isShowing()) {
            fragment.giftCard?.dismiss()
        }
    }
}
