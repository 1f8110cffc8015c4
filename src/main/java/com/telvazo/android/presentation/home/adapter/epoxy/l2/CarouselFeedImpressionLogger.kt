/*
 * Runs after the carousel view's delay and, only if that view is still fully visible, tracks its
 * container item and feed position.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2

import com.airbnb.epoxy.VisibilityState
import app.support.LogHub

class CarouselFeedImpressionLogger(private val view: CarouselFeedEpoxyView) : () -> Unit {
    override fun invoke() {
        if (view.visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
            LogHub.verbose("full impression visible after debounce, log feed visible event")
            view.bookshelfUtils.trackItemEvent(view.containerModel, "${view.feedPosition}")
        }
    }
}
