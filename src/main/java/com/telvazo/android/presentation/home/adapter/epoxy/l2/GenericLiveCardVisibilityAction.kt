/*
 * When invoked, tracks an item event for the live card through its bookshelfUtils, passing its
 * containerModel and feedPosition as a string, but only if its last stored state is full
 * impression visible; otherwise nothing happens.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2

import com.airbnb.epoxy.VisibilityState
import app.support.LogHub

internal class GenericLiveCardVisibilityAction(
    private val view: GenericLiveCardEpoxyView
) : () -> Unit {

    override fun invoke() {
        // 4: full impression visible
        if (view.visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
            LogHub.verbose("full impression visible after debounce, log feed visible event")
            view.bookshelfUtils.trackItemEvent(
                view.containerModel,
                view.feedPosition.toString()
            )
        }
    }
}
