/*
 * A no-argument callback that tracks an impression of the landscape theme row through
 * bookshelfUtils, but only while the view's stored visibilityState is still full-impression
 * visible.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2

import com.airbnb.epoxy.VisibilityState
import app.support.LogHub

internal class LandscapeThemeVisibilityAction constructor(private val view: LandscapeThemeEpoxyView) :
    () -> Unit {

    override fun invoke() {
        // 4 is the full-impression visible state
        if (view.visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
            LogHub.verbose("full impression visible after debounce, log feed visible event")
            // feedPosition is converted to a String for the tracker, and containerModel is passed
            // unchanged.
            view.bookshelfUtils.trackItemEvent(view.containerModel, view.feedPosition.toString())
        }
    }
}
