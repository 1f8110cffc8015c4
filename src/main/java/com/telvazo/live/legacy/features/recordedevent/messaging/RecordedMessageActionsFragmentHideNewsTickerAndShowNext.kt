/*
 * Hides the ticker, clears newsTickerActive and re-applies the layout before showNextNewsTicker
 * shows the next one.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import android.view.View

internal fun RecordedMessageActionsFragment.hideNewsTickerAndShowNext() {
    binding.layNewsTicker.visibility = View.GONE
    newsTickerActive = false
    updateLayoutConstraints()
    showNextNewsTicker()
}
