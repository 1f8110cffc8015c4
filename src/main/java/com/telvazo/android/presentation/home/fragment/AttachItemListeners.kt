/*
 * Sets the explore tab fragment's callback objects on a list item before it is shown, choosing by
 * the item's runtime type and returning the same instance it received. Event items get attach,
 * click and recycle callbacks, recommendation performer items get a streamer click handler, and
 * all other items pass through unchanged.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.SquareCarouselModel
import com.telvazo.android.presentation.home.fragment.exploretab.item.RecommendationPerformerItem
import com.telvazo.android.presentation.home.fragment.exploretab.item.events.EventItem
import app.support.GroupItem

internal suspend fun ExploreTabFragment.attachItemListeners(groupItem: GroupItem<*>): GroupItem<*> = when (groupItem) {
    is EventItem<*> -> {
        groupItem.onViewAttachedCallback = ItemAttachedReference(this)
        groupItem.onItemClick = ItemClickReference(this)
        groupItem.onRecycledCallback = ItemProfileClickReference(this)
        groupItem
    }
    is SquareCarouselModel -> {
        // Each carousel entry gets its own callbacks, while the carousel object itself gets none.
        groupItem.items.forEach {
            it.onViewAttachedCallback = CarouselEntryAttachedReference(this)
            it.onItemClick = CarouselEntryClickReference(this)
            it.onRecycledCallback = GroupProfileClickListener(fragment = this)
        }
        groupItem
    }
    is RecommendationPerformerItem -> {
        groupItem.onStreamerClick = ItemProfileClickListener(fragment = this)
        groupItem
    }

    else -> groupItem
}
