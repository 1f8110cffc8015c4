package com.telvazo.android.presentation.home.fragment

import androidx.lifecycle.lifecycleScope
import com.xwray.groupie.Item

/**
 * Behaves like ItemClickReference and calls handleItemClick through the view lifecycle scope.
 */
class ItemClickReference2 (private val receiver: ExploreTabFragment) : (Item<*>) -> Unit {
    override fun invoke(item: Item<*>) {
        receiver.viewLifecycleOwner.lifecycleScope.h {
            handleItemClick(
                groupItem = item,
                exploreTabFragment = receiver,
            )
        }
    }
}
