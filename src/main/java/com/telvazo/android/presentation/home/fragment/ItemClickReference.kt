package com.telvazo.android.presentation.home.fragment

import androidx.lifecycle.lifecycleScope
import com.xwray.groupie.Item

/**
 * Goes through the view lifecycle scope, so it needs the fragment's view to exist.
 */
class ItemClickReference (private val receiver: ExploreTabFragment) : (Item<*>) -> Unit {
    override fun invoke(item: Item<*>) {
        receiver.viewLifecycleOwner.lifecycleScope.h {
            handleItemClick(
                groupItem = item,
                exploreTabFragment = receiver,
            )
        }
    }
}
