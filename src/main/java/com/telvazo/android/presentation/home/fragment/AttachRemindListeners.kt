/*
 * Gives event items, and each entry of a square carousel, a remind listener bound to the explore
 * tab fragment; other item types pass through unchanged, and the same instance is always returned.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.SquareCarouselModel
import com.telvazo.android.presentation.home.fragment.exploretab.item.events.EventItem
import app.support.GroupItem

internal suspend fun ExploreTabFragment.attachRemindListeners(groupItem: GroupItem<*>): GroupItem<*> = when (groupItem) {
    is EventItem<*> -> {
        groupItem.itemClickListener = ExploreTabRemindListener(this)
        groupItem
    }

    is SquareCarouselModel -> {
        groupItem.items.map { item ->
            item.itemClickListener = ExploreTabRemindListener(this)
            item
        }

        groupItem
    }
    else -> groupItem
}
