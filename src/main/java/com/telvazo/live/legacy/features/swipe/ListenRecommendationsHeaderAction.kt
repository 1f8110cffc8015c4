/*
 * Copies a recommendation header's title and empty-state texts into the fragment's views. A null
 * header leaves the current texts as they are.
 */
package com.telvazo.live.legacy.features.swipe

import app.support.RecommendationArgument

class ListenRecommendationsHeaderAction(private val fragment: SwipeLiveFragment) {

    suspend operator fun invoke(header: RecommendationArgument?) {
        if (header == null) return

        fragment.binding.recommendationTitle.text = header.title
        fragment.binding.emptyTitle.text = header.emptyTitle
        fragment.binding.emptyDescription.text = header.emptyMessage
    }

}
