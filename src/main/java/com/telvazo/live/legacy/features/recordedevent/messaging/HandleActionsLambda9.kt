/*
 * Selects a tab by index. It refreshes the fragment's UI first, then stores the index in the view
 * model's selected tab value.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.MutableLiveValue

class HandleActionsLambda9(private val outer: RecordedMessageActionsFragment) : (Int) -> Unit {
    override fun invoke(index: Int) {
        outer.refreshUi()
        (outer.recordedEventViewModel.selectedTab.value as MutableLiveValue).value = index
    }
}
