package com.telvazo.live.legacy.features.home.messaging

internal class HandleActionsPagerToggle(private val fragment: MessageActionsFragment) : Function0<Unit> {
    /**
     * Any page other than 0 goes back to page 0.
     */
    override fun invoke() {
        // go to the second page from the first one, otherwise back to the first
        fragment.binding.pager.currentItem = 1.takeIf { fragment.binding.pager.currentItem == 0 } ?: 0
    }
}
