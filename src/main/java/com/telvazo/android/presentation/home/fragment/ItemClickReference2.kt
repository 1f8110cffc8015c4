package com.telvazo.android.presentation.home.fragment

import androidx.lifecycle.lifecycleScope
import app.support.GroupItem

/**
 * Behaves like ItemClickReference and calls handleItemClick through the view lifecycle scope.
 */
class ItemClickReference2 (private val receiver: ExploreTabFragment) : (GroupItem<*>) -> Unit {
    override fun invoke(item: GroupItem<*>) {
        receiver.viewLifecycleOwner.lifecycleScope.h {
            handleItemClick(
                groupItem = item,
                exploreTabFragment = receiver,
            )
        }
    }
}
