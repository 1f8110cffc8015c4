package com.telvazo.android.presentation.home.fragment.exploretab.item

import app.support.ItemRecommendationPerformerBinding
import app.support.show
import kotlinx.coroutines.flow.collectLatest

/**
 * Shows the popular streamers section once streamers arrive and hands them to the list.
 */
internal suspend inline fun RecommendationPerformerItem.bindStreamers(viewBinding: ItemRecommendationPerformerBinding) = items.collectLatest { list ->
    if (list.isNotEmpty()) {
        // Only a non-empty list changes visibility; an empty list leaves the section as it was.
        viewBinding.root.show()
        viewBinding.titlePopularStreamers.show()
        viewBinding.nestedScroll.show()
    }

    for (streamerItem in list) {
        // The listener is set before submitList so each item already has it when bound.
        streamerItem.onItemClick = onStreamerClick
    }

    streamerSection.submitList(list)
}
