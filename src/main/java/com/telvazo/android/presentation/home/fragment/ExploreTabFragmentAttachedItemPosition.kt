package com.telvazo.android.presentation.home.fragment

import app.support.DateHeaderItem
import app.support.GroupItem

// Adapter position of the item, not counting the date headers before it.
internal fun ExploreTabFragment.attachedItemPosition(
    item: GroupItem<*>,
): Int {
    var position = exploreStateHolder.indexOf(item)

    // Only headers at indices below position are subtracted. The item's own index is never
    // counted.
    position -= exploreStateHolder.pagingData.snapshot().toList()
        .slice(0 until position)
        .count { it is DateHeaderItem }

    return position
}
