package com.telvazo.android.presentation.home.fragment

import androidx.lifecycle.lifecycleScope
import com.xwray.groupie.Item

/**
 * Behaves like ItemAttachedReference and calls handleOnItemAttached through the view lifecycle
 * scope.
 */
class ItemAttachedReference2 (private val receiver: ExploreTabFragment) : (Item<*>) -> Unit {
    override fun invoke(item: Item<*>) {
        receiver.viewLifecycleOwner.lifecycleScope.h {
            handleOnItemAttached(
                groupItem = item,
                exploreTabFragment = receiver,
            )
        }
    }
}
