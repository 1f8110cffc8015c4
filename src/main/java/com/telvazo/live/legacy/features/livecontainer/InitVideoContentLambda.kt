package com.telvazo.live.legacy.features.livecontainer

/**
 * Any position is accepted, including out-of-range ones, because neither argument is read.
 */
class InitVideoContentLambda(private val activity: LiveHostActivity) :
    (Int, RecommendationItem.CatalogItem2) -> Unit {
    override fun invoke(position: Int, content: RecommendationItem.CatalogItem2) {
        // Nothing is done with the selected content.
    }
}
