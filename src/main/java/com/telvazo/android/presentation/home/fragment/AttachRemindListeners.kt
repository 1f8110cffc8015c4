package com.telvazo.android.presentation.home.fragment

import app.support.SquareCarouselModel
import com.telvazo.android.presentation.home.fragment.exploretab.item.events.EventItem
import app.support.GroupItem

/**
 * Gives each event item, or every entry of a carousel, a fresh remind listener, then returns the
 * item passed in.
 */
internal suspend fun ExploreTabFragment.attachRemindListeners(dy: GroupItem<*>): GroupItem<*> = when (dy) {
    is EventItem<*> -> {
        dy.itemClickListener = ExploreTabRemindListener(this)
        dy
    }

    is SquareCarouselModel -> {
        dy.items.map { item ->
            item.itemClickListener = ExploreTabRemindListener(this)
            item
        }

        dy
    }
    else -> dy
}
