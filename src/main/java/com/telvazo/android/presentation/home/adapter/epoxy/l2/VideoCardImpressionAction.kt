/*
 * A callable that reads the model's visibilityState at run time and sends one impression event
 * only when it is full-impression. The initial -1 and every other state send nothing.
 */
package com.telvazo.android.presentation.home.adapter.epoxy.l2

import com.airbnb.epoxy.VisibilityState
import app.support.LogHub

internal class VideoCardImpressionAction(val model: VideoCardEpoxyModel) : () -> Unit {
    override fun invoke() {
        // 4 is the full-impression visibility state
        if (model.visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
            LogHub.verbose("full impression visible after debounce, log feed visible event")
            model.bookshelfUtils.trackItemEvent(model.containerModel, model.feedPosition.toString())
        }
    }
}
