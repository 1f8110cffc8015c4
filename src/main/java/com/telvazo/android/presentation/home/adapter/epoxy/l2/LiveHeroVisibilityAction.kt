package com.telvazo.android.presentation.home.adapter.epoxy.l2

import app.support.LogHub

/**
 * Checks the state when invoked, so leaving state 4 during the delay suppresses tracking.
 */
internal class LiveHeroVisibilityAction constructor(private val view: LiveHeroCarouselContainerEpoxyView) :
    () -> Unit {

    override fun invoke() {
        // 4 is the full-impression visible state
        if (view.visibilityState == 4) {
            LogHub.verbose("full impression visible after debounce, log feed visible event")
            view.bookshelfUtils.trackItemEvent(view.containerModel, view.feedPosition.toString())
        }
    }
}
