/*
 * Int callback that logs the reported margin, stores it in lastEventState and applies it as the
 * controls view's bottom margin.
 */
package com.telvazo.live.legacy.features.recordedevent.player

import android.view.ViewGroup
import app.support.LogHub

class SeekbarHeightCallback(
    private val fragment: RecordedEventPlayerFragment2
) : (Int) -> Unit {
    override fun invoke(bottomMargin: Int) {
        LogHub.debug("seekbar height $bottomMargin")
        // Landscape events store 0 instead, so a margin of 48 is stored as 0 while the controls
        // still get 48.
        fragment.recordedEvent2ViewModel.lastEventState.value =
            if (fragment.eventArg.isLandscape) 0 else bottomMargin
        (fragment.binding!!.controlsView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
            bottomMargin
    }
}
