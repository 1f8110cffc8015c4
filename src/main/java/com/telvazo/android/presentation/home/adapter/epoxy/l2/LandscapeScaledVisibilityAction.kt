package com.telvazo.android.presentation.home.adapter.epoxy.l2

import support.DebugLog

internal class LandscapeScaledVisibilityAction(
    private val view: LandscapeScaledEpoxyView
) : () -> Unit {

    override fun invoke() {
        // 4: full impression visible
        if (view.visibilityState == 4) {
            DebugLog.verbose("full impression visible after debounce, log feed visible event")
            view.bookshelfUtils.trackItemEvent(
                view.containerModel,
                view.feedPosition.toString()
            )
        }
    }
}
