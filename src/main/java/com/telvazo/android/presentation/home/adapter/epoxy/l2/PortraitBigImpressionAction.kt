/*
 * A callable that, when run, sends one impression event for the row only if the view's
 * visibilityState is full-impression at that moment. Any other state, including the initial -1,
 * does nothing.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2

import com.airbnb.epoxy.VisibilityState
import app.support.LogHub

internal class PortraitBigImpressionAction(val view: PortraitBigEpoxyView) : () -> Unit {
    override fun invoke() {
        // 4 is the full-impression visibility state
        if (view.visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
            LogHub.verbose("full impression visible after debounce, log feed visible event")
            view.bookshelfUtils.trackItemEvent(view.containerModel, view.feedPosition.toString())
        }
    }
}
