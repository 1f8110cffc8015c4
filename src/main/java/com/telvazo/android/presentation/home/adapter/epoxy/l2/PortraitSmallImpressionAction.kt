/*
 * A callable that checks the small row's visibilityState when it runs and sends one impression
 * event only if the state is full-impression then. Any earlier or later state, including the
 * initial -1, is ignored.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2

import com.airbnb.epoxy.VisibilityState
import app.support.LogHub

internal class PortraitSmallImpressionAction(val view: PortraitSmallEpoxyView) : () -> Unit {
    override fun invoke() {
        // 4 is the full-impression visibility state
        if (view.visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
            LogHub.verbose("full impression visible after debounce, log feed visible event")
            view.bookshelfUtils.trackItemEvent(view.containerModel, view.feedPosition.toString())
        }
    }
}
