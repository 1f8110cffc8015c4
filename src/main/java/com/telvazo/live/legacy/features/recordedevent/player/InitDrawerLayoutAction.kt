/*
 * Click handler for a recommendation catalog item: it asks the host activity to check co-hosting
 * status and passes an ItemClickAction carrying the item and its index.
 */
package com.telvazo.live.legacy.features.recordedevent.player

import com.telvazo.live.legacy.features.CheckCoHostingStatusInterface
import com.telvazo.live.legacy.features.livecontainer.RecommendationItem

class InitDrawerLayoutAction(private val fragment: RecordedEventPlayerFragment2) :
    (Int, RecommendationItem.CatalogItem2) -> Unit {
    override fun invoke(index: Int, content: RecommendationItem.CatalogItem2) {
        // Throws ClassCastException if the host activity does not implement
        // CheckCoHostingStatusInterface.
        val chk = fragment.requireActivity() as CheckCoHostingStatusInterface
        chk.checkCoHostingStatus(ItemClickAction(fragment, content, index))
    }
}
