/*
 * A no-argument callback that tracks an impression of the live carousel row, but only if the
 * view's visibilityState equals full-impression visible when it runs.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2

import com.airbnb.epoxy.VisibilityState
import app.support.LogHub

internal class LiveCarouselVisibilityAction constructor(private val view: LiveCarouselContainerEpoxyView) :
    () -> Unit {

    override fun invoke() {
        // 4 is the full-impression visible state
        if (view.visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
            LogHub.verbose("full impression visible after debounce, log feed visible event")
            // The tracker receives containerModel and feedPosition as a String. Both are lateinit
            // and must already be set.
            view.bookshelfUtils.trackItemEvent(view.containerModel, view.feedPosition.toString())
        }
    }
}
