/*
 * Flow collector that, for each emitted insets value, refreshes the header height, pads the header
 * and footer containers with the insets, then asks the drawer root to dispatch insets again.
 */
package com.telvazo.live.legacy.features.recordedevent.player

import kotlinx.coroutines.flow.FlowCollector
import androidx.core.view.ViewCompat
import app.support.LogHub
import androidx.core.graphics.Insets as MessageActionsState
import app.support.isPortraitOrNotAdded

class InsetsPaddingCollector<T>(private val fragment: RecordedEventPlayerFragment2) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null emission skips the padding step, but a non-null value that is not the Insets type
        // throws ClassCastException.
        val insets = value as MessageActionsState?
        LogHub.debug("current insets on layout measured height 3 $insets")

        fragment.updateHeaderHeight()

        insets?.let { pi ->
            fragment.binding!!.headerContainer.setPadding(
                pi.left,
                if (isPortraitOrNotAdded(fragment)) pi.top else 0,
                pi.right,
                pi.bottom
            )

            fragment.binding!!.footerContainer.setPadding(
                pi.left,
                if (isPortraitOrNotAdded(fragment)) pi.top else 0,
                pi.right,
                pi.bottom
            )
        }

        // Ask the root view to dispatch window insets again.
        ViewCompat.requestApplyInsets(fragment.binding!!.drawerRoot)
    }
}
