package com.telvazo.android.presentation.home.fragment

import com.xwray.groupie.Item

/**
 * Holds the fragment and passes each item to handleItemProfileClick as is.
 */
class ItemProfileClickListener(val fragment: ExploreTabFragment) : (Item<*>) -> Unit {

    override fun invoke(item: Item<*>) {
        fragment.handleItemProfileClick(item)
    }
}
