package com.telvazo.android.presentation.home.fragment

import app.support.SquareCarouselModel
import com.telvazo.android.presentation.home.fragment.exploretab.item.RecommendationPerformerItem
import com.telvazo.android.presentation.home.fragment.exploretab.item.events.EventItem
import app.support.GroupItem

/**
 * Sets callbacks on known item types and returns the same instance it was given. Other types pass
 * through untouched.
 */
internal suspend fun ExploreTabFragment.attachItemListeners(dy: GroupItem<*>): GroupItem<*> = when (dy) {
    is EventItem<*> -> {
        dy.onViewAttachedCallback = ItemAttachedReference(this)
        dy.onItemClick = ItemClickReference(this)
        dy.onRecycledCallback = ItemProfileClickReference(this)
        dy
    }
    is SquareCarouselModel -> {
        // Callbacks go on each carousel entry, not on the carousel itself.
        dy.items.forEach {
            it.onViewAttachedCallback = CarouselEntryAttachedReference(this)
            it.onItemClick = CarouselEntryClickReference(this)
            it.onRecycledCallback = GroupProfileClickListener(fragment = this)
        }
        dy
    }
    is RecommendationPerformerItem -> {
        dy.onStreamerClick = ItemProfileClickListener(fragment = this)
        dy
    }

    else -> dy
}
