/*
 * A no-argument callback that tracks an impression of the rentals row, but only while the view's
 * visibilityState is full-impression visible.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2

import com.airbnb.epoxy.VisibilityState
import app.support.LogHub

internal class MyRentalsVisibilityAction constructor(private val view: MyRentalsEpoxyView) : () -> Unit {

    override fun invoke() {
        // 4 is the full-impression visible state
        if (view.visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
            LogHub.verbose("full impression visible after debounce, log feed visible event")
            // feedPosition is passed to the tracker as a String, together with containerModel.
            view.bookshelfUtils.trackItemEvent(view.containerModel, view.feedPosition.toString())
        }
    }
}
