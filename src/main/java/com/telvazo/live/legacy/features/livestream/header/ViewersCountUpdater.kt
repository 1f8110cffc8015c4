/*
 * Writes an event's total viewer count into the header, choosing one of two number formats based
 * on its size.
 */
package com.telvazo.live.legacy.features.livestream.header

import app.support.NumberFormatter
import com.telvazo.live.legacy.data.model.api.FullStreamData

internal class ViewersCountUpdater(
    private val fragment: LiveStreamHeaderFragment
) : (FullStreamData) -> Unit {
    override fun invoke(event: FullStreamData) {
        val formatViewersCount = event.totalViewers
        // Counts above 99,999 use formatCount and smaller ones use formatCurrency. For example,
        // 100,000 takes the first path and 99,999 the second.
        fragment.binding.streamViewerCount.text =
            if (formatViewersCount > 99999L) {
                NumberFormatter.formatCount(formatViewersCount)
            } else {
                NumberFormatter.formatCurrency(formatViewersCount.toDouble(), "", '.')
            }
    }
}
