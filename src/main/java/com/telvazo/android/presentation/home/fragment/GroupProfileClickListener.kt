package com.telvazo.android.presentation.home.fragment

import com.xwray.groupie.Item

/**
 * Routes the given item to the fragment's profile-click handler unchanged.
 */
class GroupProfileClickListener(val fragment: ExploreTabFragment) : (Item<*>) -> Unit {

    override fun invoke(item: Item<*>) {
        fragment.handleItemProfileClick(item)
    }
}
